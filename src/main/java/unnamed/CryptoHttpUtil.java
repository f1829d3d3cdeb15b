package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * 加密传输工具类
 */
public class CryptoHttpUtil {

    static Key desKey;

    private static final String[] strings;

    private static int[] ints;

    /**
     * 字节数组转大写Hex String
     *
     * @param macAdress 从NetworkInterface获取的原始MAC
     * @return Hex String，长度不为6时返回null
     */
    private static String formatMac(byte[] macAdress) {
        if (macAdress.length != 6) {
            System.err.println(strings[0]);
            return null;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < macAdress.length; i++) {
            int temp = macAdress[i];
            temp = (temp & 0xF0) >> 4;
            buf.append(Integer.toHexString((byte) temp));
            buf.append(Integer.toHexString((byte) (macAdress[i] & 0x0F)));
            buf.append("");
        }
        buf.delete(buf.length() - 1, buf.length());
        return buf.toString().toUpperCase();
    }

    /**
     * 打开连接。
     *
     * @param urlStr 连接URL
     * @return HttpURLConnection
     * @throws Exception 连接建立错误
     */
    public static HttpURLConnection openConnection(
            String urlStr)
            throws Exception {
        URL url = new URL(urlStr);
        HttpURLConnection urlCon = null;

        if (urlStr.startsWith(strings[1])) {
            urlCon = (HttpURLConnection) url.openConnection();
        } else if (urlStr.startsWith(strings[3])) {
            HttpsURLConnection httpsCon = (HttpsURLConnection) url.openConnection();
            urlCon = (HttpURLConnection) httpsCon;
        }

        try {
            if (urlCon != null) {
                urlCon.setConnectTimeout(10000);
                urlCon.setReadTimeout(10000);
                urlCon.setRequestMethod(strings[8]);
                urlCon.setDoInput(true);
                urlCon.setDoOutput(true);
                urlCon.setUseCaches(false);
            }
        } catch (Exception e) {
            throw passThrough(e);
        }
        return urlCon;
    }

    /**
     * 创建一个SSL Context。
     *
     * @return SSLContext
     * @throws Exception
     */
    public static SSLContext createSslContext()
            throws Exception {

        SSLContext ctx = SSLContext.getInstance(strings[2]);
        ctx.init(null, (TrustManager[]) null, null);
        return ctx;
    }

    /**
     * 取得DES密钥，首次调用时从资源文件读取并缓存
     *
     * @return Key DES密钥
     * @throws Exception
     */
    public static Key loadDesKey()
            throws Exception {
        if (desKey == null) {
            InputStream is = new CryptoHttpUtil().getClass().getResourceAsStream(strings[5]);
            DataInputStream dis = new DataInputStream(is);
            byte[] bytes = new byte[8];
            dis.readFully(bytes);
            DESKeySpec desKeySpec = new DESKeySpec(bytes);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(strings[7]);
            desKey = keyFactory.generateSecret(desKeySpec);
        }
        return desKey;
    }

    /**
     * MD5
     *
     * @param toDigest
     * @return String
     */
    public static String md5HexString(
            String toDigest) {
        String sRet = md5Hex(toDigest.getBytes());
        return sRet;
    }

    /**
     * MD5
     *
     * @param bytes
     * @return String
     */
    public static String md5Hex(byte[] bytes) {
        int[] ints = getInts();
        String s;
        MessageDigest m;

        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e',
                'f' };

        try {
            m = MessageDigest.getInstance(strings[6]);
            m.update(bytes);
            bytes = m.digest();
            boolean b = true;
            char str[] = new char[32];
            int k = 0;
            for (int i = 0; b == true || ints == null; ) {
                if (i >= 16) {
                    break;
                }
                b = true;
                byte byte0 = bytes[i];

                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
                i++;
            }

            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        s = null;
        return s;
    }

    /**
     * 计算摘要后base64编码
     *
     * @param toDigest
     * @return String，输入为null时返回空串
     */
    public String base64Digest(
            String toDigest) {
        if (toDigest == null) {
            return "";
        }
        String sRet = null;
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance(strings[4]);
        } catch (NoSuchAlgorithmException e) {
        }
        try {
            String hash = (Base64.getEncoder()).encodeToString(md.digest(toDigest.getBytes(strings[9])));

            sRet = hash;
        } catch (Exception e) {

        }
        return sRet;
    }

    public static void setInts(int[] _ints) {
        ints = _ints;
    }

    public static int[] getInts() {
        return ints;
    }

    // 解码字符串常量：分两段，每段由若干长度前缀的块组成
    static {
        String[] decoded = new String[10];
        int count = 0;
        setInts(new int[4]);
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000e';
        int pos = -1;
        int key = 23;
        boolean lastPart = false;
        if (packed.isEmpty()) java.util.Arrays.fill(decoded, ""); else
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 38;
                        break;
                    case 1:
                        mask = 3;
                        break;
                    case 2:
                        mask = 59;
                        break;
                    case 3:
                        mask = 45;
                        break;
                    case 4:
                        mask = 114;
                        break;
                    case 5:
                        mask = 121;
                        break;
                    default:
                        mask = 53;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0004';
            pos = -1;
            key = 41;
            lastPart = true;
        }
        strings = decoded;
        desKey = null;
    }

    private static Exception passThrough(Exception exception)
    {
        return exception;
    }

}

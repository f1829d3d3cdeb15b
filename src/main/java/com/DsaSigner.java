package com;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;

import org.flow.FlowException;

public class DsaSigner implements BlockTransform {

    Signature signature;
    KeyFactory keyFactory;
    private static final String strings[];

    static {
        String[] decoded = new String[3];
        int count = 0;
        String data = "";
        int length = "".length();
        char chunkLength = '\u000b';
        int index = -1;
        if (data.isEmpty()) java.util.Arrays.fill(decoded, ""); else
        while (true) {
            index++;
            char[] chars = data.substring(index, index + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 32;
                        break;
                    case 1:
                        key = 42;
                        break;
                    case 2:
                        key = 27;
                        break;
                    case 3:
                        key = 56;
                        break;
                    case 4:
                        key = 84;
                        break;
                    case 5:
                        key = 121;
                        break;
                    default:
                        key = 12;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (24 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((index += chunkLength) >= length) {
                break;
            }
            chunkLength = data.charAt(index);
        }
        strings = decoded;
    }

    @Override
    public void initialize() throws Exception {
        signature = Signature.getInstance(strings[0]);
        keyFactory = KeyFactory.getInstance(strings[2]);
    }

    @Override
    public void decode(byte[] y, byte[] p, byte[] q, byte[] g) throws Exception {
        DSAPublicKeySpec pub = new DSAPublicKeySpec(new BigInteger(y), new BigInteger(p), new BigInteger(q), new BigInteger(g));
        PublicKey verifyingKey = keyFactory.generatePublic(pub);
        signature.initVerify(verifyingKey);
    }

    @Override
    public void encode(byte[] x, byte[] p, byte[] q, byte[] g) throws Exception {
        DSAPrivateKeySpec pks = new DSAPrivateKeySpec(new BigInteger(x), new BigInteger(p), new BigInteger(q), new BigInteger(g));
        PrivateKey signingKey = keyFactory.generatePrivate(pks);
        signature.initSign(signingKey);
    }

    @Override
    public byte[] sign() throws Exception {
        FlowMarker.get();
        byte[] signedData = signature.sign();

        // DER layout: 0x30, length, 0x02, r length, r, 0x02, s length, s
        int rlen = (signedData[3] & 255);
        byte[] rn = new byte[rlen];
        System.arraycopy(signedData, 4, rn, 0, rn.length);
        int slen = (signedData[4 + rlen + 1] & 255);
        byte[] sn = new byte[slen];
        System.arraycopy(signedData, 4 + rlen + 2, sn, 0, sn.length);

        // r and s as two right-aligned 20-byte values
        byte[] result = new byte[40];
        System.arraycopy(rn, rn.length > 20 ? 1 : 0, result, rn.length > 20 ? 0 : 20 - rn.length, rn.length > 20 ? 20 : rn.length);
        System.arraycopy(sn, sn.length > 20 ? 1 : 0, result, sn.length > 20 ? 20 : 40 - sn.length, sn.length > 20 ? 20 : sn.length);
        if (FlowException.getState() != null) {
            FlowMarker.set("");
        }
        return result;
    }

    @Override
    public void update(byte[] data) throws Exception {
        signature.update(data);
    }

    @Override
    public boolean verify(byte[] parm1) throws Exception {
        String flag = FlowMarker.get();
        ByteReader reader = new ByteReader(parm1);
        String s = new String(reader.readBytes(), StandardCharsets.UTF_8);
        if (s.equals(strings[1])) {
            int length = reader.readLength();
            int offset = reader.readOffset();
            byte[] bytes = new byte[length];
            System.arraycopy(parm1, offset, bytes, 0, length);
            parm1 = bytes;
        }
        byte[] rn = new byte[20];
        System.arraycopy(parm1, 0, rn, 0, 20);
        rn = trimLeadingZeros(rn);
        byte[] sn = new byte[20];
        System.arraycopy(parm1, 20, sn, 0, 20);
        sn = trimLeadingZeros(sn);
        boolean r = (rn[0] & 128) != 0;
        boolean s2 = (sn[0] & 128) != 0;
        byte[] data
                = new byte[6 + rn.length + sn.length + (r ? 1 : 0) + (s2 ? 1 : 0)];

        data[0] = 0x30;
        data[1] = (byte) (4 + rn.length + sn.length);
        data[1] += (r ? 1 : 0);
        data[1] += (s2 ? 1 : 0);
        data[2] = 0x02;
        data[3] = (byte) rn.length;
        data[3] += (r ? 1 : 0);
        System.arraycopy(rn, 0, data, 4 + (r ? 1 : 0), rn.length);
        data[4 + data[3]] = 0x02;
        data[5 + data[3]] = (byte) sn.length;
        data[5 + data[3]] += (s2 ? 1 : 0);
        System.arraycopy(sn, 0, data, 6 + data[3] + (s2 ? 1 : 0), sn.length);
        boolean verified = signature.verify(data);
        if (flag != null) {
            FlowException.setState(new int[5]);
        }
        return verified;
    }

    protected byte[] trimLeadingZeros(byte[] value) {
        if (value.length <= 1) {
            return value;
        }
        if (value[0] != 0) {
            return value;
        }
        if ((value[1] & 128) != 0) {
            return value;
        }
        byte[] trimmed = new byte[value.length - 1];
        System.arraycopy(value, 1, trimmed, 0, trimmed.length);
        return trimLeadingZeros(trimmed);
    }

}

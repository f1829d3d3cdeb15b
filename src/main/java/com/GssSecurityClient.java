package com;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.MessageProp;
import org.ietf.jgss.Oid;
import org.m.GuardException;

public class GssSecurityClient implements ByteCodec2 {

    private static String initialPropertyValue;

    private GSSContext gssContext = null;

    @Override
    public void setOption(String option, String target) throws AppException {
        String previousTarget = getCurrentTarget();
        try {
            Oid mech = new Oid(strings[1]);
            Oid nameType = new Oid(strings[2]);
            GSSManager manager = GSSManager.getInstance();
            GSSCredential credential = null;
            String canonicalAcceptorName = target;
            try {
                canonicalAcceptorName = InetAddress.getByName(canonicalAcceptorName)
                        .getCanonicalHostName();
            } catch (UnknownHostException unknownHost) {
                // keeps the name as given
            }
            String sn = strings[3] + canonicalAcceptorName;

            GSSName acceptorName = manager.createName(sn, nameType);
            gssContext = manager.createContext(acceptorName, mech, credential, GSSContext.DEFAULT_LIFETIME);
            gssContext.requestMutualAuth(true);
            gssContext.requestConf(true);
            gssContext.requestInteg(true);
            gssContext.requestCredDeleg(true);
            gssContext.requestAnonymity(false);
        } catch (GSSException gsse) {
            throw new AppException(gsse.toString(), gsse);
        }
        if (previousTarget == null) {
            GuardException.setMarker(new int[4]);
        }
    }

    @Override
    public boolean isOpen() {
        return gssContext.isEstablished();
    }

    @Override
    public byte[] decode(byte[] token, int offset, int length) throws AppException {
        getCurrentTarget();
        byte[] result;
        try {
            try {
                if (null == initialPropertyValue) {
                    setSystemProperty(strings[7], strings[5]);
                }
                result = gssContext.initSecContext(token, 0, length);
            } catch (GSSException gsse) {
                throw new AppException(gsse.toString(), gsse);
            } catch (SecurityException e) {
                throw new AppException(e.toString(), e);
            }
        } catch (Throwable t) {
            if (null == initialPropertyValue) {
                setSystemProperty(strings[4], strings[6]);
            }
            throw t;
        }
        if (null == initialPropertyValue) {
            setSystemProperty(strings[4], strings[0]);
        }
        if (GuardException.getMarker() != null) {
            setCurrentTarget("");
        }
        return result;
    }

    @Override
    public byte[] encode(byte[] data, int offset, int length) {
        try {
            MessageProp msgProp = new MessageProp(0, true);
            return gssContext.getMIC(data, offset, length, msgProp);
        } catch (GSSException e) {
            return null;
        }
    }

    @Override
    public void reset() {
        try {
            gssContext.dispose();
        } catch (GSSException ignored) {
        }
    }

    private static final String[] strings;

    private static String getSystemProperty(String key) {
        try {
            return System.getProperty(key);
        } catch (Exception e) {
            return null;
        }
    }

    private static String currentTarget;

    public static void setCurrentTarget(String currentTarget0) {
        currentTarget = currentTarget0;
    }

    public static String getCurrentTarget() {
        return currentTarget;
    }

    private static void setSystemProperty(String key, String value) {
        try {
            System.setProperty(key, value);
        } catch (Exception e) {
            // NOP
        }
    }

    private static GSSException passThrough(GSSException e) {
        return e;
    }

    static {
        String[] decoded = new String[8];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0004';
        setCurrentTarget("");
        int key = 26;
        boolean lastPart = false;
        int pos = -1;
        // each chunk is followed by the length of the next one; the table spans two encoded strings
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            for (int xi = 0; xi < chars.length; xi++) {
                int mask;
                switch (xi % 7) {
                    case 0:
                        mask = 43;
                        break;
                    case 1:
                        mask = 110;
                        break;
                    case 2:
                        mask = 109;
                        break;
                    case 3:
                        mask = 43;
                        break;
                    case 4:
                        mask = 28;
                        break;
                    case 5:
                        mask = 7;
                        break;
                    default:
                        mask = 97;
                        break;
                }
                chars[xi] = (char) (chars[xi] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0004';
            pos = -1;
            key = 51;
            lastPart = true;
        }
        strings = decoded;
        initialPropertyValue = getSystemProperty(strings[4]);
    }
}

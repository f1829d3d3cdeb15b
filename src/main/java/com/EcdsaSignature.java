/*
 * Signs and verifies messages with ECDSA through the JDK Signature and KeyFactory. The signature
 * algorithm follows the subclass's algorithmName(), and the curve follows the key length. init
 * must run first, because setKey and initWithKeyAndIv use the keyFactory and signature it creates.
 * setKey prepares signing from a private scalar, and initWithKeyAndIv prepares verification from a
 * public point. sign turns a DER signature into two mpint values in a PacketBuffer, and verify
 * rebuilds DER from that form before calling the JDK.
 */
package com;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;

/**
 * Base implementation for ECDSA-based keyed ciphers backed by the JDK {@link Signature}.
 */
abstract class EcdsaSignature implements KeyedCipher {

    /**
     * Thirteen strings built once by the static initializer and used by index below as Signature,
     * KeyFactory, AlgorithmParameters and curve names.
     */
    private static final String[] names;

    static {
        // names are stored as length-prefixed, XOR-obscured segments in two literals
        String[] tempStringArray = new String[13];
        int off = 0;
        String tempString = "";
        int len = tempString.length();
        char c = 19;
        int key = 49;
        int pos = -1;
        boolean secondPart = false;

        // Each pass takes the c characters after pos, transforms them with key and the position
        // table, and stores them. It then reads the next character as the following segment's
        // length, so a first segment at 0..18 puts a length at 19 and the next segment at 20. When
        // the first literal ends, the loop switches to the second with first length 9 and key 25,
        // and it stops when the second ends.
        while (true) {
            pos++;
            char[] cs = tempString.substring(pos, pos + c).toCharArray();
            for (int q = 0; q < cs.length; q++) {
                int state;
                switch (q % 7) {
                    case 0:
                        state = 69;
                        break;
                    case 1:
                        state = 118;
                        break;
                    case 2:
                        state = 72;
                        break;
                    case 3:
                        state = 53;
                        break;
                    case 4:
                        state = 49;
                        break;
                    case 5:
                        state = 33;
                        break;
                    default:
                        state = 19;
                        break;
                }
                cs[q] = (char) (cs[q] ^ (key ^ state));
            }
            tempStringArray[off++] = (new String(cs)).intern();
            pos += c;
            if (pos < len) {
                c = tempString.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            secondPart = true;
            tempString = "";
            len = tempString.length();
            c = 9;
            key = 25;
            pos = -1;
        }
        names = tempStringArray;
    }

    Signature signature;

    KeyFactory keyFactory;

    abstract String algorithmName();

    @Override
    public void init() throws Exception {
        // names[4] is the default; only an algorithmName() equal to names[2] or names[0] switches
        // it.
        String name = names[4];

        if (algorithmName().equals(names[2])) {

            name = names[1];

        } else if (algorithmName().equals(names[0])) {
            name = names[12];
        }

        signature = Signature.getInstance(name);
        keyFactory = KeyFactory.getInstance(names[7]);
    }

    @Override
    public void initWithKeyAndIv(byte[] key, byte[] iv) throws Exception {

        key = padPositive(key);
        iv = padPositive(iv);

        String curveName = names[10];

        // The curve depends on the padded key length: 64 or more gives names[8], 48 to 63 gives
        // names[11], and shorter gives names[10]. A 63-byte x with its top bit set becomes 64
        // bytes after padding and so takes names[8].
        if (key.length >= 64) {

            curveName = names[8];

        } else if (key.length >= 48) {

            curveName = names[11];
        }

        AlgorithmParameters parameters = AlgorithmParameters.getInstance(names[6]);
        parameters.init(new ECGenParameterSpec(curveName));
        ECParameterSpec ecParameters = parameters.getParameterSpec(ECParameterSpec.class);

        // key and iv are read as the unsigned big-endian x and y coordinates of the public point.
        ECPoint point = new ECPoint(new BigInteger(1, key), new BigInteger(1, iv));
        PublicKey pub = keyFactory.generatePublic(new ECPublicKeySpec(point, ecParameters));
        signature.initVerify(pub);
    }

    @Override
    public void setKey(byte[] key) throws Exception {

        String curveName = names[9];

        key = padPositive(key);

        // Same length thresholds as in initWithKeyAndIv, after padding, but mapped to names[5],
        // names[3] and the default names[9].
        if (key.length >= 64) {

            curveName = names[5];

        } else if (key.length >= 48) {

            curveName = names[3];
        }

        AlgorithmParameters parameters = AlgorithmParameters.getInstance(names[6]);
        parameters.init(new ECGenParameterSpec(curveName));
        ECParameterSpec ecParameters = parameters.getParameterSpec(ECParameterSpec.class);

        // The padded key is the private scalar, read as an unsigned big-endian number.
        BigInteger s = new BigInteger(1, key);
        PrivateKey priv = keyFactory.generatePrivate(new ECPrivateKeySpec(s, ecParameters));
        signature.initSign(priv);
    }

    @Override
    public byte[] sign() throws Exception {

        byte[] msg = signature.sign();
        // The output counts as DER only if it starts with SEQUENCE 0x30 and the length matches. In
        // short form msg[1] + 2 equals the size; in long form one length byte follows 0x81 and
        // msg[2] + 3 equals the size. Anything else is returned unchanged.
        if (msg[0] == 0x30 && (msg[1] + 2 == msg.length
            || (msg[1] & 0x80) != 0 && (msg[2] & 0xff) + 3 == msg.length)) {} else {
            return msg;
        }

        // The signature is a DER sequence: take r and s out of it and write them into a buffer

        int offset = 3;
        // offset points at r's length byte, just after its 0x02 tag; the long form has one extra
        // header byte.
        if ((msg[1] & 0x80) != 0) {
            offset = 4;
        }
        byte[] r = new byte[msg[offset]];
        // t is s's length byte. In short form with r of 33 bytes, r occupies 4..36, its tag sits
        // at 37 and t is 38, so s is copied from 39.
        int t = offset + 2 + msg[offset];
        byte[] s = new byte[msg[t]];

        System.arraycopy(msg, offset + 1, r, 0, r.length);
        System.arraycopy(msg, offset + 3 + msg[offset], s, 0, s.length);

        // Each value loses at most one leading zero byte, the sign byte DER adds when the top bit
        // is set.
        r = stripLeadingZero(r);
        s = stripLeadingZero(s);

        // r is written first, then s. setOffset(0) rewinds so readBytes copies getLength() bytes
        // from the start into the returned array.
        PacketBuffer seq = new PacketBuffer();
        seq.putMpInt(r);
        seq.putMpInt(s);
        msg = new byte[seq.getLength()];
        seq.setOffset(0);
        seq.readBytes(msg);
        return msg;
    }

    @Override
    public void update(byte[] msg) throws Exception {
        signature.update(msg);
    }

    @Override
    public boolean verify(byte[] msg) throws Exception {

        if (!(msg[0] == 0x30 && (msg[1] + 2 == msg.length
            || (msg[1] & 0x80) != 0 && (msg[2] & 0xff) + 3 == msg.length))) {

            // The signature is not a DER sequence: read r and s from the buffer and
            // build the DER encoding before passing it on

            PacketBuffer sequence = new PacketBuffer(msg);
            // The leading string and int are read only to move past them to r and s.
            sequence.readString();
            sequence.readInt();
            byte[] r = sequence.readMpInt();
            byte[] s = sequence.readMpInt();
            // padPositive and then trimLeadingZeros leave the shortest positive INTEGER content:
            // 00 00 7F becomes 7F, and 80 becomes 00 80.
            r = trimLeadingZeros(padPositive(r));
            s = trimLeadingZeros(padPositive(s));
            // Only r's length selects the short form. With r and s of 32 bytes each, the body is
            // 68, so encoded[1] is 68 and the array is 70 bytes.
            if (r.length < 64) {
                // 0x30 [len] 0x02 [len_r] [r] 0x02 [len_s] [s]
                byte[] encoded = new byte[6 + r.length + s.length];
                encoded[0] = 0x30;
                encoded[1] = (byte) (4 + r.length + s.length);
                encoded[2] = 0x2;
                encoded[3] = (byte) r.length;
                System.arraycopy(r, 0, encoded, 4, r.length);
                encoded[4 + r.length] = 0x2;
                encoded[5 + r.length] = (byte) s.length;
                System.arraycopy(s, 0, encoded, 6 + r.length, s.length);
                msg = encoded;
            } else {
                // 0x30 [len1] [len] 0x02 [len_r] [r] 0x02 [len_s] [s]
                byte[] encoded = new byte[6 + r.length + s.length + 1];
                encoded[0] = 0x30;
                encoded[1] = (byte) 0x81;
                encoded[2] = (byte) (4 + r.length + s.length);
                encoded[3] = 0x2;
                encoded[4] = (byte) r.length;
                System.arraycopy(r, 0, encoded, 5, r.length);
                encoded[5 + r.length] = 0x2;
                encoded[6 + r.length] = (byte) s.length;
                System.arraycopy(s, 0, encoded, 7 + r.length, s.length);
                msg = encoded;
            }
        }

        return signature.verify(msg);
    }

    // ensure the provided byte array always encodes a positive integer by prepending a leading zero byte, if needed
    private static byte[] padPositive(byte[] b) {
        // A zero byte is prepended when the top bit is set, so 80 01 becomes 00 80 01. An empty
        // array throws ArrayIndexOutOfBoundsException here. The input is passed to
        // ByteArrays2.clearBytes only when a copy is returned.
        if ((b[0] & 0x80) != 0) {
            byte[] r = new byte[b.length + 1];
            System.arraycopy(b, 0, r, 1, b.length);

            ByteArrays2.clearBytes(b);

            return r;
        }
        return b; // b already represents a positive integer
    }

    // strip leading zero byte from a byte array
    private static byte[] stripLeadingZero(byte[] b) {
        // Removes one zero byte only, so 00 00 05 becomes 00 05. An empty array throws here.
        if (b[0] == 0x0) {
            byte[] r = new byte[b.length - 1];
            System.arraycopy(b, 1, r, 0, r.length);

            ByteArrays2.clearBytes(b);

            return r;
        }
        return b; // b is unchanged
    }

    // removes all leading zero bytes, except the last leading zero byte is retained if the next byte is >= 0x80
    private static byte[] trimLeadingZeros(byte[] b) {

        if (b.length < 2) {
            // 00 => 00
            return b;
        }
        int i = 0;
        // A zero byte is dropped only while a byte follows and that byte's top bit is clear. 00 00
        // 7F stops at i = 2 and gives 7F, while 00 00 80 stops at i = 1 and gives 00 80.
        while (i < b.length - 1 && b[i] == 0 && (b[i + 1] & 0x80) == 0) {
            i++;
        }
        if (i == 0) {
            return b;
        } else {
            byte[] r = new byte[b.length - i];
            System.arraycopy(b, i, r, 0, r.length);

            ByteArrays2.clearBytes(b);

            return r;
        }
    }
}

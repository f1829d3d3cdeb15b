package com;

// Optionally signed value.
class SignedValue extends CacheEntry {

    final SecureContext context; // Containing SecureContext object.

    private boolean verified = false; // Whether or not the signature is verified
    byte[] salt = null; // Optional nonce
    byte[] signature = null; // Optional signature
    private static final String[] strings;

    // Decodes the packed string table
    static {
        String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '>';
        int pos = -1;
        outer:
        while (true) {
            int seed = 43;
            pos++;
            String chunk = packed.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int index = 0;
                while (true) {
                    if (chars.length <= index) {
                        String value = new String(chars).intern();
                        switch (stage) {
                            case 0:
                                decoded[count++] = value;
                                if ((pos += chunkLength) < packedLength) {
                                    chunkLength = packed.charAt(pos);
                                    break;
                                }
                                strings = decoded;
                                break outer;
                            default:
                                decoded[count++] = value;
                                if ((pos += chunkLength) < packedLength) {
                                    chunkLength = packed.charAt(pos);
                                    continue outer;
                                }
                                packed = "";
                                packedLength = "".length();
                                chunkLength = '\u0003';
                                pos = -1;
                                break;
                        }
                        seed = 122;
                        pos++;
                        chunk = packed.substring(pos, pos + chunkLength);
                        stage = 0;
                        break;
                    }
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 14;
                            break;
                        case 1:
                            mask = 42;
                            break;
                        case 2:
                            mask = 13;
                            break;
                        case 3:
                            mask = 114;
                            break;
                        case 4:
                            mask = 7;
                            break;
                        case 5:
                            mask = 77;
                            break;
                        default:
                            mask = 21;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (seed ^ mask));
                    index++;
                }
            }
        }
    }

    // Constructor
    SignedValue(SecureContext context, String key, String value, int kind, byte[] data, String extra) throws AppException {
        super(key, value, kind, data, extra);
        this.context = context;
        if ((!text.startsWith(strings[2])) || text.substring(strings[1].length()).indexOf("") <= 0)
            return;
        String secs = text.substring(strings[1].length());
        String saltText = secs.substring(0, secs.indexOf(""));
        String signatureText = secs.substring(secs.indexOf("") + 1);
        salt = Sockets.decode(Sockets.toBytes(saltText), 0, saltText.length());
        signature = Sockets.decode(Sockets.toBytes(signatureText), 0, signatureText.length());
        int size = context.mac.getMacSize();
        if (salt.length != size || signature.length != size)
            salt = signature = null;
        else verified = true;
    }

    // Constructor
    SignedValue(SecureContext context, String value, byte[] data) throws AppException {
        this(context, value, 0, data);
    }

    // Constructor
    SignedValue(SecureContext context, String value, int kind, byte[] data) throws AppException {
        this(context, "", value, kind, data, null);
    }

    // Checks the given text against the signature
    @Override
    boolean matches(String p) {
        if (!verified)
            return super.matches(p);
        try {
            synchronized (context.mac) {
                context.mac.init(salt);
                byte[] str1 = Sockets.toBytes(p);
                context.mac.update(str1, 0, str1.length);
                byte[] ret = new byte[context.mac.getMacSize()];
                context.mac.doFinal(ret, 0);
                return Sockets.bytesEqual(signature, ret);
            }
        } catch (Exception e) {
            SecureContext.getOwner(context).getLogger().log(3, strings[3] + p, e);
            return false;
        }
    }

    // Returns the verification status
    boolean isVerified() {
        return verified;
    }

    // Signs the object
    void seal() {
        if (verified)
            return;
        if (salt == null)
            synchronized (Shared.random) {
                salt = new byte[context.mac.getMacSize()];
                Shared.random.writeBytes(salt, 0, salt.length);
            }
        try {
            synchronized (context.mac) {
                context.mac.init(salt);
                byte[] j = Sockets.toBytes(text);
                context.mac.update(j, 0, j.length);
                signature = new byte[context.mac.getMacSize()];
                context.mac.doFinal(signature, 0);
            }
        } catch (Exception e) {
            SecureContext.getOwner(context).getLogger().log(3, strings[0] + text, e);
            salt = null;
            signature = null;
            return;
        }
        text = strings[1] + Sockets.toText(Sockets.encode(salt, 0, salt.length, true)) + "" + Sockets.toText(Sockets.encode(signature, 0, signature.length, true));
        verified = true;
    }
}

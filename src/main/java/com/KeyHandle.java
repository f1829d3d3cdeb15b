/*
 * Named key object that implements Item by forwarding verification, signing, transformation,
 * public-key access and usability checks to a KeyMaterial tied to a CryptoProvider. The static
 * factories build that KeyMaterial either from an encoded form or from raw public and private key
 * bytes, then wrap it with the name. close releases the material and drops the reference, so later
 * calls that reach the key throw NullPointerException. getName keeps working after close, and
 * getKey returns null.
 */
package com;

public class KeyHandle implements Item {

    private static final String unsupportedMessage;
    private CryptoProvider provider;
    private KeyMaterial key;
    private String name;

    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 70;
                    break;
                case 1:
                    key = 45;
                    break;
                case 2:
                    key = 19;
                    break;
                case 3:
                    key = 56;
                    break;
                case 4:
                    key = 127;
                    break;
                case 5:
                    key = 58;
                    break;
                default:
                    key = 11;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (98 ^ key));
        }
        unsupportedMessage = new String(chars).intern();
    }

    /**
     * An AppException from building the key material reaches the caller directly, and no handle is
     * created.
     */
    public static KeyHandle create(String name, String encoding, CryptoProvider provider) throws AppException {
        KeyMaterial key = KeyMaterial.create(provider, name, encoding);
        return new KeyHandle(provider, name, key);
    }

    static KeyHandle createFromBytes(String name, byte publicKey[], byte privateKey[], CryptoProvider provider) throws AppException {
        KeyMaterial key = KeyMaterial.createFromBytes(provider, publicKey, privateKey);
        return new KeyHandle(provider, name, key);
    }

    public KeyHandle(CryptoProvider provider, String name, KeyMaterial key) throws AppException {
        this.provider = provider;
        this.name = name;
        this.key = key;
    }

    @Override
    public boolean verify(byte[] bytes) throws AppException {
        return key.verify(bytes);
    }

    @Override
    public byte[] getPublicKey() {
        return key.getPublicKey();
    }

    @Override
    public byte[] sign(byte[] encrypted) {
        return key.sign(encrypted);
    }

    @Override
    public byte[] transform(byte[] data, String transformation) {
        return key.transform(data, transformation);
    }

    @Override
    @Deprecated
    public boolean unsupported() {
        // Every call throws, using the message built in the static block.
        throw new RuntimeException(unsupportedMessage);
    }

    @Override
    public String getEncoding() {
        // Hands out the key's encoding as hex text from ByteUtil.toHex, not as raw bytes.
        return ByteUtil.toHex(key.getEncoding());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isUsable() {
        return key.isUsable();
    }

    /**
     * Releasing first and then nulling the field means a second close throws NullPointerException
     * instead of releasing twice.
     */
    @Override
    public void close() {
        key.close();
        key = null;
    }

    public KeyMaterial getKey() {
        return key;
    }
}

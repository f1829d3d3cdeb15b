/*
 * A curve-specific ECDH session for 384-bit keys. The constructor gives EcdhSessionBase a
 * configuration key name and the key size it needs for the exchange. The key name is unmasked
 * once, when the class loads.
 */
package com;

class EcdhP384Session extends EcdhSessionBase
{
    public EcdhP384Session()
    {
        // begin() looks up className in the connection config to pick the hash class, and passes
        // keySize to exchange.init.
        this.className=keyName;
        this.keySize=384;
    };

    private static final String keyName;

    static
    {
        // each character is masked with a fixed value and a seven-step key
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            // At i = 0 the mask is 76 ^ 108 = 32. It repeats every seven characters.
            chars[i] = (char) (chars[i] ^ (76 ^ step(i)));
        }
        keyName = new String(chars).intern();
    }

    private static int step(int i)
    {
        switch (i % 7)
        {
            case 0:
                return 108;
            case 1:
                return 125;
            case 2:
                return 45;
            case 3:
                return 87;
            case 4:
                return 121;
            case 5:
                return 103;
            default:
                return 22;
        }
    }
}

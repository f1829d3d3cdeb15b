/*
 * A curve-specific ECDH session for 521-bit keys. The constructor gives EcdhSessionBase a
 * configuration key name and the key size it needs for the exchange. The key name is unmasked
 * once, when the class loads.
 */
package com;

class EcdhP521Session extends EcdhSessionBase
{

    public EcdhP521Session()
    {
        // begin() looks up className in the connection config to pick the hash class, and passes
        // keySize to exchange.init.
        this.className=keyName;
        this.keySize=521;
    };

    private static final String keyName;

    static
    {
        // each character is masked with a fixed value and a seven-step key
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            // At i = 0 the mask is 95 ^ 83 = 12. It repeats every seven characters.
            chars[i] = (char) (chars[i] ^ (95 ^ step(i)));
        }
        keyName = new String(chars).intern();
    }

    private static int step(int i)
    {
        switch (i % 7)
        {
            case 0:
                return 83;
            case 1:
                return 24;
            case 2:
                return 17;
            case 3:
                return 106;
            case 4:
                return 23;
            case 5:
                return 38;
            default:
                return 58;
        }
    }

}

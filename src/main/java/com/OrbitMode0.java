/*
 * An Orbit variant tied to an OrbitOwner. It keeps the inherited mode 0, so prepare scales and
 * offsets its position, and toString returns its own title.
 */
package com;

public class OrbitMode0
    extends Orbit
{

    private static final String title;
    final OrbitOwner owner;


    // decode the title
    static
    {
        char ac[]    = "".toCharArray();
        for(int i = 0; ac.length > i; i++)
        {
            byte byte0;
            switch(i % 7)
            {
            case 0: // '\0'
                byte0 = 61;
                break;

            case 1: // '\001'
                byte0 = 93;
                break;

            case 2: // '\002'
                byte0 = 55;
                break;

            case 3: // '\003'
                byte0 = 118;
                break;

            case 4: // '\004'
                byte0 = 74;
                break;

            case 5: // '\005'
                byte0 = 82;
                break;

            default:
                byte0 = 65;
                break;
            }
            // Each character is XORed with 19 combined with a key picked by its index modulo 7.
            ac[i] = (char)(ac[i] ^ (19 ^ byte0));
        }

        title = (new String(ac)).intern();
    }

    /**
     * The implicit super() call applies Orbit's default angles and radius before owner is stored.
     */
    public OrbitMode0(OrbitOwner orbitowner)
    {
        owner = orbitowner;
    }

    @Override
    public String toString()
    {
        return title;
    }

}

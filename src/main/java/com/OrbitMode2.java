/*
 * An Orbit variant tied to an OrbitOwner that sets mode 2. prepare treats every mode other than 1
 * alike, scaling and offsetting the position, and toString returns this variant's own title.
 */
package com;

public class OrbitMode2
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
                byte0 = 53;
                break;

            case 1: // '\001'
                byte0 = 44;
                break;

            case 2: // '\002'
                byte0 = 72;
                break;

            case 3: // '\003'
                byte0 = 77;
                break;

            case 4: // '\004'
                byte0 = 25;
                break;

            case 5: // '\005'
                byte0 = 93;
                break;

            default:
                byte0 = 14;
                break;
            }
            // Each character is XORed with 13 combined with a key picked by its index modulo 7.
            ac[i] = (char)(ac[i] ^ (13 ^ byte0));
        }

        title = (new String(ac)).intern();
    }

    /**
     * super() applies Orbit's defaults first, and then mode is overwritten.
     */
    public OrbitMode2(OrbitOwner orbitowner)
    {
        owner = orbitowner;
        mode = 2;
    }

    @Override
    public String toString()
    {
        return title;
    }

}

/*
 * An Orbit variant tied to an OrbitOwner that sets mode 1. In this mode prepare uses the unit
 * direction as the position, with no scale or offsets, and toString returns its own title.
 */
package com;

public class OrbitMode1 extends Orbit
{

private static final String title;
final OrbitOwner owner;

 // decode the title
 static
 {
    char ac[] = "".toCharArray();
     for (int i = 0; ac.length > i; i++)
    {
        byte byte0;
        switch (i % 7)
        {
        case 0: // '\0'
           byte0 = 28;
           break;

        case 1: // '\001'
           byte0 = 42;
           break;

        case 2: // '\002'
           byte0 = 54;
           break;

        case 3: // '\003'
           byte0 = 6;
           break;

        case 4: // '\004'
           byte0 = 76;
           break;

        case 5: // '\005'
           byte0 = 69;
           break;

        default:
            byte0 = 83;
            break;
        }
        // Each character is XORed with 105 combined with a key picked by its index modulo 7.
        ac[i] = (char)(ac[i] ^ (105 ^ byte0));
     }

        title = (new String(ac)).intern();
    }

    public OrbitMode1(OrbitOwner orbitowner)
    {
        owner = orbitowner;
        mode = 1;
    }

    @Override
    public String toString()
    {
        return title;
    }
}

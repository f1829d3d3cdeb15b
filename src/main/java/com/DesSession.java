/*
 * Describes a 56-bit DES key entry. The constructor copies the class name and secret into the
 * inherited fields from a two-entry table. The static initialiser unmasks that table once, when
 * the class loads.
 */
package com;

class DesSession extends KeyBase
{
    public DesSession()
    {
        // table[0] becomes the class name and table[1] the secret, in the order the static block
        // fills them.
        this.className=table[0];
        this.secret=table[1];
        this.keySize=56;
    };

    private static final String table[];

    static
    {
        // packed runs of masked characters; after each run comes the length of the next one
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int chunk = 7;
        // pos starts at -1, so the pos++ at the top of the loop lands on index 0 for the first
        // run. On later passes it steps over the length character.
        int pos = -1;
        while (true)
        {
            pos++;
            char[] chars = packed.substring(pos, pos + chunk).toCharArray();
            for (int i = 0; i < chars.length; i++)
            {
                // Index i restarts at 0 for each run. At i = 0 the mask is 69 ^ 23 = 82, and i = 7
                // uses step 0 again.
                chars[i] = (char) (chars[i] ^ (69 ^ step(i)));
            }
            decoded[count++] = new String(chars).intern();
            pos += chunk;
            if (pos >= packed.length())
            {
                break;
            }
            // The next run's length is the numeric value of this char, not a digit.
            chunk = packed.charAt(pos);
        }
        table = decoded;
    }

    private static int step(int i)
    {
        switch (i % 7)
        {
            case 0:
                return 23;
            case 1:
                return 123;
            case 2:
                return 108;
            case 3:
                return 61;
            case 4:
                return 43;
            case 5:
                return 125;
            default:
                return 112;
        }
    }
}

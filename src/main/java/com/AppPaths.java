/*
 * Builds a data directory name by decoding a fixed prefix once, when the class loads, and
 * appending the version held by UpdateManager to it on each call.
 */
package com;

import unnamed.UpdateManager;

/**
 * Combines a fixed prefix with the application's current version.
 */
final class AppPaths
{
    private static final String base;

    static
    {
        char[] strChars = "".toCharArray();
        for (int i = 0, m = 12; i < strChars.length; i++)
        {
            char oneChar = strChars[i];
            int k = 0;
            switch (i%7)
            {
                case 0:
                    k = 79;
                    break;
                case 1:
                    k = 67;
                    break;
                case 2:
                    k = 1;
                    break;
                case 3:
                    k = 28;
                    break;
                case 4:
                    k = 94;
                    break;
                case 5:
                    k = 84;
                    break;
                default:
                    k = 36;
                    break;
            }
            // Each character is XORed with 12 ^ k, where k cycles every seven positions; at
            // position 0, for example, k is 79 and the mask is 12 ^ 79 = 67.
            char newChar = (char)(oneChar ^ (m ^ k));
            strChars[i] = newChar;
        }
        String resString = new String(strChars);
        base = resString.intern();
    }

    static String getDataDirectory()
    {
        // No separator is inserted, so the version text follows the prefix directly.
        return base + UpdateManager.currentVersion;
    }
}

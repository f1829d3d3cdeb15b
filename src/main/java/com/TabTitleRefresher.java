/*
 * Retitles the first three tabs of a DragComponent with translated strings each time a
 * RefreshListener2 notification arrives. The untranslated keys come from a table decoded once when
 * the class loads.
 */
package com;

/**
 * Refreshes the titles of the tabs whenever a notification is received.
 */
class TabTitleRefresher extends RefreshListener2
{
    // Fields.
    final DragComponent tabs;

    final MainFrame owner;

    // Private final static fields.
    private final static String[] strings;

    /**
     * Decodes up to three entries: the first chunk is 28 characters long and the character after
     * each chunk gives the next length; j is incremented at the top of the loop to skip that
     * character.
     */
    static
    {
        String[] vals = new String[3];
        int npos = 0;
        String name = "";
        int len = name.length();
        int delta = 28;
        int j = -1;
        while (true)
        {
            j++;
            char[] chars = name.substring(j, j + delta).toCharArray();
            for (int ak = 0; ak < chars.length; ak++)
            {
                int trv;
                switch (ak%7)
                {
                    case 0:
                        trv = 76;
                        break;
                    case 1:
                        trv = 98;
                        break;
                    case 2:
                        trv = 42;
                        break;
                    case 3:
                        trv = 56;
                        break;
                    case 4:
                        trv = 114;
                        break;
                    case 5:
                        trv = 41;
                        break;
                    default:
                        trv = 58;
                        break;
                }
                // Each character is XORed with 102 ^ trv, trv cycling every seven positions; at
                // position 0 the mask is 102 ^ 76 = 42.
                chars[ak] = (char)(chars[ak] ^ (102 ^ trv));
            }
            vals[npos++] = new String(chars).intern();
            if ((j += delta) < len)
            {
                delta = name.charAt(j);
                continue;
            }
            break;
        }
        strings = vals;
    }

    /**
     * Creates a refresher that will update tabs.
     *
     * @param tabs The tabs whose titles are updated.
     */
    TabTitleRefresher(MainFrame owner, DragComponent tabs)
    {
        this.owner = owner;
        this.tabs = tabs;
    }

    @Override
    public void refresh()
    {
        // Titles are assigned in reverse table order, tab 0 getting strings[2] and tab 2 getting
        // strings[0]; the translation lookup is repeated on every refresh.
        tabs.setTitleAt(0, Translations.translate(strings[2]));
        tabs.setTitleAt(1, Translations.translate(strings[1]));
        tabs.setTitleAt(2, Translations.translate(strings[0]));
    }
}

/*
 * When an action fires, logs the two entries of its literal table with a true flag, then points
 * the owning OptionsModel's right panel at that model's crop model.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionHandler3 implements ActionListener {
    /**
     * Model whose right panel and crop model are fetched through OptionsModel's static accessors
     * on each action.
     */
    final OptionsModel owner;
    ActionHandler3(OptionsModel options){
        owner = options;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String literals[] = LITERALS;
        Logger2.log(literals[0], literals[1], Boolean.valueOf(true));
        OptionsModel.getRightPanel(owner).setModel(OptionsModel.getCropModel(owner));
    }
    private static final String[] LITERALS;
    static {
        // Builds the two-entry table in order: each chunk's characters are XORed with 100 and with
        // a mask chosen by position modulo 7, and the character after a chunk gives the next
        // chunk's length.
        String[] strings = new String[2];
        int count = 0;
        String encoded = "";
        int i = encoded.length();
        char c = '\17';
        int j = -1;
        do
        {
            j++;
            String s = encoded.substring(j, j + c);
            int k = 100;
            char chars[] = s.toCharArray();
            for(int l = 0; l < chars.length; l++)
            {
                int i1 = k ^ chars[l];
                int i2 = l % 7;
                chars[l] = (char)(i1 ^ (i2 != 0 ? i2 == 1 ? 121 : i2 != 2 ? i2 != 3 ? i2 != 4 ? i2 != 5 ? 48 : 46 : 94 : 8 : 17 : 100));
            }

            String s1 = (new String(chars)).intern();
            strings[count++] = s1;
            j += c;
            if(j >= i)
                break;
            c = encoded.charAt(j);
        } while(true);
        LITERALS = strings;
    }
}

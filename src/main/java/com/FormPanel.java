package com;

import java.awt.Insets;

import javax.swing.JComponent;

import net.miginfocom.swing.MigLayout;

public class FormPanel extends JComponent {

    private static final String[] texts;
    public static Insets margin;

    // Decodes the packed string table.
    static {
        String[] table = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0007';
        int pos = -1;
        if (packed.isEmpty()) java.util.Arrays.fill(table, ""); else
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int key = 20;
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 62;
                        break;
                    case 1:
                        mask = 97;
                        break;
                    case 2:
                        mask = 2;
                        break;
                    case 3:
                        mask = 19;
                        break;
                    case 4:
                        mask = 23;
                        break;
                    case 5:
                        mask = 96;
                        break;
                    default:
                        mask = 71;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
            }
            table[count++] = new String(chars).intern();
            if ((pos += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        texts = table;
        margin = new Insets(10, 15, 0, 15);
    }

    FormPanel(TextEditor owner) {
        StringBuilder sb = new StringBuilder();
        MigLayout layout = new MigLayout(sb.append(texts[0]).append(margin.top).append(" ").append(margin.left).append(" ").append(margin.bottom).append(" ").append(margin.right).toString());
        setLayout(layout);
        add(owner, texts[1]);
    }
}

package com.allarel;

import com.WindowUtil;
import com.BorderShapes;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicDesktopIconUI;

public class DesktopIconUI extends BasicDesktopIconUI {
    private static final String[] keys;

    // decodes the string constants, each prefixed by its length
    static {
        String text = "";
        int len = "".length();
        char seed = '\u0006';
        int k = -1;
        String[] tmp = new String[2];
        int l = 0;
        while (true) {
            k++;
            char[] key = text.substring(k, k + seed).toCharArray();
            int charKey = 5;
            for (int i = 0; i < key.length; ++i) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 4;
                        break;
                    case 1:
                        mask = 45;
                        break;
                    case 2:
                        mask = 6;
                        break;
                    case 3:
                        mask = 99;
                        break;
                    case 4:
                        mask = 31;
                        break;
                    case 5:
                        mask = 51;
                        break;
                    default:
                        mask = 108;
                        break;
                }
                key[i] = (char) (key[i] ^ (charKey ^ mask));
            }
            tmp[l++] = new String(key).intern();
            if ((k += seed) >= len) {
                break;
            }
            seed = text.charAt(k);
        }
        keys = tmp;
    }

    public static ComponentUI createUI(JComponent c) {
        return new DesktopIconUI();
    }

    public void installUI(JComponent c) {
        super.installUI(c);
        WindowUtil.applyDefaults(c);
        c.setBorder(BorderShapes.createInsetBorder(0, 0, 0, 0));
        LookAndFeel.installProperty(c, keys[0], Boolean.FALSE);
    }

    protected void installComponents() {
        iconPane = new NoIconTitlePane(frame);
        desktopIcon.setLayout(new BorderLayout());
        desktopIcon.add(iconPane, keys[1]);
    }

}

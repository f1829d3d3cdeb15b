package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class HintTextField extends JTextField implements FocusListener {
    private JTextField wrappedField;
    private Icon icon;
    private String hint;
    private Insets borderInsets;
    private static final String[] strings;

    // Decodes the packed string table
    static {
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\u000b';
        int offset = -1;
        if (packed.isEmpty()) java.util.Arrays.fill(decoded, ""); else
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 116;
                        break;
                    case 1:
                        key = 15;
                        break;
                    case 2:
                        key = 37;
                        break;
                    case 3:
                        key = 104;
                        break;
                    case 4:
                        key = 61;
                        break;
                    case 5:
                        key = 24;
                        break;
                    default:
                        key = 84;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (56 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        strings = decoded;
    }

    public HintTextField(JTextField componentToWrap) {
        wrappedField = componentToWrap;
        setIcon(loadIcon(strings[0]));
        hint = strings[1];
        setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        borderInsets = this.getBorder().getBorderInsets(
                new JTextField());
        addFocusListener(this);
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        // Draw the icon
        int leftMargin;

        if (icon != null) {
            int iconWidth = icon.getIconWidth();
            int iconHeight = icon.getIconHeight();
            int symbolOne = 5;
            int iconX = borderInsets.left + symbolOne;
            int x = iconX + iconWidth + 2;
            leftMargin = x;
            int y = (getHeight() - iconHeight) / 2;
            Component c = this;
            icon.paintIcon(c, g, iconX, y);
        }
        else {
            leftMargin = 2;
        }

        Insets margin = new Insets(2, leftMargin, 2, 2);
        this.setMargin(margin);

        // Draw the hint text
        if (this.getText().equals("")) {
            int width = this.getWidth();
            int height = this.getHeight();
            Font fontOld = g.getFont();
            Font fontItalic = fontOld.deriveFont(Font.ITALIC);
            Color colorOld = g.getColor();
            g.setFont(fontItalic);
            g.setColor(UIManager.getColor(strings[2]));
            FontMetrics fontMetrics = g.getFontMetrics();
            int fontHeight = fontMetrics.getHeight();
            int textTop = (height - fontHeight) / 2;
            int baseline = textTop + fontHeight;
            int yAdjust = 4;
            int y = baseline - yAdjust;
            int textX = this.getInsets().left;
            Graphics2D g2D = (Graphics2D) g;
            RenderingHints renderingHints = g2D.getRenderingHints();
            g2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g2D.drawString(hint, textX, y);
            g2D.setRenderingHints(renderingHints);
            g.setFont(fontOld);
            g.setColor(colorOld);
        }
    }

    /**
     * This method loads an image as an ImageIcon.
     *
     * @param file the file to load.
     */
    protected ImageIcon loadIcon(String file) {
        return new ImageIcon(file);
    }

    private static final long serialVersionUID = 5670099104848812780L;

	@Override
	public void focusGained(FocusEvent e) {
		repaint(); 
	}

	@Override
	public void focusLost(FocusEvent e) {
		 repaint();
	} 
}

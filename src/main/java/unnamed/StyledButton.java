/*
 * Builds a non-opaque JButton that uses the tab font and sets two client properties, one of them
 * to a translucent red colour. Painting is left to JButton, and the rendering hints are only
 * stored and exposed through the getter and setter.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.RenderingHints;

import javax.swing.JButton;

public class StyledButton extends JButton {
	private static final long serialVersionUID = 4018777238805089347L;
	RenderingHints renderingHints;
	private static final String[] clientKeys;

	// decode the client property keys; each chunk after the first is prefixed by its length
	static {
		// Three entries are decoded, and the constructor reads indexes 0 to 2.
		String[] decoded = new String[3];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\r';
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 7) {
				case 0:
					key = 75;
					break;
				case 1:
					key = 55;
					break;
				case 2:
					key = 108;
					break;
				case 3:
					key = 70;
					break;
				case 4:
					key = 31;
					break;
				case 5:
					key = 113;
					break;
				default:
					key = 113;
					break;
				}
				chars[i] = (char) (chars[i] ^ (102 ^ key));
			}
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < packedLength) {
				chunkLength = packed.charAt(pos);
			} else {
				break;
			}
		}
		clientKeys = decoded;
	}

	public StyledButton(String text) {
		super(text);
		this.setFont(AppSetup.tabFont);
		// The LCD text antialiasing hint is kept in the field but not applied in paint.
		this.renderingHints = new RenderingHints(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
		// An alpha of 100 out of 255 makes the red colour about 39 percent opaque.
		int alpha = 100;
		new Color(90, 90, 90);
		// Index 1 is the property name and index 0 is its value.
		this.putClientProperty(clientKeys[1], clientKeys[0]);
		this.putClientProperty(clientKeys[2], new Color(200, 0, 0, alpha));
		// Because the button is not opaque, Swing paints what lies behind it wherever the button
		// leaves pixels unpainted.
		this.setOpaque(false);
	}

	@Override
	public void paint(Graphics canvas) {
		super.paint(canvas);
	}

	public RenderingHints getRenderingHints() {
		return renderingHints;
	}

	public void setRenderingHints(RenderingHints renderingHints) {
		this.renderingHints = renderingHints;
	}
}

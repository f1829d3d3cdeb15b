/*
 * Supplies the application's color scheme. The constructor builds a built-in default palette.
 * loadTheme() replaces it with a scheme that ThemeLoader loads from the theme name wrapped in two
 * decoded labels. The static block also fixes the width bounds and derives a seed from the build
 * id. Until resetPalette, loadTheme or setPalette runs, getPalette returns null, because the
 * constructor fills only the default.
 */
package unnamed;

import com.ColorValue;

import java.awt.Color;
import java.util.Random;

public class Theme {
	public static int minWidth;
	public static int maxWidth;
	ColorScheme currentPalette;
	ColorScheme defaultPalette = new ColorScheme();
	public static int seed;
	private static final String[] labels;
	static {
		// decodes the label table from length-prefixed blocks
		final String[] result = new String[2];
		int count = 0;
		final String data = "";
		final int dataLength = data.length();
		char chunkLength = '\u0011';
		int offset = -1;
		while (true) {
			offset++;
			final char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
			for (int index = 0; index < chars.length; index++) {
				chars[index] = (char) (chars[index] ^ (34 ^ (index % 7 == 0 ? 86 : index % 7 == 1 ? 126 : index % 7 == 2 ? 107 : index % 7 == 3 ? 104 : index % 7 == 4 ? 62 : index % 7 == 5 ? 103 : 102)));
			}
			result[count++] = new String(chars).intern();
			if ((offset += chunkLength) < dataLength) {
				chunkLength = data.charAt(offset);
				continue;
			}
			break;
		}
		labels = result;

		minWidth = 100;

		maxWidth = 200;

		// A Random seeded with the build id is deterministic, so the seed is the same on every run
		// of one build and lies in 0 to 88947.
		seed = new Random(AppSetup.buildId).nextInt(88948);
	}

	public Theme() {
		// The float components are fractions of 255: 0.8352941 is 213/255 and 0.8 is 204/255.
		this.defaultPalette.setBackground(new ColorValue(new Color(0.8352941f, 0.8f, 0.7294118f)));
		this.defaultPalette.setForeground(new ColorValue(new Color(0.27058825f, 0.21568628f, 0.23529412f)));
		this.defaultPalette.setBorder(new ColorValue(new Color(0.5882353f, 0.54901963f, 0.5137255f)));
		this.defaultPalette.setHighlight(new ColorValue(new Color(0.27058825f, 0.21568628f, 0.23529412f)));
		this.defaultPalette.setShadow(new ColorValue(new Color(0.47058824f, 0.41568628f, 0.43529412f)));
		// Sixteen colors are given as ints. In hex, 13434880 is 0xCD0000 and 16711680 is 0xFF0000.
		com.ColorPalette palette = new com.ColorPalette(new ColorValue[] { new ColorValue(3355443), new ColorValue(13434880), new ColorValue(52480), new ColorValue(13487360), new ColorValue(2003199), new ColorValue(13435085), new ColorValue(52685), new ColorValue(15066597),
				new ColorValue(5000268), new ColorValue(16711680), new ColorValue(65280), new ColorValue(16776960), new ColorValue(4620980), new ColorValue(16711935), new ColorValue(65535),
				new ColorValue(15658734) });
		this.defaultPalette.setTheme(palette);
	}

	void resetPalette() {
		this.currentPalette = this.defaultPalette;
	}

	public void loadTheme(String theme) {
		// The default is set first, so a failed load leaves the default palette rather than an
		// earlier theme. The exception is only printed.
		this.currentPalette = this.defaultPalette;
		try {
			final StringBuilder sb = new StringBuilder();
			// The name passed is labels[0] + theme + labels[1]. A null theme is appended as the
			// text "null".
			this.currentPalette = ThemeLoader.load(sb.append(Theme.labels[0]).append(theme).append(Theme.labels[1]).toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ColorScheme getPalette() {
		return this.currentPalette;
	}

	public void setPalette(ColorScheme palette) {
		this.currentPalette = palette;
	}

}

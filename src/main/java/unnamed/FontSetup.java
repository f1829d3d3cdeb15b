/*
 * Loads bundled font resources and chooses the application's text font family from feature flags
 * and installed fonts. It then builds sized fonts from that family into AppSetup fields, applies
 * the base font and finally installs the FlatLaf light look and feel. Loading, tooltip timing and
 * family choice run in that order because the derived fonts at the end need AppSetup.fontName
 * settled. A failure while reading or parsing a resource is printed and the method carries on,
 * leaving the remaining resource fonts unassigned.
 */
package unnamed;

import com.formdev.flatlaf.FlatLightLaf;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.util.HashSet;

import javax.swing.JTextArea;
import javax.swing.ToolTipManager;

class FontSetup implements Runnable
{

	@Override
	public void run()
	{
		// Read once up front; it only decides whether the installed-font search stops at the first
		// match.
		String[] guard = BasePanel.guardValues();
		try
		{
			// Type 0 is Font.TRUETYPE_FONT; each resource path comes from the strings table.
			AppSetup.headerFont = Font.createFont(0, Launcher3.class.getResourceAsStream(strings[9]));
			AppSetup.emphasisFont = Font.createFont(0, Launcher3.class.getResourceAsStream(strings[5]));
			AppSetup.monoFont = Font.createFont(0, Launcher3.class.getResourceAsStream(strings[14]));
			Font font = Font
					.createFont(0, Launcher3.class.getResourceAsStream(strings[17]));
			// Style 0 is plain; this one loaded face yields sizes 8 through 20 in steps of one,
			// plus 30.
			AppSetup.labelFont = font.deriveFont(0, 8.0F);
			AppSetup.buttonFont = font.deriveFont(0, 10.0F);
			AppSetup.menuFont = font.deriveFont(0, 11.0F);
			AppSetup.dialogFont = font.deriveFont(0, 12.0F);
			AppSetup.tooltipFont = font.deriveFont(0, 13.0F);
			AppSetup.tableFont = font.deriveFont(0, 14.0F);
			AppSetup.listFont = font.deriveFont(0, 15.0F);
			AppSetup.tabFont = font.deriveFont(0, 16.0F);
			AppSetup.treeFont = font.deriveFont(0, 17.0F);
			AppSetup.footerFont = font.deriveFont(0, 18.0F);
			AppSetup.statusFont = font.deriveFont(0, 19.0F);
			AppSetup.codeFont = font.deriveFont(0, 20.0F);
			AppSetup.hintFont = font.deriveFont(0, 30.0F);

		} catch (FontFormatException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		// Tooltips appear after 300 ms and stay up for 10 seconds.
		ToolTipManager.sharedInstance().setInitialDelay(300);
		ToolTipManager.sharedInstance().setDismissDelay(10000);
		// This default family stands unless a flag block below replaces it; each block assigns
		// fontName, so a later block wins.
		AppSetup.fontName = strings[4];
		if (FeatureFlags.usesNativeFont())
		{
			// A fresh JTextArea reports the current look and feel's text font, which is read
			// before FlatLaf is installed at the end.
			AppSetup.fontName = new JTextArea().getFont().getName();
			Logger2.log(strings[3] + AppSetup.fontName);

			AppSetup.baseFont = ButtonFactory.createFont(AppSetup.fontName, 0, 13);
		}
		if (FeatureFlags.usesFallbackFont())
		{
			AppSetup.fontName = new JTextArea().getFont().getName();
			AppSetup.baseFont = ButtonFactory.createFont(AppSetup.fontName, 0, 13);
			Logger2.log(strings[18] + AppSetup.fontName + " ");
			Logger2.log(strings[0] + AppSetup.baseFont + " ");
			// Logs the chosen font's name and family and whether it can display a CJK character.
			Logger2.log(strings[1] + AppSetup.baseFont.getName() + " " + AppSetup.baseFont.getFamily() + " " + AppSetup.baseFont.canDisplay('中'));
		}
		if (FeatureFlags.usesInstalledFont())
		{
			String fourthFont = strings[16];
			String firstFont = strings[2];
			String secondFont = strings[6];
			String thirdFont = strings[15];
			HashSet installedFonts = AppContext.installedFonts;
			// Each installed candidate overrides the previous one
			chooseFont:
			{
				if (installedFonts.contains(firstFont))
				{
					Logger2.log(strings[10] + ButtonFactory.createFont(firstFont, 0, 12).canDisplay('龙'));

					AppSetup.fontName = firstFont;
					Logger2.log(strings[12] + AppSetup.fontName);

					// With a null guard the first installed candidate wins; otherwise every
					// installed candidate overwrites the previous one. If the second and fourth
					// are installed, a null guard gives the second and a non-null guard gives the
					// fourth.
					if (guard == null)
						break chooseFont;
				}
				if (installedFonts.contains(secondFont))
				{
					AppSetup.fontName = secondFont;
					Logger2.log(strings[11] + AppSetup.fontName);

					if (guard == null)
						break chooseFont;
				}
				if (installedFonts.contains(thirdFont))
				{
					AppSetup.fontName = thirdFont;
					Logger2.log(strings[13] + AppSetup.fontName);

					if (guard == null)
						break chooseFont;
				}
				if (installedFonts.contains(fourthFont))
				{
					AppSetup.fontName = fourthFont;
					Logger2.log(strings[7] + AppSetup.fontName);
				}
			}

			// If no candidate is installed, fontName keeps its earlier value and the base font is
			// built from that.
			AppSetup.baseFont = ButtonFactory.createFont(AppSetup.fontName, 0, 13);
			Logger2.log(strings[8] + AppSetup.fontName + " " + AppSetup.baseFont);
		}
		// These fonts use whatever family was settled above, while baseFont is assigned only
		// inside the flag blocks.
		AppSetup.titleFont = ButtonFactory.createFont(AppSetup.fontName, 1, 13);
		AppSetup.subtitleFont = ButtonFactory.createFont(AppSetup.fontName, 1, 18);
		AppSetup.captionFont = ButtonFactory.createFont(AppSetup.fontName, 0, 16);
		AppSetup.detailFont = ButtonFactory.createFont(AppSetup.fontName, 0, 15);
		AppSetup.normalFont = ButtonFactory.createFont(AppSetup.fontName, 0, 14);
		AppSetup.strongFont = ButtonFactory.createFont(AppSetup.fontName, 0, 13);
		AppSetup.smallFont = ButtonFactory.createFont(AppSetup.fontName, 0, 12);
		AppSetup.tinyFont = ButtonFactory.createFont(AppSetup.fontName, 0, 12);
		AppSetup.applyFont(AppSetup.baseFont);
		FlatLightLaf.setup();
	}

	private static final String[] strings;
	static
	{
		// Decodes the packed string table, stored in two parts
		String[] decoded = new String[19];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		// Same two-part scheme as the FileListPanel table: a fixed first chunk length, then one
		// length character before each later chunk.
		int chunkLength = 12;
		int pos = -1;
		int salt = 52;
		boolean secondPart = false;
		while (true)
		{
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			for (int k = 0; k < chars.length; k++)
			{
				int mask;
				switch (k % 7)
				{
				case 0:
					mask = 35;
					break;
				case 1:
					mask = 90;
					break;
				case 2:
					mask = 77;
					break;
				case 3:
					mask = 94;
					break;
				case 4:
					mask = 66;
					break;
				case 5:
					mask = 22;
					break;
				default:
					mask = 11;
					break;
				}
				// XOR with salt ^ mask, where the mask is chosen by index mod 7.
				chars[k] = (char) (chars[k] ^ (salt ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < packedLength)
			{
				chunkLength = packed.charAt(pos);
				continue;
			}
			// Stops after the second part; the end of the first part switches to the second with a
			// new first length and salt.
			if (secondPart)
				break;
			secondPart = true;
			packed = "";
			packedLength = packed.length();
			chunkLength = 24;
			pos = -1;
			salt = 56;
		}
		strings = decoded;
	}
}

/*
 * Paints a 16x16 check mark that animates through four image frames, loaded once in the static
 * block along with disabled copies used when the renderer is inactive. setPendingState in the base
 * class starts a change, advance moves iconIndex one frame toward the pending state, and isSettled
 * reports when it reaches 3 for checked or -1 for unchecked, after which commitPending makes it
 * current. setState skips the animation because syncCount jumps straight to the end frame.
 */
package com;

import java.awt.Component;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * Renders a check mark animated through four icon frames.
 */
public class CheckMarkIconRenderer extends CheckMarkRenderer
{
	public static List<ImageIcon> enabledIcons;
	
	public static List<ImageIcon> disabledIcons;
	
	static
	{
		// Decodes length-prefixed, XOR-masked chunks of the packed text.
		String[] g = new String[3];
		int count = 0;
		String packed = "";
		int length = 4;
		int pos = -1;
		while(true)
		{
			// pos starts at -1 so the first chunk begins at 0; after each chunk pos lands on the
			// next length char, which this increment steps over.
			pos++;
			char[] chars = packed.substring(pos, pos + length).toCharArray();
			for(int index = 0; index < chars.length; index++)
			{
				chars[index] = (char) (chars[index] ^ (94 ^ keyMask(index % 7)));
			}
			g[count++] = new String(chars).intern();
			pos += length;
			if(pos >= packed.length())
			{
				break;
			}
			length = packed.charAt(pos);
		}

		enabledIcons = new ArrayList<ImageIcon>();
		disabledIcons = new ArrayList<ImageIcon>();
		// Resources are numbered 1 to 4 but stored at list indices 0 to 3, so iconIndex 3 is the
		// last frame.
		for(int index = 1; index <= 4; index++)
		{
			ImageIcon icon = new ImageIcon(GradientCheckBoxUI.class.getResource(g[2] + index + g[0]));
			enabledIcons.add(icon);
			disabledIcons.add(ImageFactory.createDisabledIcon(g[1] + index, icon));
		}
	}

	/**
	 * -1 paints nothing; 0 to 3 select a frame.
	 */
	protected int iconIndex = -1;

	private static int keyMask(int position)
	{
		switch(position)
		{
			case 0:
				return 83;
			case 1:
				return 71;
			case 2:
				return 101;
			case 3:
				return 32;
			case 4:
				return 23;
			case 5:
				return 56;
			default:
				return 85;
		}
	}

	@Override
	public void advance()
	{
		iconIndex = pendingState == CheckState.checked ? iconIndex + 1 : iconIndex - 1;
	}
	
	@Override
	public void syncCount()
	{
		iconIndex = state == CheckState.checked ? 3 : -1;
	}
	
	@Override
	public boolean isSettled()
	{
		return (pendingState == CheckState.unchecked && iconIndex == -1)
		|| (pendingState == CheckState.checked && iconIndex == 3);
	}
	
	@Override
	public void commitPending()
	{
		state = pendingState;
		pendingState = null;
	}
	
	@Override
	public int getIconWidth()
	{
		return 16;
	}
	
	@Override
	public int getIconHeight()
	{
		return 16;
	}
	
	@Override
	public void paintIcon(Component c, Graphics2D g, int x, int y, int w, int h)
	{
		if(iconIndex > -1)
		{
			ImageIcon icon = active ? enabledIcons.get(iconIndex) : disabledIcons.get(iconIndex);

			int px = (w - getIconWidth()) / 2;
			int py = (h - getIconHeight()) / 2;
			px += (w & 1) == 1 ? 1 : 0;
			// Example: w 21 and h 19 give px 5/2+1 = 3 and py 3/2+2 = 3; h of 17 or 18 adds 1, and
			// h of 16 or less adds nothing.
			py += h > 16 ? (h & 1) == 1 && h > 18 ? 2 : 1 : 0;
			g.drawImage(icon.getImage(), x + px, y + py, null);
		}
	}
}

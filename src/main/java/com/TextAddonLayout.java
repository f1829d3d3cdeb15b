package com;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.plaf.TextUI;
import javax.swing.text.JTextComponent;

import org.m.AppException;

/**
 * Custom text component layout that places added components along its leading and trailing margins.
 */
public class TextAddonLayout extends DefaultLayout
{
	/**
	 * Constructor.
	 * 
	 * @param textComponent a text component
	 */
	public TextAddonLayout(JTextComponent textComponent) {
		this.textComponent = textComponent;
	}

	/**
	 * Handle layout component additions.
	 *
	 * @param component the component to add
	 * @param constraints extra constraints
	 */
	@Override
	public void onComponentAdded(Component component, Object constraints)
	{
		String s = (String)constraints;

		if (s==null || ! (s.equals(keys[1]) || s.equals(keys[2]))) {
			throw new IllegalArgumentException(keys[4]);
		}

		componentMap.put(component, s);
	}

	/**
	 * Handles layout component removals.
	 */
	@Override
	public void onComponentRemoved(Component component) {
		componentMap.removeKey(component);
	}

	/**
	 * Returns the preferred size of the provided container.
	 * 
	 * @return the preferred layout size
	 */
	@Override
	public Dimension preferredLayoutSize(Container container)
	{
		Insets i = computeInsets(container);
		Dimension d1 = componentMap.containsValue((Object)keys[3])
				? componentMap.getKeyForValue(keys[1]).getPreferredSize()
					: new Dimension();

		Dimension d2 = componentMap.containsValue((Object)keys[0])
				? componentMap.getKeyForValue(keys[2]).getPreferredSize()
					: new Dimension();

		return new Dimension(i.left + d1.width + d2.width + i.right,
				i.top + Math.max(d1.height, d2.height) + i.bottom);
	}

	/**
	 * Performs the container layout.
	 * 
	 * @param container a target container
	 */
	@Override
	public void layoutContainer(Container container)
	{
		AppException[] seh1 = CheckBoxComponent.getFlags();
		boolean isLtr = container.getComponentOrientation().isLeftToRight();
		Insets insets = computeInsets(container);

		// component on the leading side
		if (componentMap.containsValue((Object)keys[1])) {
			Component component = componentMap.getKeyForValue(keys[1]);
			int width = component.getPreferredSize().width;

			if (isLtr) {
				component.setBounds(insets.left-width, insets.top,
						width, container.getHeight()-insets.top-insets.bottom);
			}

			if (!isLtr || seh1 == null) {
				component.setBounds(container.getWidth()-insets.right, insets.top,
						width, container.getHeight()-insets.top-insets.bottom);
			}
		}

		// component on the trailing side
		if (componentMap.containsValue((Object)keys[2])) {
			Component component = componentMap.getKeyForValue(keys[2]);
			int width = component.getPreferredSize().width;

			if (isLtr) {
				component.setBounds(container.getWidth()-insets.right, insets.top,
						width, container.getHeight()-insets.top-insets.bottom);
			}

			if (!isLtr || seh1 == null) {
				component.setBounds(insets.left-width, insets.top,
						width, container.getHeight()-insets.top-insets.bottom);
			}
		}
	}

	/**
	 * Computes insets for the container.
	 * 
	 * @param container a layout target
	 * 
	 * @return the adjusted insets
	 */
	private Insets computeInsets(Container container)
	{
		Insets i = container.getInsets();
		Insets i2 = getUiInsets();
		boolean isLtr = container.getComponentOrientation().isLeftToRight();

		return new Insets(i.top - i2.top,
			i.left - (isLtr ? i2.left : i2.right),
			i.bottom - i2.bottom,
			i.right - (isLtr ? i2.right : i2.left));
	}

	/**
	 * Gets the UI insets to subtract.
	 * 
	 * @return the insets for the container
	 */
	private Insets getUiInsets()
	{
		TextUI ui = textComponent.getUI();

		if (ui instanceof PaddedTextUI) {
			return ((PaddedTextUI)ui).getPadding();
		}

		if (ui instanceof BorderedTextUI) {
			return ((BorderedTextUI)ui).getBorderInsets();
		}

		return defaultInsets;
	}

	private static final Insets defaultInsets;

	// text component
	private JTextComponent textComponent;

	// bi-directional component map
	private BidirectionalTable<Component, String> componentMap = new BidirectionalTable<Component, String>();

	private static final String[] keys;

	static {
		String[] values = new String[5];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\b';
		int position = -1;
		int key = 84;
		boolean secondPart = false;

		while (true)
		{
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();

			for (int index = 0; index < chars.length; index++)
			{
				int xor;

				switch (index % 7)
				{
					case 0:
						xor = 66;

						break;

					case 1:
						xor = 123;

						break;

					case 2:
						xor = 117;

						break;

					case 3:
						xor = 74;

						break;

					case 4:
						xor = 21;

						break;

					case 5:
						xor = 80;

						break;

					default:
						xor = 79;
				}

				chars[index] = (char)(chars[index] ^ (key ^ xor));
			}

			values[count++] = new String(chars).intern();

			position += chunkLength;

			if (position < packedLength)
			{
				chunkLength = packed.charAt(position);

				continue;
			}

			if (secondPart)
			{
				break;
			}

			// switch over to the second packed segment
			packed = "";
			packedLength = "".length();
			chunkLength = '\u0007';
			position = -1;
			key = 98;
			secondPart = true;
		}

		keys = values;
		defaultInsets = new Insets(0,0,0,0);
	}

}

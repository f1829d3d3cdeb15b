package com;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

/**A layout that stretches its child components over the container unless their constraint says otherwise.
 * */
public class ConstrainedFillLayout extends DefaultLayout {

	private static final String[] KEYS;

	static {
		String[] tempKeySet = new String[5];
		int count = decode("", 'S', 100, tempKeySet, 0);
		decode("", '\u0006', 5, tempKeySet, count);
		KEYS = tempKeySet;
	}

	/**Map that contains the alignment constraints of all children.*/
	protected Map<Component, String> constraints;

	/**Constructs a new ConstrainedFillLayout.*/
	public ConstrainedFillLayout() {
		this.constraints = new HashMap<>();
	}

	/**{@inheritDoc}*/
	@Override
	public void onComponentAdded(Component c, Object constraints) {
		String constraint = (String) constraints;
		if (constraint == null || constraint.trim().equals("")) {
			this.constraints.put(c, KEYS[2]);
		} else if (constraint.equals(KEYS[1])) {
			this.constraints.put(c, constraint);
		} else if (constraint.equals(KEYS[3])) {
			this.constraints.put(c, constraint);
		} else {
			throw new IllegalArgumentException(KEYS[0]);
		}
	}

	/**{@inheritDoc}*/
	@Override
	public void onComponentRemoved(Component c) {
		this.constraints.remove(c);
	}

	/**{@inheritDoc}*/
	@Override
	public Dimension preferredLayoutSize(Container container) {
		String oKey = DefaultLayout.getDefaultName();
		Insets insets = container.getInsets();
		Dimension d = new Dimension(0, 0);
		for (Component c : container.getComponents()) {
			if (this.constraints.get(c) != null
					&& this.constraints.get(c)
							.equals(KEYS[4])) {
				// not considered in preferred size
			} else {
				Dimension v = c.getPreferredSize();

				d.width = Math.max(d.width, v.width);
				d.height = Math.max(d.height, v.height);
			}
			if (oKey != null) {
				break; // only the first component is handled when a default name is set
			}
		}
		return new Dimension(insets.left + d.width + insets.right,
				insets.top + d.height + insets.bottom);
	}

	/**{@inheritDoc}*/
	@Override
	public void layoutContainer(Container container) {
		String oKey = DefaultLayout.getDefaultName();
		Insets insets = container.getInsets();
		for (Component c : container.getComponents()) {
			if (this.constraints.get(c) != null
					&& this.constraints.get(c)
							.equals(KEYS[3])) {
				// do not fill
			} else {
				c.setBounds(insets.left, insets.top, container.getWidth()
						- insets.left - insets.right, container.getHeight()
						- insets.top - insets.bottom);
			}
			if (oKey != null) {
				break; // only the first component is handled when a default name is set
			}
		}
	}

	/**Decodes the length-prefixed segments of an encoded blob into keys, starting at index start; returns the next free index.*/
	private static int decode(String blob, int length, int seed, String[] keys, int start) {
		if (blob.isEmpty()) { java.util.Arrays.fill(keys, start, keys.length, ""); return keys.length; }
		int count = start;
		int pos = 0;
		while (true) {
			char[] chars = blob.substring(pos, pos + length).toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int mask;
				switch (i % 7) {
					case 0:
						mask = 80;
						break;
					case 1:
						mask = 123;
						break;
					case 2:
						mask = 14;
						break;
					case 3:
						mask = 112;
						break;
					case 4:
						mask = 24;
						break;
					case 5:
						mask = 10;
						break;
					default:
						mask = 44;
						break;
				}
				chars[i] = (char) (chars[i] ^ (seed ^ mask));
			}
			keys[count++] = new String(chars).intern();
			pos += length;
			if (pos >= blob.length()) {
				return count;
			}
			length = blob.charAt(pos);
			pos++;
		}
	}

}

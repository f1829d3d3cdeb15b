package com;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingConstants;

/**
 * A layout that supports padding and alignment.
 * */
public class AlignedInsetsLayout extends DefaultLayout
		implements SwingConstants {

	private static final String[] KEYS;

	static {
		String[] tempKeySet = new String[5];
		int count = decode("", '\t', 106, tempKeySet, 0);
		decode("", 'H', 54, tempKeySet, count);
		KEYS = tempKeySet;
	}

	/**Map that contains the alignment constraints of all children.*/
	protected Map<Component, String> constraints;

	/**The padding around all edges in the container.*/
	protected Insets padding;

	/**The padding around the cell of a component laid out by its layout spec.*/
	protected Insets cellPadding;

	/**Constructs a new AlignedInsetsLayout.*/
	public AlignedInsetsLayout() {
		this.constraints = new HashMap<Component, String>();
		this.padding = null;
		this.cellPadding = null;
	}

	/**The padding around all edges in the container.*/
	public Insets getPadding() {
		return this.padding;
	}

	/**The padding around all edges in the container.*/
	public void setPadding(int padding) {
		this.setPadding(padding, padding, padding, padding);
	}

	/**The padding around all edges in the container.*/
	public void setPadding(int top, int left, int bottom, int right) {
		this.setPadding(new Insets(top, left, bottom, right));
	}

	/**The padding around all edges in the container.*/
	public void setPadding(Insets padding) {
		this.padding = padding;
	}

	/**The padding around the cell of a component laid out by its layout spec.*/
	public Insets getCellPadding() {
		return this.cellPadding;
	}

	/**The padding around the cell of a component laid out by its layout spec.*/
	public void setCellPadding(int padding) {
		this.setCellPadding(padding, padding, padding, padding);
	}

	/**The padding around the cell of a component laid out by its layout spec.*/
	public void setCellPadding(int top, int left, int bottom, int right) {
		this.setCellPadding(new Insets(top, left, bottom, right));
	}

	/**The padding around the cell of a component laid out by its layout spec.*/
	public void setCellPadding(Insets padding) {
		this.cellPadding = padding;
	}

	/**{@inheritDoc}*/
	@Override
	public void onComponentAdded(Component c, Object constraints) {
		String constraint = (String) constraints;
		if (constraint == null) {
			throw new IllegalArgumentException(KEYS[3]);
		} else if (!constraint.equals(KEYS[0])
				&& !constraint.equals(KEYS[2])) {
			// invalid constraint
			throw new IllegalArgumentException(KEYS[3]);
		} else {
			// valid alignment
			this.constraints.put(c, constraint);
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
		Insets insets = container.getInsets();
		String oKey = DefaultLayout.getDefaultName();
		Insets padding = resolvePadding(container);
		Dimension d = new Dimension();
		for (Component c : container.getComponents()) {
			String alignment = constraints.get(c);
			if (alignment != null && alignment.equals(KEYS[1])) {
				Dimension p = c.getPreferredSize();

				d = WindowUtil.maxSize(d, new Dimension(
						insets.left + padding.left + p.width
								+ padding.right + insets.right,
						insets.top + padding.top + p.height
								+ padding.bottom + insets.bottom));
			}
			if (oKey != null) {
				break; // only the first component is handled when a default name is set
			}
		}
		return d;
	}

	/**Gets the padding to use for the container.*/
	protected Insets resolvePadding(Container container) {
		if (this.padding == null) {
			return new Insets(0, 0, 0, 0);
		} else {
			if (!container.getComponentOrientation().isLeftToRight()) {
				return WindowUtil.copyInsets(this.padding);
			} else {
				return this.padding;
			}
		}
	}

	/**{@inheritDoc}*/
	@Override
	public void layoutContainer(Container container) {
		Insets insets = container.getInsets();
		Insets padding = resolvePadding(container);
		String oKey = DefaultLayout.getDefaultName();
		for (Component c : container.getComponents()) {
			String alignment = this.constraints.get(c);
			if (alignment != null) {
				int width = container.getWidth();
				int height = container.getHeight();
				if (alignment.equals(KEYS[0])) {
					// fill entire space
					c.setBounds(insets.left + padding.left, insets.top
							+ padding.top, width - insets.left
							- insets.right - padding.left - padding.right,
							height - insets.top - insets.bottom
									- padding.top - padding.bottom);
					if (oKey == null) {
						continue;
					}
				}
				if (alignment.equals(KEYS[4])) {
					// placement given by the container's layout spec
					LayoutSpec spec = ((ConstrainedContainer) container)
							.getLayoutSpec(c);
					Insets cPadding = (this.cellPadding != null) ? this.cellPadding
							: new Insets(0, 0, 0, 0);

					if (spec.getMode().equals(Alignment.fill)) {
						// fill the entire cell
						c.setBounds(insets.left + cPadding.left, insets.top + cPadding.top,
								width - insets.left - cPadding.left
										- insets.right - cPadding.right, height
										- insets.top - cPadding.top - insets.bottom
										- cPadding.bottom);
						if (oKey == null) {
							continue;
						}
					}
					if (spec.getMode().equals(Alignment.align)) {
						// use left, center, top, etc

						/* align component */
						Dimension prefSize = c.getPreferredSize();
						int xToUse;
						int yToUse;
						// resolve free space by x alignment; -1 stretches the component
						int hAlignment = resolveAlignment(c,
								spec);

						if (oKey == null && (hAlignment == SwingConstants.LEFT
								|| hAlignment == -1)) {
							xToUse = insets.left + cPadding.left;
						} else if (oKey == null && hAlignment == SwingConstants.RIGHT) {
							xToUse = width - insets.right - cPadding.right
									- prefSize.width;
						} else {
							// CENTER as default
							xToUse = (width / 2) - (prefSize.width / 2);
						}

						// resolve free space by y alignment; -1 stretches the component
						int vAlignment = spec.getY();
						if (oKey == null && (vAlignment == SwingConstants.TOP
								|| vAlignment == -1)) {
							yToUse = insets.top + cPadding.top;
						} else if (oKey == null && vAlignment == SwingConstants.BOTTOM) {
							yToUse = height - insets.bottom - cPadding.bottom
									- prefSize.height;
						} else {
							// CENTER as default
							yToUse = (height / 2) - (prefSize.height / 2);
						}

						// get width to use
						int wToUse = (hAlignment == -1) ? width
								- insets.left
								- cPadding.left
								- insets.right
								- cPadding.right
								: prefSize.width;

						// get height to use
						int hToUse = (vAlignment == -1) ? height
								- insets.top
								- cPadding.top
								- insets.bottom
								- cPadding.bottom
								: prefSize.height;

						c.setBounds(xToUse, yToUse, wToUse, hToUse);
						if (oKey == null) {
							continue;
						}
					}
					// custom
					c.setBounds((Rectangle) spec.getCustomBounds().getBounds());
				}
			}
			if (oKey != null) {
				break; // only the first component is handled when a default name is set
			}
		}
	}

	/**Performs resolution of a alignment direction relative to component orientation.
	 * IE right to left orientation resolves the types of {@link SwingConstants#LEADING} and {@link SwingConstants#TRAILING}.*/
	protected int resolveAlignment(Component c, LayoutSpec spec) {
		boolean isLeftToRight = c.getComponentOrientation()
				.isLeftToRight();
		int hMode;
		if (spec.getX() == SwingConstants.LEADING) {
			hMode = (isLeftToRight) ? LEFT : RIGHT;
		} else if (spec.getX() == SwingConstants.TRAILING) {
			hMode = (isLeftToRight) ? RIGHT : LEFT;
		} else {
			// normal
			hMode = spec.getX();
		}
		return hMode;
	}

	/**Decodes the length-prefixed segments of an encoded blob into keys, starting at index start; returns the next free index.*/
	private static int decode(String blob, int length, int seed, String[] keys, int start) {
		int count = start;
		int pos = 0;
		while (true) {
			char[] chars = blob.substring(pos, pos + length).toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int mask;
				switch (i % 7) {
					case 0:
						mask = 116;
						break;
					case 1:
						mask = 19;
						break;
					case 2:
						mask = 76;
						break;
					case 3:
						mask = 44;
						break;
					case 4:
						mask = 34;
						break;
					case 5:
						mask = 76;
						break;
					default:
						mask = 23;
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

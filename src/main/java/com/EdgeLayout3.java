/*
 * Computes rectangles for a container's components from per-component constraint strings, all at
 * construction time. The constructor sorts each component into one of eight stack lists or five
 * single slots (north, west, east, south, center) and sorts each list with a shared comparator. It
 * then measures each list's preferred stack size and calls layoutChildren, which turns those sizes
 * into rectangles. Outer regions are placed first: full-width top and bottom bands, then left and
 * right columns between them. The single slots fill what remains. Results stay in public fields
 * for the caller to apply; the constraint strings and orientation prefixes come from a key table
 * built once when the class loads.
 */
package com;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EdgeLayout3 implements Flag
{
	/**
	 * One comparator instance is shared by every layout; sorting each list with it makes stacking
	 * order come from the comparator rather than from the map's key iteration order.
	 */
	private static final ComponentOrder componentComparator = new ComponentOrder();

	/**
	 * Each value is compared with entries of the key table in the constructor; a null value would
	 * throw a NullPointerException at the equals call.
	 */
	public Map<Component, String> componentConstraints;
	/**
	 * Padding added around band content: top plus bottom for the height of the top and bottom
	 * bands, left plus right for the width of the side columns.
	 */
	public Insets margins;
	/**
	 * Spacing placed between consecutive components of a stack; n components get n minus 1 gaps.
	 */
	public int gap;
	/**
	 * Extra space between the two stacks of a region, added only when both of its lists are
	 * non-empty.
	 */
	public int maxSize;
	/**
	 * Each side is added to that side's separator thickness in layoutChildren, even when the
	 * neighbouring region is absent.
	 */
	public Insets innerInsets;
	/**
	 * Shrinks only the center rectangle, on all four sides.
	 */
	public Insets centerInsets;

	public Insets containerInsets;
	/**
	 * The container's interior after its insets; every rectangle below is placed inside it.
	 */
	public Rectangle bounds;

	/**
	 * True when either top list is non-empty; when false, the top sizes and band stay at zero.
	 */
	public boolean hasTop;
	public List<Component> topLeftComponents, topRightComponents;
	public Dimension topLeftSize, topRightSize, topSize;
	public Rectangle topBounds;

	public boolean hasMiddle;
	public List<Component> middleLeftComponents, middleRightComponents;
	public Dimension middleLeftSize, middleRightSize, middleSize;
	/**
	 * Left column between the top and bottom bands; its width comes from middleSize.
	 */
	public Rectangle middleLeftBounds;

	public List<Component> lowerLeftComponents, lowerRightComponents;
	public Dimension lowerLeftSize, lowerRightSize, lowerSize;
	/**
	 * Right column between the bands, computed from hasLower and lowerSize rather than the middle
	 * fields.
	 */
	public Rectangle middleRightBounds;

	public boolean hasBottom;
	public List<Component> bottomLeftComponents, bottomRightComponents;
	public Dimension bottomLeftSize, bottomRightSize, bottomSize;
	public Rectangle bottomBounds;

	/**
	 * If several components carry the same single-slot key, the last one met in key-set iteration
	 * replaces the others.
	 */
	public Component northComponent;
	public Rectangle centerTopBounds;

	public Component westComponent;
	public Rectangle centerLeftBounds;

	public Component eastComponent;
	public Rectangle centerRightBounds;

	public Component southComponent;
	public Rectangle centerBottomBounds;

	public Component centerComponent;
	public Rectangle centerBounds;

	public boolean hasLower;

	/**
	 * Holds 21 entries, addressed only by index, as constraint values and as orientation prefixes.
	 */
	private static final String[] constraintKeys;

	static
	{
		// Decodes the key table: two encoded sources, each split into length-prefixed chunks.
		String[] keys = new String[21];
		int index = 0;

		String s = "";
		int n = s.length();
		// Length of the first chunk; each later chunk's length is read from the char just before
		// it.
		char configByte = 11;
		int bIndex = -1;
		int key = 25;
		boolean secondPart = false;

		for (;;)
		{
			// Starting at -1 makes the first increment land on 0; later increments step past the
			// length char. With a length of 11, chars 0 to 10 form the chunk, char 11 holds the
			// next length, and the next chunk starts at 12.
			bIndex++;
			final String encoded = s.substring(bIndex, bIndex + configByte);

			// Chunks fill the array in order, so the first source takes the lowest indexes.
			keys[index++] = new String(decode(encoded.toCharArray(), key)).intern();

			// While chars remain, the char at the new position is the next chunk's length.
			if ((bIndex += configByte) < n)
			{
				configByte = s.charAt(bIndex);
				continue;
			}

			// Once the second source is exhausted, the table is complete.
			if (secondPart)
			{
				break;
			}

			// Restarts on the second source, with its own first-chunk length and decode key.
			s = "";
			n = s.length();
			configByte = 12;
			bIndex = -1;
			key = 19;
			secondPart = true;
		}

		constraintKeys = keys;
	}

	/**
	 * Every size and rectangle is ready when construction returns, because layoutChildren runs
	 * last.
	 */
	public EdgeLayout3(final EdgeLayout2 edgeLayoutData, final Container container)
	{
		this.componentConstraints = edgeLayoutData.getComponentNames();

		this.margins = edgeLayoutData.getPadding();
		this.gap = edgeLayoutData.getGap();
		this.maxSize = edgeLayoutData.getMaxSize();

		this.innerInsets = edgeLayoutData.getMargin();
		this.centerInsets = edgeLayoutData.getBorder();

		// For example, a 400x300 container with insets of 10 on every side gives bounds (10, 10,
		// 380, 280).
		this.containerInsets = container.getInsets();
		this.bounds = new Rectangle
		(
			this.containerInsets.left,
			this.containerInsets.top,
			container.getWidth() - this.containerInsets.left - this.containerInsets.right,
			container.getHeight() - this.containerInsets.top - this.containerInsets.bottom
		);

		this.topLeftComponents = new ArrayList<Component>(2);
		this.topRightComponents = new ArrayList<Component>(2);
		this.middleLeftComponents = new ArrayList<Component>(2);
		this.middleRightComponents = new ArrayList<Component>(2);
		this.lowerLeftComponents = new ArrayList<Component>(2);
		this.lowerRightComponents = new ArrayList<Component>(2);
		this.bottomLeftComponents = new ArrayList<Component>(2);
		this.bottomRightComponents = new ArrayList<Component>(2);
		this.northComponent = null;
		this.westComponent = null;
		this.eastComponent = null;
		this.southComponent = null;
		this.centerComponent = null;

		// The if-else chain stops at the first matching key; a constraint that matches no listed
		// key leaves its component unplaced.
		for(Component component: this.componentConstraints.keySet())
		{
			if(this.componentConstraints.get(component).equals(constraintKeys[5]))
			{
				this.topLeftComponents.add(component);
			}
			else if(this.componentConstraints.get(component).equals(constraintKeys[15]))
			{
				this.topRightComponents.add(component);
			}
			else if(this.componentConstraints.get(component).equals(constraintKeys[1]))
			{
				this.middleLeftComponents.add(component);
			}
			else if(this.componentConstraints.get(component).equals(constraintKeys[0]))
			{
				this.middleRightComponents.add(component);
			}
			else if(this.componentConstraints.get(component).equals(constraintKeys[8]))
			{
				this.lowerLeftComponents.add(component);
			}
			else if(this.componentConstraints.get(component).equals(constraintKeys[2]))
			{
				this.lowerRightComponents.add(component);
			}
			else if(this.componentConstraints.get(component).equals(constraintKeys[3]))
			{
				this.bottomLeftComponents.add(component);
			}
			else if(this.componentConstraints.get(component).equals(constraintKeys[12]))
			{
				this.bottomRightComponents.add(component);
			}
			else if(this.componentConstraints.get(component).equals(constraintKeys[4]))
			{
				this.northComponent = component;
			}
			else if(this.componentConstraints.get(component).equals(constraintKeys[18]))
			{
				this.westComponent = component;
			}
			else if(this.componentConstraints.get(component).equals(constraintKeys[17]))
			{
				this.eastComponent = component;
			}
			else if(this.componentConstraints.get(component).equals(constraintKeys[19]))
			{
				this.southComponent = component;
			}
			else if(this.componentConstraints.get(component).equals(constraintKeys[13]))
			{
				this.centerComponent = component;
			}
		}

		// Sorting must come after every component has been sorted into its list and before any
		// sizes are measured.
		Collections.sort(this.topLeftComponents, EdgeLayout3.componentComparator);
		Collections.sort(this.topRightComponents, EdgeLayout3.componentComparator);
		Collections.sort(this.middleLeftComponents, EdgeLayout3.componentComparator);
		Collections.sort(this.middleRightComponents, EdgeLayout3.componentComparator);
		Collections.sort(this.lowerLeftComponents, EdgeLayout3.componentComparator);
		Collections.sort(this.lowerRightComponents, EdgeLayout3.componentComparator);
		Collections.sort(this.bottomLeftComponents, EdgeLayout3.componentComparator);
		Collections.sort(this.bottomRightComponents, EdgeLayout3.componentComparator);

		// Only when both sides hold components is maxSize inserted between them.
		final boolean topPair = this.topLeftComponents.size() > 0 && this.topRightComponents.size() > 0;

		this.hasTop = this.topLeftComponents.size() > 0 || this.topRightComponents.size() > 0;
		// Each side of the top band measures its stack with its own orientation key.
		final Dimension topLeftSize = this.hasTop == true ? this.computeStackSize(constraintKeys[6], this.topLeftComponents) : new Dimension(0, 0);
		this.topLeftSize = topLeftSize;
		final Dimension topRightSize = this.hasTop == true ? this.computeStackSize(constraintKeys[16], this.topRightComponents) : new Dimension(0, 0);
		this.topRightSize = topRightSize;
		// Band width is the sum of both sides plus maxSize, and its height is the taller side. For
		// example, left 100x20 and right 60x30 with maxSize 8 give 168x30.
		this.topSize = this.hasTop == true ? new Dimension((topLeftSize.width + (topPair == true ? this.maxSize : 0) + topRightSize.width), Math.max(topLeftSize.height, topRightSize.height)) : new Dimension(0, 0);

		final boolean middlePair = this.middleLeftComponents.size() > 0 && this.middleRightComponents.size() > 0;
		this.hasMiddle = this.middleLeftComponents.size() > 0 || this.middleRightComponents.size() > 0;
		// The middle and lower lists use the same pair of orientation keys, 20 and 14.
		final Dimension middleLeftSize = this.hasMiddle == true ? this.computeStackSize(constraintKeys[20], this.middleLeftComponents) : new Dimension(0, 0);
		this.middleLeftSize = middleLeftSize;
		final Dimension middleRightSize = this.hasMiddle == true ? this.computeStackSize(constraintKeys[14], this.middleRightComponents) : new Dimension(0, 0);
		this.middleRightSize = middleRightSize;
		// A column stacks its two sides vertically: width is the wider side, height is the sum
		// plus maxSize. For example, 50x40 and 70x30 with maxSize 8 give 70x78.
		this.middleSize = this.hasMiddle == true ? new Dimension(Math.max(middleLeftSize.width, middleRightSize.width), (middleLeftSize.height + (middlePair == true ? this.maxSize : 0) + middleRightSize.height)) : new Dimension(0, 0);

		final boolean lowerPair = this.lowerLeftComponents.size() > 0 && this.lowerRightComponents.size() > 0;
		this.hasLower = this.lowerLeftComponents.size() > 0 || this.lowerRightComponents.size() > 0;
		final Dimension lowerLeftSize = this.hasLower == true ? this.computeStackSize(constraintKeys[20], this.lowerLeftComponents) : new Dimension(0, 0);
		this.lowerLeftSize = lowerLeftSize;
		final Dimension lowerRightSize = this.hasLower == true ? this.computeStackSize(constraintKeys[14], this.lowerRightComponents) : new Dimension(0, 0);
		this.lowerRightSize = lowerRightSize;
		this.lowerSize = this.hasLower == true ? new Dimension(Math.max(lowerLeftSize.width, lowerRightSize.width), (lowerLeftSize.height + (lowerPair == true ? this.maxSize : 0) + lowerRightSize.height)) : new Dimension(0, 0);

		final boolean bottomPair = this.bottomLeftComponents.size() > 0 && this.bottomRightComponents.size() > 0;
		this.hasBottom = this.bottomLeftComponents.size() > 0 || this.bottomRightComponents.size() > 0;
		final Dimension bottomLeftSize = this.hasBottom == true ? this.computeStackSize(constraintKeys[11], this.bottomLeftComponents) : new Dimension(0, 0);
		this.bottomLeftSize = bottomLeftSize;
		final Dimension bottomRightSize = this.hasBottom == true ? this.computeStackSize(constraintKeys[7], this.bottomRightComponents) : new Dimension(0, 0);
		this.bottomRightSize = bottomRightSize;
		this.bottomSize = this.hasBottom == true ? new Dimension((bottomLeftSize.width + (bottomPair == true ? this.maxSize : 0) + bottomRightSize.width), Math.max(bottomLeftSize.height, bottomRightSize.height)) : new Dimension(0, 0);

		// Must run after every size above is set, since layoutChildren only reads them.
		this.layoutChildren();
	}

	/**
	 * Recomputes rectangles from the stored bounds and sizes without measuring components again.
	 * Absent regions get zero-size rectangles, so subtracting their width or height changes
	 * nothing.
	 */
	public void layoutChildren()
	{
		this.topBounds = this.hasTop == true ? new Rectangle(this.bounds.x, this.bounds.y, this.bounds.width, this.margins.top + this.topSize.height + this.margins.bottom) : new Rectangle(0, 0);
		// Anchored to the bottom edge: y is the bottom of bounds minus the band's full height.
		this.bottomBounds = this.hasBottom == true ? new Rectangle(this.bounds.x, (this.bounds.y + this.bounds.height - this.margins.top - this.bottomSize.height - this.margins.bottom), this.bounds.width, this.margins.top + this.bottomSize.height + this.margins.bottom) : new Rectangle(0, 0);
		// Spans the height left between the two bands; the width is the content width plus left
		// and right margins.
		this.middleLeftBounds = this.hasMiddle == true ? new Rectangle(this.bounds.x, this.bounds.y + this.topBounds.height, (this.margins.left + this.middleSize.width + this.margins.right), (this.bounds.height - this.topBounds.height - this.bottomBounds.height)) : new Rectangle(0, 0);
		// Anchored to the right edge, with its x equal to the right side of bounds minus the
		// column's width.
		this.middleRightBounds = this.hasLower == true ? new Rectangle((this.bounds.x + this.bounds.width - this.margins.left - this.lowerSize.width - this.margins.right), this.bounds.y + this.topBounds.height, (this.margins.left + this.lowerSize.width + this.margins.right), (this.bounds.height - this.topBounds.height - this.bottomBounds.height)) : new Rectangle(0, 0);

		int parts;

		// Separator thickness is 1 when the region exists, plus the matching innerInsets side. For
		// example, innerInsets.top of 4 gives 5 with a top band and 4 without one.
		parts = (this.hasTop == true ? 1 : 0) + this.innerInsets.top;
		final int topParts = parts;

		parts = (this.hasMiddle == true ? 1 : 0) + this.innerInsets.left;
		final int leftParts = parts;

		parts = (this.hasLower == true ? 1 : 0) + this.innerInsets.right;
		final int rightParts = parts;

		parts = (this.hasBottom == true ? 1 : 0) + this.innerInsets.bottom;
		final int bottomParts = parts;

		final Dimension northComponentSize = this.northComponent != null ? this.northComponent.getPreferredSize() : null;
		// Only the preferred height is used; the width spans the interior between both columns and
		// their separators.
		this.centerTopBounds = this.northComponent != null ? new Rectangle(this.bounds.x + this.middleLeftBounds.width + leftParts, (this.bounds.y + this.topBounds.height + topParts), (this.bounds.width - this.middleLeftBounds.width - this.middleRightBounds.width - leftParts - rightParts), northComponentSize.height) : new Rectangle(0, 0);

		final Dimension southComponentSize = this.southComponent != null ? this.southComponent.getPreferredSize() : null;
		// Sits directly above the bottom band and its separator.
		this.centerBottomBounds = this.southComponent != null ? new Rectangle((this.bounds.x + this.middleLeftBounds.width + leftParts), (this.bounds.y + this.bounds.height - this.bottomBounds.height - bottomParts - southComponentSize.height), (this.bounds.width - this.middleLeftBounds.width - this.middleRightBounds.width - leftParts - rightParts), southComponentSize.height) : new Rectangle(0, 0);

		final Dimension westComponentSize = this.westComponent != null ? this.westComponent.getPreferredSize() : null;
		// Fills the height between the north and south rectangles, at the west component's
		// preferred width.
		this.centerLeftBounds = this.westComponent != null ? new Rectangle((this.bounds.x + this.middleLeftBounds.width + leftParts), (this.bounds.y + this.topBounds.height + topParts + this.centerTopBounds.height), westComponentSize.width, (this.bounds.height - this.topBounds.height - topParts - this.centerTopBounds.height - this.bottomBounds.height - bottomParts - this.centerBottomBounds.height)) : new Rectangle(0, 0);

		final Dimension eastComponentSize = this.eastComponent != null ? this.eastComponent.getPreferredSize() : null;
		// Anchored against the right column's separator, at its preferred width.
		this.centerRightBounds = this.eastComponent != null ? new Rectangle((this.bounds.x + this.bounds.width - this.middleRightBounds.width - rightParts - eastComponentSize.width), (this.bounds.y + this.topBounds.height + topParts + this.centerTopBounds.height), eastComponentSize.width, (this.bounds.height - this.topBounds.height - topParts - this.centerTopBounds.height - this.bottomBounds.height - bottomParts - this.centerBottomBounds.height)) : new Rectangle(0, 0);

		// Takes whatever space the other rectangles leave, minus centerInsets; it is null rather
		// than zero-size when there is no center component.
		this.centerBounds = this.centerComponent != null ? new Rectangle((this.bounds.x + this.middleLeftBounds.width + leftParts + this.centerLeftBounds.width + this.centerInsets.left), (this.bounds.y + this.topBounds.height + topParts + this.centerTopBounds.height + this.centerInsets.top), (this.bounds.width - this.middleLeftBounds.width - this.middleRightBounds.width - leftParts - rightParts - this.centerLeftBounds.width - this.centerRightBounds.width - this.centerInsets.left - this.centerInsets.right), (this.bounds.height - this.topBounds.height - this.bottomBounds.height - topParts - bottomParts - this.centerTopBounds.height - this.centerBottomBounds.height - this.centerInsets.top - this.centerInsets.bottom)) : null;
	}

	/**
	 * A prefix of key 10 or 9 lays the components out horizontally (widths summed, tallest height
	 * kept); any other orientation stacks them vertically. For example, widths 30, 40 and 50 with
	 * gap 5 sum to 135, and trimming the trailing gap gives 130.
	 */
	private Dimension computeStackSize(final String orientation, final List<Component> components)
	{
		final Dimension stackSize = new Dimension(0, 0);

		if(orientation.startsWith(constraintKeys[10]) == true || orientation.startsWith(constraintKeys[9]) == true)
		{
			for(Component component: components)
			{
				final Dimension dimension = component.getPreferredSize();

				stackSize.width += dimension.width  + this.gap;
				stackSize.height = Math.max(stackSize.height, dimension.height);
			}

			// Trims the gap added after the last component; an empty list skips this and returns
			// 0x0 rather than a negative size.
			if(components.size() > 0)
			{
				stackSize.width -= this.gap;
			}
		}
		else
		{
			for(Component component: components)
			{
				final Dimension dimension = component.getPreferredSize();

				stackSize.height += dimension.height  + this.gap;
				stackSize.width = Math.max(stackSize.width, dimension.width);
			}

			if(components.size() > 0)
			{
				stackSize.height -= this.gap;
			}
		}

		return(stackSize);
	}

	/**
	 * XORs each char with the key combined with one of seven constants, chosen by position modulo
	 * 7. The array is changed in place and the same array is returned.
	 */
	private static char[] decode(final char[] chars, final int key)
	{
		// This starting value is always replaced, because pos % 7 always falls in cases 0 to 6.
		int decoded = key;

		for(int pos = 0; pos < chars.length; pos++)
		{
			char c = chars[pos];

			switch (pos % 7)
			{
				case 0:
					decoded = key ^ 0x1b;
					break;

				case 1:
					decoded = key ^ 0x73;
					break;

				case 2:
					decoded = key ^ 0x4d;
					break;

				case 3:
					decoded = key ^ 0x75;
					break;

				case 4:
					decoded = key ^ 0x6e;
					break;

				case 5:
					decoded = key ^ 0x7e;
					break;

				case 6:
					decoded = key ^ 0x47;
					break;
			}

			c = (char)(c ^ decoded);
			chars[pos] = c;
		}

		return(chars);
	}
}

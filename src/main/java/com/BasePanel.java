/*
 * Swing panel whose insets, size hints and painting are worked out from its own settings on top of
 * what the layout reports. Insets add margin, padding, a one-pixel line when decorated, and
 * whatever room the installed ComponentRenderer asks for. The preferred size starts from the
 * layout or from a wrapped flow measurement, is widened for the renderer, then takes the preferred
 * width and finally the minimum width. Painting goes to the renderer when one is installed,
 * otherwise to a filled and outlined box when decorated, otherwise to the plain JPanel painting.
 */
package com;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Panel with optional rounded decoration, margins, padding, size limits and a pluggable background renderer.
 */
public class BasePanel extends JPanel {
	/**
	 * When true, the insets grow by one pixel per side and paintComponent draws the filled
	 * outlined box, but only while no renderer is installed.
	 */
	private boolean decorated;
	private boolean rounded;
	/**
	 * Corner arc in pixels, used only while rounded is true; setArcSize turns negative values into
	 * 0.
	 */
	private int arcSize;
	/**
	 * Installed background renderer; while non-null it takes over painting completely and also
	 * adds its border insets and preferred size.
	 */
	private ComponentRenderer<? super BasePanel> painter;
	/**
	 * Space outside the painted box: it offsets the decorated box and also counts in the insets,
	 * so children sit inside both margin and padding.
	 */
	private Insets margin = new Insets(0, 0, 0, 0);
	private Insets padding = new Insets(0, 0, 0, 0);
	/**
	 * -1 marks a width hint as unset; any value of zero or more is applied by the size methods.
	 */
	private int minWidth = -1;
	private int prefWidth = -1;
	private boolean fixedSize;
	private boolean wrapping;
	/**
	 * A negative value leaves the layout's own gaps alone; see applyGap.
	 */
	private int gap = -1;
	private ActionListener action;
	/**
	 * Single mouse listener created by the first setAction call and reused afterwards, so repeated
	 * calls never stack listeners.
	 */
	private MouseAdapter actionTrigger;

	public BasePanel() {
		this(false);
	}

	public BasePanel(boolean decorated) {
		this(decorated, new FlowLayout());
	}

	public BasePanel(LayoutManager layout) {
		this(false, layout);
	}

	public BasePanel(boolean decorated, LayoutManager layout) {
		super(layout);
		// When decorated, setDecorated makes the panel non-opaque so the area outside a rounded
		// box shows the parent.
		setDecorated(decorated);
	}

	public BasePanel(ComponentRenderer<? super BasePanel> painter) {
		this(new FlowLayout(), painter);
	}

	public BasePanel(LayoutManager layout, ComponentRenderer<? super BasePanel> painter) {
		this(false, layout);
		// The renderer is installed once the panel is fully built, so it can query and change this
		// panel, including its opacity.
		setModel(painter);
	}

	/** Wraps the given component so that it fills this panel. */
	public BasePanel(Component content) {
		this(false, new BorderLayout());
		add(content, BorderLayout.CENTER);
	}

	public void setDecorated(boolean decorated) {
		this.decorated = decorated;
		if (decorated) {
			// Turning decoration off leaves opacity as it was; it is not set back to opaque.
			setOpaque(false);
		}
		// Revalidate because decoration changes the insets by one pixel on each side.
		revalidate();
		repaint();
	}

	public void setRounded(boolean rounded) {
		this.rounded = rounded;
		repaint();
	}

	public BasePanel setArcSize(int arc) {
		// A negative arc becomes 0, which draws square corners.
		this.arcSize = Math.max(arc, 0);
		repaint();
		return this;
	}

	/** Installs the renderer that paints this panel's background, replacing the previous one. */
	public void setModel(ComponentRenderer<? super BasePanel> renderer) {
		if (painter != null) {
			// The old renderer is uninstalled first, so it can detach from this panel before the
			// new one is installed.
			painter.uninstall(this);
		}
		painter = renderer;
		if (renderer != null) {
			renderer.install(this);
			// A null answer means the renderer has no preference, and the current opacity is kept.
			Boolean opaque = renderer.getPreferredOpacity(this);
			if (opaque != null) {
				setOpaque(opaque.booleanValue());
			}
		}
		// Insets and preferred size both depend on the renderer, hence the revalidate.
		revalidate();
		repaint();
	}

	public void setOverlay(ComponentRenderer<? super BasePanel> renderer) {
		setModel(renderer);
	}

	/** Repaints with the given renderer, installing it first when it is not the current one. */
	public void update(ComponentRenderer<? super BasePanel> renderer) {
		// Identity comparison: passing the installed renderer again only refreshes layout and
		// painting, with no uninstall and install cycle.
		if (renderer != painter) {
			setModel(renderer);
		} else {
			revalidate();
			repaint();
		}
	}

	public void setPadding(int value) {
		setPadding(value, value, value, value);
	}

	public void setPadding(int top, int left, int bottom, int right) {
		padding = new Insets(top, left, bottom, right);
		revalidate();
		repaint();
	}

	public void setMargins(int top, int left, int bottom, int right) {
		// Margins count in the insets and also offset the decorated box, so both layout and
		// painting change.
		margin = new Insets(top, left, bottom, right);
		revalidate();
		repaint();
	}

	public void setInsets(int top, int left, int bottom, int right) {
		setMargins(top, left, bottom, right);
	}

	public void setEmptyBorder(int top, int left, int bottom, int right) {
		// This replaces the Swing border; its insets come back through super.getInsets and add to
		// margin and padding.
		setBorder(javax.swing.BorderFactory.createEmptyBorder(top, left, bottom, right));
	}

	public void setMinWidth(int width) {
		this.minWidth = width;
		// Only revalidates, because the width hints change sizing but not drawing.
		revalidate();
	}

	public void setPrefWidth(int width) {
		this.prefWidth = width;
		revalidate();
	}

	/** When fixed, the panel is never stretched beyond its preferred size. */
	public void setFixedSize(boolean fixed) {
		this.fixedSize = fixed;
		revalidate();
	}

	/** When wrapping, a flow layout is measured by wrapping its children to the current width. */
	public void setWrapping(boolean wrapping) {
		this.wrapping = wrapping;
		revalidate();
	}

	/** Sets the gap of the current layout; a negative value keeps the layout's own gap. */
	public void setGap(int gap) {
		this.gap = gap;
		// Applied to the current layout now; setLayout reapplies the stored gap to any layout set
		// later.
		applyGap(getLayout());
		revalidate();
	}

	@Override
	public void setLayout(LayoutManager layout) {
		super.setLayout(layout);
		// Reapplies a gap set earlier, so it also holds for a replacement layout.
		applyGap(layout);
	}

	private void applyGap(LayoutManager layout) {
		if (gap < 0) {
			return;
		}
		// Only these three layout types get their gaps changed; any other layout is left as it is.
		if (layout instanceof BorderLayout) {
			((BorderLayout) layout).setHgap(gap);
			((BorderLayout) layout).setVgap(gap);
		} else if (layout instanceof FlowLayout) {
			((FlowLayout) layout).setHgap(gap);
			((FlowLayout) layout).setVgap(gap);
		} else if (layout instanceof GridLayout) {
			((GridLayout) layout).setHgap(gap);
			((GridLayout) layout).setVgap(gap);
		}
	}

	/** Sets the action fired when the panel is clicked. */
	public void setAction(ActionListener action) {
		// The listener reads this field on each release, so replacing or clearing the action takes
		// effect at once.
		this.action = action;
		if (actionTrigger == null) {
			actionTrigger = new MouseAdapter() {
				@Override
				public void mouseReleased(MouseEvent e) {
					// Fires only on a left-button release that ends inside the enabled panel, so
					// moving out of the panel before releasing cancels the click.
					if (BasePanel.this.action != null && isEnabled() && contains(e.getPoint())
							&& javax.swing.SwingUtilities.isLeftMouseButton(e)) {
						// The event's source is the panel, with no command string, and it carries
						// the mouse event's time and extended modifiers.
						BasePanel.this.action.actionPerformed(new ActionEvent(BasePanel.this,
								ActionEvent.ACTION_PERFORMED, null, e.getWhen(), e.getModifiersEx()));
					}
				}
			};
			addMouseListener(actionTrigger);
		}
	}

	/** Icon for buttons that open a chooser from this panel. */
	public Icon getButtonIcon() {
		// Looked up from the look and feel on every call, so it follows a look-and-feel change; it
		// is null when that key is not defined.
		return UIManager.getIcon("FileView.directoryIcon");
	}

	@Override
	public Insets getInsets() {
		// A new Insets is handed to the two-argument version, which fills it and adds this panel's
		// own room.
		return getInsets(new Insets(0, 0, 0, 0));
	}

	@Override
	public Insets getInsets(Insets insets) {
		// The Swing border comes first; margin, padding, the decoration line and the renderer's
		// room are added to it. Example: an empty border, margin 2, padding 3, decorated, and a
		// renderer adding 1 give 2 + 3 + 1 + 1 = 7 on each side.
		Insets base = super.getInsets(insets);
		int line = decorated ? 1 : 0;
		base.top += margin.top + padding.top + line;
		base.left += margin.left + padding.left + line;
		base.bottom += margin.bottom + padding.bottom + line;
		base.right += margin.right + padding.right + line;
		if (painter != null) {
			Insets extra = painter.getBorderInsets(this);
			if (extra != null) {
				base.top += extra.top;
				base.left += extra.left;
				base.bottom += extra.bottom;
				base.right += extra.right;
			}
		}
		return base;
	}

	@Override
	public Dimension getPreferredSize() {
		// An explicit setPreferredSize wins over every rule below, including the width hints.
		if (isPreferredSizeSet()) {
			return super.getPreferredSize();
		}
		// The wrapped measurement applies only to a FlowLayout; with any other layout the wrapping
		// flag is ignored.
		Dimension size = wrapping && getLayout() instanceof FlowLayout ? wrappedSize() : super.getPreferredSize();
		if (painter != null) {
			Dimension own = painter.getPreferredSize(this);
			if (own != null) {
				// The renderer can only enlarge the size, never shrink it.
				size.width = Math.max(size.width, own.width);
				size.height = Math.max(size.height, own.height);
			}
		}
		if (prefWidth >= 0) {
			// prefWidth replaces the width outright, even below the layout's width, and minWidth
			// is applied after it so the minimum still wins. Example: layout width 300, prefWidth
			// 120 and minWidth 150 give 150.
			size.width = prefWidth;
		}
		if (minWidth >= 0) {
			size.width = Math.max(size.width, minWidth);
		}
		return size;
	}

	@Override
	public Dimension getMinimumSize() {
		Dimension size = super.getMinimumSize();
		if (minWidth >= 0) {
			size.width = Math.max(size.width, minWidth);
		}
		return size;
	}

	@Override
	public Dimension getMaximumSize() {
		// A fixed panel reports its preferred size as its maximum, so layouts that honour maximum
		// sizes, such as BoxLayout, do not stretch it.
		return fixedSize ? getPreferredSize() : super.getMaximumSize();
	}

	/** Preferred size of a flow layout whose rows wrap at the panel's current width. */
	private Dimension wrappedSize() {
		FlowLayout flow = (FlowLayout) getLayout();
		Container parent = getParent();
		int width = getWidth();
		// Before the panel has been laid out its own width is 0, so the parent's width serves as
		// the estimate.
		if (width <= 0 && parent != null) {
			width = parent.getWidth();
		}
		if (width <= 0) {
			// With no width known at all, the plain layout size is used instead.
			return super.getPreferredSize();
		}
		Insets insets = getInsets();
		// FlowLayout keeps one horizontal gap at each edge, hence two gaps are taken off the room
		// for the rows.
		int available = width - insets.left - insets.right - flow.getHgap() * 2;
		int rowWidth = 0;
		int rowHeight = 0;
		int maxWidth = 0;
		// Height starts with the top gap; each finished row then adds its own height plus one gap
		// below it.
		int height = flow.getVgap();
		for (Component child : getComponents()) {
			if (!child.isVisible()) {
				continue;
			}
			Dimension d = child.getPreferredSize();
			// A child that does not fit starts a new row unless the row is still empty, so a child
			// wider than the room still gets a row of its own. Example: room 200, hgap 5, children
			// 120 and 90: 120 + 5 + 90 = 215 > 200, so the 90 starts row two.
			if (rowWidth > 0 && rowWidth + flow.getHgap() + d.width > available) {
				maxWidth = Math.max(maxWidth, rowWidth);
				height += rowHeight + flow.getVgap();
				rowWidth = 0;
				rowHeight = 0;
			}
			rowWidth += (rowWidth > 0 ? flow.getHgap() : 0) + d.width;
			rowHeight = Math.max(rowHeight, d.height);
		}
		// Closes the last row, which the loop never flushes.
		maxWidth = Math.max(maxWidth, rowWidth);
		height += rowHeight + flow.getVgap();
		// The width is the widest row plus insets and edge gaps, so it may come out narrower than
		// the panel itself.
		return new Dimension(maxWidth + insets.left + insets.right + flow.getHgap() * 2,
				height + insets.top + insets.bottom);
	}

	@Override
	protected void paintComponent(Graphics g) {
		// The renderer paints on a copy of the Graphics across the full panel bounds, and the
		// return skips both the plain and the decorated painting.
		if (painter != null) {
			Graphics2D g2 = (Graphics2D) g.create();
			try {
				painter.paintBackground(g2, new Rectangle(0, 0, getWidth(), getHeight()), this);
			} finally {
				g2.dispose();
			}
			return;
		}
		if (!decorated) {
			// An undecorated panel paints as a normal JPanel, which fills its background when
			// opaque.
			super.paintComponent(g);
			return;
		}
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			int x = margin.left;
			int y = margin.top;
			// One pixel is taken off width and height so the outline stroke falls inside the
			// component.
			int w = getWidth() - margin.left - margin.right - 1;
			int h = getHeight() - margin.top - margin.bottom - 1;
			// When not rounded, an arc of 0 gives square corners whatever arcSize holds.
			int arc = rounded ? arcSize : 0;
			g2.setColor(getBackground());
			g2.fillRoundRect(x, y, w, h, arc, arc);
			// The outline colour comes from the look and feel, with gray when that key is not set.
			Color line = UIManager.getColor("Component.borderColor");
			g2.setColor(line != null ? line : Color.GRAY);
			g2.drawRoundRect(x, y, w, h, arc, arc);
		} finally {
			g2.dispose();
		}
	}
}

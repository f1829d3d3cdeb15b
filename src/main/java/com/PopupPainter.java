package com;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * Paints a popup menu: a rounded box with a shade of the gap's width around it when the popup
 * sits in its own translucent window; the box joins the invoker for menu bar and combo box menus.
 */
public class PopupPainter implements ComponentRenderer<JPopupMenu>, ShapeProvider<JPopupMenu> {
	protected MenuType menuType = MenuType.customPopupMenu;
	protected int gap;
	protected boolean animated;
	protected boolean heavyweight;
	protected PopupEffect effect;
	protected int round = 4;
	protected Color borderColor = new Color(170, 170, 170);
	protected Color shadeColor = new Color(0, 0, 0, 40);
	private final List<ComponentEvent2> listeners = new ArrayList<ComponentEvent2>(1);

	public void setMenuType(MenuType menuType) {
		if (this.menuType != menuType) {
			this.menuType = menuType;
			for (ComponentEvent2 listener : new ArrayList<ComponentEvent2>(listeners)) {
				listener.repaintComponent();
			}
		}
	}

	public void setGap(int gap) {
		if (this.gap != gap) {
			this.gap = gap;
			for (ComponentEvent2 listener : new ArrayList<ComponentEvent2>(listeners)) {
				listener.revalidateComponent();
			}
		}
	}

	public void setAnimated(boolean animated) {
		this.animated = animated;
	}

	public void setHeavyweight(boolean heavyweight) {
		if (this.heavyweight != heavyweight) {
			this.heavyweight = heavyweight;
			for (ComponentEvent2 listener : new ArrayList<ComponentEvent2>(listeners)) {
				listener.updateOpacity();
			}
		}
	}

	public void setEffect(PopupEffect effect) {
		this.effect = effect;
	}

	/** The shade is only drawn when the popup has a translucent window of its own. */
	protected int shadeWidth() {
		return heavyweight ? gap : 0;
	}

	/**
	 * Where the popup goes so that its box, not its shade, lands at (x, y): menu bar and
	 * combo box menus keep their top edge right under the invoker.
	 */
	public Point locate(JPopupMenu popup, Component invoker, int x, int y) {
		int shade = shadeWidth();
		Point point = new Point(x - shade, y - shade);
		if (invoker != null && (menuType == MenuType.menuBarMenu || menuType == MenuType.comboBoxMenu)) {
			point.y = y;
		}
		return point;
	}

	@Override
	public void install(JPopupMenu comp) {
		comp.setOpaque(!heavyweight);
	}

	@Override
	public void uninstall(JPopupMenu comp) {
		comp.setOpaque(true);
	}

	@Override
	public Boolean getPreferredOpacity(JPopupMenu comp) {
		return Boolean.valueOf(!heavyweight);
	}

	@Override
	public Dimension getPreferredSize(JPopupMenu comp) {
		return null;
	}

	@Override
	public Insets getBorderInsets(JPopupMenu comp) {
		int shade = shadeWidth();
		return new Insets(shade + 1, shade + 1, shade + 1, shade + 1);
	}

	@Override
	public Shape computeShape(JPopupMenu component, Rectangle screenBound) {
		int shade = shadeWidth();
		return new RoundRectangle2D.Float(shade, shade, screenBound.width - shade * 2,
				screenBound.height - shade * 2, round * 2, round * 2);
	}

	@Override
	public void paintBackground(Graphics2D g, Rectangle bounds, JPopupMenu comp) {
		paint(g, bounds, comp);
	}

	public void paint(Graphics2D g, Rectangle bounds, JComponent c) {
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			if (effect != null) {
				effect.apply(g2);
			}
			Object hints = GraphicsState.enableQuality(g2);
			int shade = shadeWidth();
			// menu bar and combo box menus hang from their invoker: square box, open at the top
			boolean joined = menuType == MenuType.menuBarMenu || menuType == MenuType.comboBoxMenu;
			int arc = round * 2;
			Rectangle box = new Rectangle(bounds.x + shade, bounds.y + shade,
					bounds.width - shade * 2 - 1, bounds.height - shade * 2 - 1);
			for (int i = shade; i > 0; i--) {
				g2.setPaint(shadeColor);
				g2.draw(new RoundRectangle2D.Float(box.x - i, box.y - i, box.width + i * 2, box.height + i * 2,
						arc + i * 2, arc + i * 2));
			}
			g2.setPaint(c.getBackground());
			if (joined) {
				// open at the top, where the invoker is
				g2.fillRect(box.x, box.y, box.width + 1, box.height + 1);
				g2.setPaint(borderColor);
				g2.drawLine(box.x, box.y, box.x, box.y + box.height);
				g2.drawLine(box.x, box.y + box.height, box.x + box.width, box.y + box.height);
				g2.drawLine(box.x + box.width, box.y, box.x + box.width, box.y + box.height);
			} else {
				Shape outline = new RoundRectangle2D.Float(box.x, box.y, box.width, box.height, arc, arc);
				g2.fill(outline);
				g2.setPaint(borderColor);
				g2.draw(outline);
			}
			GraphicsState.restore(g2, hints);
		} finally {
			g2.dispose();
		}
	}

	@Override
	public void addListener(ComponentEvent2 listener) {
		listeners.add(listener);
	}

	@Override
	public void removeListener(ComponentEvent2 listener) {
		listeners.remove(listener);
	}
}

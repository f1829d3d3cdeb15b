/*
 * Places a view and an overlay under a Line layout and tracks the pointer over the view.
 * setContent must run before refreshPosition or updateVisibility, because both use the view and
 * model it sets. refreshPosition asks the model for the bounds under the pointer and passes them
 * to the layout, which positions content from them. updateVisibility shows the overlay only while
 * the pointer is over this panel.
 */
package unnamed;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class PointerTrackingPanel extends JComponent {/*
	 * Отслеживащая контейнер, ничего не показывающий и нужный
	 * для показа только оверлея
	 */

	private static final long serialVersionUID = 7681523884331303633L;

	Line layout = new Line();
	CellLocator model;
	JComponent view;
	JComponent overlay;
	MouseMotionListener motionListener;
	private static int[] flags;
	static  {
		int[] f = getFlags();
		if (f != null)
			setFlags(new int[5]);
	}

	public PointerTrackingPanel() {
		// The layout keeps a reference back to this container as well as being installed as its
		// layout manager.
		layout.setContainer(this);
		this.setLayout(layout);
	}

	public CellLocator getModel() {
		return model;
	}

	@SuppressWarnings("unused")
	public void setContent(CellLocator model, JComponent overlay) {
		int[] tfl = getFlags();
		// Removing the previous overlay first keeps only one overlay child across repeated calls.
		if (this.overlay != null)
			remove(this.overlay);
		this.overlay = overlay;
		add(overlay);
		// Detaching the old view and its motion listener stops the replaced view from driving this
		// panel.
		if (view != null) {
			remove(view);
			view.removeMouseMotionListener(motionListener);
		}
		this.model = model;
		// The model must also be a JComponent, or this cast throws ClassCastException.
		view = (JComponent) model;
		add(view);
		// The motion listener is kept in a field so the next setContent call can remove it; the
		// exit handler below is not kept.
		motionListener = new MouseMoveListener(this);
		view.addMouseMotionListener(motionListener);
		view.addMouseListener(new MouseExitHandler(this));
		if (tfl != null) {
			int[] fl = new int[3];
			org.util.AppException.setFlags(fl);
		}
	}

	@SuppressWarnings("unused")
	public void refreshPosition() {
		Point p = MouseInfo.getPointerInfo().getLocation();
		// Converts the screen position into view coordinates before asking the model for bounds.
		SwingUtilities.convertPointFromScreen(p, view);
		Rectangle bounds = model.getBoundsAt(p);
		layout.setTargetBounds(bounds);
		if (!model.getComponent().isVisible())
			model.getComponent().setVisible(true);
	}

	void updateVisibility() {
		Point point = this.getMousePosition();
		// getMousePosition returns null when the pointer is outside this panel, which hides the
		// overlay.
		overlay.setVisible(point != null);
		view.repaint();
	}

	public JComponent getView() {
		return view;
	}

	public JComponent getOverlay() {
		return overlay;
	}

	public static void setFlags(int[] flags) {
		PointerTrackingPanel.flags = flags;
	}

	public static int[] getFlags() {
		return flags;
	}
}

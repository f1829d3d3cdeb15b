/*
 * Resizes a window when the user drags a component along one of its edges: install registers a
 * single WindowResizer as both mouse and motion listener, a press records the screen position and
 * a left press arms dragging, each drag moves the chosen side or corner by the screen delta, and
 * release disarms it. The edge value uses SwingConstants compass codes, such as 8 for NORTH_WEST,
 * which moves the left and top sides.
 */
package com;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.common.AppException;

public class WindowResizer extends MouseAdapter implements SwingConstants
{

	/**
	 * Set only by a left-button press and cleared by any release; drags without it do nothing.
	 */
	private boolean pressed = false;

	/**
	 * -1 until the first press; a drag is ignored while either coordinate is -1.
	 */
	private int lastX = -1;


	private int lastY = -1;

	public WindowResizer(int edge) {
		this.edge = edge;
	}

	/**
	 * Fixed per instance; codes outside 1 to 8 never resize the window.
	 */
	private int edge = 0;


	public static void install(Component component, int edge) {
		WindowResizer resizer;
		component.addMouseListener(resizer = new WindowResizer(edge));
		component.addMouseMotionListener(resizer);
	}

	@Override
	public void mousePressed(MouseEvent event) {
		if(SwingUtilities.isLeftMouseButton(event)) {
			this.pressed = true;
		}

		this.lastX = event.getXOnScreen();
		this.lastY = event.getYOnScreen();
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		this.pressed = false;
	}

	@Override
	public void mouseDragged(MouseEvent event) {
		AppException[] flags = ChartModel.getFlags();
		if(this.lastX != -1 && this.lastY != -1 && this.pressed) {
			Window window = WindowUtil.getWindow(event.getComponent());
			Rectangle bounds = window.getBounds();
			Dimension minimumSize;
			boolean undecorated;
			// When flags is non-null, a JDialog or JFrame supplies its root pane's minimum size
			// and its own decoration state; every other case treats the window as undecorated.
			sizeLookup: {
				if(window instanceof JDialog) {
					minimumSize = ((JDialog)window).getRootPane().getMinimumSize();
					undecorated = ((JDialog)window).isUndecorated();
					if(flags != null) {
						break sizeLookup;
					}
				}

				if(window instanceof JFrame) {
					minimumSize = ((JFrame)window).getRootPane().getMinimumSize();
					undecorated = ((JFrame)window).isUndecorated();
					if(flags != null) {
						break sizeLookup;
					}
				}

				if(window instanceof JWindow) {
					minimumSize = ((JWindow)window).getRootPane().getMinimumSize();
					// a JWindow has no decorations
					undecorated = true;
					if(flags == null) {
						minimumSize = window.getMinimumSize();
						undecorated = true;
					}
				} else {
					minimumSize = window.getMinimumSize();
					undecorated = true;
				}
			}

			int dx = event.getXOnScreen() - this.lastX;
			int dy = event.getYOnScreen() - this.lastY;
			// The minimum-size clamp applies only to undecorated windows and zeroes each axis
			// separately, e.g. width 300, minimum 200, west edge 7 and dx 120 give 180, below 200,
			// so dx becomes 0 while dy still applies.
			heightCheck: {
				if(undecorated) {
					widthCheck: {
						// Edges 8, 7 and 6 move the left side, so a positive dx shrinks the width;
						// edges 2, 3 and 4 grow it by dx.
						if(this.edge == 8 || this.edge == 7 || this.edge == 6) {
							if(bounds.width - dx >= minimumSize.width) {
								break widthCheck;
							}
							dx = 0;
							if(flags != null) {
								break widthCheck;
							}
						}

						if(this.edge == 2 || this.edge == 3 || this.edge == 4) {
							if(bounds.width + dx < minimumSize.width) {
								dx = 0;
							}
						}
					}

					// Same rule vertically: top edges 8, 1 and 2 subtract dy, bottom edges 6, 5
					// and 4 add it.
					if(this.edge == 8 || this.edge == 1 || this.edge == 2) {
						if(bounds.height - dy >= minimumSize.height) {
							break heightCheck;
						}
						dy = 0;
						if(flags != null) {
							break heightCheck;
						}
					}

					if(this.edge == 6 || this.edge == 5 || this.edge == 4) {
						if(bounds.height + dy < minimumSize.height) {
							dy = 0;
						}
					}
				}
			}

			if(dx != 0 || dy != 0) {
				resize: {
					// Each branch keeps the opposite sides fixed: moving the left or top side
					// shifts x or y by the delta and shrinks the size by the same amount.
					if(this.edge == 8) {
						window.setBounds(bounds.x + dx, bounds.y + dy, bounds.width - dx, bounds.height - dy);
						if(flags != null) {
							break resize;
						}
					}

					if(this.edge == 1) {
						window.setBounds(bounds.x, bounds.y + dy, bounds.width, bounds.height - dy);
						if(flags != null) {
							break resize;
						}
					}

					if(this.edge == 2) {
						window.setBounds(bounds.x, bounds.y + dy, bounds.width + dx, bounds.height - dy);
						if(flags != null) {
							break resize;
						}
					}

					if(this.edge == 7) {
						window.setBounds(bounds.x + dx, bounds.y, bounds.width - dx, bounds.height);
						if(flags != null) {
							break resize;
						}
					}

					if(this.edge == 3) {
						window.setBounds(bounds.x, bounds.y, bounds.width + dx, bounds.height);
						if(flags != null) {
							break resize;
						}
					}

					if(this.edge == 6) {
						window.setBounds(bounds.x + dx, bounds.y, bounds.width - dx, bounds.height + dy);
						if(flags != null) {
							break resize;
						}
					}

					if(this.edge == 5) {
						window.setBounds(bounds.x, bounds.y, bounds.width, bounds.height + dy);
						if(flags != null) {
							break resize;
						}
					}

					if(this.edge == 4) {
						window.setBounds(bounds.x, bounds.y, bounds.width + dx, bounds.height + dy);
					}
				}

				// The anchor advances only when dx or dy is non-zero, so a drag held at the
				// minimum keeps measuring from the last applied point.
				this.lastX = event.getXOnScreen();
				this.lastY = event.getYOnScreen();
			}
		}

	}
}

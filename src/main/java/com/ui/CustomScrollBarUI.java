package com.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * Scroll bar UI whose buttons, track and thumb are painted by methods that subclasses replace; it keeps the thumb's
 * pressed and hover state and the bounds of the track last painted.
 */
public class CustomScrollBarUI extends BasicScrollBarUI {
  /** When set, the parts are painted the basic way; when cleared, by the paint methods of this class. */
  protected boolean defaultPainting = true;

  /** Whether the arrow buttons are painted at all. */
  protected boolean paintButtons = true;

  /** The mouse is pressed on the thumb. */
  protected boolean thumbPressed;

  /** The mouse is over the thumb. */
  protected boolean thumbHovered;

  /** Bounds of the track as last painted. */
  protected final Rectangle trackArea = new Rectangle();

  private final ThumbTracker thumbTracker = new ThumbTracker();

  @Override
  public void installUI(JComponent c) {
    super.installUI(c);
    install(c);
  }

  @Override
  public void uninstallUI(JComponent c) {
    uninstall(c);
    super.uninstallUI(c);
  }

  public void install(JComponent component) {
    installScrollBar((JScrollBar) component);
  }

  public void uninstall(JComponent component) {
    uninstallScrollBar((JScrollBar) component);
  }

  /**
   * Starts following the mouse on the given scroll bar.
   *
   * @param b JScrollBar.
   */
  public void installScrollBar(JScrollBar b) {
    b.addMouseListener(thumbTracker);
    b.addMouseMotionListener(thumbTracker);
  }

  /**
   * Stops following the mouse on the given scroll bar.
   *
   * @param b JScrollBar.
   */
  public void uninstallScrollBar(JScrollBar b) {
    b.removeMouseListener(thumbTracker);
    b.removeMouseMotionListener(thumbTracker);
    thumbPressed = false;
    thumbHovered = false;
  }

  /**
   * Space left free around the painted thumb: a little on both sides across the bar.
   *
   * @param c JScrollBar.
   * @return insets inside the thumb bounds.
   */
  protected Insets getPaintInsets(JScrollBar c) {
    return c.getOrientation() == JScrollBar.HORIZONTAL ? new Insets(2, 0, 2, 0) : new Insets(0, 2, 0, 2);
  }

  @Override
  protected JButton createDecreaseButton(int orientation) {
    return new PartButton(orientation, false);
  }

  @Override
  protected JButton createIncreaseButton(int orientation) {
    return new PartButton(orientation, true);
  }

  @Override
  protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
    trackArea.setBounds(trackBounds);
    if (defaultPainting) {
      super.paintTrack(g, c, trackBounds);
    }
    paintTrackArea((Graphics2D) g, trackBounds);
  }

  /**
   * Paint the track. With the basic painting on, the track is already painted and nothing is added.
   *
   * @param g The Graphics context.
   * @param r The Rectangle to draw in.
   */
  protected void paintTrackArea(Graphics2D g, Rectangle r) {
    if (!defaultPainting) {
      g.setColor(trackColor);
      g.fillRect(r.x, r.y, r.width, r.height);
    }
  }

  @Override
  protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
    if (defaultPainting) {
      super.paintThumb(g, c, thumbBounds);
    } else if (!thumbBounds.isEmpty() && c.isEnabled()) {
      paintThumbWell((Graphics2D) g, (JScrollBar) c, thumbBounds);
    }
  }

  /**
   * Paint the thumb inside the paint insets, darker while pressed and lighter while hovered.
   *
   * @param g The Graphics context.
   * @param c JScrollBar.
   * @param r Bounds of the thumb.
   */
  protected void paintThumbWell(Graphics2D g, JScrollBar c, Rectangle r) {
    Insets insets = getPaintInsets(c);
    Color color = thumbPressed ? thumbDarkShadowColor : (thumbHovered ? thumbHighlightColor : thumbColor);
    g.setColor(color);
    g.fillRect(r.x + insets.left, r.y + insets.top,
        r.width - insets.left - insets.right, r.height - insets.top - insets.bottom);
  }

  /**
   * Paint the button that scrolls back.
   *
   * @param g The Graphics context.
   * @param c JScrollBar.
   * @param r Bounds of the button.
   */
  protected void paintDecreaseButton(Graphics2D g, JScrollBar c, Rectangle r) {
    if (paintButtons) {
      paintArrow(g, c, r, c.getOrientation() == JScrollBar.HORIZONTAL ? SwingConstants.WEST : SwingConstants.NORTH);
    }
  }

  /**
   * Paint the button that scrolls on.
   *
   * @param g The Graphics context.
   * @param c JScrollBar.
   * @param r Bounds of the button.
   */
  protected void paintIncreaseButton(Graphics2D g, JScrollBar c, Rectangle r) {
    if (paintButtons) {
      paintArrow(g, c, r, c.getOrientation() == JScrollBar.HORIZONTAL ? SwingConstants.EAST : SwingConstants.SOUTH);
    }
  }

  private void paintArrow(Graphics2D g, JScrollBar c, Rectangle r, int direction) {
    g.setColor(trackColor);
    g.fillRect(r.x, r.y, r.width, r.height);
    int size = Math.max(Math.min(r.width, r.height) / 3, 2);
    int cx = r.x + r.width / 2;
    int cy = r.y + r.height / 2;
    int[] xs;
    int[] ys;
    switch (direction) {
      case SwingConstants.NORTH:
        xs = new int[] {cx - size, cx + size, cx};
        ys = new int[] {cy + size / 2, cy + size / 2, cy - size / 2};
        break;
      case SwingConstants.SOUTH:
        xs = new int[] {cx - size, cx + size, cx};
        ys = new int[] {cy - size / 2, cy - size / 2, cy + size / 2};
        break;
      case SwingConstants.WEST:
        xs = new int[] {cx + size / 2, cx + size / 2, cx - size / 2};
        ys = new int[] {cy - size, cy + size, cy};
        break;
      default:
        xs = new int[] {cx - size / 2, cx - size / 2, cx + size / 2};
        ys = new int[] {cy - size, cy + size, cy};
        break;
    }
    g.setColor(c.isEnabled() ? thumbDarkShadowColor : thumbHighlightColor);
    g.fillPolygon(xs, ys, 3);
  }

  /**
   * Arrow button that leaves its painting to the scroll bar UI unless the basic painting is on.
   */
  private final class PartButton extends BasicArrowButton {
    private final boolean increase;

    PartButton(int direction, boolean increase) {
      super(direction);
      this.increase = increase;
    }

    @Override
    public void paint(Graphics g) {
      if (defaultPainting) {
        super.paint(g);
        return;
      }
      Rectangle r = new Rectangle(0, 0, getWidth(), getHeight());
      if (increase) {
        paintIncreaseButton((Graphics2D) g, scrollbar, r);
      } else {
        paintDecreaseButton((Graphics2D) g, scrollbar, r);
      }
    }
  }

  /**
   * Follows the mouse to keep the thumb's pressed and hover state.
   */
  private final class ThumbTracker extends MouseAdapter {
    @Override
    public void mousePressed(MouseEvent e) {
      update(getThumbBounds().contains(e.getPoint()), thumbHovered);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
      update(false, getThumbBounds().contains(e.getPoint()));
    }

    @Override
    public void mouseMoved(MouseEvent e) {
      update(thumbPressed, getThumbBounds().contains(e.getPoint()));
    }

    @Override
    public void mouseDragged(MouseEvent e) {
      update(thumbPressed, thumbPressed || getThumbBounds().contains(e.getPoint()));
    }

    @Override
    public void mouseExited(MouseEvent e) {
      update(thumbPressed, thumbPressed);
    }

    private void update(boolean pressed, boolean hovered) {
      if (pressed != thumbPressed || hovered != thumbHovered) {
        thumbPressed = pressed;
        thumbHovered = hovered;
        if (scrollbar != null) {
          scrollbar.repaint();
        }
      }
    }
  }
}

package com;

import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JScrollBar;

import com.ui.CustomScrollBarUI;

/**
 * Scroll bar UI that paints its parts with exchangeable Items.
 */
public class ScrollBarSkin<E extends JScrollBar> extends CustomScrollBarUI {
  protected Item trackPainter = null;

  protected Item thumbPainter = null;

  protected Item incrementButtonPainter = null;

  protected Item decrementButtonPainter = null;

  protected Item trackStartPainter = null;

  protected Item trackEndPainter = null;

  protected Item thumbEndPainter = null;

  protected Item thumbStartPainter = null;

  protected Item horizontalDecrementPainter = null;

  protected Item horizontalIncrementPainter = null;

  protected Item verticalIncrementPainter = null;

  protected Item horizontalTrackPainter = null;

  protected Item verticalTrackPainter = null;

  protected Item disabledPainter = null;

  /** Enable policy registered for the installed JScrollBar. */
  protected EnablePolicy listener;

  /** Flag denoting if the alternative Items are preferred when they are set. */
  protected boolean useCustomPainters = false;

  /**
   * Installs on the JScrollBar and registers the enable policy.
   *
   * @param b JScrollBar.
   */
  @Override
  public void installScrollBar(JScrollBar b) {
    super.installScrollBar((E)b);

    defaultPainting = false;

    listener = new SkinEnablePolicy(this);

    EnablePolicyRegistry.register(b, listener);
  }

  @Override
  public void uninstallScrollBar(JScrollBar b) {
    EnablePolicyRegistry.unregister(listener);
    listener = null;

    super.uninstallScrollBar((E)b);
  }

  public Item getTrackPainter() { return trackPainter; }

  public void setTrackPainter(Item n) { trackPainter = n; }

  public Item getThumbPainter() { return thumbPainter; }

  public void setThumbPainter(Item n) { thumbPainter = n; }

  public Item getIncrementButtonPainter() { return incrementButtonPainter; }

  public void setIncrementButtonPainter(Item n) { incrementButtonPainter = n; }

  public Item getDecrementButtonPainter() { return decrementButtonPainter; }

  public void setDecrementButtonPainter(Item n) { decrementButtonPainter = n; }

  public Item getTrackStartPainter() { return trackStartPainter; }

  public void setTrackStartPainter(Item n) { trackStartPainter = n; }

  public Item getTrackEndPainter() { return trackEndPainter; }

  public void setTrackEndPainter(Item n) { trackEndPainter = n; }

  public Item getThumbEndPainter() { return thumbEndPainter; }

  public void setThumbEndPainter(Item n) { thumbEndPainter = n; }

  public Item getThumbStartPainter() { return thumbStartPainter; }

  public void setThumbStartPainter(Item n) { thumbStartPainter = n; }

  public Item getHorizontalDecrementPainter() { return horizontalDecrementPainter; }

  public void setHorizontalDecrementPainter(Item n) { horizontalDecrementPainter = n; }

  public Item getHorizontalIncrementPainter() { return horizontalIncrementPainter; }

  public void setHorizontalIncrementPainter(Item n) { horizontalIncrementPainter = n; }

  public Item getVerticalIncrementPainter() { return verticalIncrementPainter; }

  public void setVerticalIncrementPainter(Item n) { verticalIncrementPainter = n; }

  public Item getHorizontalTrackPainter() { return horizontalTrackPainter; }

  public void setHorizontalTrackPainter(Item n) { horizontalTrackPainter = n; }

  public Item getVerticalTrackPainter() { return verticalTrackPainter; }

  public void setVerticalTrackPainter(Item n) { verticalTrackPainter = n; }

  public Item getDisabledPainter() { return disabledPainter; }

  public void setDisabledPainter(Item n) { disabledPainter = n; }

  /**
   * Paint arrow button background.  If null painter, don't paint background.
   *
   * @param g The Graphics context.
   * @param c JComponent.
   * @param r Bounds of the button.
   */
  @Override
  @SuppressWarnings("unchecked")
  protected void paintDecreaseButton(Graphics2D g, JScrollBar c, Rectangle r) {
    
    if( !paintButtons ) {
      return;
    }

    // Get Item to paint.
    Item p = selectDecrementPainter( (E)c);
    if(p != null)
      p.paint(g, r);
  }

  protected Item selectDecrementPainter(E c) {
    return c.getOrientation() == JScrollBar.HORIZONTAL ?
        (useCustomPainters && thumbPainter != null ? thumbPainter : trackPainter) :
        (useCustomPainters && horizontalDecrementPainter != null ? horizontalDecrementPainter : thumbStartPainter);
  }

  /**
   * Paint arrow button background.  If null painter, don't paint background.
   *
   * @param g The Graphics context.
   * @param c JComponent.
   * @param r Bounds of the button.
   */
  @Override
  @SuppressWarnings("unchecked")
  protected void paintIncreaseButton(Graphics2D g, JScrollBar c, Rectangle r) {
    
    if( !paintButtons ) {
      return;
    }

    // Get Item to paint.
    Item p = selectIncrementPainter( (E)c);
    if(p != null)
      p.paint(g, r);
  }

  protected Item selectIncrementPainter(E component) {
    return component.getOrientation() == JScrollBar.HORIZONTAL
        ? (useCustomPainters && decrementButtonPainter != null ? decrementButtonPainter : incrementButtonPainter)
        : (useCustomPainters && verticalIncrementPainter != null ? verticalIncrementPainter : horizontalIncrementPainter);
  }

  /**
   * Paint the thumb well of the JScrollBar inside the insets.
   *
   * @param g The Graphics context.
   * @param c JComponent.
   * @param r Bounds to paint in.
   */
  @Override
  @SuppressWarnings("unchecked")
  protected void paintThumbWell(Graphics2D g, JScrollBar c, Rectangle r) {
    Item border = selectThumbPainter( (E)c);

    // If we have one...
    if(border != null) {
      Insets insets = getPaintInsets( (E)c);

      border.paintArea(g, r.x + insets.left, r.y + insets.top,
                          r.width - insets.left - insets.right,
                          r.height - insets.top - insets.bottom);
    }
  }

  protected Item selectThumbPainter(E component) {
    return component.getOrientation() == JScrollBar.HORIZONTAL ?
        ((thumbPressed || thumbHovered) && thumbEndPainter != null ? thumbEndPainter
            : useCustomPainters && thumbPainter != null ? trackEndPainter : trackStartPainter) :
        ((thumbPressed || thumbHovered) && disabledPainter != null ? disabledPainter
            : useCustomPainters && horizontalDecrementPainter != null ? verticalTrackPainter : horizontalTrackPainter);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void uninstall(JComponent component) {
    uninstallScrollBar((E) (JScrollBar) component);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void install(JComponent component) {
    installScrollBar((E) (JScrollBar) component);
  }
}

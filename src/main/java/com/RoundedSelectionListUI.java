package com;

import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.LookAndFeel;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicListUI;

import org.common.AppException;

public class RoundedSelectionListUI extends BasicListUI
{
  protected boolean drawSelection = RenderSettings.listDrawSelection;
  protected boolean dropShadow = RenderSettings.listDropShadow;
  protected int arcSize = RenderSettings.listArcSize;
  protected int padding = RenderSettings.listPadding;
  protected boolean fillBackground = RenderSettings.listFillBackground;
  protected Color borderColor = RenderSettings.listBorderColor;
  protected Color highlightColor = RenderSettings.listHighlightColor;
  protected boolean enabled = RenderSettings.listEnabled;
  protected MouseAdapter mouseHandler;
  protected ListSelectionListener selectionHandler;
  protected int anchorIndex = -1;
  private static final String propertyKey;
  static {
    char chars[] = "".toCharArray();
    for (int index = 0, key = 115; index < chars.length; index++) {
      char ch = chars[index];
      int mask;
      switch (index % 7) {
      case 0 : {
        mask = 116;
        break;
      }
      case 1 : {
        mask = 117;
        break;
      }
      case 2 : {
        mask = 44;
        break;
      }
      case 3 : {
        mask = 68;
        break;
      }
      case 4 : {
        mask = 70;
        break;
      }
      case 5 : {
        mask = 24;
        break;
      }
      default : mask = 39;
      }
      chars[index] = (char) (ch ^ (key ^ mask));
    }
    propertyKey = new String(chars).intern();
  }

  /**
   *Create UI object.
   *
   *@param component Object to draw.
   *@return UI object.
   */
  public static ComponentUI createUI(JComponent component) {
    return new RoundedSelectionListUI();
  }

  /**
   *Install delegate to specified component.
   *
   *@param component List to draw.
   */
  @Override public void installUI(JComponent component) {
    super.installUI(component);
    WindowUtil.configure(list);
    LookAndFeel.installProperty(list,
        propertyKey, Boolean.TRUE);
    boolean savedFlag;
    boolean flag = DebugFlags.isSet();
    list.setBackground(new ColorUIResource(
        RenderSettings.backgroundColor));
    savedFlag = flag;
    list.setForeground(new ColorUIResource(
        RenderSettings.textColor));
    mouseHandler = new ListMouseHandler(this);
    list.addMouseListener(mouseHandler);
    list.addMouseMotionListener(mouseHandler);
    selectionHandler = new
        ScrollToSelectionListener(this);
    list.addListSelectionListener(selectionHandler);
    if (AppException.getPending()
        != null) {
      DebugFlags.setFlag(!savedFlag);
    }
  }

  /**
   *Mark delegate for removal.
   *
   *@param component List to remove.
   */
  @Override public void uninstallUI(JComponent component) {
    list.removeMouseListener(mouseHandler);
    list.removeMouseMotionListener(mouseHandler);
    list.removeListSelectionListener(selectionHandler);
    super.uninstallUI(component);
  }

  /**
   *Get component as list delegate.
   *
   *@return List component to request list model from.
   */
  protected RendererDelegate < ? extends DebugFlags
  > getTypedModel() {
    if (list == null) {
      return null;
    }
    if (!(list instanceof DebugFlags
        )) {
      return null;
    }
    return ((DebugFlags) list).getRendererDelegate();
  }

  /**
   *Check if rows should be drawn.
   *
   *@return True if rows should be shown.
   */
  public boolean isDrawSelection() {
    return drawSelection;
  }

  /**
   *Enable or disable row markers.
   *
   *@param enable True to enable.
   */
  public void setDrawSelection(boolean enable) {
    drawSelection = enable;
  }

  /**
   *Check if shadows should be drawn.
   *
   *@return True if row shadows should be drawn.
   */
  public boolean isDropShadow() {
    return dropShadow;
  }

  /**
   *Toggle row shadows.
   *
   *@param enable True to enable.
   */
  public void setDropShadow(boolean enable) {
    dropShadow = enable;
  }

  /**
   *Retrieve arc radius.
   *
   *@return Current arc radius.
   */
  public int getArcSize() {
    return arcSize;
  }

  /**
   *Set arc radius.
   *
   *@param radius Arc radius.
   */
  public void setArcSize(int radius) {
    arcSize = radius;
  }

  /**
   *@return Row padding.
   */
  public int getPadding() {
    return padding;
  }

  /**
   *@param padding Padding size.
   */
  public void setPadding(int padding) {
    this.padding = padding;
  }

  /**
   *@return True if background should be painted.
   */
  public boolean isFillBackground() {
    return fillBackground;
  }

  /**
   *@param flag True to enable painting.
   */
  public void setFillBackground(boolean flag) {
    fillBackground = flag;
  }

  /**
   *@return Current border color.
   */
  public Color getBorderColor() {
    return borderColor;
  }

  /**
   *@param color New border color.
   */
  public void setBorderColor(Color color) {
    borderColor = color;
  }

  /**
   *@return Current highlight color.
   */
  public Color getHighlightColor() {
    return highlightColor;
  }

  /**
   *@param color New highlight color.
   */
  public void setHighlightColor(Color color) {
    highlightColor = color;
  }

  /**
   *Check if the enabled flag is set.
   *
   *@return True if the flag is set.
   */
  public boolean isEnabled() {
    return enabled;
  }

  /**
   *Change the enabled flag.
   *
   *@param flag New flag value.
   */
  public void setEnabled(boolean flag) {
    enabled = flag;
  }

  /**
   *Populate specified cell.
   *
   *@param graphics Drawing context.
   *@param data Index to draw.
   *@param memo Row position.
   *@param renderer Content renderer.
   *@param module List model.
   *@param overlay Selection model.
   *@param index Lead selection.
   *@see #list
   */
  @Override protected void paintCell(Graphics graphics, int data,
      Rectangle memo, ListCellRenderer renderer, ListModel module,
      ListSelectionModel overlay, int index) {
    Object value;
    boolean selected;
    boolean unselected;
    value = module.getElementAt(data);
    selected = overlay.isSelectedIndex(data);
    if (drawSelection
        && (selected
            || data
            == anchorIndex)) {
      unselected = !selected;
      Graphics2D g2d = (Graphics2D) graphics;
      Composite origStyle = GraphicsState.applyAlpha(g2d,
          1.0F * 0.5F * 0.7F,
          unselected);
      Rectangle clip2 = new Rectangle(
          memo);
      clip2.x += padding;
      clip2.y = clip2.y + padding;
      clip2.width = clip2.width - (2
          * padding + (borderColor != null ? 0x0001
          : 0x0000));
      clip2.height = clip2.height - (2 * padding
          + (borderColor != null ? 0x0001
          : 0x0000));
      ShapePainter.paint(g2d, list,
          new RoundRectangle2D.Double(clip2.x,
          clip2.y, clip2.width, clip2.height,
          2 * arcSize, 2 * arcSize),
          UiTheme2.hoverBackground, padding,
          true, fillBackground, borderColor,
          borderColor, highlightColor);
      unselected = !selected;
      GraphicsState.restoreComposite(g2d, origStyle, unselected);
    }
    boolean hasFocus = (list.hasFocus()
        && data == index);
    Component c = renderer
        .getListCellRendererComponent(list,
        value, data, selected, hasFocus);
    rendererPane.paintComponent(graphics, c,
        list, memo.x, memo.y, memo.width,
        memo.height, true);
  }

  static JList getSelectionList(RoundedSelectionListUI ui) { return ui.list; }
  static JList getLeadSource(RoundedSelectionListUI ui) { return ui.list; }
  static JList getBoundsList(RoundedSelectionListUI ui) { return ui.list; }
  static JList getViewComponent(RoundedSelectionListUI ui) { return ui.list; }
  static JList getScrollComponent(RoundedSelectionListUI ui) { return ui.list; }
}

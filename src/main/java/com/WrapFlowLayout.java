package com;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.SwingConstants;

public class WrapFlowLayout extends DefaultLayout implements SwingConstants
{
  protected boolean shrinkComponents = true;
  protected boolean fillRow = true;
  
  protected int hgap = 0;
  protected int vgap = 0;
  
  protected int horizontalAlignment = LEFT;
  protected int verticalAlignment = TOP;
  
  protected boolean breakAlways = false;
  
  protected int layoutWidth = 0;
  protected int layoutHeight = 0;
  protected ArrayList<ComponentGroup> rows; // list of rows, each group is a row
  
  
  public WrapFlowLayout()
  {
    this(false);
  }
  
  public WrapFlowLayout(boolean fillRow)
  {
    this(fillRow, 0, 0);
  }
  
  public WrapFlowLayout(int hgap, int vgap)
  {
    this(false, hgap, vgap);
  }
  
  public WrapFlowLayout(boolean fillRow, int hgap, int vgap)
  {
    this.fillRow = fillRow;
    
    this.hgap = hgap;
    this.vgap = vgap;
  }
  
  
  
  public boolean isShrinkComponents()
  {
    return shrinkComponents;
  }
  
  public void setShrinkComponents(boolean shrinkComponents)
  {
    this.shrinkComponents = shrinkComponents;
  }
  
  public boolean isFillRow()
  {
    return fillRow;
  }
  
  public void setFillRow(boolean fillRow)
  {
    this.fillRow = fillRow;
  }
  
  public int getHgap()
  {
    return hgap;
  }
  
  public void setHgap(int hgap)
  {
    this.hgap = hgap;
  }
  
  public int getVgap()
  {
    return vgap;
  }
  
  public void setVgap(int vgap)
  {
    this.vgap = vgap;
  }
  
  public int getHorizontalAlignment()
  {
    return horizontalAlignment;
  }
  
  public void setHorizontalAlignment(int horizontalAlignment)
  {
    this.horizontalAlignment = horizontalAlignment;
  }
  
  public int getVerticalAlignment()
  {
    return verticalAlignment;
  }
  
  public void setVerticalAlignment(int verticalAlignment)
  {
    this.verticalAlignment = verticalAlignment;
  }
  
  public boolean isBreakAlways()
  {
    return breakAlways;
  }
  
  public void setBreakAlways(boolean breakAlways)
  {
    this.breakAlways = breakAlways;
  }
  
  public int getLayoutWidth()
  {
    return layoutWidth;
  }
  
  public int getLayoutHeight()
  {
    return layoutHeight;
  }
  
  /**
   * get the rows, each represented by a ComponentGroup
   * @return the rows computed by the last layout
   */
  public ArrayList<ComponentGroup> getRows()
  {
    return rows;
  }
  
  
  @Override
  public Dimension preferredLayoutSize(Container parent)
  {
    layoutContainer(parent); // perform layout operation to compute preferred layout size values
    
    return new Dimension(layoutWidth, layoutHeight);
  }
  
  @Override
  public Dimension minimumLayoutSize(Container parent)
  {
    layoutContainer(parent); // perform layout operation to compute minimum layout size values!
    
    // only the height is given as minimum, the width may wrap freely
    return new Dimension(0, layoutHeight);
  }
  
  @Override
  public void layoutContainer(Container parent)
  {
    if (parent.getComponentCount() == 0) // nothing to lay out
    {
      layoutWidth = 0;
      layoutHeight = 0;
      
      rows = new ArrayList<>(0);
      
      return;
    }
    
    Insets insets = parent.getInsets();
    int maxWidth = parent.getWidth() - insets.left - insets.right;
    int count = 0;
    
    // temporary vars for mutation
    int runningWidth = 0;
    int runningHeight = 0; // the height of the tallest component in the current row
    
    // set to zero initially
    layoutWidth = 0;
    layoutHeight = 0;
    
    rows = new ArrayList<>(); // always create the most recent state each call
    int xc = 0;
    
    for (int n = 0; n < parent.getComponentCount(); n++)
    {
      Component component = parent.getComponent(n);
      Dimension d = component.getPreferredSize();
      
      // if does not fit current row, move to next row below
      if (count > 0 && (isBreakAlways() || (runningWidth + hgap + d.width) > maxWidth))
      {
        rows.get(xc).setSpacing(runningWidth); // maintain running length for justification processing upon completion
        
        rows.get(xc).setMargin(runningHeight); // maintain largest height inside component group - again upon completion
        
        layoutWidth = Math.max(layoutWidth, runningWidth); // save if greatest thus far
        layoutHeight += (xc > 0 ? vgap : 0) + runningHeight; // add vgap unless it's the first row, plus height of largest component in row
        
        // reset (and start new row) - NOTE: do NOT adust length or maxWidth (it's just shifting down)
        count = 0;
        runningWidth = 0;
        runningHeight = 0;
        xc++;
      }
      
      // acquire width and max height of component if more
      int nw = shrinkComponents ? Math.min(d.width, maxWidth) : d.width; // just prevents failing to fit in maxWidth
      runningWidth += (count > 0 ? hgap : 0) + nw; // add running width to new length plus hgap if not first in row
      runningHeight = Math.max(runningHeight, d.height);
      count++;
      
      // add to correct component group in list of rows (add empty group corresponding to next available row as needed)
      if (xc >= rows.size())
      {
        rows.add(new ComponentGroup());
      }
      rows.get(xc).addChild(component);
    }
    
    // record width and height of the last row
    rows.get(xc).setSpacing(runningWidth);
    rows.get(xc).setMargin(runningHeight);
    
    layoutWidth = Math.max(layoutWidth, runningWidth);
      
    layoutHeight += (xc > 0 ? vgap : 0) + runningHeight; // add vgap unless it's the first row, plus height of largest component in row
    
    layoutHeight += insets.top + insets.bottom;
    
    
    // we have got widths computed - now can apply layout according to justification (we can be accurate)
    int sy = computeStartY(parent, insets); // some rows may be different (all if center or below)
    
    for (ComponentGroup row : rows)
    {
      int x = computeRowX(parent, insets, row); // leftmost x starting offset according to the row's width and the alignment
      
      count = 0;
      for (Component component : row.getChildren())
      {
        boolean shrinkComponent = shrinkComponents;
        
        Dimension d = component.getPreferredSize();
        
        int nw = shrinkComponent ? Math.min(d.width, maxWidth) : d.width; // just prevents failing to fit in maxWidth
        
        if (fillRow && count + 1 == row.getChildren().size() && horizontalAlignment == LEFT) // we fill row only to the right
        {
          nw = (insets.left + maxWidth) - x; // max out to the right insets until hypothetical max width (i.e. as if appended to the end of each row)
        }
        
        component.setBounds(x, sy, nw, row.getMargin()); // the row height was stored to the margin field during this method
        
        x += nw + hgap; // shift position according to component dimension
        count++;
      }
      
      sy += row.getMargin() + vgap;
    }
  }
  
  
  /**
   * method to compute start x from which each row stems.
   * @param parent Container parameter
   * @param insets insets
   * @param row component group (on each row)
   * @return the x coordinate as int where every component in row will start (having regard to justification).
   */
  protected int computeRowX(Container parent, Insets insets, ComponentGroup row)
  {
    if (fillRow || horizontalAlignment == LEFT)
    {
      return insets.left;
    }
    
    else if (horizontalAlignment == RIGHT)
    {
      return parent.getWidth() - insets.right - row.getSpacing();
    }
    
    else // center
    {
      return (parent.getWidth() / 2) - row.getSpacing() / 2;
    }
  }
  
  /**
   * method to compute y coordinate (generalised only) from which to start laying out components according to justification settings
   * @param parent Container argument
   * @param insets insets
   * @return the y coordinate from which start laying out the components (under certain justification circumstances) as int.
   */
  protected int computeStartY(Container parent, Insets insets)
  {
    if (verticalAlignment == TOP)
    {
      return insets.top;
    }
    
    else if (verticalAlignment == BOTTOM)
    {
      return parent.getHeight() - insets.bottom - layoutHeight;
    }
    
    else
    {
      return insets.top + (parent.getHeight() / 2) - layoutHeight / 2;
    }
  }
  
}

/*
 * Stacks a container's visible children from top to bottom at their preferred heights, separated
 * by gap. preferredLayoutSize and minimumLayoutSize take the widest child and sum heights and
 * gaps, then add insets. layoutContainer puts each child at the left inset, either stretched to
 * the available width or capped there. With fillHeight the stack starts at the top inset and the
 * last child takes the leftover height; otherwise alignment 1 centres and 2 bottom-aligns the
 * stack using stackedHeight, and any other value pins it to the top.
 */
package com;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

public class VerticalBoxLayout extends DefaultLayout
{
  protected int alignment;
  protected int margin;
  protected int gap;
  protected boolean fillWidth;
  protected boolean fillHeight;
  
  public VerticalBoxLayout()
  {
    this(0, 0, 0, true, false); // fill horizontally, not vertically, by default
  }
  
  public VerticalBoxLayout(boolean fillWidth, boolean fillHeight)
  {
    this(0, 0, 0, fillWidth, fillHeight);
  }
  
  public VerticalBoxLayout(int margin, int gap)
  {
    this(0, margin, gap, true, false);
  }
  
  public VerticalBoxLayout(int alignment, int margin, int gap)
  {
    this(alignment, margin, gap, true, false);
  }
  
  public VerticalBoxLayout(int alignment)
  {
    this(alignment, 0, 0, true, false);
  }
  
  public VerticalBoxLayout(int alignment, boolean fillWidth, boolean fillHeight)
  {
    this(alignment, 0, 0, fillWidth, fillHeight);
  }
  
  public VerticalBoxLayout(int margin, int gap, boolean fillWidth, boolean fillHeight)
  {
    this(0, margin, gap, fillWidth, fillHeight);
  }
  
  public VerticalBoxLayout(int alignment, int margin, int gap, boolean fillWidth, boolean fillHeight)
  {
    this.alignment = alignment;
    this.margin = margin;
    this.gap = gap;
    this.fillWidth = fillWidth;
    this.fillHeight = fillHeight;
  }
  

  public void setMargin(int margin)
  {
    this.margin = margin;
  }
  
  public void setGap(int gap)
  {
    this.gap = gap;
  }
  
  public void setFillHeight(boolean fillHeight)
  {
    this.fillHeight = fillHeight;
  }
  
  public void setFillWidth(boolean fillWidth)
  {
    this.fillWidth = fillWidth;
  }
  
  public int getMargin()
  {
    return margin;
  }
  
  public int getGap()
  {
    return gap;
  }
  
  public boolean isFillHeight()
  {
    return fillHeight;
  }
  
  public boolean isFillWidth()
  {
    return fillWidth;
  }
  
  @Override
  public Dimension preferredLayoutSize(Container parent)
  {
    Dimension pls = new Dimension(0, 0);
    
    for (int i = 0; i < parent.getComponentCount(); i++)
    {
      Component component = parent.getComponent(i);
      
      if (component.isVisible())
      {
        Dimension pps = component.getPreferredSize();
        
        pls.width = Math.max(pls.width, pps.width);
        
        // A gap precedes every visible child except index 0; e.g. three visible children 20 high
        // with gap 5 give 20+5+20+5+20 = 70, before insets.
        if (i > 0)
        {
          pls.height += gap;
        }
        
        pls.height += pps.height;
      }
    }
    
    Insets insets = parent.getInsets();
    pls.width += insets.left + insets.right;
    pls.height += insets.top + insets.bottom;
    
    return pls;
  }
  
  @Override
  public Dimension minimumLayoutSize(Container parent)
  {
    Dimension mls = new Dimension(0, 0);
    
    for (int i = 0; i < parent.getComponentCount(); i++)
    {
      Component component = parent.getComponent(i);
      
      if (component.isVisible())
      {
        Dimension mcs = component.getMinimumSize();
        
        mls.width = Math.max(mls.width, mcs.width);
        
        if (i > 0)
        {
          mls.height += gap;
        }
        
        mls.height += mcs.height;
      }
    }
    
    Insets insets = parent.getInsets();
    mls.width += insets.left + insets.right;
    mls.height += insets.top + insets.bottom;
    
    return mls;
  }
  
  @Override
  public void layoutContainer(Container parent)
  {
    Insets insets = parent.getInsets();
    Dimension size = parent.getSize();
    int avWidth = size.width - (insets.left + insets.right);
    int avHeight = size.height - (insets.top + insets.bottom);
    
    int y = 0;
    
    int n = parent.getComponentCount();
    // The stack height is only needed to offset centred or bottom-aligned stacks, so it is left at
    // 0 when filling height or top-aligning.
    int ns = (fillHeight || alignment == 0) ? 0 : stackedHeight(parent);
    
    for (int i = 0; i < n; i++)
    {
      Component component = parent.getComponent(i);
      
      if (component.isVisible())
      {
        Dimension d = component.getPreferredSize();
        
        // Without fillWidth a child keeps its preferred width unless that exceeds the space
        // between the insets, in which case it is cut to that space.
        int nw = fillWidth ? avWidth : Math.min(avWidth, d.width);
        // Only the child at the last index stretches: with avHeight 100, gap 10 and two children
        // 30 high, the first sits at y 0 and the second gets 100 - 40 = 60.
        int nh = fillHeight ? ((i == n - 1) ? avHeight - y : d.height) : d.height;
        
        if (fillHeight)
        {
          component.setBounds(insets.left, insets.top + y, nw, nh); // the last component takes the remaining height
        }
        
        else
        {
          switch (alignment)
          {
            // Centre case: the stack begins half the stack height above the middle of the inner
            // area; e.g. avHeight 100 and ns 40 start it 30 below the top inset.
            case 1: component.setBounds(insets.left, (insets.top + (avHeight / 2)) - (ns / 2) + y, nw, d.height); break;
            // Bottom case: the stack begins ns above the bottom inset, so its last child ends at
            // that inset.
            case 2: component.setBounds(insets.left, (size.height - insets.bottom) - ns + y, nw, d.height); break;
            default: component.setBounds(insets.left, insets.top + y, nw, d.height); break;
          }
        }
        
        // Advancing by nh plus gap keeps later children below the stretched or preferred height
        // just placed.
        y += nh + gap;
      }
    }
  }
  
  /**
   * Sums the preferred heights of all children, hidden ones included, with one gap between each
   * consecutive pair, giving the full stack height used for centre and bottom alignment.
   */
  protected int stackedHeight(Container parent)
  {
    int y = 0;
    
    for (int i = 0; i < parent.getComponentCount(); i++)
    {
      y += parent.getComponent(i).getPreferredSize().height;
      
      if (i < parent.getComponentCount() - 1)
      {
        y += gap;
      }
    }
    
    return y;
  }
  
}

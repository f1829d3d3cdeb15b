/*
 * A transparent panel that wraps a single ToolbarPanel, lays it out with PanelLayout and asks for
 * 300 by 300 pixels by default.
 */
package com;

import java.awt.Dimension;

import javax.swing.JPanel;

import unnamed.PanelLayout;
import unnamed.ToolbarPanel;

public class ContentPanel extends JPanel {
  private static final long	serialVersionUID	= -6309374178636405014L;
  
  /**
   * The only child, added in the constructor and returned by getContent.
   */
  ToolbarPanel content;
  
  public ContentPanel(ToolbarPanel content) {
    super();
    
    this.setLayout(new PanelLayout());
    
    this.content = content;
    
    // Not opaque, so the parent's background shows through around the content.
    this.setOpaque(false);
      
    this.setPreferredSize(new Dimension(300, 300));
    
    this.add(content);
  }
  
  public ToolbarPanel getContent(){
    return this.content;
  }
}

/*
 * Asks its BorderedTextUI to recompute its layout each time the watched component changes size.
 */
package com;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class PanelResizeListener2 extends ComponentAdapter
{
   final BorderedTextUI panel;
   
   PanelResizeListener2(BorderedTextUI txtComponent) {
      this.panel = txtComponent;
   }
   
   @Override
   public void componentResized( final ComponentEvent e ) {
      this.panel.updateLayout();
   }
}

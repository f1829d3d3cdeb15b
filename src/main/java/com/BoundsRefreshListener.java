/*
 * On resize, rebuilds a ChartModel's window shape from its shape factory and shapeStyle. Panels
 * without a factory are skipped.
 */
package com;

import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class BoundsRefreshListener extends ComponentAdapter {
   final ChartModel panel;
   
   BoundsRefreshListener( final ChartModel panel ) {
      super();
      this.panel = panel;
   }
   
   @Override
   public void componentResized( final ComponentEvent event ) {
      if( this.panel.getShapeFactory() != null ) {
         final Rectangle bounds = this.panel.getBounds();
         // The bounds grow by one pixel each way, so a 200x100 panel is shaped with a 201x101
         // rectangle.
         bounds.width++;
         bounds.height++;
         WindowTranslucency.setWindowShape( this.panel, this.panel.getShapeFactory().createShape( this.panel.shapeStyle, bounds ) );
      }
   }
}

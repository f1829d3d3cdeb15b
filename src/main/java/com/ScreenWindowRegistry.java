package com;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.SwingConstants;

/**
 * Window registry that lays its windows out within the bounds of one {@link GraphicsDevice}.
 *
 * <p>
 * The area passed to {@link ComponentFlowLayout} is the screen bounds, reduced by the
 * screen insets when {@link ScreenSettings#useScreenInsets()} is set.
 * </p>
 */
public class ScreenWindowRegistry extends WindowRegistry<Window, Object> implements SwingConstants {
   protected final GraphicsDevice device;

   public ScreenWindowRegistry() {
      this(GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice());
   }

   public ScreenWindowRegistry(GraphicsDevice device) {
      this.device = device;
   }

   @Override
   public void layoutWindows() {
      String[] strings = BusyActionPanel.getStrings();
      synchronized(this.lock) {
         if (this.windows.size() > 0) {
            Rectangle bounds = this.device.getDefaultConfiguration().getBounds();
            Rectangle area;
            if (ScreenSettings.useScreenInsets()) {
               Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(this.device.getDefaultConfiguration());
               area = new Rectangle(bounds.x + insets.left, bounds.y + insets.top, bounds.width - insets.left - insets.right, bounds.height - insets.top - insets.bottom);
               if (strings != null) {
                  area = bounds;
               }
            } else {
               area = bounds;
            }

            ComponentFlowLayout.layoutFlow(this.windows, area);
         }

      }
   }
}

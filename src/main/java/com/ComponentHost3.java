/*
 * Contract for a host that builds a Swing component, renderer and layout, takes a connection as
 * state and registers handlers; getComponent calls createComponent on every call and keeps
 * nothing.
 */
package com;

import java.awt.Dimension;

import javax.swing.JComponent;

public interface ComponentHost3 {
   Dialog2 createRenderer(Renderer renderer);

   JComponent createComponent();

   default JComponent getComponent() {
      return this.createComponent();
   }

   boolean isEnabled();

   void setState(ProxyConnection connection);

   Dimension getPreferredSize();

   RenderTarget createLayout();

   void addListener(EventHandler2 handler);

   void removeListener(EventHandler2 handler);
}

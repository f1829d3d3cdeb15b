/*
 * Layout with factories for a WindowAdapter and for a CopyOptions handler.
 */
package com;

import java.awt.event.WindowAdapter;

public interface WindowListenerFactory extends Layout {
  WindowAdapter createWindowAdapter(WindowEventHandler layoutFactory);

  ComponentAdapterBase createHandler(CopyOptions layoutParams);
}

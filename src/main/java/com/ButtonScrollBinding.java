/*
 * Contract for a button renderer that can also be given a scroll-bar handler and attached to a
 * scroll bar.
 */
package com;

import javax.swing.AbstractButton;
import javax.swing.JScrollBar;

public interface ButtonScrollBinding<E extends AbstractButton> extends ComponentRenderer<E> {
   void setHandler(ScrollBarHandler handler);

   void attachScrollBar(JScrollBar scrollBar);
}

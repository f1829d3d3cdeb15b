package com;

import javax.swing.JLabel;

/**
 * JLabel component with highlight status.
 *
 * @param <E> Component type variable.
 */
public interface LabelHighlighter<E extends JLabel> extends ComponentRenderer<E>, Marker
{
    void setHighlighted(boolean enabled);
}

/*
 * The same reflective conversion editor, with its text field's contents aligned to the right edge.
 */
package com;

import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class RightAlignedCellEditor extends ReflectiveCellEditor
{
    public RightAlignedCellEditor()
    {
        ((JTextField)getComponent()).setHorizontalAlignment(
                SwingConstants.RIGHT);
    }
}

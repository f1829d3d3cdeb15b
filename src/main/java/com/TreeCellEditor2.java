package com;

import java.awt.Component;

import javax.swing.JTree;

import com.milerix.ComponentCellEditor;

/**
 * An editor that can be used to alter an existing key/value node.
 */
public class TreeCellEditor2 extends ComponentCellEditor {

    protected KeyedValueNode node;

    @Override
    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected,
                                                                                            boolean expanded, boolean leaf, int row)
    {
        node = (KeyedValueNode)value;
        CheckBoxComponent c = (CheckBoxComponent) super.getTreeCellEditorComponent(
                tree, value,isSelected,expanded,leaf, row);

            c.setText(node.getKey());

        return c;
    }

    @Override
    public Object getCellEditorValue() {
        // transfer the key value from the editor panel
          node.setKey(editorHandler.getValue().toString());
          return node;
    }
}

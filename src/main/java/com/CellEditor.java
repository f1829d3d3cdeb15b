/*
 * Generic Swing cell editor for both tables and trees that wraps one component and hands every
 * editing decision to a CellEditorBase handler. setComponent stores the component, picks a
 * text-field, check-box or combo-box handler from its type and registers that handler as the
 * component's action listener. The editing methods then load the cell value into the handler, ask
 * it whether an event starts editing, and let it commit or cancel. Subclasses may instead set
 * component and editorHandler directly, but one of the two paths must run first.
 */
package com;

import com.taltetia.ui.StyledComboBoxUI;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.table.TableCellEditor;
import javax.swing.tree.TreeCellEditor;

public class CellEditor<C extends JComponent> extends AbstractCellEditor implements TableCellEditor, TreeCellEditor {

    protected C component;
    protected CellEditorBase editorHandler;
    /**
     * Starts at UiTheme.borderWidth rather than a literal; AlignedCellEditor replaces it with 1
     * and CheckBoxCellEditor with 3.
     */
    protected int clickCount = UiTheme.borderWidth;
    private final static String clientPropertyKey;

    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 85;
                    break;
                case 1:
                    key = 9;
                    break;
                case 2:
                    key = 87;
                    break;
                case 3:
                    key = 92;
                    break;
                case 4:
                    key = 120;
                    break;
                case 5:
                    key = 16;
                    break;
                default:
                    key = 111;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (122 ^ key));
        }
        clientPropertyKey = new String(chars).intern();
    }

    public CellEditor() {
    }

    public CellEditor(JTextField c) {
        setComponent((C) c);
    }

    public CellEditor(JCheckBox c) {
        setComponent((C) c);
    }

    public CellEditor(JComboBox c) {
        setComponent((C) c);
    }

    /**
     * The three component classes don't extend one another, so at most one branch matches; if none
     * does, editorHandler keeps whatever value it had before.
     */
    protected void setComponent(C ce) {
        boolean en = DelayTimer.isFlagged();
        component = ce;
        if (ce instanceof JTextField) {
            JTextField c = (JTextField) ce;
            editorHandler = new TextFieldEditor(this, c);
            c.addActionListener(editorHandler);
            if (en) {
                return;
            }
        }

        if (ce instanceof JCheckBox) {
            JCheckBox box = (JCheckBox) ce;
            editorHandler = new CheckBoxBinding2(this, box);
            box.addActionListener(editorHandler);
            // Clicking the box then doesn't move keyboard focus away from the table or tree.
            box.setRequestFocusEnabled(false);
            if (en) {
                return;
            }
        }

        if (ce instanceof JComboBox) {
            JComboBox box = (JComboBox) ce;
            // The border is turned off only for boxes drawn by StyledComboBoxUI; other UIs are
            // left as they are.
            if (box.getUI() instanceof StyledComboBoxUI) {
                ((StyledComboBoxUI) box.getUI()).setBorderEnabled(false);
            }
            // Tags the box with a Boolean client property under the key built in the static block.
            box.putClientProperty(clientPropertyKey, Boolean.TRUE);
            editorHandler = new ComboBoxBinding2(this, box);
            box.addActionListener(editorHandler);
        }
    }

    public Component getComponent() {
        return component;
    }

    public void setClickCount(int count) {
        clickCount = count;
    }

    public int getClickCount() {
        return clickCount;
    }

    /**
     * Every editing call dereferences editorHandler, so calling one before a handler is set throws
     * NullPointerException.
     */
    @Override
    public Object getCellEditorValue() {
        return editorHandler.getValue();
    }

    @Override
    public boolean isCellEditable(EventObject event) {
        return editorHandler.acceptsEvent(event);
    }

    @Override
    public boolean shouldSelectCell(EventObject event) {
        return editorHandler.shouldStartEdit(event);
    }

    @Override
    public boolean stopCellEditing() {
        return editorHandler.commitEdit();
    }

    @Override
    public void cancelCellEditing() {
        editorHandler.cancelEdit();
    }

    /**
     * Both the tree and the table variant ignore selection, row and column, load the value into
     * the handler and return the same shared component.
     */
    @Override
    public Component getTreeCellEditorComponent(JTree jt, Object o, boolean bln, boolean bln1, boolean bln2, int i) {
        editorHandler.setValue(o);
        return component;
    }

    @Override
    public Component getTableCellEditorComponent(JTable jtable, Object o, boolean bln, int i, int i1) {
        editorHandler.setValue(o);
        return component;
    }

    /**
     * AbstractCellEditor keeps fireEditingStopped and fireEditingCanceled protected, so these
     * static bridges let handler classes in this package fire them.
     */
    static void stopEditing(CellEditor ib) {
        ib.fireEditingStopped();
    }

    static void cancelEditing(CellEditor ib) {
        ib.fireEditingCanceled();
    }
}

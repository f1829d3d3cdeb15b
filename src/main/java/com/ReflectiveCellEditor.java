/*
 * Table cell editor that turns the edited text into an instance of the column's class through that
 * class's constructor taking one String. Starting an edit looks the constructor up, with Object
 * columns treated as String; stopping the edit calls it. getCellEditorValue returns the built
 * object, not the raw text.
 */
package com;

import java.awt.Component;
import java.lang.reflect.Constructor;

import javax.swing.JTable;

/**
 * An editor that can be used to edit simple cell, such as numbers,
 * boolean or strings.
 */
public class ReflectiveCellEditor extends CellEditor
{
    /**
     * Set when an edit starts and used in stopCellEditing, so stopping relies on an edit having
     * been started first.
     */
    private Constructor ctor;
    private Object value;
    private final Class[] ctorParamTypes = { String.class };

    public ReflectiveCellEditor()
    {
        super(new LookupResult());
        getComponent().setName(componentName);
    }

    @Override
    public boolean stopCellEditing()
    {
        Component c = getComponent();
        try {
            // A constructor that throws, for example Integer's String constructor given "abc",
            // fails the edit: the component is highlighted and returning false keeps editing open.
            value = ctor.newInstance(super.getCellEditorValue());
            // reset the render.
            setEditing(c, true);
            return super.stopCellEditing();
        } catch (Exception e) {
            setEditing(c, false);
            return false;
        }
    }

    @Override
    public Component getTableCellEditorComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 int row,
                                                 int column)
    {
        // Cleared first so that a value from an earlier edit is not returned for this one.
        this.value = null;
        try {
            Class cls = table.getColumnClass(column);
            if(cls == Object.class) {
                cls = String.class;
            }
            ctor = cls.getConstructor(ctorParamTypes);
        } catch (Exception e) {
            // A column class without a public String constructor yields null, so the cell gets no
            // editor component.
            return null;
        }

        Component c = super.getTableCellEditorComponent(table, value, isSelected,
                row, column);
        // reset the render.
        setEditing(c, true);
        return c;
    }

    /**
     * Highlighting is on while b is false, that is, while the text does not convert; other
     * component types are left alone.
     */
    private void setEditing(Component c, boolean b)
    {
        if(c instanceof LookupResult) {
            ((LookupResult)c).setHighlighted(!b);
        }
    }

    @Override
    public Object getCellEditorValue()
    {
        return value;
    }

    private static boolean testMode;

    public static void setTestMode(boolean tm)
    {
        testMode = tm;
    }

    public static boolean isTestMode()
    {
        return testMode;
    }

    public static boolean isLive()
    {
        return !isTestMode();
    }


    private static final String componentName;
    static {
        // Test mode starts off, so loading this class always turns it on and isTestMode then
        // returns true.
        if (isLive()) {
            setTestMode(true);
        }
        // componentName is decoded the same way as elsewhere, with base key 0x12 and its own
        // seven-step mask.
        char[] chars = "".toCharArray();
        int k = 0x12;
        for (int i = 0; i < chars.length; i++) {
            int j = k;
            switch (i % 7) {
                case 0 : j ^= 0x2a; break;
                case 1 : j ^= 0x34; break;
                case 2 : j ^= 0x63; break;
                case 3 : j ^= 0x5a; break;
                case 4 : j ^= 0x10; break;
                case 5 : j ^= 0x7f; break;
                default: j ^= 0x28;
            }
            chars[i] ^= j;
        }
        componentName = new String(chars).intern();
    }
}

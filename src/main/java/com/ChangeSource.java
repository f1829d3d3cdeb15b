package com;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;

/**
 * Binds the selected tab of a tabbed pane to a stored setting; also names where a change came from.
 */
public class ChangeSource extends PropertyBinding<JTabbedPane, Integer> {

    /** Where a change came from. */
    public enum Origin {
        User,
        Program
    }

    /** A change made by the user. */
    public static final Origin User = Origin.User;

    private ChangeListener listener;

    public ChangeSource(BindingInfo binding) {
        super(binding);
    }

    @Override
    public Integer getValue() {
        Integer value = super.getValue();
        return value != null ? value : Integer.valueOf(0);
    }

    @Override
    protected void onBind(JTabbedPane component) {
        listener = new ChangeForwarder(this);
        component.addChangeListener(listener);
    }

    @Override
    protected void onUnbind(JTabbedPane component) {
        component.removeChangeListener(listener);
        listener = null;
    }

    @Override
    protected void onRefresh(JTabbedPane component) {
        Integer value = loadValue();
        int index = value != null ? value.intValue() : 0;
        if (index >= 0 && index < component.getTabCount() && component.getSelectedIndex() != index) {
            component.setSelectedIndex(index);
        }
    }

    @Override
    protected void onCommit(JTabbedPane component) {
        setValue(Integer.valueOf(component.getSelectedIndex()));
    }
}

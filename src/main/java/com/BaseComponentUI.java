package com;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label UI delegate that watches its label's properties and lays it out and
 * repaints it again whenever one of them changes.
 */
public class BaseComponentUI extends BasicLabelUI {

    protected JLabel label;

    private PropertyChangeHandler propertyHandler;

    public static ComponentUI createUI(JComponent c) {
        return new BaseComponentUI();
    }

    @Override
    public void installUI(JComponent c) {
        label = (JLabel) c;
        super.installUI(c);
    }

    @Override
    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
        label = null;
    }

    @Override
    protected void installListeners(JLabel c) {
        super.installListeners(c);
        propertyHandler = new PropertyChangeHandler(this);
        c.addPropertyChangeListener(propertyHandler);
    }

    @Override
    protected void uninstallListeners(JLabel c) {
        super.uninstallListeners(c);
        if (propertyHandler != null) {
            c.removePropertyChangeListener(propertyHandler);
            propertyHandler = null;
        }
    }

    /**
     * Lays the label out again and repaints it.
     */
    public void refreshState() {
        if (label != null) {
            label.revalidate();
            label.repaint();
        }
    }
}

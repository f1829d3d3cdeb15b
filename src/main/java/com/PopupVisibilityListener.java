/*
 * Reacts to a popup becoming visible by setting the owner's painter menu type from the popup's
 * invoker. With DebugFlags2.enabled() true, each branch returns after its own setMenuType. A JMenu
 * inside a JPopupMenu becomes a submenu, any other JMenu a menu-bar menu, a JComboBox a combo-box
 * menu, and anything else or a missing invoker a custom popup.
 */
package com;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

class PopupVisibilityListener implements PropertyChangeListener {
    final ViewHost owner;

    PopupVisibilityListener(ViewHost ui) {
        this.owner = ui;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        // When this is false, no branch returns. Every visible popup then ends with
        // customPopupMenu as the last type set, after any earlier setMenuType calls.
        boolean g = DebugFlags2.enabled();
        Object command = e.getNewValue();
        // The comparison is by identity with Boolean.TRUE, so hiding the popup (a false value)
        // changes nothing.
        if (command == Boolean.TRUE) {
            JPopupMenu popup = ViewHost.popupMenuOf(this.owner);
            Component invoker = popup.getInvoker();
            if (invoker != null) {
                if (invoker instanceof JMenu) {
                    if (invoker.getParent() instanceof JPopupMenu) {
                        owner.painter.setMenuType(MenuType.menuBarSubMenu);
                        if (g) {
                            return;
                        }
                    }
                    owner.painter.setMenuType(MenuType.menuBarMenu);
                    if (g) {
                        return;
                    }
                }
                if (invoker instanceof JComboBox) {
                    owner.painter.setMenuType(MenuType.comboBoxMenu);
                    if (g) {
                        return;
                    }
                }
                owner.painter.setMenuType(MenuType.customPopupMenu);
                if (g) {
                    return;
                }
            }
            owner.painter.setMenuType(MenuType.customPopupMenu);
        }
    }
}

/*
 * Mouse listener that ties an IconTextButton to a TabbedContainer. On each press it first notifies
 * the button's action listener, if one is set, and then asks the container to select the index
 * given by the button's z-order.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ButtonPressAdapter extends MouseAdapter
{
    final IconTextButton button;
    final TabbedContainer pane;
    private static final String actionCommand;
    
    static {
        // XOR-decoded at class load
        final char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 7) {
                case 0: {
                    key = 92;
                    break;
                }
                case 1: {
                    key = 53;
                    break;
                }
                case 2: {
                    key = 69;
                    break;
                }
                case 3: {
                    key = 36;
                    break;
                }
                case 4: {
                    key = 101;
                    break;
                }
                case 5: {
                    key = 17;
                    break;
                }
                default: {
                    key = 100;
                    break;
                }
            }
            // Each character is XORed with 78 combined with a key chosen by its position modulo 7,
            // and the interned result becomes the action command.
            chars[i] = (char)(chars[i] ^ (78 ^ key));
        }
        actionCommand = new String(chars).intern();
    }
    
    ButtonPressAdapter(final TabbedContainer pane, final IconTextButton button) {
        this.pane = pane;
        this.button = button;
    }
    
    @Override
    public void mousePressed(final MouseEvent mouseEvent) {
        final ActionListener listener = this.button.getListener();
        if (listener != null) {
            // The event reuses the mouse event's source, id 0 and the fixed command built at class
            // load.
            listener.actionPerformed(new ActionEvent(mouseEvent.getSource(), 0, ButtonPressAdapter.actionCommand));
        }
        // getComponentZOrder gives the button's position among the container's children, or -1 if
        // it is not a child, and that value goes to selectIndex unchanged. Selection runs whether
        // or not a listener exists.
        this.pane.selectIndex(this.pane.getComponentZOrder(this.button));
    }
}

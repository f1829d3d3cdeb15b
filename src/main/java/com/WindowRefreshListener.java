/*
 * Timer callback that refreshes a text editor's renderer on each tick. When a repaint was
 * requested and the editor is the active one in its main window, it also rebuilds the editor and
 * logs the rebuild time and the time since the previous tick. The owner is held weakly, so once it
 * is collected the listener detaches itself from the firing Timer and stops it. The log and error
 * texts come from a string table built by the static initializer.
 */
package com;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.ref.WeakReference;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import unnamed.Logger2;
import unnamed.MainWindow4;

class WindowRefreshListener implements ActionListener {
    /**
     * Weak so this listener does not keep the editor alive; view, by contrast, is held strongly.
     */
    private WeakReference<TextEditor> ownerRef;
    final TextEditor view;
    /**
     * Zero until the first tick, so the first logged interval equals the current time in
     * milliseconds.
     */
    long lastTick;
    private static final String[] strings;

    public WindowRefreshListener(TextEditor view, TextEditor owner) {
        this.view = view;
        this.ownerRef = new WeakReference<>(owner);
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        TextEditor owner = this.ownerRef.get();
        if (owner != null) {
            TextEditor.getRenderer(owner).refresh();
            // The dirty flag is cleared right after every refresh, whether or not a rebuild
            // follows.
            TextEditor.setDirty(owner, false);
            // getAndSet(false) reads and clears the pending flag in one call, so a request set
            // after this point survives to the next tick.
            if (TextEditor.getRepaintPending(owner).getAndSet(false)) {
                Window window = SwingUtilities.windowForComponent(this.view);
                if (window instanceof MainWindow4) {
                    MainWindow4 mainWindow4 = (MainWindow4) window;
                    // Only the editor the window reports as active is rebuilt; others still
                    // refresh, but their pending flag has already been cleared.
                    if (this.view.editorKey.equals(mainWindow4.getActiveEditor())) {
                        long start = System.currentTimeMillis();
                        try {
                            TextEditor.rebuild(owner);
                            // The line records the view's hash, the current time, the rebuild
                            // duration and the time since the last tick.
                            Logger2.log(strings[2] + this.view.hashCode() + " " + System.currentTimeMillis() + " " + (System.currentTimeMillis() - start) + strings[1] + (System.currentTimeMillis() - this.lastTick));
                        } catch (Exception exception) {
                            // A failed rebuild is printed and logged, but the timer keeps running.
                            exception.printStackTrace();
                            TextEditor.getLog().error(strings[0], exception);
                        }
                    }
                }
            }

            // Recorded on every tick that has a live owner, whether or not a rebuild ran.
            this.lastTick = System.currentTimeMillis();
            return;
        }

        // The owner has been collected, so this timer is no longer needed.
        Timer timer = (Timer) actionEvent.getSource();
        timer.removeActionListener(this);
        timer.stop();
    }

    // Decodes the length-prefixed string table.
    static {
        String[] decoded = new String[3];
        int index = 0;
        String packed = "";
        int packedLength = packed.length();
        // Only the first chunk's length is given here; later lengths come from the packed text
        // itself.
        char chunkLength = 33;
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 7) {
                case 0:
                    key = 93;
                    break;
                case 1:
                    key = 30;
                    break;
                case 2:
                    key = 47;
                    break;
                case 3:
                    key = 18;
                    break;
                case 4:
                    key = 20;
                    break;
                case 5:
                    key = 49;
                    break;
                default:
                    key = 42;
                }

                // Same per-position XOR scheme with a 7-step key cycle, using this class's own
                // keys and constant.
                chars[i] = (char) (chars[i] ^ (91 ^ key));
            }

            decoded[index++] = new String(chars).intern();
            // Ends when the offset passes the end of the packed text; three chunks are needed to
            // fill the three slots.
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        strings = decoded;
    }
}

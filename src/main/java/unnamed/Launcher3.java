/*
 * Entry point that queues a FontPreviewWindow to run on the AWT event thread.
 */
package unnamed;

import java.awt.EventQueue;

public class Launcher3 {
    public static void main(String[] args) {
        new Launcher3();
    }

    public Launcher3() {
        EventQueue.invokeLater(
            new FontPreviewWindow(this)
        );
    }
}

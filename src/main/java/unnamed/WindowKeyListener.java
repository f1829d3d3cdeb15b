/*
 * Base key listener that holds a window and does nothing on key presses until a subclass overrides
 * onKeyPressed.
 */
package unnamed;

import java.awt.Window;
import java.awt.event.KeyEvent;

public class WindowKeyListener {

    Window window;

    public WindowKeyListener(Window window) {
        this.window = window;
    }

    public void onKeyPressed(KeyEvent e) {
    }

    public Window getWindow() {
        return window;
    }

    public void setWindow(Window window) {
        this.window = window;
    }

}

/*
 * Viewport whose UI is a ViewportUI. When none is installed, one is created reflectively from a
 * configured class, and a default ViewportUI replaces it if that creation fails.
 */
package com;

import javax.swing.JViewport;

import org.support.AppException;

public class StyledViewport extends JViewport {
    public ViewportUI getViewportUI() {
        // The cast throws ClassCastException when a UI of another type is installed.
        return (ViewportUI) getUI();
    }

    @Override
    public void updateUI() {
        boolean enabled = ViewportUI.isEnabled();
        if (getUI() != null && getUI() instanceof ViewportUI) {
            setUI(getUI());
        } else {
            try {
                setUI((ViewportUI) ReflectUtil.newInstanceQuietly(Startup.viewportUI, new Object[0]));
            } catch (Throwable th) {
                ErrorLog.log(this, th);
                setUI(new ViewportUI());
                if (!enabled) {
                    setUI(getUI());
                }
            }
        }
        if (AppException.getErrorState() != null) {
            ViewportUI.setEnabled(!enabled);
        }
    }
}

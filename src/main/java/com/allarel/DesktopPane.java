/*
 * Makes a desktop pane whose UI delegate is kept as a DesktopPaneUI, so getDesktopUI can cast it
 * without checking.
 */
package com.allarel;

import com.Startup;
import com.ReflectUtil;
import com.ErrorLog;
import org.app.AppException;

import javax.swing.JDesktopPane;

public class DesktopPane extends JDesktopPane {

    public DesktopPaneUI getDesktopUI() {
        return (DesktopPaneUI) getUI();
    }

    /**
     * A null or foreign delegate is replaced by a reflective instance of
     * Startup.desktopPaneUiClass. If building it throws, the error is logged and a plain
     * DesktopPaneUI is installed.
     */
    public void updateUI() {
        AppException[] ph = TitlePane.probe();
        if (getUI() == null || !(getUI() instanceof DesktopPaneUI)) {
            try {
                DesktopPaneUI ui
                        = (DesktopPaneUI) ReflectUtil.newInstanceQuietly(Startup.desktopPaneUiClass);
                setUI(ui);
            } catch (Throwable ex) {
                ErrorLog.log(this, ex);
                setUI(new DesktopPaneUI());
                if (ph != null) {
                    setUI(getUI());
                }
            }
        } else {
            setUI(getUI());
        }
    }
}

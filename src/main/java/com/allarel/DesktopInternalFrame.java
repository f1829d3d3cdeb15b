/*
 * Makes an internal frame whose UI delegate is always an InternalFrameUI, and writes veto failures
 * to ErrorLog instead of throwing them. The setIcon, closeFrame and reopenFrame methods catch
 * PropertyVetoException, so callers need no try block. The LogSink methods hand each call to
 * ColumnTitles, passing this frame as the first argument.
 */
package com.allarel;

import com.Startup;
import com.ReflectUtil;
import com.ErrorLog;
import com.ColumnTitles;
import com.LogSink;
import com.LogWriter;
import org.app.AppException;

import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;

public class DesktopInternalFrame extends JInternalFrame implements LogSink {

    public DesktopInternalFrame() {
        super();
    }

    public DesktopInternalFrame(String title) {
        super(title);
    }

    public DesktopInternalFrame(String title, boolean resizable) {
        super(title, resizable);
    }

    public DesktopInternalFrame(String title, boolean resizable, boolean closable) {
        super(title, resizable, closable);
    }

    public DesktopInternalFrame(String title, boolean resizable, boolean closable, boolean maximizable) {
        super(title, resizable, closable, maximizable);
    }

    public DesktopInternalFrame(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable) {
        super(title, resizable, closable, maximizable, iconifiable);
    }

    /**
     * The cast holds because updateUI replaces any delegate that is not an InternalFrameUI.
     */
    public InternalFrameUI getFrameUI() {
        return (InternalFrameUI)getUI();
    }

    /**
     * If a listener vetoes the change, the exception is logged and the frame keeps its current
     * iconified state.
     */
    public void setIcon(boolean b) {
        try {
            super.setIcon(b);
        } catch (PropertyVetoException ex) {
            ErrorLog.log(this, ex);
        }
    }

    public void closeFrame() {
        try {
            setClosed(true);
        } catch (PropertyVetoException ex) {
            ErrorLog.log(this, ex);
        }
    }

    /**
     * setVisible runs only when un-closing is not vetoed, so a vetoed reopen leaves the frame
     * hidden.
     */
    public void reopenFrame() {
        try {
            setClosed(false);
            setVisible(true);
        } catch (PropertyVetoException ex) {
            ErrorLog.log(this, ex);
        }
    }

    /**
     * JInternalFrame's constructors call this, so it also runs while the UI is still null. A
     * missing or foreign delegate is replaced by a reflective instance of
     * Startup.internalFrameUiClass, built with this frame as its argument. If building it throws
     * anything, the error is logged and a plain InternalFrameUI(this) is installed instead. An
     * existing InternalFrameUI is simply installed again.
     */
    public  void updateUI() {
        AppException[] ph = TitlePane.probe();
        if (getUI() == null || !(getUI() instanceof InternalFrameUI)) {
            try {
                InternalFrameUI ui
                        = (InternalFrameUI) ReflectUtil.newInstanceQuietly(
                                Startup.internalFrameUiClass, this);
                setUI(ui);
            } catch (Throwable ex) {
                ErrorLog.log(this, ex);
                setUI(new InternalFrameUI(this));
                if (ph != null) {
                    setUI(getUI());
                }
            }
        } else {
            setUI(getUI());
        }
        // The layout is marked stale because the new delegate may change the frame's insets and
        // title pane.
        invalidate();
    }


    // LogSink
    public void logMessage(String s, Object... params){
        ColumnTitles.logMessage(this, s, params);
    }
    public void logArgs(Object... args){
        ColumnTitles.logArgs(this, args);
    }
    public void logTagged(String tag, Object... args){
        ColumnTitles.logTagged(this, tag, args);
    }
    public void reset(){
        ColumnTitles.reset(this);
    }
    public boolean isReady(){
        return ColumnTitles.isReady(this);
    }
    public void attach(LogWriter writer){
        ColumnTitles.attach(this, writer);
    }
    public void release(){
        ColumnTitles.release(this);
    }

}

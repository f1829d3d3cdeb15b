/*
 * Constructs a new DialogOpener for the stored main window on every action; the created instance
 * is not kept.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenDialogListener implements ActionListener {

    final MainWindow4 mainWindow;
    
    OpenDialogListener(MainWindow4 mainWindow) {
        this.mainWindow = mainWindow;        
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        new DialogOpener(mainWindow);
    }
}

/*
 * Opens a single file into an ImageEditorPanel through a file dialog. The chooser is built on the
 * first action and reused afterwards, with one filter added and made the default. Each time, the
 * dialog starts at the panel's current file when there is one. Only an approved choice reaches
 * loadFile.
 */
package com;

import com.nordenor.FileChooser;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

class OpenFileAction
    implements ActionListener {
    final ImageEditorPanel panel;
    /**
     * This stays null until the first actionPerformed and is then kept, so later dialogs reuse the
     * same chooser.
     */
    private FileChooser chooser;
    private static final String chooserSetting = decode( "", 85 );
    
    OpenFileAction( ImageEditorPanel panel ) {
        this.panel = panel;
        chooser = null;
    }
    
    // XOR-decodes the stored string with a repeating mask.
    private static String decode( String encoded, int key ) {
        final int[] MASKS = { 76, 107, 50, 19, 66, 5, 64 };
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Position i uses the mask at index i mod 7, XORed together with the key.
            chars[i] = (char) (chars[i] ^ (key ^ MASKS[i % 7]));
        }
        return new String( chars ).intern();
    }
    
    @Override
    public void actionPerformed(ActionEvent evt) {
        if (chooser == null) {
            chooser = new FileChooser( ImageEditorPanel.getCurrentFile( panel ) );
            chooser.configure( chooserSetting );
            chooser.setMultiSelectionEnabled( false );
            chooser.addChoosableFileFilter( RenderDefaults.fifthOp );
            chooser.setFileFilter( RenderDefaults.fifthOp );
        }

        // The start location is checked on every action, not only at creation, so the dialog
        // follows whichever file is currently loaded.
        if (ImageEditorPanel.getCurrentFile( panel ) != null) {
            chooser.setStartLocation( ImageEditorPanel.getCurrentFile( panel ) );
        }
        int status = chooser.showOpenDialog( WindowUtil.findParent( (Component) panel ) );
        // Cancel, closing the dialog, or an error leaves the panel unchanged.
        if (status != JFileChooser.APPROVE_OPTION)  return;
        panel.loadFile( chooser.getSelectedFile() );
    }
}

/*
 * Main application window built around an ImageEditorPanel. The constructor sets the window icons
 * and title and registers a listener with ColumnTitles. It then loads the named file, opens a
 * directory for selection, or falls back to a bundled default image. The window bounds come from a
 * stored setting, or from pack and centring when none is stored. Closing is left to
 * ExitSaveListener. Setting keys, title text keys and the default image path all come from a
 * string table that is unpacked into a static array once, when the class loads.
 */
package com;

import com.frame.AppFrame;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class MainFrame
extends AppFrame {
    private ImageEditorPanel fileView = null;
    /**
     * This is filled during class initialisation, before any constructor or method reads it.
     * Indexes 0 through 7 are used in this class.
     */
    private static final String[] strings = unpackStrings();
    
    public MainFrame() {
        // The no-argument form looks up a stored file name with null as the fallback. When nothing
        // is stored, the constructor then shows the default image.
        this( Logger2.getString( strings[6], strings[1], (String) null ) );
    }
    
    public MainFrame( String fileName ) {
        super();
        
        final String BOUNDS_KEY = strings[3];
        
        setIconImages( Startup.getWindowIcons() );
        
        // This runs before fileView is created, so the first title never includes a file path.
        updateTitle();
        ColumnTitles.addListener( strings[2], new DelegatingListener( this ) );
        
        
        /////////////////////////////////////////////////////
        getContentPane().setLayout( new BorderLayout() );
        fileView = new ImageEditorPanel();
        fileView.addChangeListener2( new OwnerChangeListener2( this ) );
        getContentPane().add( fileView );
        
        // An existing file is loaded and an existing directory is opened for choosing. A missing
        // path or a null name shows the default image instead.
        if (fileName != null) {
            File f = new File(fileName);
            if (f.exists()) {
                if (f.isFile()) {
                    fileView.loadFile( f );
                } else {
                    fileView.selectFile( f );
                }
            } else {
                showDefault();
            }
        } else {
            showDefault();
        }
        
        // Set the size and center.
        final Rectangle DEFAULT_BOUNDS = null;
        // A null result means no bounds are stored, since the fallback is also null. In that case
        // the window is packed and centred on the screen.
        Rectangle b = Logger2.getRectangle( BOUNDS_KEY, strings[7], DEFAULT_BOUNDS );
        if (b == null) {
            pack();
            setLocationRelativeTo( null );
        } else {
            setBounds( b );
        }
        
        
        // The default close action is disabled so that ExitSaveListener alone decides what happens
        // when the window is closed.
        setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );
        addWindowListener( new ExitSaveListener( this ) );
    }
    
    
    
    // The strings are stored as XOR-encoded chunks, each chunk after the first prefixed by its length.
    private static String[] unpackStrings() {
        // Eight slots are filled, and count keeps running across both blocks, so the second
        // block's chunks follow the first block's.
        String[] result = new String[8];
        int count = 0;
        String[] blocks = { "", "" };
        char[] firstLengths = { '\u0018', '\u0015' };
        int[] keys = { 60, 48 };
        for (int block = 0; block < blocks.length; block++) {
            String data = blocks[block];
            int pos = 0;
            int chunkLength = firstLengths[block];
            // Each block opens with a chunk of its fixed first length; after that, one char holds
            // the length of the next chunk. For example, a first length of 3 with data "abc", then
            // a char of value 2, then "de" yields "abc" and then "de".
            while (true) {
                result[count++] = decode( data.substring( pos, pos + chunkLength ), keys[block] );
                pos += chunkLength;
                // The loop stops once the position reaches the end of the data, so no length char
                // is read after the last chunk.
                if (pos >= data.length())  break;
                chunkLength = data.charAt( pos );
                pos++;
            }
        }
        return result;
    }
    
    private static String decode( String chunk, int key ) {
        final int[] MASKS = { 43, 35, 85, 22, 46, 42, 122 };
        char[] chars = chunk.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Each char is XORed with the key combined with the mask at position i mod 7. Applying
            // the same step a second time restores the input.
            chars[i] = (char) (chars[i] ^ (key ^ MASKS[i % 7]));
        }
        // Interning makes equal decoded strings share one instance.
        return new String( chars ).intern();
    }
    
    
    
    final private void showDefault() {
        // The resource path is resolved relative to MainFrame's class.
        fileView.setImage( ImageFactory.load( MainFrame.class.getResource( strings[5] ) ) );
    }
    
    
    
    final private void updateTitle() {
        String name = (fileView != null) ? fileView.getFilePath() : null;
        // The separator and the file path are appended only when the panel reports a path.
        setTitle( ColumnTitles.getText( strings[0] ) + ((name != null) ? (strings[4] + name + "") : "") );
    }
    
    
    
    public ImageEditorPanel getFileView() {
        return fileView;
    }
    
    
    
    /**
     * This delegates to the editor panel, which the constructor creates.
     */
    public BufferedImage getImage() {
        return fileView.getImage();
    }
    
    
    
    
    public static void main( String[] args ) {
        // Startup is handed to MainLauncher on the Swing event thread.
        SwingUtilities.invokeLater( new MainLauncher( args ) );
    }
    
}

/*
 * Shows a single image in its own window. Each constructor wraps its image source in an IconLabel
 * and passes it to setup. setup sets the window icons, puts the label inside a padded BasePanel,
 * sizes and positions the frame, and shows it. Closing this window exits the application.
 */
package com;

import com.frame.AppFrame;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.WindowConstants;

public class ImageFrame
    extends AppFrame
{
    public ImageFrame( String resource )
    {
        setup( new IconLabel( resource ) );
    }
    
    public ImageFrame( Class c, String resource )
    {
        setup( new IconLabel( c, resource ) );
    }
    
    public ImageFrame( URL resource )
    {
        setup( new IconLabel( resource ) );
    }
    
    public ImageFrame( Icon icon )
    {
        setup( new IconLabel( icon ) );
    }
    
    public ImageFrame( ImageIcon icon )
    {
        setup( new IconLabel( icon ) );
    }
    
    public ImageFrame( Image img )
    {
        setup( new IconLabel( img ) );
    }
    
    public ImageFrame( BufferedImage img )
    {
        setup( new IconLabel( img ) );
    }
    
    private void setup( IconLabel label )
    {
        setIconImages( Startup.getWindowIcons() );
        
        setLayout( new BorderLayout() );
        BasePanel p = new BasePanel( new CropModel() );
        // The padding is 80 minus the label width, but never less than 5. A label 50 pixels wide
        // gets 30 pixels of padding; one 200 pixels wide gets 5.
        p.setPadding( Math.max( 5, ( 80 - label.getWidth())) );
        add( p );
        p.add( label );
        
        setDefaultCloseOperation( WindowConstants.EXIT_ON_CLOSE );
        setResizable( true );
        // pack runs before positionOnScreen, so the frame already has its final size when it is
        // placed.
        pack();
        positionOnScreen();
        setVisible( true );
    }
}

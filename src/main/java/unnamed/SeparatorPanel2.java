/*
 * Paints a gray vertical line along the panel's right edge, inset 6 pixels from top and bottom; at
 * height 40 it runs from y 6 to 34 at x = width - 1.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public  class SeparatorPanel2  extends JPanel{
    
	SeparatorPanel2(){
         
    } 
    
    protected void paintComponent(java.awt.Graphics g){
              super.paintComponent(g);               
              g.setColor( new Color(150,150,150 )) ;
              int offset =   6;
              g.drawLine(this.getWidth()-1, offset, this.getWidth()-1, this.getHeight()-offset); 
       }
      

}

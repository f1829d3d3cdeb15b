/*
 * Renders key binding table cells as labels: for a FocusUtils value, model column 0 shows the
 * item's text and model column 1 shows its keystroke formatted by KeyBindingUtil. The value is
 * refreshed before either is read. Every cell then gets left alignment, a padded empty border, a
 * dark foreground and a faint translucent background, lighter on even rows than on the others.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

public class KeyBindingCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = -4831785058698167609L;
	
	Border cellBorder = BorderFactory.createEmptyBorder(4, 10, 4, 2);
	
	private static final String datePattern;
	static {
		  // Each character is XORed with 'h' and a constant picked by its position mod 7, and the
		  // result is interned as the date pattern.
		  char[] chars = "".toCharArray();
		  int length = chars.length;
		  for (int i = 0; i <  length; i++){
			  	chars[i] = (char) (chars[i] ^ ('h' ^ ((i  % 7 ==1)?'`':(i  % 7 ==0)?'\u0016':(i  % 7 ==2)? 'l': (i  % 7 ==3)?'\u0016':(i  % 7 ==4)?'x':(i  % 7 ==5)? 'J': 'o')));
		  }
		  datePattern = new String(chars).intern();
	}
	
	SimpleDateFormat dateFormat  = new SimpleDateFormat(datePattern);

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
    String marker = SelectionOwner.getStrings();
    Component cell = super.getTableCellRendererComponent(table, value,
        isSelected, hasFocus, row, column);

    
    JLabel label = (JLabel) cell;
		
    int align = SwingConstants.LEFT;
    
    // Converting the view column to the model column keeps text and keystroke in the right columns
    // after the user reorders them.
    int pos = table.convertColumnIndexToModel(column);
    
		// This is an exact class match, so a subclass of FocusUtils keeps the text the superclass
		// set.
		if (value.getClass().equals(FocusUtils.class)) {
			
			 FocusUtils cmp = (FocusUtils) value;

			 KeyStroke c = cmp.keyStroke();
			 
			
			  String text="";
			 
			  cmp.refresh();
			  

		
        if (pos == 0) {
          text = cmp.getText();
        }
        if (pos == 1) {
          text = KeyBindingUtil.describeKeyStrokeReversed(c);
        }
       
			
			label.setText(text);
			
			
		}
		
		label.setHorizontalAlignment(align);
		label.setBorder(cellBorder);
		
		
		label.setForeground(new Color(30,30,30));

		if (isSelected) {
			label.setOpaque(true);
			// With a marker present, a selected cell returns here and keeps the selection
			// background the superclass set; otherwise it falls through to the shading below.
			if (marker !=null)  return cell;
		} 
		
		// alternate row shading
		if (row % 2 == 0) {
			label.setOpaque(true);
			label.setBackground(new Color(50,50,50,2));
			 if (marker !=null)  return cell;
		}
		
		
		
		label.setOpaque(true);
		
    
		// Alpha 6 out of 255 gives these rows a slightly darker tint than the alpha 2 used for
		// even rows.
		label.setBackground(new Color(50,50,50,6));
		
	    

		
		return cell;
	}
}

/*
 * Renders a table row as a padded panel holding one label, and shades the selected row and the row
 * under the mouse pointer. When wrapping is on and the row is selected, the entry's trimmed name
 * is split into alternating runs of non-space and space characters, kept in lines. The label text
 * is then rebuilt from those runs, with one run highlighted. selectNext and selectPrevious move
 * matchIndex over the non-space runs and record the chosen one in currentMatch, so they act on
 * whichever selected row was painted last.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.MouseInfo;
import java.awt.Point;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

import net.miginfocom.swing.MigLayout;

import org.common.AppException;

public class SearchHighlightRenderer extends JPanel implements
		TableCellRenderer {

	private static final long serialVersionUID = -3260748459008436510L;

	JLabel label;
	Color clearColor = new Color(0.0f, 0.0f, 0.0f, 0.0f);
	boolean wrapEnabled = false;
	boolean wrapping = false;
	int matchIndex =  -1;
	String currentMatch = null;
	
	private static final String[] texts;
	static {
		// Two packed strings are read in chunks, and the character after each chunk gives the
		// length of the next one. Each chunk is XORed with a key and a position-mod-7 constant and
		// is stored in order. The second string starts with chunk length 6 and key 1.
		String[] decoded = new String[11];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		int chunkLength = 7;
		int pos = -1;
		int key = 50;
		boolean secondTable = false;

		// each chunk is followed by the length of the next one
		while (true) {
		 pos++;
		 char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
		 int charCount = chars.length;

		 for (int n = 0 ; n < charCount ; chars[n]^=key^((n % 7==1)?'\u0019':(n % 7==0)?';':(n % 7==2)? 'w': (n % 7==3)?'T':(n % 7==4)?'\u001c':(n % 7==5)? 'y': 'p'), n++);
		 decoded[count++] = new String(chars).intern();

		 pos += chunkLength;
		 if (pos < packedLength) {
			 chunkLength = packed.charAt(pos);
			 continue;
		 }
		 if (secondTable) {
			 break;
		 }
		 packed = "";
		 packedLength = "".length();
		 chunkLength = 6;
		 pos = -1;
		 key = 1;
		 secondTable = true;
		}
		texts = decoded;
	}
	/**
	 * This field is shared by every render call, and selectNext and selectPrevious read it.
	 */
	ArrayList<StringBuffer> lines;

	public SearchHighlightRenderer() {
		super();
      
		setOpaque(true);
		
		
		String strings[] = texts;
		
		
		// The three strings are MigLayout's layout, column and row constraints.
		MigLayout layout = new MigLayout( strings[2] , strings[6], strings[7]);
		this.setLayout(layout);
		this.setBorder(null);
    this.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
		label = new JLabel();
		label.setBorder(null);
    label.setOpaque(false);
		label.setHorizontalAlignment(SwingConstants.LEFT);
		this.add(label, "");
		lines = null;
		
		
		
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		
		AppException guards[] = SuggestionPopup.getHandlerTable();
		
		
	  ListEntry cmp = (ListEntry) value;
	  
	  Point p = table.getMousePosition();
	  
	  int rowAtPointerLocation = -1;
	  Point point = MouseInfo.getPointerInfo().getLocation();

	  
	  {
	    
	    SwingUtilities.convertPointFromScreen(point, table);
	  }  
	  
	  if (point != null) {
	    // An x of 3 makes only the pointer's vertical position pick the row.
	    rowAtPointerLocation = table.rowAtPoint(new Point(3, point.y));
    }
	  
	  hover: {
	   selection: {
	    if (isSelected) {
    		this.setBackground(new Color(0.8f, 0.8f, 0.8f, 1.0f));
    		
    		 
    	  // Runs are split where a space meets a non-space. Tracing "ab cd" gives lines ["ab", the
    	  // space run, "cd"], so words sit at even indexes and separators at odd ones. Each space
    	  // is stored as texts[4].
    	  if (wrapping && isSelected) {
            String str = cmp.getName().trim();

            lines = new ArrayList<StringBuffer>();
  
  
            
            char data[] = str.toCharArray();
            StringBuffer word = new StringBuffer();
            boolean lastHasSpace = true;
            int count = 0;
            for (char c : data) {
              
              if (guards != null) {
                if (c == ' ' && point.y > 0) {
                  this.setBackground(new Color(0.9f, 0.9f, 0.9f, 1.0f));
                }
                break hover;
              }
              
              boolean hasSpace = false;
              if (c != ' ') {
                
                hasSpace = true;
                if (guards !=null) hasSpace = false;
              }
              
              if (lastHasSpace != hasSpace) {
                lines.add(word);  
                
                word = new StringBuffer();
              }
              
              
              if (c == ' ') {
                word.append(texts[4]);
                if (guards!=null) word.append(c);
              } else {
                word.append(c);
              }
              
              
              
               lastHasSpace  = hasSpace;
              count++;
              if (count == data.length) {
                lines.add(word);
                
              }
              if (guards !=null) break;
            }
            
            if (guards == null) break selection;
          }
          // This is reached when a selected row is painted without wrapping, and it clears the
          // runs so that column 0 shows the plain name.
          lines = null;
          if (guards == null) break selection;
    		}
    		
    			 this.setBackground(new Color(0.97f, 0.97f, 0.97f, 1.0f));
    			 label.setForeground(new Color(1.0f, 1.0f, 1.0f, 1.0f)); 
	   }
	    
    	
    	// Only an unselected row under the pointer gets the hover shade, and only while the
    	// pointer is below the table's top edge.
    	if ((!isSelected && 
    	    ((rowAtPointerLocation) == row) 
    	    	) 
    			&& point.y > 0 
		  ) {
    		 this.setBackground(new Color(0.9f, 0.9f, 0.9f, 1.0f));
    	}
	  }
    	
		
		
		if (cmp != null) {
			StringBuffer sb = new StringBuffer();
			int l;
			int limit;
			
			rowCheck: {
			if (column == 0) { 
			 nameText: {
			  // The runs are joined between texts[5] and texts[1]. linePos advances on every line
			  // that does not start with texts[9], and the line whose linePos equals matchIndex is
			  // wrapped in texts[8] and texts[0].
			  if (lines != null && isSelected) {
			     sb.append(texts[5]);
			     int linePos = 0;
			      for (StringBuffer line : lines) {
			       
			         if (__guardBreak(guards)) {
			           l = matchIndex;
			           limit = linePos;
			           break rowCheck;
			         }
			         
			         boolean hl = matchIndex == linePos;
			         
		             if (hl) {
		                sb.append(texts[8]);
		             }
			         
		             sb.append(line);
		             
		             if (hl) {
                 	sb.append(texts[0]);
		             }
		            
		             if (!line.toString().startsWith(texts[9])) {
		               linePos++;
		             }
		             
		             if (guards !=null) break;
			          
			      }
			      sb.append(texts[1]);
			      label.setText(sb.toString());
			      // This skips the plain name below, so the highlighted text stays on the label.
			      if (guards == null) break nameText;
			  }
		    label.setText(cmp.getName());
			  if (guards !=null) {
            label.setText("");
          }
			 }
	   }
			else { 
			  label.setText("");
			}
			
			// l counts this row and the rows after it; with 50 rows, row 10 gives 40, which would
			// disable the label if rowLimit were 30, wrapEnabled were true and the display setting
			// were off.
			l = table.getRowCount()-row;
			limit = DisplaySettings.rowLimit;
			}
      if (l > limit && wrapEnabled && !AppContext.config().display().isEnabled()) {
         
			   label.setEnabled(false);
			   if (guards !=null) label.setEnabled(true);
			} else {
			  label.setEnabled(true);
			}
			 
			Icon icon = cmp.getIcon();
			label.setIcon(icon);  
		 
		  
        // A 2000-pixel minimum width at the preferred height keeps the label from being squeezed
        // narrower than its cell.
        label.setMinimumSize(new Dimension(2000, label.getPreferredSize().height));
			}
		
		if (cmp != null && cmp.isSelected()) {
			
			label.setForeground(new Color(0.7f, 0.0f, 0.0f, 1.0f));
			
			if (guards !=null) return this;
		} 
		label.setForeground(new Color(0.0f, 0.0f, 0.0f, 0.9f));  
	      
		
		
		return this;
		
		
	}

	private static boolean __guardBreak(AppException[] guards) {
		return guards != null;
	}
	
	 public void resetIndex() {
	   matchIndex =-1;
	 }
	 
	 public int getMatchIndex() {
	   return matchIndex;
	 }
	
	 public void selectPrevious() {

     AppException guards[] = SuggestionPopup.getHandlerTable();
     
     
     this.currentMatch = null;
	   if (lines != null) {
	     // lpos is the number of word runs: 3 lines give (3+1)/2 = 2.
	     int lpos = (lines.size()+1) / 2;

	     // Starting from -1 jumps to the last word, so with 3 lines matchIndex becomes 1 and
	     // pointer 2 selects "cd". Stepping below 0 leaves currentMatch null.
	     if (matchIndex == -1) {
           matchIndex = lpos -1;
           
           if (guards!=null) matchIndex--;
	     } else {
	       matchIndex--;
	     }
        
	     
	     int pointer = matchIndex*2;
	     if (pointer > -1 && pointer < lines.size()) {
          currentMatch = lines.get(pointer).toString();
           }
           
	     
	  }
	   
	   Logger2.log(texts[10] + matchIndex + " " +currentMatch);
	 }
	 public void selectNext() {
     
	   if (lines == null) {
	     return;
	   }
	  
	   matchIndex++;
	   
	   int lpos = (lines.size()+1) / 2;

	   // The wrap to 0 happens only after matchIndex exceeds lpos. At matchIndex == lpos the
	   // pointer lies past the end, so currentMatch keeps its previous value.
	   if (matchIndex > lpos) {
	     matchIndex = 0;
	   }
	   
        int pointer = matchIndex*2;
        if (pointer > -1 && pointer < lines.size()) {
          currentMatch = lines.get(pointer).toString();
        }
	   
	   Logger2.log(texts[3] + matchIndex );
	 }
	 public boolean isWrapEnabled() {
		 return wrapEnabled;
	 }
	 public void setWrapEnabled(boolean b) {
		 this.wrapEnabled = b;
	 }
	 public boolean isWrapping() {
	   return wrapping;
	 }
	
	 public void setWrapping(boolean b) {
	    wrapping =b;
	 }
	 
	 public String getCurrentMatch() {
	   return currentMatch;
	 }
}

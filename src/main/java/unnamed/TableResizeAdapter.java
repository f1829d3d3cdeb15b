/*
 * On each resize, works out how many rows of the owner's suggestion list fit in its current
 * height. It logs that count along with both heights, then sets the visible row count to 20
 * whatever the count was.
 */
package unnamed;

import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class TableResizeAdapter extends ComponentAdapter {  
 	
	final  SuggestionPopup owner;
	private final static String logPrefix;

	// The prefix is stored scrambled and unscrambled on class load
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 64;
					break;
				case 1:
					mask = 115;
					break;
				case 2:
					mask = 99;
					break;
				case 3:
					mask = 104;
					break;
				case 4:
					mask = 123;
					break;
				case 5:
					mask = 70;
					break;
				default:
					mask = 50;
					break;
			}
			chars[i] = (char) (chars[i] ^ (37 ^ mask));
		}
		logPrefix = new String(chars).intern();
	}
			
	TableResizeAdapter(SuggestionPopup owner) {
		this.owner = owner;
	}			 
	
    public void componentResized(   ComponentEvent e) {            	
       // Uses the first row's bounds as the row height, so the list needs at least one item; JList
       // returns null bounds for an index it does not hold.
       Rectangle r = owner.suggestionList.getCellBounds(0, 0);
       int rowHeight = r.height;     
       
       
       int currentSize = owner.suggestionList.getHeight();

       // Integer division: a height of 200 with rows of 18 gives 11.
       int count = currentSize/rowHeight; 
       
     Logger2.log(logPrefix + count+ " "+ owner.suggestionList.getHeight() 
    		   + " "+ rowHeight + " " + ListItemRenderer2.rowHeight  ); 
      
       owner.suggestionList.setVisibleRowCount(20);
       
    } 
}

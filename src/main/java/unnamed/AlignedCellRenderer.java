package unnamed;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * A table cell renderer with a fixed horizontal alignment.
 */
public class AlignedCellRenderer extends DefaultTableCellRenderer {
 
	private static final long serialVersionUID = -6003599724059557606L;

	public AlignedCellRenderer(int alignment){
    	super();
        setHorizontalAlignment(alignment); // set alignment
     
    	
    }
}

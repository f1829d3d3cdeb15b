/*
 * Shows a modal picker with three parts: text lines from the stored top-panel preferences on the
 * left, a QueryPanel result table, and run and cancel buttons. load forwards a path to the
 * QueryPanel. The constructor calls load with the saved help URL, or with the home path when that
 * URL is blank and FeatureFlags reports no support. submit gathers the selected table rows and the
 * tree selection's path; if any rows are chosen, it sets resultMode to modeOpen, hides the dialog
 * and saves the path in the preferences. Because the dialog is modal, callers read the getters
 * after setVisible returns.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.filechooser.FileSystemView;

import net.miginfocom.swing.MigLayout;

public class ItemPickerDialog extends JDialog
{

	private static final long serialVersionUID = -274838499429634506L;

	QueryPanel selector;
	
	JPanel listPanel;
	
	
	public static int modeOpen = 200;
	public static int modeSave = 300;
	/**
	 * Stays modeSave unless submit closes the dialog with at least one row, so a cancelled dialog
	 * reports modeSave.
	 */
	int resultMode = modeSave;
	public static int  limitCount = 1000; 
	public static int limitSize = 1100;	
	/**
	 * Fixed at construction from limitSize. The multi-selection check below therefore holds only
	 * if limitSize equals limitCount when the dialog is built; with the defaults, 1100 against
	 * 1000, it does not.
	 */
	int limit = limitSize; 

	private static final String[] texts;

	// The texts are stored scrambled and unscrambled on class load
	static {
		String[] decoded = new String[20];
		// The first call fills texts from index 0 and returns the next free index, so the second
		// call appends its entries right after; every lookup below indexes this combined array.
		int count = unscramble("", 27, 85, decoded, 0);
		unscramble("", 6, 110, decoded, count);
		texts = decoded;
	}

	// Each entry of the packed string is a length char followed by that many scrambled chars
	private static int unscramble(String packed, int firstLength, int key, String[] out, int index) {
		// Each packed entry after the first starts with a char giving its length. Entries are
		// written from index onward, and the index after the last one written is returned.
		int length = firstLength;
		int pos = 0;
		while (true) {
			char[] chars = packed.substring(pos, pos + length).toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int mask;
				switch (i % 7) {
					case 0:
						mask = 4;
						break;
					case 1:
						mask = 54;
						break;
					case 2:
						mask = 42;
						break;
					case 3:
						mask = 96;
						break;
					case 4:
						mask = 86;
						break;
					case 5:
						mask = 46;
						break;
					default:
						mask = 28;
						break;
				}
				// mask cycles over seven values by position mod 7 and is combined with the
				// caller's key.
				chars[i] = (char) (chars[i] ^ (key ^ mask));
			}
			out[index++] = new String(chars).intern();
			pos += length;
			if (pos >= packed.length()) {
				return index;
			}
			length = packed.charAt(pos);
			pos++;
		}
	}

	public static void main(String[] args) {
	
		// The dialog is modal, so setVisible blocks until the dialog is hidden; each pass then
		// builds a fresh dialog.
		while(true){
			ItemPickerDialog panel = new ItemPickerDialog(null, texts[6]);
			panel.load(texts[2], true, true);
			panel.setLocationRelativeTo(null);
			panel.setVisible(true);
			
		}
		
	}	
	
	public ItemPickerDialog(Window window, String title) 
	{
		super(window,title);
		
		String currentGroup = SessionPanel2.getCurrentRoot();
		selectedItems = new ArrayList<>();
				
		  UserPreferences pref = AppContext.get().preferences();
		
		  // Being modal, setVisible(true) blocks the caller until the dialog is hidden.
		  setModal(true);
		  setSize(830, 450);
				
		  JPanel panel=(JPanel)this.getContentPane();
		  panel.setLayout(new MigLayout(texts[9], texts[16], texts[7]));
		  panel.setBackground(Color.white);
		 
		  
		  JPanel leftPanel = new JPanel();
		  leftPanel.setLayout(new MigLayout(texts[8]));
		  leftPanel.setOpaque(false);
		  panel.add(leftPanel, texts[10]);
					
		  JPanel userPanel = new JPanel();
		  userPanel.setOpaque(false);
		  userPanel.setLayout(new MigLayout(texts[0]));
		  leftPanel.add(userPanel, texts[12]);
		  JLabel titleLabel = new JLabel(texts[13]);
		  titleLabel.setForeground(new Color(10,30, 80));
		  userPanel.add(titleLabel, texts[4]);
		  
		  listPanel = new JPanel();
		  listPanel.setOpaque(false);
		  MigLayout lay = new MigLayout(texts[5], "", texts[11]);
		  
		  listPanel.setLayout(lay); 
		  		  
		  JScrollPane scrollPanel = new JScrollPane(listPanel);
		  scrollPanel.setAutoscrolls(false); 
		  scrollPanel.setOpaque(false);
		  scrollPanel.getViewport().setOpaque(false);
		  userPanel.add(scrollPanel, texts[3]);
		  
		  // Each stored line gets its own read-only, wrapping text area with a hand cursor. The
		  // listener receives the line, the area and the gray colour used here.
		  for(String s: pref.getTopPanel().lines()){
			  JTextArea t = new JTextArea(s);
			  t.setFont( AppSetup.baseFont); 
			  t.setLineWrap(true);
			  t.setEditable(false);
			  t.setOpaque(false);
			  Color c = new Color(90,90, 90  );		  
			  t.setForeground(c); 
			  t.setCursor(new Cursor(Cursor.HAND_CURSOR));
			  listPanel.add(t, texts[15]);			
			  t.addMouseListener(new ItemMouseListener(this, s, t, c) );
		  }
		  
		    selector = new QueryPanel(limit);
		    selector.setColumns(limit);		
		    // model is the QueryPanel's tree and table is its result table; submit reads both.
		    model = selector.getTable(); 
		    model.setEditable(false);
		    table = selector.getResultTable();
		    
 
		    table.setDragEnabled(false); 
		    leftPanel.add(selector); 
		    
		    table.setActive(false);
		    

		    // allow picking several rows
		    if( limit==limitCount ){
				// 2 is ListSelectionModel.MULTIPLE_INTERVAL_SELECTION.
				table.setSelectionMode(2);
		    }		
		    
		  JPanel buttonPanel = new JPanel();
		  buttonPanel.setOpaque(false);
		  panel.add(buttonPanel, texts[14]);
		  
		  
		  buttonPanel.setLayout(new MigLayout(texts[1], texts[18], ""));
		  
		  JButton launchButton = new JButton(texts[19]);
		  buttonPanel.add(launchButton);
		  launchButton.addActionListener(new RunActionListener(this));
		  
		  JButton cancelButton = new JButton(texts[17]);
		  buttonPanel.add(cancelButton);
		  cancelButton.addActionListener(new DialogCloseListener2(this)); 
		      
		    selector.getResultTable().addMouseListener(new SelectionMouseListener(this));  
		    
		    // This is the path that submit stores via setHelpUrl, so the dialog reopens at the
		    // last chosen location.
		    String currentPath = pref.getHelpUrl();
		    if( !ButtonFactory.isBlank(currentPath) ){ 	    
			    load(currentPath, true, false); 
		    }else if(  !FeatureFlags.isSupported()  ){
			    FileSystemView.getFileSystemView();
			    load(ButtonFactory.homePath, true, true); 
		    }
		    
		    AppContext.scheduler.add(new ScrollAdjuster(this, scrollPanel)); 
		    
	} 
		  
	  	TreeView model; 		  
	  	DraggableTable table;
	  	
  	/**
  	 * Delegates straight to the QueryPanel, passing lock and expand through unchanged.
  	 */
  	public void load(String path, boolean lock, boolean expand){

	  	selector.runQuery( path, lock, expand );
	  	
  	}
	
 	/**
 	 * Created once in the constructor and only ever appended to, so rows from repeated submits
 	 * accumulate.
 	 */
 	ArrayList<Object> selectedItems;
 	String selectedPath;

 	
		/**
		 * Reads the tree selection's path before looking at rows, so selectedPath is set even when
		 * no row is picked and the dialog stays open.
		 */
		void submit(){ 
			String currentGroup = SessionPanel2.getCurrentRoot();
			
			TreeView model = selector.getTable();	
			model.setDragEnabled(false); 
			selectedPath = model.getSelection().getPath();
			
				
			int[] indices = table.getSelectedRows();
			EntryTableModel emodel = (EntryTableModel)table.getModel();
			for(int index: indices){
				// Selected indices are view positions; convertRowIndexToModel maps them through
				// any sorting or filtering before the model lookup.
				Object row = emodel.getRow( table.convertRowIndexToModel(index));
				selectedItems.add( row ); 
				boolean isFavorite = row.getClass().equals( FileNode.class );
				if( isFavorite ){
					FileNode fileNode = (FileNode)row;
				}
				if( row.getClass().equals( FileEntry2.class ) ){
						
					FileEntry2 fEntry = (FileEntry2) row;

				}	    					
			}
	    	// Counts the whole list, including rows kept from earlier submits.
	    	int count = selectedItems.size(); 
	    	
	    	boolean closeDialog = false;
	    	if (count>0 ) {
	    		closeDialog = true;
	    	}
			
	    	if( closeDialog ){ 
			  			  
	    		 this.resultMode = modeOpen;
	    		 // Hiding the modal dialog returns control to whoever called setVisible(true).
	    		 this.setVisible(false);
	    		 
	    	   	// Store the chosen path in the preferences and save them
	    			UserPreferences p = AppContext.get().preferences();
	    			p.setHelpUrl(selectedPath);
	    			p.getTopPanel().select(selectedPath);
	    		 
	    			AppContext.get().saveAll();
	    		
	    	} 
	}
			
	/**
	 * Read after the dialog closes: modeOpen means submit accepted at least one row.
	 */
	public int  getResultMode(){
		return resultMode;
	}
	
	public ArrayList<Object> getSelectedItems() {
		return selectedItems;
	}
	public String getSelectedPath() {
		return selectedPath;
	}

}

package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.table.TableColumnModel;
import javax.swing.text.DefaultCaret;

import net.miginfocom.swing.MigLayout;

import org.runtime.AppException;

public class InfoPanel extends BasePanel  {
	private static final long serialVersionUID = 2153260449302498019L;
	String name;
	String label;
	String caption = "";
	ConfigEntry info;
	JTable table;
	private static final String[] STRINGS;

	static {
		// Decodes the class's string table.
		String[] decoded = new String[22];
		int count = 0;
		String encoded = "";
		int encodedLength = "".length();
		int partLength = '\u0003';
		int pos = -1;
		int key = 53;
		boolean secondPass = false;
		while (true) {
			pos++;
			char[] chars = encoded.substring(pos, pos + partLength).toCharArray();
			for (int idx = 0; idx < chars.length; idx++) {
				int mask;
				switch (idx % 7) {
				case 0:
					mask = 106;
					break;
				case 1:
					mask = 68;
					break;
				case 2:
					mask = 76;
					break;
				case 3:
					mask = 120;
					break;
				case 4:
					mask = 126;
					break;
				case 5:
					mask = 107;
					break;
				default:
					mask = 124;
					break;
				}
				chars[idx] = (char) (chars[idx] ^ (key ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			pos += partLength;
			if (pos < encodedLength) {
				partLength = encoded.charAt(pos);
				continue;
			}
			if (secondPass)
				break;
			secondPass = true;
			encoded = "";
			encodedLength = "".length();
			partLength = '\u0003';
			pos = -1;
			key = 61;
		}
		STRINGS = decoded;
	}
	
	InfoPanel(ConfigEntry info){
		
		int[] widths = ConfigurableTable.getColumnWidths();
		this.info = info;
		
		this.setOpaque(false);
		
		setLayout(new MigLayout(STRINGS[3],"",""));
		this.setPreferredSize(new Dimension(10000,10000));
		applyBorder() ;
		
		JPopupMenu menu = new JPopupMenu();
		JMenuItem item = new JMenuItem(STRINGS[8]);
		item.addActionListener(new TableRowSelectListener(this));
		menu.add(item);
		item = new JMenuItem(STRINGS[6]);
		item.addActionListener(new RowActivateListener(this));
		menu.add(item);
		
		Border border = BorderFactory.createEmptyBorder(4,6,4,6);
		
		
		JSplitPane splitPane = new JSplitPane();
		this.add(splitPane,STRINGS[19]);
		
		JPanel left = new JPanel();
		left.setLayout(new MigLayout(STRINGS[12], "", STRINGS[1]));
		left.setBackground(new Color(252,252,252));
		splitPane.setLeftComponent(left);
		
		JPanel panel  = new JPanel();
		panel.setLayout(new MigLayout(STRINGS[16], "", ""));
		panel.setOpaque(false);
		left.add(panel,STRINGS[21]);
		
		JLabel label0 = new JLabel (STRINGS[20]);
		panel.add(label0);
	
		JTextField field  = new JTextField();
		field.setBackground(new Color(0,0,0,0));
		field.setOpaque(false);
		field.setEditable(false);
		field.setText(info.getPriority()+"");
		
		TextEditPopupMenu.installUndo(field);
		
		panel.add(field,STRINGS[14]);
		
		
		
		
		JLabel label5 = new JLabel (STRINGS[9]);
		panel.add(label5);
		
		JTextField textField = new JTextField();
		textField.setBackground(new Color(0,0,0,0));
		textField.setOpaque(false);
		textField.setEditable(false);
		textField.setText(info.getHandler().getDescription());
		
		TextEditPopupMenu.installUndo(textField);
		
		panel.add(textField,STRINGS[5]);
		
		JPanel panelData  = new JPanel();
		panelData.setOpaque(false);
		panelData.setLayout(new MigLayout(STRINGS[16], "", ""));
		left.add(panelData,STRINGS[4]);
		
		JLabel labelModel = new JLabel (STRINGS[10]);
		panelData.add(labelModel,"");
		
		JTextField data = new JTextField();
		data.setText(info.getValue());
		data.setCaretPosition(0);
		
		TextEditPopupMenu.installUndo(data);
		
		JScrollPane scrollPaneData = new JScrollPane(data);
		scrollPaneData.getViewport().setOpaque(false);
		scrollPaneData.setBorder(border);
		scrollPaneData.setAutoscrolls(false);
		
		panelData.add(data,STRINGS[7]);
		
		JPanel panelCaption  = new JPanel();
		panelCaption.setOpaque(false);
		panelCaption.setLayout(new MigLayout(STRINGS[16], "", ""));
		left.add(panelCaption,STRINGS[4]);
		
		JLabel captionLabel = new JLabel (STRINGS[2]);
		panelCaption.add(captionLabel, "");
		
		JTextField captionField = new JTextField();
		HashMap<String,String> map = info.getAttributes();
		String content = map.get(STRINGS[0]);
		info.getAttributes();
		
		if (content == null) 
			content = map.get(STRINGS[11]);
		
		if (content != null)
			captionField.setText(content);
		
		TextEditPopupMenu.installUndo(captionField);
		
		JScrollPane capField = new JScrollPane(captionField);
		capField.getViewport().setOpaque(false);
		capField.setBorder(border);
		capField.setAutoscrolls(false);
		
		panelCaption.add(captionField,STRINGS[18]);
		
		
		JTextArea textArea  = createDetailArea();
		textArea.setBackground(Color.white);
		
		
		JScrollPane js = new JScrollPane(textArea);
		js.getViewport().setOpaque(false);
		js.setBorder(border);
		js.setAutoscrolls(false);
		
		left.add(js,STRINGS[17]);
		TextEditPopupMenu.installUndo(textArea);
		
		Iterator<String> iterKey = map.keySet().iterator();
		
		ArrayList<String> columns = new ArrayList<String>();
		while (iterKey.hasNext()){
			String key = iterKey.next();
			String val = map.get(key);
			columns.add(key);
			
			if (widths == null ){
				AppException.fail(new int[1]);
				break;
			}
		}

		Collections.sort(columns,Collator.getInstance(Locale.US));

				
		String [][]rows = new String [columns.size()][2];

		

		String key=null;
		
		for (int r = 0; r < rows.length; r ++){
			key = columns.get(r);
			
			String val = map.get(key);
			if (val == null) val = "";
			
			rows[r][0]=key;
			rows[r][1]=val;

			if (widths == null )
				break;
		}
		
		ItemTableModel2 model = new ItemTableModel2(this,rows,new Object[]{STRINGS[15],STRINGS[13]});
		table = new JTable(model) ;
		table.setShowGrid(false);
		table.setAutoscrolls(false);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setOpaque(false);
        
		JScrollPane rightPane = new JScrollPane(table);
		rightPane.setOpaque(false);
		rightPane.getViewport().setOpaque(false);
		splitPane.setRightComponent(rightPane);
    	
		TableColumnModel columnModel = table.getColumnModel();
		
		
		columnModel.getColumn(0).setPreferredWidth(120);
		columnModel.getColumn(0).setMinWidth(120);
		columnModel.getColumn(0).setMaxWidth(160);
		columnModel.getColumn(1).setPreferredWidth(600);
		columnModel.getColumn(1).setMinWidth(200);

		StringCellRenderer defaultCellRenderer = new StringCellRenderer();
		table.setDefaultRenderer(Object.class,  defaultCellRenderer);
		
		TableMouseListener2 listener = new TableMouseListener2(this,menu);
		table.addMouseListener(listener);

		rightPane.addMouseListener(new TableClearSelectionOnPressListener(this));
		
		splitPane.setResizeWeight(0.5);
		SwingUtilities.invokeLater(new SplitPaneResizer(this,splitPane));
		
	}
	
	JTextArea createDetailArea(){
	    JTextArea area = new JTextArea();
	    area.setLineWrap(true);
	    area.setOpaque(false);
	    area.setEditable(false);
	    area.setAutoscrolls(false);
	    area.setText(info.getLabel());
	    area.setCaretPosition(0);
	    DefaultCaret caret = (DefaultCaret)area.getCaret();
	    caret.setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
	    return area;
	}
	
	
	
	public void applyBorder(){
		Theme theme = Application.getConfig().getTheme();
		ColorConfig cr = theme.getColors();
		int top = 2;
		Border border = BorderFactory.createMatteBorder(top,0,0,0,cr.getAccent() );
		this.setBorder(null);
	}
	
	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public ConfigEntry getInfo() {
		return info;
	}

	public void setInfo(ConfigEntry info) {
		this.info = info;
	}

	
	
	
}

/*
 * Builds a Swing form for a named profile with name, host, port, description, user, password, a
 * cipher choice with two numeric range fields and several check boxes, and moves data between it
 * and a Callback3 bean. The constructor builds the sub-panels in a fixed order, since the login
 * panel uses the description area made by the connection panel. loadModel fills the widgets from a
 * bean and keeps it in profile. createModel trims and validates the input into a ValidationResult,
 * and applyModel writes the widgets back into a bean. All labels and layout constraints are looked
 * up in the STRINGS table.
 */
package unnamed;

import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public class ProfileEditorPanel extends BaseComponent
{

	private static final long serialVersionUID = 6720810449757415341L;
	
	JTextField nameField;
	JTextField hostField;
	JTextField portField;
	JTextField userField;
	JPasswordField passwordField;
	JComboBox<String> typeBox;
	JComboBox<String> cipherBox;
	String host;
	/**
	 * Default port, replaced only when createModel parses the port field.
	 */
	int port=22;
	String name;
	JTextArea description;
	String labelConstraint=STRINGS[18];
	JPanel userPanel;
	JPanel passwordPanel;
	String fieldConstraint=STRINGS[49];
	Callback3 profile;
	JCheckBox optionBox;
	JCheckBox enabledBox;
	JTextField rangeStart;
	JTextField rangeEnd;
	/**
	 * Chooses which duplicate-name check createModel runs: a new profile checks any existing file,
	 * an edit checks only when the name has changed.
	 */
	boolean editing;
	/**
	 * Directory that createModel joins with the entered name to test for an existing profile file.
	 */
	String baseDir;
	JCheckBox secondaryBox;
	/**
	 * Filled once by the static initializer; every label, constraint and message in this class is
	 * an index into it.
	 */
	private static final String[] STRINGS;

	static
	{
		// decodes the two packed string blocks, each with its own key
		final String[] table=new String[55];
		// Each pass decodes one chunk by XORing each char with key XOR a mask that cycles through
		// seven values by position. The chunk is stored interned at the next table slot. The char
		// after the chunk gives the next chunk's length. When the first block runs out, the loop
		// restarts on the second block with its own key and starting length. After the second
		// block it stops.
		int count=0;
		String data="";
		int key=54;
		int length=3;
		int pos=0;
		boolean lastBlock=false;
		while(true){
			final char[] chars=data.substring(pos,pos+length).toCharArray();
			for(int index=0;index<chars.length;index++){
				int mask;
				switch(index%7){
				case 0:
					mask=69;
					break;
				case 1:
					mask=55;
					break;
				case 2:
					mask=3;
					break;
				case 3:
					mask=112;
					break;
				case 4:
					mask=17;
					break;
				case 5:
					mask=68;
					break;
				default:
					mask=85;
					break;
				}
				chars[index]=(char) (chars[index]^(key^mask));
			}
			table[count++]=new String(chars).intern();
			pos+=length;
			if(pos<data.length()){
				length=data.charAt(pos);
				pos++;
				continue;
			}
			if(lastBlock){
				break;
			}
			lastBlock=true;
			data="";
			key=99;
			length=4;
			pos=0;
		}
		STRINGS=table;
	}

	/**
	 * The connection panel must be built before the login panel, because buildLoginPanel sets the
	 * font on the description area that buildConnectionPanel creates.
	 */
	public ProfileEditorPanel(String baseDir, boolean editing)
	{
		this.baseDir=baseDir;
		this.editing=editing;
		add(buildConnectionPanel(),STRINGS[7]);
		add(buildLoginPanel(),STRINGS[14]);
		add(buildCipherPanel(),STRINGS[14]);
		add(buildOptionsPanel(),STRINGS[14]);
		
		JPanel keyPanel=new JPanel();
		keyPanel.setLayout(new MigLayout(STRINGS[1]));
		add(keyPanel,STRINGS[37]);
		
		keyPanel.setBorder(BorderFactory.createTitledBorder(STRINGS[41]));
		optionBox=new JCheckBox(STRINGS[9], false);
		keyPanel.add(optionBox,STRINGS[11]);
	}

	
	/**
	 * Three stacked rows: name; host with a port field preset from the table; and the description
	 * text area.
	 */
	JPanel buildConnectionPanel()
	{
		JPanel pp=new JPanel();
		pp.setLayout(new MigLayout(STRINGS[1]));
		pp.setBorder(BorderFactory.createTitledBorder(STRINGS[29]));
		
		
		{
			JPanel pane=new JPanel();
			pane.setLayout(new MigLayout(STRINGS[13]));
			pp.add(pane,STRINGS[11]);
			pane.add(new JLabel(STRINGS[0]),labelConstraint);
			
			nameField= StringUtil.createTextField();
			pane.add(nameField,fieldConstraint);
		}
		
		{
			JPanel pane=new JPanel();
			pane.setLayout(new MigLayout(STRINGS[13]));
			pp.add(pane,STRINGS[11]);
			 
			
			hostField= StringUtil.createTextField();
			pane.add(new JLabel(STRINGS[8]),labelConstraint);
			pane.add(hostField,fieldConstraint);
			
			pane.add(new JLabel(STRINGS[28]));
			portField= StringUtil.createTextField();
			portField.setText(STRINGS[15]);
			pane.add(portField,STRINGS[22]);
		}
		
		{
			JPanel pane=new JPanel();
			pane.setLayout(new MigLayout(STRINGS[13]));
			pp.add(pane,STRINGS[11]);
			pane.add(new JLabel(STRINGS[3]),labelConstraint+ STRINGS[16]);
			description= StringUtil.createTextArea();
			pane.add(description,STRINGS[19]);
			description.setFont(AppSetup.baseFont);
		}
		
		return pp;
		
	}
	
	/**
	 * The combo's item listener and the key listener shared by both range fields are given this
	 * panel, so their callbacks can reach its fields. The initial selection is set only after the
	 * listener is attached.
	 */
	JPanel buildCipherPanel()
	{
		JPanel pp=new JPanel();
		pp.setLayout(new MigLayout(STRINGS[1]));
		pp.setBorder(BorderFactory.createTitledBorder(STRINGS[31]));
		
		
		{	
			
			JPanel pane=new JPanel();
			pane.setLayout(new MigLayout(STRINGS[13]));
			pp.add(pane,STRINGS[11]);
			
			pane.add(new JLabel(STRINGS[53]),labelConstraint);
			
			cipherBox= new JComboBox<>();
			cipherBox.setEnabled(true);
			cipherBox.addItem(STRINGS[4]);
			cipherBox.addItem(STRINGS[6]);
			cipherBox.addItem(STRINGS[5]);
			cipherBox.addItem(STRINGS[47]);
			cipherBox.addItem(STRINGS[48]);
			cipherBox.addItem(STRINGS[44]);
			cipherBox.addItem(STRINGS[32]);
			cipherBox.addItem(STRINGS[46]);
			cipherBox.addItem(STRINGS[34]);
			
			pane.add(cipherBox,fieldConstraint);
			cipherBox.addItemListener(new ComboItemListener(this));
			
			
			DigitsOnlyKeyListener digitsListener= new DigitsOnlyKeyListener(this);
			rangeStart= StringUtil.createTextField();
			rangeStart.addKeyListener(digitsListener);
			rangeEnd= StringUtil.createTextField();
			rangeEnd.addKeyListener(digitsListener);
			
			pane.add(rangeStart,STRINGS[54]);
			pane.add(rangeEnd,STRINGS[21]);
			
			cipherBox.setSelectedItem(STRINGS[17]);
		}
		
		{
			secondaryBox=new JCheckBox(STRINGS[40], false);
			pp.add(secondaryBox,STRINGS[11]);
		}
		
		return pp;
	}
	
	/**
	 * Holds the single check box that loadModel and applyModel map to the bean's auto-save flag.
	 */
	JPanel buildOptionsPanel()
	{
		JPanel pp=new JPanel();
		pp.setLayout(new MigLayout(STRINGS[42]));
		pp.setBorder(BorderFactory.createTitledBorder(STRINGS[33]));
		
		
		
		
			 
			
			enabledBox=new JCheckBox(STRINGS[45], true);
			pp.add(enabledBox,STRINGS[50]);
			
			
	
		return pp;
	}
	
	/**
	 * Fills the two range fields to match the current cipher selection. The early-return branch
	 * splits the selected text into the two fields and disables them.
	 */
	void updateRangeFields()
	{
		
		cipherBox.getSelectedIndex();
		
		final String txt=(String) cipherBox.getSelectedItem();
		if(txt.contains("")){
			final int idx=txt.indexOf("");
			final String startTxt=txt.substring(0,idx);
			final String endTxt=txt.substring(idx+1);
			rangeStart.setText(startTxt);
			rangeEnd.setText(endTxt);
			rangeStart.setEnabled(false);
			rangeEnd.setEnabled(false);
			Log.log(txt);
			return;
			
		}
		// Otherwise the fields become editable and show the loaded bean's width and height, or
		// stay blank when no bean has been loaded.
		if(profile!=null){
			rangeStart.setText(profile.getWidth()+"");
			rangeEnd.setText(profile.getHeight()+"");
		}
		else{
			rangeStart.setText("");
			rangeEnd.setText("");
		}
		rangeStart.setEnabled(true);
		rangeEnd.setEnabled(true);
	}
	
	JPanel buildLoginPanel()
	{
		JPanel pp=new JPanel();
		pp.setLayout(new MigLayout(STRINGS[1]));
		pp.setBorder(BorderFactory.createTitledBorder(STRINGS[36]));
		
		
		{	
			
			JPanel typeSecPanel=new JPanel();
			typeSecPanel.setLayout(new MigLayout(STRINGS[26]));
			pp.add(typeSecPanel,STRINGS[11]);
			
			typeSecPanel.add(new JLabel(STRINGS[20]),labelConstraint);
			
			typeBox= new JComboBox<>();
			// The type combo is disabled, so the user cannot change it; only loadModel sets its
			// index.
			typeBox.setEnabled(false);
			typeBox.addItem(STRINGS[38]);
			typeBox.addItem(STRINGS[12]);
			
			typeSecPanel.add(typeBox,fieldConstraint);
		}
		
		{
			userPanel=new JPanel();
			userPanel.setLayout(new MigLayout(STRINGS[13]));
			pp.add(userPanel,STRINGS[11]);
			userField= StringUtil.createTextField();
		
			userPanel.add(new JLabel(STRINGS[27]),labelConstraint);
			userPanel.add(userField,fieldConstraint);
			
			
			
		}
		
		{
			passwordPanel=new JPanel();
			passwordPanel.setLayout(new MigLayout(STRINGS[13]));
			pp.add(passwordPanel,STRINGS[11]);
			
			
			passwordField= StringUtil.createPasswordField();
			
			passwordPanel.add(new JLabel(STRINGS[51]),labelConstraint);
			passwordPanel.add(passwordField,fieldConstraint);
			
			// Relies on description already existing, which the constructor's call order ensures.
			description.setFont(AppSetup.baseFont);
		}
		
		return pp;
	}
	
	
	@Override
	public void loadModel(Callback3 bean)
	{
		profile=bean;
		
		nameField.setText(bean.getName());
		hostField.setText(bean.getTitle());
		portField.setText(bean.getPageCount()+"");
		description.setText(bean.getUrl());
		
		userField.setText(bean.getLabel2());
		passwordField.setText(bean.getRawData());
		optionBox.setSelected(bean.isLocked());
		
		
		enabledBox.setSelected(bean.isAutoSave());
		
		{
			// A version that matches neither constant leaves the type combo at its current index.
			if(bean.getVersion()==Callback3.defaultVersion){
				typeBox.setSelectedIndex(0);
			}
			else if(bean.getVersion()==Callback3.statusOk){
				typeBox.setSelectedIndex(1);
			}
		}
		
		
		{
			// do after name / etc
			if(bean.isDirty()){
				cipherBox.setSelectedItem(STRINGS[43]);
				secondaryBox.setSelected(bean.isFavorite());
				
				updateRangeFields();
				return;
			}
		
			// Selects the item whose text is width followed by height with no separator, for
			// example 80 and 24 give "8024". If no item matches, the selection stays as it was.
			// updateRangeFields then fills the range fields from the bean.
			cipherBox.setSelectedItem(bean.getWidth()+""+bean.getHeight());
			secondaryBox.setSelected(bean.isFavorite());
			
			updateRangeFields();
		}
		
		
	}
	
	@Override
	public ValidationResult createModel()
	{
		// Checks run in order and each failure focuses its field. Name, duplicate file, host and
		// port failures return at once, so only the first of these is reported. Missing range
		// values are both added before the single return.
		InputUtil.trimText(nameField);
		InputUtil.trimText(hostField);
		InputUtil.trimText(portField);
		
		
		final ValidationResult result= new ValidationResult();
		result.setTarget(this);
		
		name=nameField.getText().trim();
	
		
		if(name.equals("")){
			nameField.requestFocus();
			result.addItem(STRINGS[39]);
			result.setEnabled(false);
			return result;
		}
		
		// profile is read in the editing branch, so loadModel must run before createModel when
		// editing is true.
		if(!editing){
			// check for duplicate name ( new Profile only )
			final File testFile=new File(baseDir+File.separator+name+STRINGS[35]);
			if(testFile.exists()){
				result.addItem(STRINGS[23]);
				result.setEnabled(false);
				return result;
			}
		}
		else{
			// editing mode
			// if inputted name is same, do nothing
			// if inputted name is different, check for duplicate
			if(!profile.getName().equals(name)){
				final File testFile=new File(baseDir+File.separator+name+STRINGS[25]);
				if(testFile.exists()){
					result.addItem(STRINGS[10]);
					result.setEnabled(false);
					return result;
				}
			}
		}
		
		host=hostField.getText().trim();
		
		if(host.equals("")){
			hostField.requestFocus();
			result.addItem(STRINGS[2]);
			result.setEnabled(false);
			return result;
		}
	
		try{
			port=InputUtil.parsePort(portField.getText());
		}
		catch(Exception e){
			portField.requestFocus();
			result.addItem(STRINGS[24]);
			result.setEnabled(false);
			return result;
		}
		
		
		// May replace the password field's text with its encrypted form, so applyModel later
		// stores whatever this leaves in the field.
		encryptPasswordField(passwordField, profile);
		
		
		
		final String start=rangeStart.getText();
		if(start.equals("")){
			// error for missing start
			rangeStart.requestFocus();
			result.addItem(STRINGS[52]);
			result.setEnabled(false);
		}
		
		final String end=rangeEnd.getText();
		if(end.equals("")){
			rangeEnd.requestFocus();
			result.addItem(STRINGS[30]);
			result.setEnabled(false);
		}
		
		
		
		return result;
		
	}

	/**
	 * Replaces a newly typed password with its encrypted form.
	 * @param passwordField
	 * @param bean
	 */
	public static void encryptPasswordField(JPasswordField passwordField,
			Callback3 bean)
	{
		// An empty field is left unchanged. Text equal to the bean's stored raw data is treated as
		// already encrypted and also kept. A null bean is compared against an empty string.
		final String value=new String(passwordField.getPassword());
		if(value.equals("")){
			return;
		}
		
		String s= "";
		if(bean!=null){
			s=bean.getRawData();
		}
		
		
		if(!value.equals(s)){
			String enc="";
			try {
				enc=Crypto2.encrypt(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// If Crypto2.encrypt throws, enc is still empty, so the field is cleared.
			passwordField.setText(enc);
		}
	}
	
	/**
	 * Expects createModel to have accepted the input first: the port and range texts go through
	 * Integer.parseInt, which throws NumberFormatException on empty or non-numeric text.
	 */
	@Override
	public void applyModel(Callback3 bean)
	{
		bean.setName(nameField.getText().trim());
		bean.setTitle(hostField.getText().trim());
		bean.setPageCount(Integer.parseInt(portField.getText().trim()));
		
		bean.setLabel2(userField.getText().trim());
		bean.setRawData(new String(passwordField.getPassword()));
		bean.setLocked(optionBox.isSelected());
		
		
		bean.setAutoSave(enabledBox.isSelected());
		
		{
			final int selType=typeBox.getSelectedIndex();
			
			// A type index other than 0 or 1 leaves the bean's version unchanged.
			if(selType==0){
				bean.setVersion(Callback3.defaultVersion);
			}
			if(selType==1){
				bean.setVersion(Callback3.statusOk);
			}
		}
		
		final String start=rangeStart.getText();
		final String end=rangeEnd.getText();
		
		bean.setWidth(Integer.parseInt(start));
		bean.setHeight(Integer.parseInt(end));
		
		bean.setDirty(cipherBox.getSelectedItem().equals(STRINGS[34]));
		bean.setUrl(description.getText().trim());
		bean.setFavorite(secondaryBox.isSelected());
	}
	
	
	
	
}

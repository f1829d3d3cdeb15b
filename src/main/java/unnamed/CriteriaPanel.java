package unnamed;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 * Panel with a check box and a text field; it is only valid when the text field is not empty.
 */
public class CriteriaPanel extends BaseComponent {

	/** Page title. */
	String title2;
	
	/**
	 *Constructor
	 */
	public CriteriaPanel() {
		// Initialize the title
		this.title2 =  strings[1];
		
		// Outer panel where the contents will reside
		JPanel sourcePanel = new JPanel();
		sourcePanel.setLayout(new MigLayout(strings[0]));
		add(sourcePanel);

		JPanel pnlNameRules = new JPanel();
		pnlNameRules.setLayout(new MigLayout(strings[7]));
		sourcePanel.add(pnlNameRules, strings[2]);		

		// Name Rules Panel
		pnlNameRules.add(new JCheckBox(strings[4], false));
	
		this.textField = new JTextField(strings[3]);
		pnlNameRules.add(textField, strings[6]);
		
	}

	JTextField textField;
	
	/** Validates this panel; an empty text field makes the result invalid
	 * and adds an error message.
	 *
	 * @return {@link ValidationResult}
	 */
	@Override
	public ValidationResult createModel() {
		ValidationResult result = new ValidationResult();
		result.setTarget(this);

		if (textField.getText().trim().equals("")) 
		{
			result.setEnabled(false);
			result.addItem(strings[5]);	
		}
		return result;
	}

	@Override
	public void loadModel(Callback3 w) {
	}

	@Override
	public void applyModel(Callback3 w) {
	}

	/**
	 * serial version UID
	 */
	private static final long serialVersionUID = 6720810449757415341L;

	/** Decoded strings used by this panel. */
	private static final String[] strings;
	static{
		final String[] strTemps = new String[8];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		char chunkLength = '\u000e';
		int index = -1;
		int key = 74;
		boolean lastBlock = false;
		while(true){
			index++;
			strTemps[count++] = decode(data.substring(index, index + chunkLength), key);
			if((index += chunkLength) < dataLength){
				chunkLength = data.charAt(index);
			}else if(lastBlock){
				break;
			}else{
				// continue with the second encoded block
				data = "";
				dataLength = data.length();
				chunkLength = '\u000b';
				index = -1;
				key = 121;
				lastBlock = true;
			}
		}
		strings = strTemps;
	}

	private static String decode(String chunk, int key){
		char[] chars = chunk.toCharArray();
		for(int pos = 0; pos < chars.length; pos++){
			int mask;
			switch(pos % 7){
			case 0:
				mask = 74;
				break;
			case 1:
				mask = 58;
				break;
			case 2:
				mask = 107;
				break;
			case 3:
				mask = 5;
				break;
			case 4:
				mask = 59;
				break;
			case 5:
				mask = 32;
				break;
			default:
				mask = 14;
				break;
			}
			chars[pos] = (char) (chars[pos] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}

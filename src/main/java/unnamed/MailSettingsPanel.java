package unnamed;

import com.ActionButton;
import com.sun.mail.imap.IMAPStore;

import java.awt.Color;
import java.awt.Cursor;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

import org.common.AppException;

/**
 * panel that allows setting email configuration options
 */

public class MailSettingsPanel extends BaseComponent {

	private static final long serialVersionUID = 3181262491673119754L;
	JTextField userField;
	JTextField imapHostField;
	JTextField imapPortField;
	JTextField smtpHostField;
	JTextField smtpPortField;
	JPasswordField passwordField;
	JCheckBox sslCheckBox;
	MainFrame2 owner;
	JButton testButton;
	private static final String[] strings;

	static {
		// two length-prefixed blobs, each segment unmasked with its blob's key
		String[] decoded = new String[53];
		int count = 0;
		String[] blobs = { "", "" };
		char[] firstLengths = { '\u0004', '\b' };
		int[] keys = { 96, 5 };
		for (int b = 0; b < blobs.length; b++) {
			String blob = blobs[b];
			int length = blob.length();
			int segmentLength = firstLengths[b];
			int pos = 0;
			while (true) {
				char[] chars = blob.substring(pos, pos + segmentLength).toCharArray();
				for (int i = 0; i < chars.length; i++) {
					int mask;
					switch (i % 7) {
						case 0:
							mask = 28;
							break;
						case 1:
							mask = 112;
							break;
						case 2:
							mask = 14;
							break;
						case 3:
							mask = 84;
							break;
						case 4:
							mask = 40;
							break;
						case 5:
							mask = 62;
							break;
						default:
							mask = 66;
							break;
					}
					chars[i] = (char) (chars[i] ^ (keys[b] ^ mask));
				}
				decoded[count++] = new String(chars).intern();
				pos += segmentLength;
				if (pos >= length) {
					break;
				}
				segmentLength = blob.charAt(pos);
				pos++;
			}
		}
		strings = decoded;
	}

	public MailSettingsPanel(final MainFrame2 mainFrame) {
		super();
		this.owner = mainFrame;
		
		// build the main panel d'config
		final String sizeString  = "";
		String title = strings[46];
		setLayout(new MigLayout("", strings[5], sizeString));
		TitledBorder border = BorderFactory.createTitledBorder(title);
		setBorder(border);
		
		FileEntry e = AppContext.getInstance().getFileEntry();
		
		final String labelConstraints = new String(strings[19]);
		final String fieldConstraints = new String(strings[34]);
		
		JPanel p = new JPanel(new MigLayout(strings[7]));
		add(p, strings[41]);
		JLabel field = new JLabel(strings[25]);
		p.add(field, labelConstraints);
		userField = new JTextField();
		TextEditPopupMenu.installUndo(userField);
		p.add(userField, fieldConstraints);

		// password
		String labels[] = LogPanel.getLabels();
		p = new JPanel(new MigLayout(strings[20]));
		final JPanel passwordPanel = p;
		add(p, strings[45]);
		field = new JLabel(strings[3]);
		p.add(field, labelConstraints);
		passwordField = new JPasswordField();
		TextEditPopupMenu.installUndo(passwordField);

		p.add(passwordField, fieldConstraints);

		p = new JPanel(new MigLayout(strings[20]));
		add(p, strings[45]);
		field = new JLabel(strings[23]);
		p.add(field, labelConstraints);
		imapHostField = new JTextField();
		TextEditPopupMenu.installUndo(imapHostField);
		p.add(imapHostField, fieldConstraints);

		// port
		p = new JPanel(new MigLayout(strings[20]));
		add(p, strings[45]);
		field = new JLabel(strings[38]);
		p.add(field, labelConstraints);
		imapPortField = new JTextField();
		TextEditPopupMenu.installUndo(imapPortField);
		p.add(imapPortField, fieldConstraints);

		p = new JPanel(new MigLayout(strings[20]));
		add(p, strings[45]);
		field = new JLabel(strings[36]);
		p.add(field, labelConstraints);
		smtpHostField = new JTextField();
		TextEditPopupMenu.installUndo(smtpHostField);
		p.add(smtpHostField, fieldConstraints);

		// port
		p = new JPanel(new MigLayout(strings[20]));
		add(p, strings[45]);
		field = new JLabel(strings[48]);
		p.add(field, labelConstraints);
		smtpPortField = new JTextField();
		TextEditPopupMenu.installUndo(smtpPortField);
		p.add(smtpPortField, fieldConstraints);
		
		p = new JPanel(new MigLayout(strings[20]));
		JLabel l1 = new JLabel("");
		p.add(l1, labelConstraints);
		sslCheckBox = new JCheckBox(strings[52],  e.isEnabled());
		sslCheckBox.setEnabled(false);
		l1 = new JLabel(strings[14]);
		p.add(l1);
		add(p, strings[45]);

		JCheckBox checkbox = new JCheckBox(strings[6], AppContext.getInstance().getFileEntry().isOptionEnabled());
		add(checkbox, strings[29]);
		checkbox.addActionListener(new SettingToggleListener(this, checkbox));
		// fill out remainder
		p = new JPanel();
		add(p, strings[11]);
		// test/save buttons
		p = new JPanel(new MigLayout(strings[20]));
		
		final ActionButton linkButton = new ActionButton(strings[26]);
		linkButton.setPadding(0, 0, 0, 0);
		linkButton.setUnderlined(true);
		linkButton.setForeground(new Color(50, 70, 200));
		linkButton.setHoverColor(new Color(30, 30, 200));
		linkButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		if (FeatureFlags.isEnabled()) passwordPanel.add(linkButton);
		p.add(linkButton);
		linkButton.addActionListener(new LinkActionListener(this));

		testButton = new JButton(strings[9]);
		p.add(testButton, strings[37]);
		testButton.addActionListener(new BackgroundTaskListener(this));
		JButton saveButton = new JButton(strings[49]);
		p.add(saveButton, strings[1]);
		add(p, strings[17]);
		saveButton.addActionListener(new ActionForwarder6(this));
		loadFields();
		if (labels == null) {
			AppException.flag(new int[1]);
		}
	}
	
	
	/*
	 * @see BaseComponent#loadModel(ProfileConfig2)
	 */
	@Override
	public void loadModel(ProfileConfig2 model) {

	}

	/*
	 * @see BaseComponent#createModel()
	 */
	@Override
	public LaunchOptions createModel() {

		return null;
	}

	/*
	 * @see BaseComponent#applyModel(ProfileConfig2)
	 */
	@Override
	public void applyModel(ProfileConfig2 model) {

		
	}

	void sendTestEmail() {
		testButton.setEnabled(false);
		try {
		saveFields();
		LogPanel w = owner.getMainPanel();
		FileEntry e = AppContext.getInstance().getFileEntry();
		Properties props = System.getProperties();
		props.setProperty(strings[28], e.getLocation());
		props.setProperty(strings[12], e.getPort() + "");
		props.put(strings[2], 10000);
		props.setProperty(strings[10], strings[4]);
		props.setProperty(strings[13], strings[24]);
		props.setProperty(strings[44], strings[0]);
		props.setProperty(strings[27], strings[15]);

		props.setProperty(strings[32], e.getOwner());
		props.put(strings[43], e.getSize());

		props.put(strings[31], 10000);
		props.put(strings[39], strings[0]);
		props.put(strings[42], strings[8]);
		props.setProperty(strings[30], strings[0]);

		// Get session
		String username = e.getLabel(); 
		String password = e.getLocationName(); 
		Session smtpSession = Session.getInstance(props);
		w.appendLine(strings[22]);
		try {
			final IMAPStore s = (IMAPStore) smtpSession.getStore(strings[47]);

			s.connect(username, password);
			s.close();
			w.appendLine(strings[16]);
		} catch (Exception ef) {
			ef.printStackTrace();
			w.appendLine(strings[21] + ef);
			return;
		}
		
		w.appendLine(strings[33]);
		Session mailSession = Session.getDefaultInstance(props,
				new PasswordAuthenticator(this, username, password));

		MimeMessage message = new MimeMessage(mailSession);
			try {
				message.setFrom(new InternetAddress(e.getLabel()));
				message.setSubject(strings[50] + CryptoKeys.formatTime(System.currentTimeMillis()));
				message.setRecipient(Message.RecipientType.TO
						,new InternetAddress(e.getLabel()));
				message.setText(strings[35]);
				message.saveChanges();
				// send message
				Transport.send(message);
				w.appendLine(strings[40]);
			} catch (MessagingException e1) {
				e1.printStackTrace();
				w.appendLine(strings[18] + e1);
			} 
		} finally {
			testButton.setEnabled(true);
		}
	}

	/**
	 * load fields from model
	 *
	 */
	void loadFields() {
		final FileEntry e = AppContext.getInstance().getFileEntry();
		
		userField.setText(e.getLabel());
		passwordField.setText(e.getAddress());
		imapHostField.setText(e.getLocation());
		if (e.getPort() > 0)
			imapPortField.setText(e.getPort() + "");
		smtpHostField.setText(e.getOwner());
		if (e.getSize() > 0)
		smtpPortField.setText(e.getSize() + "");
		sslCheckBox.setSelected(e.isEnabled());
	}

	/**
	 * save fields to object model
	 */
	void saveFields() {
		updatePasswordField(passwordField, AppContext.getInstance().getFileEntry());
		
		FileEntry e = AppContext.getInstance().getFileEntry();
		try {
			e.setPort(Integer.parseInt(imapPortField.getText()));
			e.setSize(Integer.parseInt(smtpPortField.getText()));
		} catch (Exception e1) {
			JOptionPane.showMessageDialog(this, strings[51]);
		}
		e.setLabel(userField.getText().trim());
		e.setAddress(new String(passwordField.getPassword()));
		e.setLocation(imapHostField.getText().trim());
		e.setOwner(smtpHostField.getText().trim());
		e.setEnabled(sslCheckBox.isSelected());
		AppContext.getInstance().saveSettings();
		AppContext.getInstance().getController().refresh();
	}

	/**
	 * update the password field according to its current 
	 * contents vs. the FileEntry object
	 * @param passwordField
	 * @param e
	 */
	public static void updatePasswordField(JPasswordField passwordField,
			FileEntry e) {
		String s = new String(passwordField.getPassword());
		if (s.equals(""))
			// do nothing.
			return;
		
		String encPassword = "";
		if (e != null)
			encPassword = e.getAddress();
		if (!s.equals(encPassword)) {
			// needs to be re-encrypted.
			String password = "";
			try {
				password = Crypto.encrypt(s);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			passwordField.setText(password);
		}
	}

}

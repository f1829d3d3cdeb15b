/*
 * Swing login dialog that shows the stored Account's username and password, a status label and
 * buttons whose actions go to small listener classes that receive this dialog. The constructor
 * reads the account from AppContext2 once and builds nested MigLayout panels with text from the
 * strings table passed through StringUtil.localize. It also registers one listener on AppContext2
 * itself. refreshFields copies the account back into the fields, so callers can resync after the
 * account changes. A static AppException array is set during class init and may be replaced by the
 * constructor.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Window;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

import org.common.AppException;

public class LoginDialog extends JDialog {

	private static final String[] strings;

	// Decodes the obfuscated string table
	static {
		String[] values = new String[22];
		AppException[] holder = new AppException[1];
		int index = 0;
		// Seeds the static holder with a one-element array before decoding; holder is declared
		// later with no initializer, so this value survives class init.
		setHolder(holder);
		String data = "";
		int dataLength = data.length();
		char chunk = 80;
		int pos = -1;
	l44: while (true) {
			int seed = 52;
			pos++;
			String piece = data.substring(pos, pos + chunk);
			int mode = -1;
			while (true) {
				int switchMode = mode;
				int mode2 = mode;
				char[] chars = piece.toCharArray();
				int charCount = chars.length;
				char[] chars1 = chars;
				int keyBase = seed;
				int j = 0;
				while (true) {
					int limit = charCount;
					char[] chars2 = chars1;
					int key = keyBase;
					charCount = limit;
					if (limit <= j) {
						String decoded = new String(chars1).intern();
						int len = charCount;
						switch (switchMode) {
							case 0:
								values[index++] = decoded;
								if ((pos += chunk) < dataLength) {
									chunk = data.charAt(pos);
									break;
								} else {
									strings = values;
									// The table is assigned only when the second segment's last
									// piece has been stored.
									break l44;
								}
							default:
								values[index++] = decoded;
								if ((pos += chunk) < dataLength) {
									chunk = data.charAt(pos);
									continue l44;
								} else {
									data = "";
									dataLength = "".length();
									chunk = 40;
									pos = -1;
								}
						}
						seed = 12;
						pos++;
						piece = data.substring(pos, pos + chunk);
						mode = 0;
						break;
					}
					{
						char[] target = chars1;
						int key2 = keyBase;
						int idx = j;
						char ch = target[idx];
						int mask;
						switch (j % 7) {
							case 0:
								mask = 86;
								break;
							case 1:
								mask = 98;
								break;
							case 2:
								mask = 22;
								break;
							case 3:
								mask = 84;
								break;
							case 4:
								mask = 53;
								break;
							case 5:
								mask = 68;
								break;
							default:
								mask = 64;
								break;
						}
						target[idx] = (char) (ch ^ (key2 ^ mask));
						j++;
					}
				}
			}
		}
	}

	private static final long serialVersionUID = 8744747853123625446L;

	JTextField usernameField;

	JPasswordField passwordField;

	Account settings;

	AccountDialog callback;

	JLabel statusLabel;

	public LoginDialog(Window parent) {
		String title = StringUtil.localize(strings[14]);
		StringUtil.decorate(getRootPane());
		setTitle(title);
		// settings is read once here; later account changes reach the fields only through
		// refreshFields.
		settings = AppContext2.getInstance().getAccount();

		JPanel contentPane = (JPanel) getContentPane();
		// MigLayout takes layout, column and row constraints in that order.
		contentPane.setLayout(new MigLayout(strings[13], strings[1], strings[6]));
		JPanel replayPanel = new JPanel();
		add(replayPanel, strings[10]);
		AppException[] holder = getHolder();

		replayPanel.setLayout(new MigLayout(strings[16]));

		String username = StringUtil.localize(strings[2]);
		JLabel usernameLabel = new JLabel(username);
		StringUtil.decorate(usernameLabel);
		JPanel usernamePanel = new JPanel();
		replayPanel.add(usernamePanel, strings[18]);

		usernamePanel.setLayout(new MigLayout(strings[8]));
		usernamePanel.add(usernameLabel);
		// The username goes in through the constructor and again by setText after
		// FieldHelper.configure, so the field ends with the account value whatever configure did
		// to its text.
		usernameField = new JTextField(settings.getUsername());
		ComponentStyler.style(usernameField);
		usernamePanel.add(usernameField, strings[3]);
		FieldHelper.configure(usernameField);
		usernameField.setText(settings.getUsername());

		String password = StringUtil.localize(strings[5]);
		JLabel passwordLabel = new JLabel(password);
		StringUtil.decorate(passwordLabel);
		usernamePanel.add(passwordLabel);
		passwordField = new JPasswordField(settings.getPassword());
		ComponentStyler.style(passwordField);
		usernamePanel.add(passwordField, strings[19]);
		FieldHelper.configure(passwordField);
		JPanel statusPanel = new JPanel();
		JPanel statusArea = statusPanel;
		replayPanel.add(statusArea, strings[7]);
		statusArea.setLayout(new MigLayout(strings[8]));

		statusLabel = new JLabel();
		StringUtil.decorate(statusLabel);
		statusArea.add(statusLabel);
		JButton registerButton = createButton(StringUtil.localize(strings[15]));

		registerButton.putClientProperty(1, Boolean.valueOf(true));
		// Cursor type 12 is Cursor.HAND_CURSOR.
		registerButton.setCursor(new Cursor(12));
		registerButton.setForeground(new Color(50, 80, 220));

		statusArea.add(registerButton, "");
		registerButton.addActionListener(new OwnerActionListener4(this));
		JButton connectButton = createButton(StringUtil.localize(strings[11]));
		AppException[] currentHolder = holder;

		statusArea.add(connectButton);

		connectButton.addActionListener(new ClickListener3(this));
		// The password is set again after FieldHelper.configure and the button setup, so the field
		// ends with the account value, as with the username.
		passwordField.setText(settings.getPassword());

		JPanel bottomButtonPanel = new JPanel();
		bottomButtonPanel.setLayout(new MigLayout(strings[12]));
		contentPane.add(bottomButtonPanel, strings[4]);
		JButton viewPasswordButton = createButton(StringUtil.localize(strings[21]));
		bottomButtonPanel.add(viewPasswordButton);
		viewPasswordButton.addActionListener(new TextUpdateListener(this));
		// Registered on the shared AppContext2 rather than on a component of this dialog.
		AppContext2.getInstance().addListener(new TextUpdateListener2(this));
		JButton homepageButton = createButton(StringUtil.localize(strings[17]));
		bottomButtonPanel.add(homepageButton);
		homepageButton.addActionListener(new DeferredActionListener(this));

		JButton cancelButton = createButton(StringUtil.localize(strings[20]));
		bottomButtonPanel.add(cancelButton);
		cancelButton.addActionListener(new ValueHolder(this));

		JEditorPane version = StringUtil.createEditorPane();
		try {
			contentPane.setBorder(null);
			contentPane.add(version, strings[9]);

			addWindowListener(new FocusOnOpenListener(this, contentPane));

			// pack sizes the dialog to its content first, so setLocationRelativeTo(null) centers
			// the final size on the screen.
			pack();
			setLocationRelativeTo(null);
			if (AppException.current() != null) {
				setHolder(new AppException[4]);
			}
		} catch (AppException x) {
			// passThrough returns its argument, so this rethrows x unchanged.
			throw passThrough(x);
		}
	}

	void refreshFields() {
		usernameField.setText(settings.getUsername());
		passwordField.setText(settings.getPassword());
	}

	public void setVisible(boolean b) {
		super.setVisible(b);
		// Runs on every call, including setVisible(false).
		usernameField.requestFocus();
	}

	public AccountDialog getCallback() {
		return callback;
	}

	public void setCallback(AccountDialog callback) {
		this.callback = callback;
	}

	public static void openHomepage() {
		openUrl(StringUtil.localize(strings[0]));
	}

	/**
	 * Only IOException and URISyntaxException are caught and printed, so the caller gets no signal
	 * for those; other exceptions from Desktop reach the caller.
	 */
	static void openUrl(String url) {
		try {
			Desktop.getDesktop().browse(new URI(url));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	JButton createButton(String s) {
		JButton b = new JButton(s);
		StringUtil.decorate(b);
		// Buttons never take focus, so clicking one leaves keyboard focus in the text fields.
		b.setFocusable(false);
		return b;
	}

	public static void setHolder(AppException[] holder) {
		LoginDialog.holder = holder;
	}

	private static AppException[] holder;

	public static AppException[] getHolder() {
		return holder;
	}

	private static AppException passThrough(AppException x) {
		return x;
	}
}

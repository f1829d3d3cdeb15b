package unnamed;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.UnknownHostException;

public class ConnectDialog extends Dialog implements WindowListener,
		ItemListener, ActionListener, Runnable {
	TextField hostField;
	TextField portField;
	TextField usernameField;
	TextField passwordField;
	TextField commandField;
	Button addButton;
	Button removeButton;
	Button cancelButton;
	Button connectButton;
	Button closeButton;
	List hostList;
	Checkbox proxyCheckbox;
	Checkbox directCheckbox;
	Checkbox optionCheckbox;
	Checkbox authCheckbox;
	Checkbox unusedCheckbox;
	Dialog statusDialog;
	Label statusLabel;
	String hostName;
	String userName;
	String password;
	int port;
	Thread worker = null;
	CheckboxGroup modeGroup = new CheckboxGroup();
	Connection6 connection;
	HostHistory history;
	int state;
	public static boolean threadsAllowed;
	private static final String[] strings;

	public ConnectDialog(Frame owner) {
		this(owner, null);
	}

	public ConnectDialog(Frame owner, Connection6 connection) {
		super(owner, strings[32], true);

		statusDialog = new Dialog(owner, strings[18], true);

		buildLayout();

		setResizable(false);
		addWindowListener(this);

		Component[] components = getComponents();

		for (int i = 0; i < components.length; ++i) {
			Component component = components[i];

			if (component instanceof Button)
				((Button) components[i]).addActionListener(this);
			else if (components[i] instanceof TextField)
				((TextField) components[i]).addActionListener(this);
			else if (components[i] instanceof Checkbox)
				((Checkbox) components[i]).addItemListener(this);
		}

		this.connection = connection;

		if (this.connection != null)
			loadConnection(this.connection);
		else
			history = new HostHistory();

		closeButton.addActionListener(this);
		statusDialog.addWindowListener(this);
	}

	public Connection6 openDialog() {
		state = 0;

		pack();
		show();

		return connection;
	}

	public Connection6 openWithConnection(Connection6 nextConnection) {
		if (nextConnection != null)
			loadConnection(nextConnection);

		state = 0;

		pack();
		show();

		return connection;
	}

	public void windowActivated(WindowEvent event) {
	}

	public void windowDeactivated(WindowEvent event) {
	}

	public void windowOpened(WindowEvent event) {
	}

	public void windowClosing(WindowEvent event) {
		Window window = event.getWindow();

		if (window == this)
			cancel();
		else if (window == statusDialog)
			abort();
	}

	public void windowClosed(WindowEvent event) {
	}

	public void windowIconified(WindowEvent event) {
	}

	public void windowDeiconified(WindowEvent event) {
	}

	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();

		if (source == cancelButton)
			cancel();
		else if ((source == addButton) || (source == commandField))
			addHost();
		else if (source == removeButton)
			removeHost();
		else if (source == closeButton)
			abort();
		else if ((source == connectButton) || (source instanceof TextField))
			connect();
	}

	public void itemStateChanged(ItemEvent event) {
		Object source = event.getSource();

		if ((source == directCheckbox) || (source == proxyCheckbox))
			updateFieldStates();
		else if (source == authCheckbox)
			updateAuthFields();
	}

	public void run() {
		if (createConnection()) {
			// wait until the status dialog is up, then close it
			while (!statusDialog.isShowing())
				;

			statusDialog.dispose();
		} else {
			if (state != 1)
				return;

			if (worker != Thread.currentThread())
				return;

			state = 0;

			statusLabel.setText(strings[23]);
			statusLabel.invalidate();
		}
	}

	private void connect() {
		hostName = hostField.getText().trim();
		userName = usernameField.getText();
		password = passwordField.getText();

		if (hostName.length() == 0) {
			showWarning(strings[24]);

			return;
		}

		if (modeGroup.getSelectedCheckbox() == proxyCheckbox) {
			if (userName.length() == 0) {
				showWarning(strings[20]);

				return;
			}
		} else if (authCheckbox.getState()) {
			if (userName.length() == 0) {
				showWarning(strings[34]);

				return;
			}

			if (password.length() == 0) {
				showWarning(strings[26]);

				return;
			}
		} else if (!optionCheckbox.getState()) {
			showWarning(strings[11]);

			return;
		}

		try {
			port = Integer.parseInt(portField.getText());
		} catch (NumberFormatException e) {
			showWarning(strings[30]);

			return;
		}

		state = 1;

		if (threadsAllowed) {
			worker = new Thread(this);
			worker.start();

			showInfo(new StringBuilder(strings[5]).append(hostName).toString());
		} else if (!createConnection()) {
			showWarning(strings[15]);

			state = 0;

			return;
		}

		if (state == 1)
			dispose();
	}

	private void cancel() {
		connection = null;

		dispose();
	}

	private void addHost() {
		String hostName = commandField.getText();

		hostName = hostName.trim();

		if (hostName.length() == 0)
			return;

		String[] hosts = hostList.getItems();

		for (int i = 0; i < hosts.length; ++i)
			if (hosts[i].equals(hostName))
				return;

		hostList.add(hostName);
		history.add(hostName);
	}

	private void removeHost() {
		int i = hostList.getSelectedIndex();

		if (i < 0)
			return;

		history.remove(hostList.getItem(i));
		hostList.remove(i);
		hostList.select(i);
	}

	private void updateFieldStates() {
		Checkbox checkbox = modeGroup.getSelectedCheckbox();

		if (checkbox == proxyCheckbox) {
			usernameField.setEnabled(true);
			passwordField.setEnabled(false);
			optionCheckbox.setEnabled(false);
			authCheckbox.setEnabled(false);
		} else {
			if (authCheckbox.getState()) {
				usernameField.setEnabled(true);
				passwordField.setEnabled(true);
			} else {
				usernameField.setEnabled(false);
				passwordField.setEnabled(false);
			}

			optionCheckbox.setEnabled(true);
			authCheckbox.setEnabled(true);
		}
	}

	private void updateAuthFields() {
		if (authCheckbox.getState()) {
			usernameField.setEnabled(true);
			passwordField.setEnabled(true);
		} else {
			usernameField.setEnabled(false);
			passwordField.setEnabled(false);
		}
	}

	private void abort() {
		statusDialog.dispose();

		if (state != 1)
			return;

		state = 0;

		if (worker == null)
			return;

		worker.interrupt();
	}

	private void loadConnection(Connection6 connection) {
		if (connection.mode == 5) {
			modeGroup.setSelectedCheckbox(directCheckbox);
			updateFieldStates();

			if (((DirectConnection) connection).getOption(0) != null)
				optionCheckbox.setState(true);

			Credentials credentials = (Credentials) ((DirectConnection) connection)
					.getOption(2);

			if (credentials != null) {
				usernameField.setText(credentials.getUserName());
				passwordField.setText(credentials.getPassword());

				authCheckbox.setState(true);
				updateAuthFields();
			}
		} else {
			modeGroup.setSelectedCheckbox(proxyCheckbox);
			updateFieldStates();

			usernameField.setText(((ProxyConnection) connection).userName);
		}

		history = (HostHistory) connection.accessList.clone();

		String[] hosts = history.getHosts();

		hostList.removeAll();

		for (int i = 0; i < hosts.length; ++i)
			hostList.add(hosts[i]);

		hostField.setText(connection.address.getHostName());
		portField.setText(new StringBuilder().append(connection.port)
				.toString());
	}

	private boolean createConnection() {
		try {
			if (modeGroup.getSelectedCheckbox() == directCheckbox) {
				connection = new DirectConnection(hostName, port);

				if (authCheckbox.getState())
					((DirectConnection) connection).setOption(2, new Credentials(
							userName, password));

				if (!optionCheckbox.getState())
					((DirectConnection) connection).setOption(0, null);
			} else {
				connection = new ProxyConnection(hostName, port, userName);
			}
		} catch (UnknownHostException e) {
			return false;
		}

		connection.accessList = history;

		return true;
	}

	private void showInfo(String message) {
		setStatus(strings[7], message);
	}

	private void showWarning(String message) {
		setStatus(strings[22], message);
	}

	private void setStatus(String title, String message) {
		statusLabel.setText(message);
		statusLabel.invalidate();

		statusDialog.setTitle(title);
		statusDialog.pack();
		statusDialog.show();
	}

	void buildLayout() {
		GridBagConstraints constraints = new GridBagConstraints();
		String[] strings = ConnectDialog.strings;
		Font smallFont = new Font(strings[12], 0, 12);
		Container dialog = this;

		dialog.setLayout(new GridBagLayout());
		dialog.setFont(smallFont);
		dialog.setBackground(SystemColor.menu);

		constraints.insets = new Insets(3, 3, 3, 3);

		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = 12;
		dialog.add(new Label(strings[3]), constraints);

		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.anchor = 18;
		hostField = new TextField(strings[33], 15);
		dialog.add(hostField, constraints);

		constraints.gridx = 3;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = 12;
		dialog.add(new Label(strings[8]), constraints);

		constraints.gridx = 4;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = 18;
		portField = new TextField(strings[4], 5);
		dialog.add(portField, constraints);

		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = 3;
		constraints.gridheight = 1;
		constraints.anchor = 11;
		proxyCheckbox = new Checkbox(strings[2], modeGroup, false);
		proxyCheckbox.setFont(new Font(smallFont.getName(), 1, 14));
		dialog.add(proxyCheckbox, constraints);

		constraints.gridx = 3;
		constraints.gridy = 1;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.anchor = 11;
		directCheckbox = new Checkbox(strings[25], modeGroup, true);
		directCheckbox.setFont(new Font(smallFont.getName(), 1, 14));
		dialog.add(directCheckbox, constraints);

		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = 13;
		dialog.add(new Label(strings[31]), constraints);

		constraints.gridx = 1;
		constraints.gridy = 2;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.anchor = 18;
		usernameField = new TextField("", 15);
		usernameField.setEnabled(false);
		dialog.add(usernameField, constraints);

		constraints.gridx = 3;
		constraints.gridy = 2;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.anchor = 11;
		Label authenticationLabel = new Label(strings[16]);
		authenticationLabel.setFont(new Font(smallFont.getName(), 1, 14));
		dialog.add(authenticationLabel, constraints);

		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = 13;
		dialog.add(new Label(strings[13]), constraints);
		
		constraints.gridx = 1;
		constraints.gridy = 3;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.anchor = 18;
		passwordField = new TextField("", 15);
		passwordField.setEchoChar((char) '*');
		passwordField.setEnabled(false);
		dialog.add(passwordField, constraints);

		constraints.gridx = 3;
		constraints.gridy = 3;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.anchor = 18;
		optionCheckbox = new Checkbox(strings[28], true);
		dialog.add(optionCheckbox, constraints);

		constraints.gridx = 0;
		constraints.gridy = 4;
		constraints.gridwidth = 3;
		constraints.gridheight = 1;
		constraints.anchor = 11;
		Label options2Label = new Label(strings[14]);
		options2Label.setFont(new Font(smallFont.getName(), 1, 14));
		dialog.add(options2Label, constraints);

		constraints.gridx = 3;
		constraints.gridy = 4;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.anchor = 18;
		authCheckbox = new Checkbox(strings[27], false);
		dialog.add(authCheckbox, constraints);

		constraints.gridx = 0;
		constraints.gridy = 5;
		constraints.gridwidth = 3;
		constraints.gridheight = 2;
		constraints.anchor = 18;
		constraints.fill = 1;
		hostList = new List(3);
		dialog.add(hostList, constraints);

		constraints.gridx = 3;
		constraints.gridy = 5;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.anchor = 18;
		unusedCheckbox = new Checkbox(strings[6], false);
		unusedCheckbox.setEnabled(false);
		dialog.add(unusedCheckbox, constraints);

		constraints.gridx = 0;
		constraints.gridy = 7;
		constraints.gridwidth = 3;
		constraints.gridheight = 1;
		constraints.anchor = 18;
		commandField = new TextField("", 25);
		dialog.add(commandField, constraints);

		constraints.gridx = 3;
		constraints.gridy = 7;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = 11;
		addButton = new Button(strings[10]);
		dialog.add(addButton, constraints);

		constraints.gridx = 3;
		constraints.gridy = 6;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = 11;
		removeButton = new Button(strings[29]);
		dialog.add(removeButton, constraints);

		constraints.gridx = 1;
		constraints.gridy = 8;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = 11;
		cancelButton = new Button(strings[9]);
		dialog.add(cancelButton, constraints);

		constraints.gridx = 0;
		constraints.gridy = 8;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = 18;
		connectButton = new Button(strings[21]);
		dialog.add(connectButton, constraints);

		closeButton = new Button(strings[19]);

		statusLabel = new Label("", 1);	
		statusLabel.setFont(new Font(strings[0], 1, 15));

		Panel panel = new Panel();	
		panel.add(closeButton);
			
		statusDialog.add(panel, strings[1]);
		statusDialog.add(statusLabel, strings[17]);

		statusDialog.setResizable(false);
	}

	static {
		String[] decoded = new String[35];
		int count = 0;
		String pieces = "";
		int length = pieces.length();
		char size = '\u0006';
		int index = -1;
		int key = 84;
		boolean lastBlock = false;

		// decodes the xor-encoded string table, stored as two blocks of pieces
		while (true) {
			char[] chars = pieces.substring(++index, index + size).toCharArray();

			for (int i = 0; i < chars.length; ++i) {
				int n;

				switch (i % 7) {
				case 0:
					n = 74;
					break;
				case 1:
					n = 81;
					break;
				case 2:
					n = 75;
					break;
				case 3:
					n = 107;
					break;
				case 4:
					n = 111;
					break;
				case 5:
					n = 124;
					break;
				default:
					n = 31;
					break;
				}

				chars[i] ^= (key ^ n);
			}

			decoded[count++] = new String(chars).intern();

			if ((index += size) < length) {
				size = pieces.charAt(index);

				continue;
			}

			if (lastBlock)
				break;

			pieces = "";
			length = pieces.length();
			size = '\u000b';
			index = -1;
			key = 42;
			lastBlock = true;
		}

		strings = decoded;
		threadsAllowed = true;
	}
}

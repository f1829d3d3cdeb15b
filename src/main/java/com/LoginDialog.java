package com;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Modal dialog that asks for the user name and password of the proxy server, and whether to remember them.
 */
@SuppressWarnings("serial")
public class LoginDialog extends JDialog {

	protected final ProxyAuthenticator owner;
	protected final ProxySettings settings;
	protected final JTextField userField;
	protected final JPasswordField passwordField;
	protected final JCheckBox rememberBox;
	protected int result = JOptionPane.CANCEL_OPTION;

	public LoginDialog(ProxyAuthenticator owner, ProxySettings settings) {
		super((java.awt.Frame) null, true);
		this.owner = owner;
		this.settings = settings;
		setTitle(getTarget());
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		// ProxyAuthenticator keeps the user name in the settings' password slot and the password in nonProxyHosts
		userField = new JTextField(settings.getPassword(), 20);
		passwordField = new JPasswordField(20);
		rememberBox = new JCheckBox();
		rememberBox.setSelected(settings.isUseAuth());

		JPanel fields = new JPanel(new GridLayout(0, 1, 0, 4));
		fields.add(userField);
		fields.add(passwordField);
		fields.add(rememberBox);

		JOptionPane pane = new JOptionPane(fields, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION,
				ProxyAuthenticator.authIcon);
		pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> {
			Object value = pane.getValue();
			if (value instanceof Integer) {
				result = (Integer) value;
				dispose();
			}
		});
		setContentPane(pane);
		pack();
		setLocationRelativeTo(null);
	}

	/** The proxy the credentials are asked for, as host:port. */
	public String getTarget() {
		return settings.getHost() + ':' + settings.getPort();
	}

	/** JOptionPane.OK_OPTION (0) when confirmed, otherwise JOptionPane.CANCEL_OPTION. */
	public int getResult() {
		return result;
	}

	public String getUserName() {
		return userField.getText();
	}

	public char[] getPassword() {
		return passwordField.getPassword();
	}

	public boolean isRemembered() {
		return rememberBox.isSelected();
	}
}

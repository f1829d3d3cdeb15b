/*
 * Handles the confirm action of an OptionDialog that stores a key resource. It checks the name,
 * opens a CryptoKey from the chosen file path or, when createNew is set and no path is given, from
 * the dialog's current target, then checks the password against it. If the checks pass, or mode 0
 * lets a failure through after its message, it writes name, password, timestamps and any file
 * bytes into dialog.target. It then saves AppContext, refreshes the main view, fires an update
 * CacheEvent and hides the dialog. Without createNew a fresh BinaryResource becomes the target and
 * is added to the store's resources.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.apache.commons.io.FileUtils;

import com.ByteUtil;
import com.CryptoKey;

class ImportKeyListener implements ActionListener
{
	final boolean createNew;
	final OptionDialog dialog;

	ImportKeyListener(final OptionDialog owner, final boolean _createNew)
	{
		dialog = owner;
		createNew = _createNew;
	}

	@Override
	public void actionPerformed(final ActionEvent e)
	{
		// The mode is read once. In mode 0 failed checks still save after the message is shown; in
		// any other mode they stop the save.
		final int currentMode = TablePanel.getMode();
		// Pending edits are committed first, so the fields read below hold current values.
		dialog.contentPanel.commitEdits();
		final JTextField pathTxtField = dialog.contentPanel.getPathField();
		final JTextField nameTxtField = dialog.contentPanel.getNameField();
		final JPasswordField passwField = dialog.contentPanel.getPasswordField();
		final String s = pathTxtField.getText();
		try {
			// The replacement happens before the name check, so an early return still leaves
			// dialog.target set to the new object.
			if (!createNew)
			{
				dialog.target = new BinaryResource();
			}
			// An empty name stops here with a message and focus on the name field, and nothing is
			// saved.
			if (ButtonFactory.isEmpty(dialog.contentPanel.getNameField().getText()))
			{
				JOptionPane.showMessageDialog(dialog, strings[0]);
				nameTxtField.requestFocus();
				return;
			}
			final String p = new String(passwField.getPassword());
			String msg = "";
			boolean ok;
			try
			{
				// A non-empty path wins over createNew. With no path, createNew reopens the
				// existing target; otherwise a thrown exception carries an error text into the
				// catch below.
				CryptoKey item;
				if (!ButtonFactory.isEmpty(s))
				{
					final File file = new File(s);
					// files larger than 64 KiB are rejected
					if (ButtonFactory.isEmpty(s) || (file.length() <= 65536L))
					{
						item = ItemRegistry2.openByName(s);
					} else
					{
						throw new Exception(strings[2]);
					}
				}
				else if (createNew)
				{
					item = ItemRegistry2.openItem(dialog.target);
				}
				else
				{
					throw new Exception(strings[3]);
				}
				// For an unencrypted key with a typed password, mode 0 sets ok to true, so the
				// message is never shown and the cleared field saves an empty password. Other
				// modes show the message and stop.
				if (!item.isEncrypted())
				{
					if (!ButtonFactory.isEmpty(p))
					{
						msg = strings[4];
						passwField.setText("");
						passwField.requestFocus();
						ok = (currentMode == 0);
					}
					else
					{
						ok = true;
					}
				}
				else
				{
					// For an encrypted key the password is hashed with Crypto.hash and turned into
					// bytes before unlock. A failed unlock reports an error and keeps focus on the
					// password field.
					byte[] key = null;
					if (p != null)
					{
						key = ByteUtil.toBytes(Crypto.hash(p));
					}
					if (!item.unlock(key))
					{
						msg = strings[5];
						passwField.requestFocus();
						ok = false;
					}
					else
					{
						ok = true;
					}
				}
			} catch (Exception ex)
			{
				ok = false;
				ex.printStackTrace();
				msg = ex.getMessage();
				if (msg.contains(strings[8]))
				{
					msg = strings[7];
				}
			}
			if (!ok)
			{
				JOptionPane.showMessageDialog(dialog, msg);
				if (currentMode != 0)
				{
					return;
				}
			}
			// One timestamp serves as both creation and modification time, so a newly added
			// resource gets equal values.
			final long time = System.currentTimeMillis();
			if (!createNew)
			{
				Logger2.log(strings[1]);
				dialog.target.setCreated(time);
				AppContext.getInstance().getStore().getResources().add(dialog.target);
			}
			// The file is read again in full here, apart from the CryptoKey opened above. An
			// IOException skips the save and leaves the dialog open.
			if (!s.equals(""))
			{
				dialog.target.setData(FileUtils.readFileToByteArray(new File(s)));
				Logger2.log(strings[6]);
			}
			dialog.target.setName(nameTxtField.getText());
			dialog.target.setPassword(new String(passwField.getPassword()));
			dialog.target.setModified(time);
			// Save, view refresh and the update event run only after every field is set.
			AppContext.getInstance().save();
			AppContext.getInstance().getMainView().refresh();
			AppContext.getInstance().fireEvent(new CacheEvent(CacheEvent.UPDATE));
			dialog.setVisible(false);
			
		} catch (IOException e1)
		{
			e1.printStackTrace();
		}
	}

/**
 * Nine entries, built in the static block from two data blocks XOR-ed with keys 84 and 89. The
 * first chunk is 5 chars long, and each later chunk's length is the char just before it.
 */
private static final String[] strings;
static
{
	String[] decoded = new String[9];
	int count = 0;
	String data = "";
	int length = data.length();
	int chunk = 5;
	int pos = -1;
	int key = 84;
	boolean secondPart = false;
	while (true)
	{
		pos++;
		char[] chars = data.substring(pos, pos + chunk).toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int mask;
			switch (i % 7)
			{
			case 0:
				mask = 61;
				break;
			case 1:
				mask = 66;
				break;
			case 2:
				mask = 77;
				break;
			case 3:
				mask = 93;
				break;
			case 4:
				mask = 6;
				break;
			case 5:
				mask = 99;
				break;
			default:
				mask = 121;
				break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		decoded[count++] = new String(chars).intern();
		if ((pos += chunk) < length)
		{
			chunk = data.charAt(pos);
			continue;
		}
		if (secondPart)
		{
			break;
		}
		// the remaining entries come from a second block decoded with another key
		secondPart = true;
		data = "";
		length = data.length();
		chunk = 5;
		pos = -1;
		key = 89;
	}
	strings = decoded;
}

}

/*
 * Shows one item as a compact row: a north panel holds a fixed title label, a text label and a
 * flat button that starts hidden, and an east panel holds a hand-cursor button whose background
 * never changes. Every layout constraint and caption comes from the static string table, which the
 * static block fills before any constructor runs. showItem binds an item: it keeps the item and
 * its session's profile config in fields, decides whether the open button is enabled, reveals the
 * hidden button and fills the text label. Both button listeners are given this panel.
 */
package unnamed;

import com.ActionButton;
import com.BookSession;

import org.common.AppException;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class DetailPanel2 extends JPanel {
	private static final long serialVersionUID = 3614174030973595765L;
	/**
	 * Starts invisible and becomes visible on the first showItem call, whatever the item holds.
	 */
	ActionButton moreButton;
	JLabel textLabel;
	Item3 item;
	ActionButton openButton;
	private static final String[] strings;

	/**
	 * Assigned only when the shown item has a session, so an item without one leaves the previous
	 * item's config in place.
	 */
	ProfileConfig2 source = null;

	public DetailPanel2() {
		super();
		setLayout(new MigLayout(strings[9], strings[7], strings[11]));
		this.setOpaque(false);
		this.setBorder(null);

		JPanel northPanel = new JPanel();
		northPanel.setOpaque(false);
		northPanel.setLayout(new MigLayout(strings[8]));
		add(northPanel, strings[3]);

		JLabel titleLabel = new JLabel(strings[2]);
		titleLabel.setFont(AppSetup.tinyFont);
		titleLabel.setOpaque(false);
		titleLabel.setForeground(AppSetup.blackColor);
		titleLabel.setBorder(null);
		titleLabel.setLayout(new MigLayout(strings[6], "", strings[16]));
		northPanel.add(titleLabel);

		textLabel = new JLabel();
		textLabel.setFont(AppSetup.tinyFont);
		textLabel.setForeground(AppSetup.blackColor);
		textLabel.setBorder(null);
		textLabel.setOpaque(false);
		String k = strings[14];
		Font f = textLabel.getFont();
		StringUtil.measureText(k, f);
		northPanel.add(textLabel, strings[0]);

		moreButton = new ActionButton(strings[4]);
		moreButton.setFlat(true);
		moreButton.setFont(AppSetup.tinyFont);
		moreButton.setBorder(null);
		moreButton.setHorizontalPadding(0);
		moreButton.setVerticalPadding(0);
		moreButton.setVisible(false);
		// Normal and hover foreground are the same grey, so hovering gives no colour change.
		moreButton.setForeground(new Color(150, 150, 150));
		moreButton.setHoverForeground(new Color(150, 150, 150));
		moreButton.setFlat(true);

		moreButton.addActionListener(new SubmitListener(this));
		northPanel.add(moreButton, strings[12]);

		JPanel eastPanel = new JPanel();
		eastPanel.setOpaque(false);
		eastPanel.setLayout(new MigLayout(strings[6], strings[15], ""));
		add(eastPanel, strings[13]);
		openButton = new ActionButton(strings[10]);
		openButton.setPadding(1, 2, 1, 2);
		openButton.setCursor(new Cursor(Cursor.HAND_CURSOR));

		// One colour is used for the normal, hover, pressed and disabled states, so the cursor and
		// the enabled flag are the only visible differences.
		Color backgroundColor = new Color(240, 250, 255);
		openButton.setBackgroundColor(backgroundColor);
		openButton.setHoverBackground(backgroundColor);
		openButton.setPressedBackground(backgroundColor);
		openButton.setDisabledBackground(backgroundColor);
		openButton.addActionListener(new OwnerActionListener2(this));
		eastPanel.add(openButton, strings[5]);
	}

	public void showItem(Item3 item2) {
		// Status flags come from a static call on Item3 and do not depend on item2; a non-null
		// array both disables the open button and replaces the label text below.
		AppException[] error = Item3.getStatusFlags();
		this.item = item2;

		{
			BookSession bookSession = item2.getSession();
			// The open button ends up enabled only when the item has a session and the flags are
			// null; every other case leaves it disabled.
			if (bookSession != null) {
				this.source = bookSession.getProfileConfig();
				openButton.setEnabled(true);

				if (error != null) {
					openButton.setEnabled(false);
				}
			} else {
				openButton.setEnabled(false);
			}
			moreButton.setVisible(true);
			// Detail text "  Note  " shows as "Note"; a null detail text, or non-null flags, shows
			// strings[1] instead.
			if (item2.getDetailText() != null) {
				String text = item2.getDetailText();
				textLabel.setText(text.trim());
				if (error != null) {
					textLabel.setText(strings[1]);
				}
			} else {
				textLabel.setText(strings[1]);
			}
		}
		// Repaints once after the label text and button states have all been set.
		repaint();
	}

	public JLabel getTextLabel() {
		return this.textLabel;
	}

	public void setTextLabel(JLabel l) {
		this.textLabel = l;
	}

	// decodes the string table from two encoded blocks
	static {
		String[] values = new String[17];
		int counter = 0;
		String s = "";
		int keyValue = "".length();
		char initKey = (char) 25;
		int pos = -1;
		int key = 120;
		int op = -1;
		// Each pass takes the next chunk, whose length is the character just after the previous
		// chunk. It XORs each character with the key combined with one of seven constants chosen
		// by index modulo 7, then stores the interned result. When a block runs out, op is still
		// -1, so the second block is loaded with its own first length and key; op set to 0 ends
		// the loop after that block.
		while (true) {
			String line = s.substring(++pos, pos + initKey);
			char[] encoded = line.toCharArray();
			for (int nr = encoded.length, i = 0; i < nr; ++i) {
				char unit = encoded[i];
				int mod = i % 7;
				switch (mod) {
				case 0:
					unit ^= key ^ 62;
					break;
				case 1:
					unit ^= key ^ 76;
					break;
				case 2:
					unit ^= key ^ 46;
					break;
				case 3:
					unit ^= key ^ 28;
					break;
				case 4:
					unit ^= key ^ 43;
					break;
				case 5:
					unit ^= key ^ 91;
					break;
				default:
					unit ^= key ^ 28;
					break;
				}
				encoded[i] = unit;
			}
			line = new String(encoded).intern();
			values[counter++] = line;
			pos += initKey;
			if (pos < keyValue) {
				initKey = s.charAt(pos);
				continue;
			}
			if (op == 0) {
				break;
			}
			s = "";
			keyValue = "".length();
			initKey = (char) 5;
			pos = -1;
			key = 125;
			op = 0;
		}
		strings = values;
	}
}

package com.dialog;

import com.ActionButton;
import com.BasePanel;
import com.ColumnTitles;
import com.FlowLayoutConfig;
import com.IconLabel;
import com.Lists;
import com.Refresher;
import com.Request;
import com.TableLayout;
import com.WindowUtil;
import com.icons.MessageIcons;
import com.ui.BaseDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.util.List;

import javax.swing.ImageIcon;
import org.common.AppException;

public class MessageDialog extends BaseDialog {
	public static final ImageIcon infoIcon;
	public static final ImageIcon warningIcon;
	public static final ImageIcon errorIcon;
	public static final ImageIcon questionIcon;
	private final Component owner;
	private int result;
	private final BasePanel mainPanel;
	private final BasePanel messagePanel;
	private final BasePanel inputPanel;
	private final BasePanel buttonPanel;
	private ActionButton firstButton;
	private ActionButton secondButton;
	private ActionButton thirdButton;
	private ActionButton fourthButton;
	private Component content = null;
	private static String pendingText;
	private static final String[] strings;

	// decodes the string table in two segments with different keys, then loads the icons
	static {
		String[] decoded = new String[15];
		int index = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0004';
		setPendingText((String) null);
		int key = 36;
		boolean lastSegment = false;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			for (int j = 0; j < chars.length; j++) {
				int mask;
				switch (j % 7) {
				case 0:
					mask = 1;
					break;
				case 1:
					mask = 8;
					break;
				case 2:
					mask = 110;
					break;
				case 3:
					mask = 107;
					break;
				case 4:
					mask = 102;
					break;
				case 5:
					mask = 124;
					break;
				default:
					mask = 73;
					break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
			}
			decoded[index++] = new String(chars).intern();
			if ((pos += chunkLength) < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			if (lastSegment) {
				break;
			}
			packed = "";
			packedLength = "".length();
			chunkLength = '\u0014';
			pos = -1;
			key = 126;
			lastSegment = true;
		}
		strings = decoded;
		infoIcon = new ImageIcon(MessageDialog.class.getResource(strings[9]));
		warningIcon = new ImageIcon(MessageDialog.class.getResource(strings[10]));
		errorIcon = new ImageIcon(MessageDialog.class.getResource(strings[5]));
		questionIcon = new ImageIcon(MessageDialog.class.getResource(strings[6]));
	}

	public MessageDialog(Component parentComponent, Object contents, Object message,
			String title, int buttons, int messageType) {
		super(WindowUtil.windowOf(parentComponent), title);

		setIconImages(collectIconImages(messageType));

		String pending = getPendingText();

		setLayout(new BorderLayout());

		this.owner = parentComponent;

		this.mainPanel = new BasePanel(new BorderLayout(15, 15));
		this.mainPanel.setPadding(15, 15, 8, 15);
		add(this.mainPanel, strings[8]);

		ImageIcon imageIcon = loadIcon(messageType);
		if (imageIcon != null) {
			IconLabel iconLabel = new IconLabel(imageIcon);
			iconLabel.setAnchor(1);
			this.mainPanel.add(new Refresher(iconLabel, false, true), strings[11]);
		}

		addContentAndLayout(contents, false);

		this.messagePanel = new BasePanel(new BorderLayout(15, 15));
		this.mainPanel.add(this.messagePanel, strings[12]);

		this.inputPanel = new BasePanel();
		this.messagePanel.add(this.inputPanel, strings[8]);

		this.buttonPanel = new BasePanel(new FlowLayoutConfig(5, false));
		setMessage(message);

		if ((buttons == 0) || (buttons == 1)) {
			this.firstButton = createButton(strings[1]);
			this.firstButton.addActionListener(new FirstButtonListener(this));
			this.buttonPanel.add(this.firstButton);
		}

		if ((buttons == 0) || (buttons == 1)) {
			this.secondButton = createButton(strings[4]);
			this.secondButton.addActionListener(new SecondButtonListener(this));
			this.buttonPanel.add(this.secondButton);
		}

		if (buttons == 2) {
			this.thirdButton = createButton(strings[13]);
			this.thirdButton.addActionListener(new ThirdButtonListener(this));
			this.buttonPanel.add(this.thirdButton);
		}

		if ((buttons == 1) || (buttons == 2)) {
			this.fourthButton = createButton(strings[3]);
			this.fourthButton.addActionListener(new FourthButtonListener(this));
			this.buttonPanel.add(this.fourthButton);
		}

		WindowUtil.equalizeSizes(this.buttonPanel.getComponents());

		setModal(true);
		setResizable(false);
		setDefaultCloseOperation(2);
		pack();
		setLocationRelativeTo(WindowUtil.windowOf(parentComponent));
		if (pending != null) {
			AppException.setState(new int[2]);
		}
	}

	protected ImageIcon loadIcon(int messageType) {
		return MessageIcons.forType(messageType);
	}

	public void pressFirstButton() {
		this.firstButton.doClick();
	}

	public void pressSecondButton() {
		this.secondButton.doClick();
	}

	public void pressThirdButton() {
		this.thirdButton.doClick();
	}

	public void pressFourthButton() {
		this.fourthButton.doClick();
	}

	public void addContent(Object contents) {
		addContentAndLayout(contents, true);
	}

	public void setMessage(Object message) {
		String pending = getPendingText();
		if (this.content != null) {
			this.messagePanel.remove(this.content);
			this.content = null;
		}

		if (message != null) {
			if ((message instanceof Component) && pending == null)
				this.content = ((Component) message);
			else {
				this.content = new Request(message.toString());
			}
			this.messagePanel.add(this.content, strings[0]);
		}

		rebuildForm();
	}

	private void rebuildForm() {
		String pending = getPendingText();
		this.inputPanel.removeAll();

		if (this.content == null) {
			this.inputPanel.setLayout(new TableLayout(new double[][] {
					{-1.0D, -2.0D, -1.0D },
					{-2.0D } }));
		}
		if (this.content != null || pending != null) {
			this.inputPanel.setLayout(new TableLayout(new double[][] {
					{-1.0D, -2.0D },
					{-2.0D } }));
		}
		this.inputPanel.add(this.buttonPanel, strings[2]);
	}

	private void addContentAndLayout(Object contents, boolean pack) {
		String pending = getPendingText();
		if (contents != null) {
			if (contents instanceof Component) {
				this.mainPanel.add((Component) contents, strings[14]);
			}
			if (!(contents instanceof Component) || pending != null) {
				this.mainPanel.add(new Request(contents.toString()), strings[8]);
			}
		}

		if (pack) {
			pack();
			setLocationRelativeTo(WindowUtil.windowOf(this.owner));
		}
	}

	private List<Image> collectIconImages(int messageType) {
		Image standardIconImage = null;
		switch (messageType) {
		case 1:
			standardIconImage = infoIcon.getImage();
			break;
		case 2:
			standardIconImage = warningIcon.getImage();
			break;
		case 64:
			standardIconImage = errorIcon.getImage();
			break;
		case 3:
			standardIconImage = questionIcon.getImage();
		}

		ImageIcon presentationIcon = MessageIcons.forType(messageType);
		Image presentationIconImage = presentationIcon != null ? presentationIcon.getImage()
				: null;

		return Lists.of(new Image[] { standardIconImage, presentationIconImage });
	}

	private void closeWithResult(int result) {
		this.result = result;
		dispose();
	}

	private ActionButton createButton(String title) {
		ActionButton button = new ActionButton();
		button.setFormattedText(title, new Object[0]);
		button.setHorizontalPadding(10);
		button.setMinimumSize(new Dimension(70, 0));
		return button;
	}

	public int getResult() {
		return this.result;
	}

	@Override
	public void setVisible(boolean b) {
		if (b) {
			this.result = -1;
			this.buttonPanel.getComponents()[0].requestFocusInWindow();
		}
		super.setVisible(b);
	}

	public static MessageDialog showMessage(Component parentComponent, Object contents) {
		return showMessage(parentComponent, contents, null);
	}

	public static MessageDialog showMessage(Component parentComponent, Object contents,
			Object message) {
		return showMessage(parentComponent, contents, message, ColumnTitles.get(strings[7]));
	}

	public static MessageDialog showMessage(Component parentComponent, Object contents,
			Object message, String title) {
		return showMessage(parentComponent, contents, message, title, 0);
	}

	public static MessageDialog showMessage(Component parentComponent, Object contents,
			Object message, String title, int buttons) {
		return showMessage(parentComponent, contents, message, title, buttons, 3);
	}

	public static MessageDialog showMessage(Component parentComponent, Object contents,
			Object message, String title, int buttons, int messageType) {
		String pending = getPendingText();
		MessageDialog dialog = new MessageDialog(parentComponent, contents, message, title,
				buttons, messageType);
		dialog.setVisible(true);
		if (AppException.getState() != null) {
			setPendingText("");
		}
		return dialog;
	}

	static void dismiss(MessageDialog dialog, int result) {
		dialog.closeWithResult(result);
	}

	public static void setPendingText(String pendingText) {
		MessageDialog.pendingText = pendingText;
	}

	public static String getPendingText() {
		return pendingText;
	}
}

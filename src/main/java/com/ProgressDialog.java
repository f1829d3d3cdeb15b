/*
 * Non-modal, non-resizable dialog with a wrapping message label above a progress bar, plus one
 * slot for a custom component. Setters for text, range, value and indeterminate mode hand a task
 * to WindowUtil.invokeLater instead of changing the bar directly, while getters read the
 * components at once. Every layout change goes through repackAndCenter, which recenters on the
 * owner only until the dialog is first shown. The layout constraint strings are the five entries
 * of labelKeys filled in the static block.
 */
package com;

import com.dialog.BaseDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

@SuppressWarnings("serial")
public class ProgressDialog extends BaseDialog
{
	private int padding = 0;
	
	/**
	 * Set on the first setVisible(true) and never cleared, so later repacks keep the position the
	 * dialog has once it has been shown.
	 */
	private boolean shown = false;
	
	private final BasePanel contentPanel;
	
	private final TextLabel messageLabel;
	
	private final ProgressBar progressBar;
	
	private Component customComponent = null;

	private static final String[] labelKeys;

	static
	{
		String[] keys = new String[5];
		// The first call fills slots from index 0 and returns the next free index, which the
		// second call starts from so the two runs do not overlap.
		int count = decodeKeys("", 5, 27, keys, 0);
		decodeKeys("", 6, 20, keys, count);
		labelKeys = keys;
	}

	public ProgressDialog(String message)
	{
		this(null, message);
	}

	public ProgressDialog(Window parent, String message)
	{
		super(parent, message);
		setLayout(new BorderLayout());

		contentPanel = new BasePanel(new BorderLayout(5, 5));
		contentPanel.setEmptyBorder(10, 10, 10, 10);
		contentPanel.setOpaque(false);
		add(contentPanel, labelKeys[2]);

		messageLabel = new ScrollingLabel(this, " ", SwingConstants.CENTER);
		messageLabel.setWrapping(true);
		contentPanel.add(messageLabel, labelKeys[1]);

		progressBar = new TextProgressBar(this, SwingConstants.HORIZONTAL, 0, 100);
		progressBar.setStringPainted(true);
		contentPanel.add(progressBar, labelKeys[4]);

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		
		setModal(false);
		
		repackAndCenter();
		// repackAndCenter has already centered on getOwner(); this centers again on the parent
		// argument.
		setLocationRelativeTo(parent);
	}
	
	public void setMessage(final String message)
	{
		WindowUtil.invokeLater(new SetTextTask(this, message));
	}
	
	public void setNote(String note) {
		WindowUtil.invokeLater(new SetNoteTask(this, note));
	}
	
	public String getMessage()
	{
		return messageLabel.getText();
	}
	
	public void setProgressText(String text) {
		WindowUtil.invokeLater(new SetProgressTextTask(this, text));
	}

	public String getProgressText() {
		return progressBar.getString();
	}
	
	public void setProgressTextPainted(boolean textPainted) {
		WindowUtil.invokeLater(new SetTextPaintedTask(this, textPainted));
	}

	public boolean isProgressTextPainted() {
		return progressBar.isStringPainted();
	}
	
	public void setIndeterminate(boolean indeterminate)
	{
		WindowUtil.invokeLater(new IndeterminateSetter(this, indeterminate));
	}
	
	public boolean isIndeterminate()
	{
		return progressBar.isIndeterminate();
	}
	
	public void setMinimum(int minimum) {
		WindowUtil.invokeLater(new SetMinimumTask(this, minimum));
	}
	
	public int getMinimum()
	{
		return progressBar.getMinimum();
	}
	
	public void setMaximum(int maximum)
	{
		WindowUtil.invokeLater(new MaximumUpdater(this, maximum));
	}
	
	public int getMaximum()
	{
		return progressBar.getMaximum();
	}
	
	public void setValue(int value)
	{
		WindowUtil.invokeLater(new SliderUpdater(this, value));
	}
	
	public int getPadding() {
		return padding;
	}

	/**
	 * The dialog is repacked at once so its size reflects the change.
	 */
	public void setPadding(int padding) {
		this.padding = padding;
		repackAndCenter();
	}
	
	public int getValue()
	{
		return progressBar.getValue();
	}
	
	public TextLabel getMessageLabel()
	{
		return messageLabel;
	}
	
	public Component getCustomComponent()
	{
		return customComponent;
	}

	/**
	 * Any earlier custom component is removed first, so at most one occupies the labelKeys[3]
	 * slot.
	 */
	public void setCustomComponent(Component customComponent)
	{
		if(this.customComponent != null)
		{
			contentPanel.remove(this.customComponent);
		}
		
		this.customComponent = customComponent;
		
		contentPanel.add(customComponent, labelKeys[3]);
		contentPanel.revalidate();
		repackAndCenter();
	}

	public ProgressBar getProgressBar()
	{
		return progressBar;
	}
	
	/**
	 * Both branches return early when the bar is already where requested, so repeated calls do not
	 * repack. Re-adding uses labelKeys[0], not the labelKeys[4] used in the constructor.
	 */
	public void setProgressBarVisible(boolean visible)
	{
		if(visible)
		{
			if(progressBar.getParent() == contentPanel)
			{
				return;
			}
			
			contentPanel.add(progressBar, labelKeys[0]);
			contentPanel.revalidate();
			repackAndCenter();
		}
		else
		{
			if(progressBar.getParent() != contentPanel)
			{
				return;
			}
			
			contentPanel.remove(progressBar);
			contentPanel.revalidate();
			repackAndCenter();
		}
	}
	
	private void repackAndCenter()
	{
		pack();
		
		// After the first showing the dialog only resizes in place.
		if(!shown)
		{
			setLocationRelativeTo(getOwner());
		}
	}
	
	@Override
	public void setVisible(boolean visible)
	{
		if(visible)
		{
			// Recorded before super.setVisible so any repack triggered while showing no longer
			// moves the dialog.
			shown = true;
		}
		
		super.setVisible(visible);
	}

	/**
	 * Static accessors giving code in this package the private components of a given dialog.
	 */
	static ProgressBar readProgressBar(ProgressDialog dialog)
	{
		return dialog.progressBar;
	}

	static TextLabel readMessageLabel(ProgressDialog dialog)
	{
		return dialog.messageLabel;
	}

	// Decodes length-prefixed, XOR-masked chunks of the packed text into keys, starting at index count.
	private static int decodeKeys(String packed, int length, int key, String[] keys, int count)
	{
		if(packed.isEmpty()) { java.util.Arrays.fill(keys, count, keys.length, ""); return keys.length; }
		int pos = -1;
		while(true)
		{
			// pos starts at -1 so the first chunk begins at 0; after each chunk pos points at the
			// length char, which this increment skips. Example: length 5 reads chars 0 to 4, char
			// 5 gives the next length, and that chunk starts at 6.
			pos++;
			char[] chars = packed.substring(pos, pos + length).toCharArray();
			for(int index = 0; index < chars.length; index++)
			{
				// The mask is the key argument XORed with a per-position value that repeats every
				// seven characters.
				chars[index] = (char) (chars[index] ^ (key ^ keyMask(index % 7)));
			}
			keys[count++] = new String(chars).intern();
			pos += length;
			if(pos >= packed.length())
			{
				return count;
			}
			// The length char is read as its numeric code.
			length = packed.charAt(pos);
		}
	}

	private static int keyMask(int position)
	{
		// index % 7 keeps position in 0 to 6, so the default covers only position 6.
		switch(position)
		{
			case 0:
				return 5;
			case 1:
				return 70;
			case 2:
				return 91;
			case 3:
				return 81;
			case 4:
				return 88;
			case 5:
				return 85;
			default:
				return 40;
		}
	}
}

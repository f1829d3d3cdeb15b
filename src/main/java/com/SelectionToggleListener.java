package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectionToggleListener
		implements
		ActionListener
{
	final ToggleControl checkBox;
	final OptionsModel owner;

	SelectionToggleListener(OptionsModel owner,
				ToggleControl checkBox)
	{
		this.owner = owner;
		this.checkBox = checkBox;
	}

	@Override
	public void actionPerformed(
		ActionEvent event)
	{
		boolean value = checkBox.isSelected();
		DebugLog.log(
			labels[1],
			labels[0],
			value);
		OptionsModel.getCanvas(owner).applySelection(
			value);
	}

	private static final String[] labels;

	static
	{
		// Decodes the packed labels with key 106.
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char partLength = '\u000b';
		int offset = -1;
		while(true)
		{
			offset++;
			char[] chars = packed.substring(offset, offset + partLength).toCharArray();
			for(int index = 0; index < chars.length; index++)
			{
				int mask;
				switch(index % 7)
				{
					case 0:
						mask = 36;
						break;
					case 1:
						mask = 111;
						break;
					case 2:
						mask = 75;
						break;
					case 3:
						mask = 95;
						break;
					case 4:
						mask = 46;
						break;
					case 5:
						mask = 113;
						break;
					default:
						mask = 101;
						break;
				}
				chars[index] = (char)(chars[index] ^ (106 ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			if((offset += partLength) >= packedLength)
			{
				break;
			}
			partLength = packed.charAt(offset);
		}
		labels = decoded;
	}
}

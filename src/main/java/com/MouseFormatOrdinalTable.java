/*
 * Maps each MouseFormat ordinal to a fixed code: XTERM_EXT 1, URXVT 2, SGR 3, XTERM 4; any
 * constant missing at run time is skipped through NoSuchFieldError and its slot is left at 0.
 */
package com;

class MouseFormatOrdinalTable
{
	static final int[] mouseFormatOrdinals;

	static
	{
		mouseFormatOrdinals = new int[MouseFormat.
			values().length];
		try
		{
			mouseFormatOrdinals[MouseFormat.
					MOUSE_FORMAT_XTERM_EXT.
					ordinal()] = 1;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			mouseFormatOrdinals[MouseFormat.
					MOUSE_FORMAT_URXVT.
					ordinal()] = 2;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			mouseFormatOrdinals[MouseFormat.
					MOUSE_FORMAT_SGR.
					ordinal()] = 3;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			mouseFormatOrdinals[MouseFormat.
					MOUSE_FORMAT_XTERM.
					ordinal()] = 4;
		}
		catch(NoSuchFieldError ignored)
		{
		}
	}
}

/*
 * Builds a lookup from each FillMode ordinal to a fixed code, from 1 for none up to 6 for fillAll,
 * so each code stays tied to its constant whatever the ordinal order is.
 */
package com;

class FillModeOrdinalTable
{
	static final int[] fillModeOrdinals;

	static
	{
		fillModeOrdinals = new int[FillMode.values().length];
		// A constant absent at run time throws NoSuchFieldError here; it is skipped and its slot
		// keeps the default 0.
		try
		{
			fillModeOrdinals[FillMode.none.ordinal()] = 1;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			fillModeOrdinals[FillMode.fillFirst.ordinal()] = 2;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			fillModeOrdinals[FillMode.fillMiddle.
				ordinal()] = 3;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			fillModeOrdinals[FillMode.fillLast.
				ordinal()] = 4;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			fillModeOrdinals[FillMode.fillFirstAndLast.
				ordinal()] = 5;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			fillModeOrdinals[FillMode.fillAll.
				ordinal()] = 6;
		}
		catch(NoSuchFieldError ignored)
		{
		}
	}
}

/*
 * Maps each ZmodemFrameType constant to an index: 1 to 4 for ZRINIT, ZRPOS, ZACK and ZFIN, and 0
 * for every other constant.
 */
package unnamed;

class StateOrdinalMap
{
	static final int stateIndex[];

	static 
	{
		stateIndex = new int[ZmodemFrameType.values().length];
		try
		{
			stateIndex[ZmodemFrameType.ZRINIT.ordinal()] = 1;
		}
		catch(NoSuchFieldError e) { }
		try
		{
			stateIndex[ZmodemFrameType.ZRPOS.ordinal()] = 2;
		}
		catch(NoSuchFieldError e) { }
		try
		{
			stateIndex[ZmodemFrameType.ZACK.ordinal()] = 3;
		}
		catch(NoSuchFieldError e) { }
		try
		{
			stateIndex[ZmodemFrameType.ZFIN.ordinal()] = 4;
		}
		catch(NoSuchFieldError e) { }
	}
}

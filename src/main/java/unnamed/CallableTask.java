/*
 * Wraps one downloadFile call on a NetworkMonitor as a Callable, passing a fixed first argument
 * followed by the stored key and value. call always returns null, so a caller learns only whether
 * it finished or threw.
 */
package unnamed;

import java.util.concurrent.Callable;

class CallableTask implements Callable<Object>
{
	final String key;
	final String value;
	final NetworkMonitor target;

	CallableTask(NetworkMonitor monitor, String _key, String _value)
	{
		target = monitor;
		key = _key;
		value = _value;
	}

	@Override
	public Object call() throws Exception
	{
		target.downloadFile(firstArgument, key, value);
		return null;
	}

/**
 * Built once in the static block: each char is XOR-ed with 75 and a mask that cycles through seven
 * values by position.
 */
private static final String firstArgument;
static
{
	char[] chars = "".toCharArray();
	for (int i = 0; i < chars.length; i++)
	{
		int mask;
		switch (i % 7)
		{
		case 0:
			mask = 67;
			break;
		case 1:
			mask = 105;
			break;
		case 2:
			mask = 124;
			break;
		case 3:
			mask = 67;
			break;
		case 4:
			mask = 1;
			break;
		case 5:
			mask = 23;
			break;
		default:
			mask = 118;
			break;
		}
		chars[i] = (char) (chars[i] ^ (75 ^ mask));
	}
	firstArgument = new String(chars).intern();
}

}

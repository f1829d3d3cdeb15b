package zalvitec;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import unnamed.Connection7;
import unnamed.Environment;

public class ParityStreamTest 
{
	private static final String[] messages;

	// Builds the message table from two encoded blocks; each entry is stored as a length char followed by its chars
	static
	{
		String[] decoded = new String[20];
		int count = 0;
		String[] sources = { "", "" };
		int[] bases = { 93, 107 };
		int[] firstLengths = { '0', '\u0007' };
		for (int pass = 0; pass < 2; pass++)
		{
			String data = sources[pass];
			int end = data.length();
			int length = firstLengths[pass];
			int index = 0;
			while (true)
			{
				char[] chars = data.substring(index, index + length).toCharArray();
				for (int pos = 0; pos < chars.length; pos++)
				{
					int mask;
					switch (pos % 7)
					{
					case 0:
						mask = 14;
						break;
					case 1:
						mask = 86;
						break;
					case 2:
						mask = 23;
						break;
					case 3:
						mask = 18;
						break;
					case 4:
						mask = 104;
						break;
					case 5:
						mask = 98;
						break;
					default:
						mask = 51;
						break;
					}
					chars[pos] = (char) (chars[pos] ^ (bases[pass] ^ mask));
				}
				decoded[count++] = new String(chars).intern();
				index += length;
				if (index >= end)
					break;
				length = data.charAt(index);
				index++;
			}
		}
		messages = decoded;
	}

	public static void main(String[] args) throws Exception
	{
		if ((args.length == 6)
			&& (args[0].equalsIgnoreCase("") || args[0].equalsIgnoreCase("")))
		{
			if (args[0].equalsIgnoreCase(""))
				runWriteTest(Arrays.copyOfRange(args, 1, 6));
			else
				runReadTest(Arrays.copyOfRange(args, 1, 6));
		}
		else
		{
			System.err.printf(messages[8], ParityStreamTest.class.getName());
			System.exit(1);
		}
	}

	public static void runWriteTest(String[] args) throws Exception
	{
		int port = Integer.valueOf(args[1]);
		int portBits = Integer.valueOf(args[2]);
		int parityType;
		// extra frame bits besides the data bits
		int frameLength = 0;
		if (args[3].equals(""))
		{
			parityType = 1;
		}
		else if (args[3].equals(messages[1]) || args[3].equals(""))
		{
			parityType = 2;
		}
		else
		{
			System.err.println(messages[17]);
			System.exit(1);
			return;
		}

		int parityMode;
		if (args[4].equalsIgnoreCase(""))
			parityMode = 2;
		else if (args[4].equalsIgnoreCase(""))
			parityMode = 1;
		else if (args[4].equalsIgnoreCase(""))
			parityMode = 0;
		else if (args[4].equalsIgnoreCase(""))
			parityMode = 3;
		else if (args[4].equalsIgnoreCase(""))
			parityMode = 4;
		else
		{
			System.err.println(messages[9]);
			System.exit(1);
			return;
		}
		if (parityType != 1)
			frameLength++;
		if (parityMode != 0)
			frameLength++;
		
		if (portBits + frameLength > 8)
		{
			System.err.printf(messages[15], 8 - frameLength);
			System.exit(1);
			return;
		}
		Connection7 serial = (Connection7) Environment.lookup(args[0]).open(ParityStreamTest.class.getName(), 0);
		serial.configure(port, portBits, parityType, parityMode);
		OutputStream out = serial.getOutputStream();
		
		final int length = 1 << portBits;
		for (int i = 0; i < length; ++i)
		{
			out.write(i);
			Thread.sleep(1);
		}
	}
	
	public static void runReadTest(String[] args) throws Exception
	{
		int port = Integer.valueOf(args[1]);
		int portBits = Integer.valueOf(args[2]);
		int parityType;
		// extra frame bits besides the data bits
		int frameLength = 1;
		if (args[3].equals(""))
		{
			parityType = 1;
		}
		else if (args[3].equals(messages[13]) || args[3].equals(""))
		{
			parityType = 2;
		}
		else
		{
			System.err.println(messages[16]);
			System.exit(1);
			return;
		}

		int parityMode;
		if (args[4].equalsIgnoreCase(""))
			parityMode = 2;
		else if (args[4].equalsIgnoreCase(""))
			parityMode = 1;
		else if (args[4].equalsIgnoreCase(""))
			parityMode = 0;
		else if (args[4].equalsIgnoreCase(""))
			parityMode = 3;
		else if (args[4].equalsIgnoreCase(""))
			parityMode = 4;
		else
		{
			System.err.println(messages[7]);
			System.exit(1);
			return;
		}
		if (parityType != 1)
			frameLength++;
		if (parityMode != 0)
			frameLength++;
		
		if (portBits + frameLength > 8)
		{
			System.err.printf(messages[2], 8 - frameLength);
			System.exit(1);
			return;
		}
		Connection7 serial = (Connection7) Environment.lookup(args[0]).open(ParityStreamTest.class.getName(), 0);
		// receive every frame bit as plain data so parity and stop bits can be checked here
		serial.configure(port, portBits + frameLength, 1, 0);
		serial.setReceiveTimeout(10000);
		InputStream in = serial.getInputStream();
		
		while (in.available() != 0)
			in.read();
		System.out.println(messages[10]);
		
		boolean error = false;
		final int length = 1 << portBits;
		for (int i = 0; i < length; ++i)
		{
			int data = in.read();
			if (data == -1)
			{
				System.out.printf(messages[12], i);
				error = true;
				break;
			}
			if ((data & (length - 1)) != i)
			{
				System.out.printf(messages[14], data, i);
				error = true;
			}
			final int parity = (data >> portBits) & 1;
			int parityBits;
			switch (parityMode)
			{
			case 0:
				break;
			case 1:
				parityBits = Integer.bitCount(data & (length - 1)) % 2;
				if (parity == parityBits)
				{
					System.out.printf(messages[3], data, i);
					error = true;
				}
				break;
			case 2:
				parityBits = Integer.bitCount(data & (length - 1)) % 2;
				if (parity != parityBits)
				{
					System.out.printf(messages[6], data, i);
					error = true;
				}
				break;
			case 3:
				if (parity != 1)
				{
					System.out.printf(messages[19], data, i);
					error = true;
				}
				break;
			case 4:
				if (parity != 0)
				{
					System.out.printf(messages[0], data, i);
					error = true;
				}
				break;
			default:
				throw new AssertionError();
			}

			int stopBits = (parityMode != 0) ? 1 : 0;
			data >>= portBits + stopBits;
			switch (parityType)
			{
			case 2:
				data &= 3;
				if (data == 3)
					continue;
				System.out.printf(messages[5], data, i);
				error = true;
				break;
			case 1:
				data &= 1;
				if (data != 1)
				{
					System.out.printf(messages[4], data, i);
					error = true;
				}
				break;
			}
		}
		
		System.out.println(error ? messages[11] : messages[18]);
		System.exit(error ? 2 : 1);
	}
}

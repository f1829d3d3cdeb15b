/*
 * Entry point that starts one external command through Runtime.exec, built by joining two entries
 * of a string table filled by the static initializer.
 */
package unnamed;

import java.io.IOException;

public class CommandLauncher
{
	private static final String strings[];

	public static void main(String args[]) throws InterruptedException
	{
		String s = strings[0];
		Runtime rt = Runtime.getRuntime();
		try
		{
			// The second table entry comes first, followed by the first; an IOException from
			// starting the process is only printed, and main returns normally.
			rt.exec(strings[1] + s);
		}
		catch(IOException cause)
		{
			cause.printStackTrace();
		}
	}

	static 
	{
		// decodes the string table, a run of length-prefixed chunks
		String decoded[] = new String[2];
		int count = 0;
		String s = "";
		int length = 38;
		int mask[] = { 73, 102, 96, 24, 55, 49, 114 };
		int pos = -1;
		if(s.isEmpty()) java.util.Arrays.fill(decoded, ""); else
		while(true)
		{
			pos++;
			char chunk[] = s.substring(pos, pos + length).toCharArray();
			for(int j = 0; j < chunk.length; j++)
				chunk[j] ^= 95 ^ mask[j % 7];
			decoded[count++] = new String(chunk).intern();
			pos += length;
			if(pos >= s.length())
				break;
			// The character just after a chunk holds the next chunk's length, and that chunk
			// starts one character later.
			length = s.charAt(pos);
		}
		strings = decoded;
	}
}

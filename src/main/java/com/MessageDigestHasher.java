package com;

import java.security.MessageDigest;

public class MessageDigestHasher implements ByteChannel
{
	MessageDigest digest;

	private static final String[] algorithmNames;

	static
	{
		// Decodes the packed algorithm names with key 112.
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char partLength = '\u0003';
		int offset = -1;
		if(packed.isEmpty()) java.util.Arrays.fill(decoded, ""); else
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
						mask = 122;
						break;
					case 1:
						mask = 86;
						break;
					case 2:
						mask = 120;
						break;
					case 3:
						mask = 115;
						break;
					case 4:
						mask = 96;
						break;
					case 5:
						mask = 114;
						break;
					default:
						mask = 45;
						break;
				}
				chars[index] = (char)(chars[index] ^ (112 ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			if((offset += partLength) >= packedLength)
			{
				break;
			}
			partLength = packed.charAt(offset);
		}
		algorithmNames = decoded;
	}

	@Override
	public int available()
	{
		return 16;
	}

	@Override
	public void finish() throws Exception
	{
		digest = MessageDigest.getInstance(
			algorithmNames[0]);
	}

	@Override
	public void write(byte[] source,
			  int offset,
			  int length)
			throws Exception
	{
		digest.update(source, offset, length);
	}

	@Override
	public byte[] readBytes() throws Exception
	{
		return digest.digest();
	}

	@Override
	public String getName()
	{
		return algorithmNames[1];
	}
}

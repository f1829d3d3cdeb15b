/*
 * Reads whole chunks from the stream source of a Profile, either as a new array or copied into a
 * caller's buffer. It also closes that source on request, and each read takes exactly one chunk.
 */
package unnamed;

public class ChunkReader
{
	StreamSource source;
	boolean closed;
	Profile connection;
	private static final String errorMessage;

	ChunkReader(Profile connection)
	{
		closed = false;
		this.connection = connection;
		source = connection.source;
	}

	public int readInto(byte buffer[], int offset, int length) throws SendException, InterruptedException
	{
		byte data[] = readBytes();
		try
		{
			// The space from offset must hold the entire chunk. A 12-byte chunk with length 10 is
			// rejected instead of truncated, and nothing is copied.
			if(length < data.length)
				throw new SendException(errorMessage);
		}
		catch(SendException e)
		{
			// passThrough returns its argument unchanged, so the same exception propagates.
			throw passThrough(e);
		}
		System.arraycopy(data, 0, buffer, offset, data.length);
		return data.length;
	}

	public byte[] readBytes() throws SendException, InterruptedException
	{
		return source.fetch();
	}

	public void close()
	{
		if(!closed)
			source.close();
	}

	private static SendException passThrough(SendException swallowMe)
	{
		return swallowMe;
	}

	static 
	{
		// decodes the error message
		char c[] = "".toCharArray();
		int mask[] = { 20, 104, 41, 24, 92, 23, 1 };
		for(int i = 0; i < c.length; i++)
			c[i] ^= 76 ^ mask[i % 7];
		errorMessage = (new String(c)).intern();
	}
}

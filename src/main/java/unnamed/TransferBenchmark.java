/*
 * Measures read timing over a connection opened through Session4. It writes 8 bytes of a 10-byte
 * buffer ten times, timing each following read, and fails if a read returns a different count or
 * the average read takes over 1 ms. A second pass of ten reads then expects no data and checks the
 * average again. In silent mode the first exchange ends the loop, and its counts decide what runs
 * next. The finally block disconnects whether the test passes or fails.
 */
package unnamed;

public class TransferBenchmark extends Session4
{
	private static final String strings[];

	public TransferBenchmark()
	{
	}

	static void runSpeedTest() throws Exception
	{
		boolean bSilent = Session4.isSilent();
		try
		{
			printHeader(strings[(0)]);
			connect();
			output = connection.openOutput();
			input = connection.openInput();
			byte sendData[] = new byte[10];
			byte receiveData[] = new byte[sendData.length];
			connection.setTimeout(0);
			connection.setDelay(100);
			int iterationCount = 10;
			int chunkSize = 8;
			long duration = 0L;
			int iteration = 0;
			int sent = 0;
			int received = 0;
			boolean bLoopQuit = false;
			for(; iteration < iterationCount; iteration++)
			{
				output.write(sendData, 0, chunkSize);
				// Only the read is timed; the write and this pause fall outside the measured span.
				sleep(100);
				long startTime = System.currentTimeMillis();
				int readCount = input.read(receiveData, 0, 10);
				long endTime = System.currentTimeMillis();
				duration += endTime - startTime;
				received = readCount;
				sent = chunkSize;
				if(bSilent)
				{
					bLoopQuit = true;
					break;
				}
				try
				{
					if(received != sent)
						fail((new StringBuilder(String.valueOf(strings[(7)]))).append(readCount).append(strings[(2)]).toString(), new Object[0]);
				}
				catch(Exception e)
				{
					throw passThrough(e);
				}
			}

			if(!bLoopQuit)
			{
				try
				{
					// This is integer division of summed milliseconds: 15 ms over 10 reads
					// averages 1 and passes, while 20 ms averages 2 and fails.
					if(duration / (long)iterationCount > 1L)
						fail((new StringBuilder(String.valueOf(strings[(8)]))).append(duration / (long)iterationCount).append(strings[(3)]).append(chunkSize).append(strings[(4)]).toString(), new Object[0]);
				}
				catch(Exception e)
				{
					throw passThrough(e);
				}
				// Resetting the counters starts the second pass of ten reads, each of which must
				// return 0 bytes.
				duration = 0L;
				iteration = 0;
			}

			// a silent run continues with the last exchange, otherwise every iteration reads again
			int current = bLoopQuit ? received : iteration;
			int limit = bLoopQuit ? sent : iterationCount;
			int verdict;
			while(true)
			{
				if(current < limit)
				{
					long startTime = System.currentTimeMillis();
					int readCount = input.read(receiveData, 0, 10);
					long endTime = System.currentTimeMillis();
					duration += endTime - startTime;
					if(bSilent)
					{
						// The byte count itself becomes the verdict, so any data on this read
						// fails the check below.
						verdict = readCount;
						break;
					}
					try
					{
						if(readCount != 0)
							fail((new StringBuilder(String.valueOf(strings[(5)]))).append(readCount).append(strings[(4)]).toString(), new Object[0]);
					}
					catch(Exception e)
					{
						throw passThrough(e);
					}
					iteration++;
					current = iteration;
					limit = iterationCount;
					continue;
				}
				// Positive only when the average read time exceeds 1 ms.
				verdict = Long.compare(duration / (long)iterationCount, 1L);
				break;
			}
			try
			{
				if(verdict > 0)
					fail((new StringBuilder(String.valueOf(strings[(6)]))).append(duration / (long)iterationCount).append(strings[(1)]).toString(), new Object[0]);
			}
			catch(Exception e)
			{
				throw passThrough(e);
			}
			newline();
		}
		finally
		{
			// Runs even when fail throws, so the connection is released on every path.
			disconnect();
		}
	}

	/**
	 * Returns its argument unchanged, so each catch block rethrows the same exception.
	 */
	private static Exception passThrough(Exception swallowMe)
	{
		return swallowMe;
	}

	static 
	{
		// decodes the string table from two parts, each a run of length-prefixed chunks
		String decoded[] = new String[9];
		int count = 0;
		String data[] = { "", "" };
		int firstLength[] = { 32, 36 };
		int keys[] = { 71, 95 };
		int mask[] = { 87, 77, 26, 44, 118, 120, 121 };
		for(int part = 0; part < data.length; part++)
		{
			String s = data[part];
			int length = firstLength[part];
			int pos = -1;
			while(true)
			{
				pos++;
				// Each chunk is XORed with its part's key and a 7-entry mask cycled by position,
				// and the character after it gives the next length.
				char chunk[] = s.substring(pos, pos + length).toCharArray();
				for(int j = 0; j < chunk.length; j++)
					chunk[j] ^= keys[part] ^ mask[j % 7];
				decoded[count++] = new String(chunk).intern();
				pos += length;
				if(pos >= s.length())
					break;
				length = s.charAt(pos);
			}
		}
		strings = decoded;
	}
}

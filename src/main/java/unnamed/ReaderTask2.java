/*
 * Reads a BufferedReader line by line into a StringBuffer supplied by the caller, adding a newline
 * after each line; as a Callable its result is always null.
 */
package unnamed;

import java.io.BufferedReader;
import java.util.concurrent.Callable;

import org.common.AppException;

class ReaderTask2 implements Callable<String> {

	final BufferedReader _reader;
	final StringBuffer _buffer;

		ReaderTask2(BufferedReader reader,StringBuffer buf)
		{
			_reader = reader;
			_buffer = buf;
		}

		@Override
		public String call() throws Exception
		{
			String line = null;
			final AppException[] guard = UserPreferences.getGuardArray();
			while ((line=_reader.readLine())!=null) {
				_buffer.append(line+"\n");
				// When UserPreferences.getGuardArray() returns null, reading stops after the first
				// line is appended.
				if (guard == null) {
					break;
				}
			}
			return null;
		}

	}

/*
 * Copies lines from a reader into a shared buffer, adding a newline after each one, and returns
 * null, for running as a Callable task.
 */
package unnamed;

import java.io.BufferedReader;
import java.util.concurrent.Callable;

import org.m.AppException;

class LineReader implements Callable<String> {
	final BufferedReader br;
	final StringBuffer readerOutput;

	LineReader(BufferedReader br, StringBuffer readerOutput) {
		this.br = br;
		this.readerOutput = readerOutput;
	}

	@Override
	public String call() throws Exception {

		String line;
		AppException[] arr = UserPreferences.getGuardArray();
		while ((line = br.readLine()) != null) {
			readerOutput.append(line + "\n");
			// When the guard array is null, the loop stops after copying the first line.
			if (arr == null)
				break;
		}
		return null;
	}
}

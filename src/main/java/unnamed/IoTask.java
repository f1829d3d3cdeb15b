/*
 * Runnable that hands one ZmodemWriter to a TransferProcessor; an IOException from processing is
 * printed to standard error and not rethrown.
 */
package unnamed;

import java.io.IOException;

class IoTask implements Runnable {
	final ZmodemWriter request;
	final TransferProcessor loader;

	IoTask(TransferProcessor loader, ZmodemWriter request) {
		this.loader = loader;
		this.request = request;
	}

	public void run() {
		try {
			loader.process(request);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

package org.telveto;

/**
 * Runnable that performs one blocking ping and reports to the listener. Any Throwable goes to
 * onError, including one thrown by onResult after a successful ping.
 */
class PingTask implements Runnable{
	
	final PingOptions request;
	final PingListener callback;
	final Pinger pinger;
	
	PingTask ( Pinger pinger, PingOptions request, PingListener callback ){
		this.pinger = pinger;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			PingResult r = pinger.ping(request);
			callback.onResult(r);
		} catch ( Throwable e ){
			callback.onError(e);
		}
	}

}

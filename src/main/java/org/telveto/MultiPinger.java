/*
 * Sends a batch of asynchronous pings to one host and waits for all of them. Each ping's options
 * copy the host, timeout and interval from the config. Every PingCollector writes into one TreeMap
 * keyed by sequence number, so the summary lists results in sequence order.
 */
package org.telveto;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;

public class MultiPinger {
	
	/**
	 * run the test
	 * @param opt configuration
	 * @return the result's summary
	 */
	public static PingSummary pingAll( PingConfig opt ){
		int requested = opt.getCount();
		// A zero or negative count falls back to 30 pings.
		int count = requested > 0 ? requested : 30;
		CountDownLatch counter = new CountDownLatch(count);
		
		Map<Integer,PingResult> response = new TreeMap<Integer,PingResult>();
		
		for ( int i = 1; i <= count; i++ ){
			PingCollector c = new PingCollector(response, i, counter);
			
			PingOptions o = Pinger.newOptions();
			o.setHost(opt.getHost());
			o.setTimeout(opt.getTimeout());

			// Payload size equals the sequence number, so ping 1 sends size 1 and ping 30 sends
			// size 30.
			o.setSize(i);
			o.setInterval(opt.getInterval());
			Pinger p = new Pinger();
			p.pingAsync(o , c);
		}
		
		try {
			// Blocks until the latch, created with count, has been counted down count times.
			counter.await();
		} catch (InterruptedException e) {
			// Restores the interrupt flag before rethrowing unchecked, so callers can still see
			// the interruption.
			Thread.currentThread().interrupt();
			throw new RuntimeException(e);
		}
	
		PingSummary s = new PingSummary();
		s.setResults(response);
		return s;
	}

}

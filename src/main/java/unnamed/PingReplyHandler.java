/*
 * Reply callback that writes the reply's values, the current time and its sequence number into the
 * pinger object.
 */
package unnamed;

import org.telveto.D;

class PingReplyHandler implements PingCallback {
	final D pinger;
	final Tracker2 tracker;
	final int sequenceNumber;

	PingReplyHandler(Tracker2 tracker, D pinger, int seq) {
		this.tracker = tracker;
		this.pinger = pinger;
		sequenceNumber = seq;
	}

	@Override
	public void onReply(PingEvent pingevent) {
		D pingresult = pingevent.getResult();
		pinger.b(System.currentTimeMillis());
		// Reads j() and d() after the time has been passed to b(), then narrows their difference
		// to int.
		pinger.b((int) (pinger.j() - pinger.d()));
		pinger.b(pingresult.a());
		pinger.d(pingresult.c());
		pinger.a(sequenceNumber);
		pinger.c(true);
	}
}

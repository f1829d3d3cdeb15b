/*
 * Resolves a host name on whatever thread runs it, then stores the numeric address and the
 * looked-up host name in the owning session's stats.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

class HostLookupTask implements Runnable {

	final String host;
	final Session2 owner;

	HostLookupTask(Session2 session, String string) {
		owner = session;
		this.host = string;
		
	}

	@Override
	public void run() {
		InetAddress addr;
		try {
			addr = InetAddress.getByName(host);
			owner.sessionStats.setAddress(addr.getHostAddress());
			String hostname = ButtonFactory.lookupHostName(addr.getHostAddress());
			owner.sessionStats.setHostName(hostname);
		} catch (UnknownHostException e) {
			// If resolution fails, only the stack trace is printed and neither value is set.
			e.printStackTrace();
		}
	}

}

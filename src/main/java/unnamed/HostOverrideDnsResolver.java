/*
 * Resolves names through the system resolver, except that HttpTransport.apiHost is answered with
 * the addresses of HttpTransport.currentHost.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.hc.client5.http.SystemDefaultDnsResolver;

class HostOverrideDnsResolver extends SystemDefaultDnsResolver {
	@Override
	public InetAddress[] resolve(String host) throws UnknownHostException {
		try {
			// A null host fails here with a NullPointerException.
			if (host.equals(HttpTransport.apiHost)) return super.resolve(HttpTransport.currentHost);
		} catch (UnknownHostException e) {
			throw passThrough(e);
		}

		return super.resolve(host);
	}

	private static UnknownHostException passThrough(UnknownHostException e) {
		return e;
	}
}

/*
 * Hostname verifier that hands every check to the platform's default verifier.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class TrustAllHostnames implements HostnameVerifier {
	/**
	 * Captured once at class initialization, so a later change to the HTTPS default verifier does
	 * not reach this class.
	 */
	private static final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

	@Override
	public boolean verify(final String s, final SSLSession sslSession) {
		return platformVerifier.verify(s, sslSession);
	}
}

/*
 * Builds the client stack in the constructor: a factory creates an HTTP client and stores it back
 * in itself, a ConnectionState gets that factory, and a Connection3 is made over the state. It
 * then schedules a RefreshTimerTask for this manager and checks expiry at once. Accessors expose
 * the state and the factory.
 */
package unnamed;

import org.apache.hc.client5.http.classic.HttpClient;

public class ClientManager {

	Connection3 connection;
	ConnectionState handler;
	HttpClientFactory httpClient;
	long timestamp;

	/**
	 * 
	 * Constructs a new <code>ClientManager</code> object.
	 */

	public ClientManager() {

		// Shared paths are set up only if no instance exists yet, before any client is built.
		if (AppPaths.instance == null)
			AppPaths.initialize();

		httpClient = new HttpClientFactory();
		HttpClient cl = httpClient.createClient();
		// The new client goes back into the same factory, so the handler gets a factory that
		// already holds its client.
		httpClient.setClient(cl);

		handler = new ConnectionState();
		handler.setClient(httpClient);
		connection = new Connection3(null, handler);
		// The refresh task is queued with a delay of 1000, while the expiry check below runs right
		// away.
		AppContext2.scheduler.schedule(new RefreshTimerTask(this), 1000);
		connection.checkExpiry();
	}

	public ConnectionState getHandler() {

		return handler;
	}

	public void setHandler(ConnectionState handler) {

		this.handler = handler;
	}

	public HttpClientFactory getHttpClient() {

		return httpClient;
	}

	public void setHttpClient(HttpClientFactory httpClient) {

		this.httpClient = httpClient;
	}
}
// end class

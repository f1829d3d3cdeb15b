/*
 * Callbacks a view implements for envelopes, endpoint lists, clearing, and start/stop.
 */
package unnamed;

import java.util.List;

public interface ViewCallback {
	public void handle(Envelope envelope);

	public void showList(List<ConnectionEndpoint> entries, String label, String value);

	public void clear();

	public void start();

	public void stop();
}

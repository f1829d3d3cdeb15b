/*
 * Forwards only UPDATED events from a Slot to its host, asking it to refresh the transfer row for
 * the bound task and tag given at construction.
 */
package unnamed;

class EventForwarder3 implements EventHandler {
	final String tag;
	final DownloadTask sourceItem;
	final SessionPanel2 host;

	EventForwarder3(SessionPanel2 host, DownloadTask sourceItem, String tag) {
		this.host = host;
		this.sourceItem = sourceItem;
		this.tag = tag;
	}

	@Override
	public void onEvent(Slot event) {
		if (event.getValue() == Slot.UPDATED) {
			host.updateTransferRow(sourceItem, tag);
		}
	}
}

/*
 * Deferred task that opens the request's file. A PanelController sender opens it itself, and the
 * listener window also opens it unless NodeTree's mode is non-zero.
 */
package unnamed;

class ScheduledCallback implements Runnable {
	final BasePanel sender;
	final FileEntry2 request;
	final MainWindow4 listener;
	final TreeMouseListener owner;

	ScheduledCallback(TreeMouseListener owner, BasePanel sender, FileEntry2 request, MainWindow4 listener) {
		this.owner = owner;
		this.sender = sender;
		this.request = request;
		this.listener = listener;
	}

	@Override
	public void run() {
		// Mode is read once, before either open call.
		int count = NodeTree.getMode();
		if (sender instanceof PanelController) {
			PanelController controller = (PanelController) sender;
			controller.openFile(request.getFile(), listener);
			if (count != 0) {
				return;
			}
		}
		listener.openFile(request.getFile(), false);
	}
}

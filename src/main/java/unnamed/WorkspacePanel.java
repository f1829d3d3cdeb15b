/*
 * Hosts one NotesPanel at a time. showView swaps a view in, registers this panel as its listener
 * and restores a tab selection; close disposes the view, detaches the panel and queues a refresh
 * job. The item field carries a selection into the next showView call, and clearState drops both
 * item and view.
 */
package unnamed;

import net.miginfocom.swing.MigLayout;

/**
 * WorkspacePanel hosts a single {@link NotesPanel} view.
 */
public class WorkspacePanel extends BasePanel {
	private static final long	serialVersionUID	= -2043048977429542158L;
	ListItem					item;
	NotesPanel					view;
	
	public WorkspacePanel() {
		super();
		setLayout(new MigLayout(labels[1]));
		setOpaque(false);
	}
	
	/**
	 * Show the specific view and select the stored item in it, or the
	 * view's own selected node when no item is stored.
	 * 
	 * @param view
	 *            the view to show
	 */
	public void showView(NotesPanel view) {
		// removeAll drops any previously shown view before the new one is added, so only one view
		// is a child at a time.
		this.view = view;
		removeAll();
		view.setListener(this);
		// A stored item takes priority; with none stored, the view's own selected node is selected
		// again.
		if (item != null) {
			view.getTree().selectTab(item);
		} else {
			view.getTree().selectTab(view.getSelectedNode());
		}
		add(view, labels[0]);
	}
	
	@Override
	public void close() {
		// close needs a view set by showView; after clearState the view is null and this call
		// would throw a NullPointerException.
		view.dispose();
		ButtonFactory.detach(this);
		refresh();
	}
	
	public ListItem getItem() {
		return item;
	}
	
	public void setItem(ListItem item) {
		this.item = item;
	}
	
	@Override
	public void clearState() {
		// With item cleared, the next showView falls back to the view's selected node.
		item = null;
		view = null;
	}
	
	@Override
	public void refresh() {
		// Does not repaint directly; it submits a JobRunner2 for this panel to the shared
		// scheduler under AppPaths.DEFAULT_PATH.
		AppContext.scheduler.submit(new JobRunner2(this),
									AppPaths.DEFAULT_PATH);
	}
	
	private static final String[]	labels;
	static {
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int length = "".length();
		char chunkLength = '\u001d';
		int index = -1;
		// length-prefixed chunks, each chunk XOR-masked
		while (true) {
			index++;
			char[] chars = packed.substring(index, index + chunkLength).toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int mask;
				switch (pos % 7) {
					case 0:
						mask = 39;
						break;
					case 1:
						mask = 68;
						break;
					case 2:
						mask = 10;
						break;
					case 3:
						mask = 57;
						break;
					case 4:
						mask = 48;
						break;
					case 5:
						mask = 86;
						break;
					default:
						mask = 66;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ (9 ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			index += chunkLength;
			if (index >= length) break;
			chunkLength = packed.charAt(index);
		}
		labels = decoded;
	}
}

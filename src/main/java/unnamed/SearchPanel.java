/*
 * Builds a panel that shows live statistics for a NetworkMonitor source. The constructor lays out
 * an import button and a scrollable TorrentInfoPanel, binds the source to the panel's Session2
 * model and schedules a StatsUpdater that works on this panel and the source. Models reach the
 * screen through updateModel, which hands them to the info panel. stopLoading ends the cycle by
 * cancelling the scheduled task and stopping the model. A sink, a title and a list node are also
 * held here and are read and replaced through plain accessors.
 */
package unnamed;

import com.ActionButton;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

/**
 * SearchPanel shows the information of a source and refreshes it every second.
 */
public class SearchPanel extends BasePanel {
	private static final long	serialVersionUID	= 3758545723083747102L;
	ListItem					node;
	Session2					model				= new Session2();
	boolean					loading;
	com.BookSession				sink;
	NetworkMonitor				source;
	String						title;
	TorrentInfoPanel			list;
	TaskRunner2						refreshTask;
	
	/**
	 * Creates a new SearchPanel.
	 */
	public SearchPanel(NetworkMonitor source, String title) {
		// loading stays true from here until stopLoading clears it.
		loading = true;
		// The sink starts as the registry's default sink; setSink can replace it later.
		setSink(AppContext.getInstance().getSinkRegistry().getDefaultSink());
		this.title = title;
		this.source = source;
		setOpaque(false);
		setLayout(new MigLayout(labels[4], labels[1], labels[5]));
		JPanel strip = new JPanel(new MigLayout(labels[0]));
		strip.setOpaque(false);
		TabBar head = new TabBar();
		head.setOpaque(false);
		head.setShowBottomLine(false);
		head.setBorder(new EmptyBorder(0, 0, 0, 0));
		head.setCompact(true);
		head.getFlowLayout().setAlignment(FlowLayout.CENTER);
		head.setAlignmentX(0.5f);
		head.setTabsVisible(false);
		ActionButton btnView = new ActionButton(labels[6]);
		btnView.setGap(10);
		btnView.setPadding(0, 5, 0, 5);
		strip.add(btnView, labels[2]);
		// The import action gets both this panel and the source, so the button works on the same
		// source the panel displays.
		btnView.addActionListener(new ImportAction(this, source));
		list = new TorrentInfoPanel();
		JScrollPane scrollView = new JScrollPane(list);
		add(scrollView, labels[3]);
		scrollView.getViewport().setOpaque(false);
		scrollView.getVerticalScrollBar().setOpaque(false);
		scrollView.getHorizontalScrollBar().setOpaque(false);
		// The model is given the same source that the StatsUpdater receives below.
		model.setSource(source);
		installBorder();
		// The returned task is kept so stopLoading can cancel it; 1000 is passed as the refresh
		// interval.
		refreshTask = AppContext.scheduler.scheduleRefresh(new StatsUpdater(this,
																		   source),
																		   1000);
		// The node starts as the source's current state.
		setNode(source.getState());
	}
	
	/**
	 * Returns a new opaque white panel whose compound border puts empty space outside a light grey
	 * (220, 220, 220) line, 10 pixels on top and 4 on the other sides.
	 */
	BasePanel createCard() {
		BasePanel card = new BasePanel();
		card.setOpaque(true);
		card.setBackground(new Color(255, 255, 255));
		card.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10,
																						 4,
																						 4,
																						 4),
														  BorderFactory.createLineBorder(new Color(220,
																								   220,
																								   220))));
		return card;
	}
	
	/**
	 * When the static OperationTask.enabled flag is off, incoming models are ignored and the info
	 * panel keeps its last contents; the argument goes only to the info panel and does not replace
	 * this panel's own model field.
	 */
	@Override
	public void updateModel(Session2 model) {
		if (!OperationTask.enabled) return;
		list.setTorrentInfo(model);
	}
	
	/**
	 * Clears loading, then cancels the refresh task so no further updates are scheduled, then
	 * stops the model.
	 */
	@Override
	public void stopLoading() {
		loading = false;
		refreshTask.cancel();
		model.stop();
	}
	
	public void installBorder() {
		// the accent border is built but not applied to the panel
		BorderFactory.createMatteBorder(2, 0, 0, 0, AppContext.getInstance().getConfig().getDisplay().getAccentColor());
	}
	
	/**
	 * Marks the model inactive and records the current time in milliseconds as its start time.
	 */
	void markStart() {
		model.active = false;
		model.startTime = System.currentTimeMillis();
	}
	
	@Override
	public ListItem getNode() {
		return node;
	}
	
	@Override
	public void setNode(ListItem node) {
		this.node = node;
	}
	
	public Session2 getModel() {
		return model;
	}
	
	public void setModel(Session2 model) {
		this.model = model;
	}
	
	public NetworkMonitor getSource() {
		return source;
	}
	
	public void setSource(NetworkMonitor source) {
		this.source = source;
	}
	
	@Override
	public com.BookSession getSink() {
		return sink;
	}
	
	@Override
	public void setSink(com.BookSession sink) {
		this.sink = sink;
	}
	
	@Override
	public String getTitle() {
		return title;
	}
	
	@Override
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Static array shared by all instances, set to null while the class initializes and otherwise
	 * changed only through setFlags.
	 */
	private static int[]	flags;
	private static final String[]	labels;
	static {
		String[] decoded = new String[7];
		int count = 0;
		String packed = "";
		int length = "".length();
		char chunkLength = '\u0010';
		setFlags((int[]) null);
		int index = -1;
		boolean lastPart = false;
		// two packed parts of length-prefixed chunks, each chunk XOR-masked
		while (true) {
			index++;
			char[] chars = packed.substring(index, index + chunkLength).toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int mask;
				switch (pos % 7) {
					case 0:
						mask = 42;
						break;
					case 1:
						mask = 6;
						break;
					case 2:
						mask = 19;
						break;
					case 3:
						mask = 50;
						break;
					case 4:
						mask = 77;
						break;
					case 5:
						mask = 74;
						break;
					default:
						mask = 27;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ (3 ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			index += chunkLength;
			if (index < length) {
				chunkLength = packed.charAt(index);
				continue;
			}
			if (lastPart) break;
			lastPart = true;
			packed = "";
			length = "".length();
			chunkLength = '\u0014';
			index = -1;
		}
		labels = decoded;
	}
	public static void setFlags(int[] flags) {
		SearchPanel.flags = flags;
	}
	public static int[] getFlags() {
		return flags;
	}
}

/*
 * Panel showing one of two views through a TabBar whose tab strip and border are hidden. One view
 * is a SessionPanel2 bound to the book session. The other is a WorkspacePanel with a NotesPanel as
 * its sidebar. Selecting a tab switches the application's view mode and refreshes the view. The
 * static headless flag decides whether construction resets AppException's codes. close disposes
 * the parts and queues an update task.
 */
package unnamed;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import com.BookSession;
import net.miginfocom.swing.MigLayout;
import org.common.AppException;

public class SettingsPanel2 extends JPanel implements ProjectListener {

	private static final long serialVersionUID = 6008927473341047492L;
	BookSession core;
	String title;
	TabBar view;
	ContentPanel3 viewLabel;
	SessionPanel2 controller;
	FileSummaryPanel tree;
	boolean fresh = true;
	ListItem selection;
	ListItem mainView;
	ListItem otherView;
	NotesPanel model;
	WorkspacePanel dataSource;
	int state;
	/**
	 * Stays true until setState is called.
	 */
	boolean initialized = true;
	String titleText = null;
	/**
	 * The static initializer sets this to true, so checkReady returns false unless
	 * setHeadless(false) runs before the panel is built.
	 */
	private static boolean headless;
	private final static String[] STRINGS;
	/**
	 * Stays false while the constructor adds and selects tabs, so onTabSelected leaves the view
	 * settings alone until construction ends.
	 */
	boolean ready = false;

	public SettingsPanel2(BookSession core) {
		super();
		this.core = core;
		setOpaque(false);
		setLayout(new MigLayout(STRINGS[4], STRINGS[3], STRINGS[0]));
		view = new TabBar();
		view.setTabsVisible(false);
		view.setVisibleBorder(false);
		view.setAutoSelect(false);
		// Read before the tabs are built. If the class is not headless, AppException's codes are
		// replaced with two zeros once construction finishes.
		boolean wasReady = checkReady();
		add(view, STRINGS[6]);
		viewLabel = view.getTabHost();
		viewLabel.setOpaque(false);
		add(viewLabel, STRINGS[5]);
		view.addListener(this);
		controller = new SessionPanel2();
		controller.setSession(core);
		controller.setStatusSink(this);
		Logger2.log(STRINGS[2]);
		mainView = view.addTabSilently(controller, STRINGS[7]);

		dataSource = new WorkspacePanel();

		if (model == null)
			model = new NotesPanel(dataSource);
		// Must run after dataSource exists, because it hands the NotesPanel to the workspace as
		// its sidebar.
		bindModel();
		otherView = view.addTabSilently(dataSource, STRINGS[1]);
		// Runs while ready is still false, so this selection triggers no view mode change or
		// refresh.
		view.selectTab(mainView);
		ready = true;
		if (wasReady)
			AppException.setCodes(new int[2]);

	}

	@Override
	protected void finalize() throws Throwable {
	}

	/**
	 * Disposes the controller, the tab bar and the workspace, detaches this panel from
	 * ButtonFactory, then schedules a delayed update task.
	 */
	public void close() {
		controller.dispose();
		view.dispose();
		dataSource.dispose();
		ButtonFactory.detach(this);
		postUpdate();
	}

	public void bindModel() {
		dataSource.setSidebar(model);
	}

	/**
	 * The themed matte border is set and then replaced, so the panel ends with no border.
	 */
	public void clearBorder() {
		setBorder(BorderFactory.createMatteBorder(2, 0, 0, 0,
				AppContext.getInstance().getTheme().getPalette().getAccentColor()));
		setBorder(null);
	}

	public void showMainView() {
		// Uses the same preference value that onTabSelected applies for the session view.
		state = UserPreferences.defaultColumnCount;
		view.selectTab(mainView);
	}

	public void showOtherView() {
		// Uses the same preference value that onTabSelected applies for the workspace view.
		state = UserPreferences.defaultRowCount;
		view.selectTab(otherView);
	}

	public SessionPanel2 getController() {
		return controller;
	}

	public void setController(SessionPanel2 controller) {
		this.controller = controller;
	}

	public TabBar getView() {
		return view;
	}

	public void setView(TabBar view) {
		this.view = view;
	}

	@Override
	public void onTabAdded(TabEvent e) {
	}

	@Override
	public void onTabSelected(TabEvent e) {
		ListItem item = e.getTab();
		BasePanel d = item.getView();
		AppContext.getInstance().getViewSettings();
		if (!ready)
			return;

		// The classes are compared exactly, so a subclass of either panel leaves the view mode
		// unchanged, although the view is still refreshed.
		if (d.getClass().equals(SessionPanel2.class)) {
			AppContext.getInstance().getViewSettings()
					.setViewMode(UserPreferences.defaultColumnCount);
		} else if (d.getClass().equals(WorkspacePanel.class)) {
			AppContext.getInstance().getViewSettings().setViewMode(UserPreferences.defaultRowCount);
		}
		AppContext.getInstance().refreshView();

	}

	@Override
	public void onTabRemoved(TabEvent e) {
	}

	@Override
	public void onTabClosed(TabEvent e) {
	}

	@Override
	public void onTabMoved(TabEvent e) {
	}

	public NotesPanel getModel() {
		return model;
	}

	public void setModel(NotesPanel model) {
		this.model = model;
	}

	public int getState() {
		return state;
	}

	/**
	 * Marks the panel as no longer initialized. showMainView and showOtherView write state
	 * directly and keep the flag.
	 */
	public void setState(int state) {
		this.state = state;
		initialized = false;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	public BookSession getCore() {
		return core;
	}

	public void setCore(BookSession core) {
		this.core = core;
	}

	public String getTitle() {
		return titleText;
	}

	public void setTitle(String title) {
		this.titleText = title;

	}

	/**
	 * Only drops references. close uses controller, view and dataSource, so close has to run
	 * before this.
	 */
	public void reset() {
		view = null;
		core = null;
		model = null;
		selection = null;
		title = null;
		viewLabel = null;
		controller = null;
		tree = null;
		mainView = null;
		otherView = null;
		dataSource = null;
		titleText = null;
	}

	public void postUpdate() {
		// Runs TaskRunner3 for this panel after AppPaths.UPDATE_DELAY on the shared task queue.
		AppContext.taskQueue.submit(new TaskRunner3(this), AppPaths.UPDATE_DELAY);
	}

	public static void setHeadless(boolean headless) {
		SettingsPanel2.headless = headless;
	}

	public static boolean isHeadless() {
		return headless;
	}

	/**
	 * True only when the panel is not headless.
	 */
	public static boolean checkReady() {
		return !isHeadless();
	}

	static {
		// Builds the 8 layout and label strings in two passes that share this table. The first
		// pass uses seed 51 and the second uses seed 72. The headless flag is set to true here,
		// before any instance is created.
		String[] decoded = new String[8];
		int strings = 0;

		String str = "";
		int size = str.length();
		char chunk = 5;
		setHeadless(true);
		int seed = 51;
		boolean secondPart = false;
		int m = -1;
		while (true) {
			char[] buffer = str.substring(++m, m + chunk).toCharArray();
			for (int pos = 0; pos < buffer.length; pos++) {
				int key;
				switch (pos % 7) {
				case 0:
					key = 44;
					break;
				case 1:
					key = 21;
					break;
				case 2:
					key = 78;
					break;
				case 3:
					key = 99;
					break;
				case 4:
					key = 123;
					break;
				case 5:
					key = 9;
					break;
				default:
					key = 121;
					break;
				}
				buffer[pos] = (char) (buffer[pos] ^ (seed ^ key));
			}
			decoded[strings++] = new String(buffer).intern();
			if ((m += chunk) < size) {
				chunk = str.charAt(m);
				continue;
			}
			if (secondPart)
				break;
			// the remaining strings are packed separately with another seed
			str = "";
			size = str.length();
			// The second pass starts with a chunk length of 39, the value of the apostrophe
			// character.
			chunk = '\'';
			m = -1;
			seed = 72;
			secondPart = true;
		}

		STRINGS = decoded;
	}

}

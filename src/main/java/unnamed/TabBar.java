/*
 * Implements a horizontal tab strip. Each tab is a ListItem whose MenuItemPanel component is laid
 * out by a left-aligned FlowLayout, and the selected tab's view is shown in a shared
 * ContentPanel3. Adding, removing, selecting and moving tabs all go through the same steps: change
 * the tabs list, change the child components, renumber with updateIndices, lay out again with
 * relayout, then send a TabEvent to every PageTreeListener. A static drop-marker popup and a
 * static tooltip window are shared by all instances, and computeDropIndex uses them to show where
 * a dragged tab would land. Most loops read the static sentinel array, which the static
 * initializer sets to a non-null value, and they exit early when it is null.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.runtime.AppException;

/**
 * Child component order is the optional header at position 0, then the tab components, plus the
 * add button when the bar is draggable. The tabs list leaves out the header, so component
 * positions and list indexes differ by one while a header is set.
 */
public class TabBar extends JPanel {

	private static final long serialVersionUID = -5176496054246081319L;
	/**
	 * Always this instance until release clears it; paintComponent reads the tab count through it.
	 */
	TabBar owner;
	ContentPanel3 tabHost;
	/**
	 * Static, so every tab bar shares one drop-marker window, created by the first instance.
	 */
	static SplashWindow3 popupWindow;
	static SplashWindow tooltipWindow;
	JScrollPane scrollPane;
	MenuItemPanel activeTabComponent = null;
	/**
	 * The ordered tab model; a ListItem's index is its position here, kept current by
	 * updateIndices.
	 */
	ArrayList<ListItem> tabs = new ArrayList();
	/**
	 * The position of the selected tab in the tabs list, used as the starting point by
	 * selectPrevious and selectNext.
	 */
	int selectedIndex;
	ListItem selectedTab;
	JPanel panel;
	ArrayList<PageTreeListener> listeners = new ArrayList();
	int spacingA = 3;
	int spacingB = 2;
	FlowLayout flowLayout;
	ColorScheme background;
	Thread thread;
	boolean compact = false;
	boolean stacked = false;
	boolean changed = false;
	boolean autoClose = true;
	boolean visibleBorder = true;
	boolean autoSelect = true;
	boolean locked = false;
	int tabHeight = 27;
	boolean tabsVisible = true;
	JComponent header;
	JComponent closeButton;
	/**
	 * Filled by addTabInternal under keys from nextId, emptied by dispose.
	 */
	HashMap<Integer, ListItem> tabsById = new HashMap();
	static LayoutState settings;
	int dragIndex = -1;
	MainWindow4 session;
	boolean readOnly = false;
	PageTreePanel toolbar;
	boolean draggable = false;
	boolean animated = false;
	boolean showBottomLine = true;
	Color baseColor = new Color(200, 200, 200);
	Color highlightColor = new Color(170, 170, 170, 220);
	/**
	 * Shared by every instance; the static initializer makes it non-null, and the loops below exit
	 * early when it is null.
	 */
	private static int[] sentinel;

	public TabBar() {
		this(false);
	}

	public TabBar(boolean draggable) {
		// The local copy is taken only so that later code can test it for null.
		int[] sentinelLocal = getSentinel();
		this.draggable = draggable;
		this.owner = this;
		// Any window found here is passed to the shared popup windows; this only matters for the
		// first instance, which creates them.
		JFrame window = (JFrame) SwingUtilities.getWindowAncestor(this);
		try {
			if (popupWindow == null) {
				popupWindow = new SplashWindow3(window);
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
		try {
			if (tooltipWindow == null) {
				tooltipWindow = new SplashWindow(window);
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
		try {
			setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			// FlowLayout(0) is FlowLayout.LEFT, so tabs pack from the left edge.
			flowLayout = new FlowLayout(0);
			flowLayout.setVgap(spacingA);
			flowLayout.setHgap(spacingB);
			setLayout(flowLayout);
			tabHost = new ContentPanel3();
		} catch (AppException ex) {
			throw rethrow(ex);
		}
		// The resize, click and button listeners are given this bar so they can call back into it.
		addComponentListener(new ResizeListener3(this));
		if (settings == null) {
			settings = new LayoutState();
		}
		addMouseListener(new ClickListener(this));
		// Only draggable bars get the button that is added as a child here; it joins the component
		// list, which indexOfComponent counts.
		if (draggable) {
			StyledButton button = UiUtils.createButton("\uf067");
			button.setFont(Fonts.tooltipFont);
			button.setMargin(new Insets(0, 2, 1, 10));
			closeButton = button;
			add(closeButton);
			button.addActionListener(new ActionListener2(this));
			button.addMouseListener(new HoverColorListener2(this, button));
		}
		try {
			// Replaces the shared sentinel with a fresh array when AppException.current() returns
			// non-null.
			if (AppException.current() != null) {
				setSentinel(new int[3]);
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
	}

	public void dispose() {
		int[] sentinelLocal = getSentinel();
		// Walks the id map and not the list, so each item filed under an id gets refresh() before
		// the map is cleared.
		Iterator iterator = tabsById.keySet().iterator();
		while (iterator.hasNext()) {
			ListItem item = tabsById.get(iterator.next());
			try {
				item.refresh();
				if (sentinelLocal == null) {
					return;
				}
			} catch (AppException ex) {
				throw rethrow(ex);
			}
			if (sentinelLocal != null) {
				continue;
			}
			break;
		}
		tabsById.clear();
		UiUtils.cleanup(this);
		// Defers the final teardown to the executor, so this bar's fields stay usable until that
		// task runs.
		scheduleDispose();
	}

	/**
	 * The index is 1-based: getTab(1) returns the first tab, and an index greater than the size
	 * returns null. An index of 0 or less reaches tabs.get with a negative index, which throws
	 * IndexOutOfBoundsException.
	 */
	public ListItem getTab(int index) {
		try {
			if (index <= tabs.size()) {
				return (ListItem) tabs.get(index - 1);
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
		return null;
	}

	/**
	 * Draws only a separator line along the bottom edge. The line is darker and semi-transparent
	 * while the bar holds at least one tab, and uses the lighter base gray when it holds none.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D graphics2D = (Graphics2D) g;
		Color color = baseColor;
		try {
			if (owner != null && owner.getTabs().size() > 0) {
				color = highlightColor;
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
		g.setColor(color);
		// The line is drawn one pixel above the bottom edge, or at getHeight() itself when
		// compact.
		int value = 1;
		if (compact) {
			value = 0;
		}
		try {
			if (showBottomLine) {
				g.drawLine(0,
						getHeight() - value,
						getWidth(),
						getHeight() - value);
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
	}

	public JComponent getHeader() {
		return header;
	}

	public void setHeader(JComponent header) {
		this.header = header;
		add(header, 0);
	}

	/**
	 * Brings the bar up to date with the current theme. It updates the shared popups, calls
	 * close() on every tab item, reads the color scheme again, and then repaints.
	 */
	public void refresh() {
		int[] sentinelLocal = getSentinel();
		popupWindow.updateContent();
		tooltipWindow.onInit();
		Iterator iterator = tabs.iterator();
		while (iterator.hasNext()) {
			ListItem item = (ListItem) iterator.next();
			try {
				item.close();
				if (sentinelLocal == null) {
					return;
				}
			} catch (AppException ex) {
				throw rethrow(ex);
			}
			if (sentinelLocal != null) {
				continue;
			}
			break;
		}
		background = AppContext.getInstance().getTheme().getColorScheme();
		repaint();
	}

	/**
	 * The gradient runs from a near-white gray at the top to the scheme background at five times
	 * the bar height. Only the first fifth of the blend is visible, so the fill stays light.
	 * Nothing is drawn before refresh has loaded a scheme.
	 */
	protected void paintBackground(Graphics g) {
		if (background != null) {
			Graphics2D g2 = (Graphics2D) g;
			UiUtils.adjust(background.getBackgroundColor());
			g2.setPaint(new GradientPaint(0, 0, new Color(247, 247, 247), 0, getHeight() * 5, background.getBackgroundColor()));
			g2.fillRect(0, 0, getWidth(), getHeight());
		}
	}

	/**
	 * Each listener gets exactly one callback, chosen by the event type. After a match the loop
	 * moves on to the next listener, and a type that matches none of the five constants calls
	 * nothing.
	 */
	public void notifyListeners(TabEvent value) {
		int[] sentinelLocal = getSentinel();
		Iterator iterator = listeners.iterator();
		while (iterator.hasNext()) {
			PageTreeListener treeListener = (PageTreeListener) iterator.next();
			try {
				int type = value.getType();
				if (type == TabEvent.CREATED) {
					treeListener.tabCreated(value);
					if (sentinelLocal != null) {
						continue;
					}
				}
				if (type == TabEvent.CLOSED) {
					treeListener.tabClosed(value);
					if (sentinelLocal != null) {
						continue;
					}
				}
				if (type == TabEvent.SELECTED) {
					treeListener.tabSelected(value);
					if (sentinelLocal != null) {
						continue;
					}
				}
				if (type == TabEvent.UPDATED) {
					treeListener.tabUpdated(value);
					if (sentinelLocal != null) {
						continue;
					}
				}
				if (type == TabEvent.MOVED) {
					treeListener.tabMoved(value);
				}
			} catch (AppException ex) {
				throw rethrow(ex);
			}
			if (sentinelLocal == null) {
				break;
			}
		}
	}

	public void addListener(PageTreeListener listener) {
		listeners.add(listener);
	}

	/**
	 * Iterates a shallow copy because removeTab changes the tabs list, which would otherwise break
	 * the live iterator. The given item, and any tab whose host reports isExpandable() as false,
	 * is kept.
	 */
	public void closeOthers(ListItem item) {
		int[] sentinelLocal = getSentinel();
		ArrayList list = (ArrayList) tabs.clone();
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			ListItem item2 = (ListItem) iterator.next();
			try {
				if (!item2.equals(item) && item2.getHost().isExpandable()) {
					removeTab(item2);
				}
			} catch (AppException ex) {
				throw rethrow(ex);
			}
			if (sentinelLocal == null) {
				break;
			}
		}
	}

	/**
	 * Scans from the right end. Closable tabs are removed, and each tab that cannot be closed
	 * raises the skip count i. The loop ends when i equals the number of tabs left. Example: with
	 * [X (not closable), A, B], B and A are removed, X is skipped, and the loop stops with i=1 and
	 * size=1.
	 */
	public void closeTabs(boolean animated) {
		int[] sentinelLocal = getSentinel();
		int i = 0;
		if (draggable) {
		}
		while (tabs.size() > i) {
			ListItem item = tabs.get(tabs.size() - 1 - i);
			try {
				if (item.getHost().isExpandable()) {
					// Passing !animated as cancel means a non-animated close sends no follow-up
					// SELECTED event for the tab that becomes active.
					removeTab(item, false, !animated);
				} else {
					// tab cannot be closed, keep it and look further left
					i++;
				}
			} catch (AppException ex) {
				throw rethrow(ex);
			}
			if (sentinelLocal == null) {
				break;
			}
		}
	}

	public void closeAll() {
		closeTabs(false);
	}

	/**
	 * Skips the CLOSED event, but cancel is false, so the neighbouring tab is still selected and a
	 * SELECTED event is still sent.
	 */
	public void closeTab(ListItem tab) {
		removeTab(tab, false, false, false);
	}

	public void removeTab(ListItem tab) {
		removeTab(tab, false, false);
	}

	/**
	 * Has no effect when there is one tab or none, because selectIndex returns early.
	 */
	public void selectLast() {
		int index = tabs.size() - 1;
		selectIndex(index);
	}

	public void removeTab(ListItem tab, boolean cancel) {
		removeTab(tab, false, cancel);
	}

	/**
	 * Reads the removed tab's former index after removal and passes it to a ScrollTask queued on
	 * the event thread. This happens only for draggable bars.
	 */
	public void removeTabLater(ListItem tab) {
		removeTab(tab);
		if (isDraggable()) {
			int index = tab.getIndex();
			SwingUtilities.invokeLater(new ScrollTask(this, index));
		}
	}

	public void removeTab(ListItem tab, boolean userCancel, boolean cancel) {
		removeTab(tab, userCancel, cancel, true);
	}

	/**
	 * Removes a tab and, when it was active, passes activation to a neighbour. userCancel is
	 * recorded as the events' user-initiated flag. cancel suppresses the follow-up selection, and
	 * notifyListeners controls only the CLOSED event.
	 */
	public void removeTab(ListItem tab, boolean userCancel,
			boolean cancel, boolean notifyListeners) {
		int[] sentinelLocal = getSentinel();
		ListItem nextTab = null;
		int targetIndex = -1;
		try {
			// A null tab is ignored, and nothing else happens.
			if (tab == null) {
				return;
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
		int index = tab.getIndex();
		try {
			// The neighbour is chosen before removal. If the active tab is last, the tab to its
			// left is used; otherwise the same index is used, which after removal holds the tab
			// that was to its right. Example: with A,B,C active at C (index 2), B becomes active;
			// with A active (index 0), index 0 then holds B.
			if (tab.isActive() && tabs.size() > 1) {
				if (index == tabs.size() - 1) {
					targetIndex = index - 1;
					if (sentinelLocal == null) {
						targetIndex = index;
					}
				} else {
					targetIndex = index;
				}
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
		try {
			// The model entry and the component are removed together, and the shared view area is
			// cleared if the removed tab was showing.
			tabs.remove(tab);
			remove(tab.getHost());
			if (tab.isActive()) {
				tabHost.reset();
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
		if (targetIndex > -1) {
			nextTab = (ListItem) tabs.get(targetIndex);
			nextTab.setActive(true);
			nextTab.register();
			selectedTab = nextTab;
			tabHost.showComponent(nextTab.getView());
		}
		// The map entry is removed under the tab's priority value.
		tabsById.remove(Integer.valueOf(tab.getPriority()));
		// Renumbering must come before the events so that listeners see the new indexes.
		updateIndices();
		relayout();
		TabEvent event = new TabEvent(tab, TabEvent.CLOSED);
		try {
			event.setUserInitiated(userCancel);
			if (notifyListeners) {
				notifyListeners(event);
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
		if (tabs.size() != 0) {
		}
		try {
			// The follow-up selection runs only when a neighbour was activated and the caller did
			// not cancel it.
			if (nextTab == null) {
				return;
			}
			if (cancel) {
				return;
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
		updateSelection(nextTab);
		TabEvent event2 = new TabEvent(nextTab, TabEvent.SELECTED);
		// The follow-up flag on this event lets listeners tell an automatic selection after a
		// close from a direct one.
		event2.setFollowUp(true);
		event2.setUserInitiated(userCancel);
		notifyListeners(event2);
	}

	public ListItem insertTab(ListItem item, int destination) {
		return insertTab(item, destination, true);
	}

	public ListItem insertTab(ListItem item, int destination, boolean selected) {
		return addTabInternal(item, null, null, destination, false, selected);
	}

	public ListItem addTab(BasePanel panel, String name, int index,
			boolean userInitiated, boolean selected) {
		return addTabInternal(null, panel, name, index, userInitiated, selected);
	}

	/**
	 * Builds a tab and inserts it at the given list position. With refItem set, its name, data and
	 * view are copied and the user-initiated flag is taken from its host. Otherwise the given
	 * panel becomes the view. The new tab is always activated and shown, whatever the selected
	 * flag, which is only passed through to the tab component.
	 */
	public ListItem addTabInternal(ListItem refItem, BasePanel panel, String name, int index, boolean userInitiated, boolean selected) {
		// Set before the insertion, so selectPrevious and selectNext later start from the
		// requested position.
		selectedIndex = index;
		int[] sentinelLocal = getSentinel();
		ListItem newItem = new ListItem(name);
		if (refItem != null) {
			newItem.setName(refItem.getName());
			newItem.setData(refItem.getData());
			newItem.setView(refItem.getView());
			userInitiated = refItem.getHost().isActionEnabled();
			try {
				// This branch runs only while the sentinel is null; otherwise the view copied from
				// refItem stays.
				if (sentinelLocal == null) {
					newItem.setView(panel);
				}
			} catch (AppException ex) {
				throw rethrow(ex);
			}
		} else {
			try {
				newItem.setView(panel);
			} catch (AppException ex) {
				throw rethrow(ex);
			}
		}
		newItem.setListener(this);
		BasePanel view = newItem.getView();
		// Links both ways: the view knows its item and bar, and the item reports back to this bar
		// as its listener.
		view.setItem(newItem);
		view.setTabBar(this);
		MenuItemPanel tabComponent = createTabComponent(newItem, this, userInitiated, selected);
		try {
			tabs.add(index, newItem);
			// The list position is now stored; index is shifted here only for the component
			// insert, because the header takes component slot 0.
			if (header != null) {
				index++;
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
		int id = nextId();
		newItem.setActive(true);
		newItem.setIndex(index);
		// Both values are temporary: updateIndices at the end resets index to the list position
		// and priority to position + 1.
		newItem.setPriority(index);
		tabsById.put(id, newItem);
		selectedTab = newItem;
		newItem.setHost(tabComponent);
		add(tabComponent, index);
		tabComponent.bindItem(newItem);
		updateSelection(newItem);
		newItem.register();
		tabHost.showComponent(newItem.getView());
		doLayout();
		repaint();
		relayout();
		updateIndices();
		TabEvent event = new TabEvent(newItem, TabEvent.SELECTED);
		event.setNewTab(true);
		notifyListeners(event);
		return newItem;
	}

	/**
	 * Returns the smallest unused key from 1 to 999 in tabsById, or 0 when all of them are taken.
	 * Example: with keys 1 and 2 in use, the result is 3.
	 */
	int nextId() {
		int[] sentinelLocal = getSentinel();
		int id = 0;
		int candidate = 1;
		while (candidate < 1000) {
			try {
				boolean taken = tabsById.containsKey(Integer.valueOf(candidate));
				if (sentinelLocal == null) {
					return taken ? 1 : 0;
				}
				if (!taken) {
					id = candidate;
					break;
				}
				candidate++;
			} catch (AppException ex) {
				throw rethrow(ex);
			}
		}
		return id;
	}

	/**
	 * Shows an arbitrary component in the content area without creating a tab, so no tab becomes
	 * active and no event is sent.
	 */
	public void addComponent(JComponent component) {
		tabHost.showComponent(component);
		doLayout();
		repaint();
	}

	public ListItem addTab(BasePanel panel, String name, boolean userInitiated, boolean selected) {
		return addTab(panel, name, tabs.size(), userInitiated, selected);
	}

	/**
	 * Appends at the end and uses the bar's autoSelect setting for the tab component.
	 */
	public ListItem addTab(BasePanel view, String name) {
		return addTab(view, name, tabs.size(), false, isAutoSelect());
	}

	/**
	 * Appends at the end, not user-initiated, with the component's selected flag set to true.
	 */
	public ListItem addTabSilently(BasePanel view, String name) {
		return addTab(view, name, false, true);
	}

	/**
	 * The class check is exact, so subclasses of SessionPanel never match. Read-only panels are
	 * skipped, and the first writable panel with an equal path wins.
	 */
	public ListItem findTabByName(String path) {
		Iterator iterator = tabs.iterator();
		while (iterator.hasNext()) {
			ListItem item = (ListItem) iterator.next();
			BasePanel view = item.getView();
			if (view.getClass().equals(SessionPanel.class)) {
				SessionPanel tabPanel = (SessionPanel) view;
				try {
					if (!tabPanel.isReadOnly()) {
						if (tabPanel.getPath().equals(
								path)) {
							return item;
						}
					}
				} catch (AppException ex) {
					throw rethrow(ex);
				}
			}
		}
		return null;
	}

	/**
	 * Matches only views whose class is exactly SearchPanel, by equal title; the first match wins.
	 */
	public ListItem findTabByText(String path) {
		Iterator iterator = tabs.iterator();
		while (iterator.hasNext()) {
			ListItem item = (ListItem) iterator.next();
			BasePanel view = item.getView();
			if (view.getClass().equals(SearchPanel.class)) {
				SearchPanel tabPanel = (SearchPanel) view;
				if (tabPanel.getTitle().equals(
						path)) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * Matches only open LabelContent views whose path equals the argument.
	 */
	public ListItem findTabByLabel(String path) {
		Iterator iterator = tabs.iterator();
		while (iterator.hasNext()) {
			ListItem item = (ListItem) iterator.next();
			BasePanel view = item.getView();
			if (view.getClass().equals(LabelContent.class)) {
				LabelContent tabPanel = (LabelContent) view;
				try {
					if (tabPanel.isOpen()) {
						if (tabPanel.getPath().equals(
								path)) {
							return item;
						}
					}
				} catch (AppException ex) {
					throw rethrow(ex);
				}
			}
		}
		return null;
	}

	/**
	 * Despite the parameter name, the argument is compared with CapturePanel.getId().
	 */
	public ListItem findTabById(String path) {
		Iterator iterator = tabs.iterator();
		while (iterator.hasNext()) {
			ListItem item = (ListItem) iterator.next();
			BasePanel view = item.getView();
			if (view.getClass().equals(CapturePanel.class)) {
				CapturePanel tabPanel = (CapturePanel) view;
				if (tabPanel.getId().equals(path)) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * Compares with the view's equals, so only a tab's own view component is found, never its tab
	 * header component.
	 */
	public ListItem findTabByComponent(JComponent component) {
		Iterator iterator = tabs.iterator();
		while (iterator.hasNext()) {
			ListItem item = (ListItem) iterator.next();
			if (item.getView().equals(component)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Wraps around: with three tabs and selectedIndex 0, the tab at index 2 is selected. One tab
	 * or none means nothing happens.
	 */
	public void selectPrevious() {
		try {
			if (tabs.size() <= 1) {
				return;
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
		int i = selectedIndex - 1;
		if (i < 0) {
			i = tabs.size() - 1;
		}
		ListItem item = (ListItem) tabs.get(i);
		selectTab(item);
	}

	public void selectNext() {
		try {
			if (tabs.size() <= 1) {
				return;
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
		// Wraps from the last tab back to the first.
		int i = selectedIndex + 1;
		if (i > tabs.size() - 1) {
			i = 0;
		}
		ListItem item = (ListItem) tabs.get(i);
		selectTab(item);
	}

	/**
	 * Out-of-range indexes above the end wrap to 0, but a negative index still reaches tabs.get.
	 * Nothing happens while there is at most one tab.
	 */
	public void selectIndex(int i) {
		try {
			if (tabs.size() <= 1) {
				return;
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
		if (i > tabs.size() - 1) {
			i = 0;
		}
		ListItem item = (ListItem) tabs.get(i);
		selectTab(item);
	}

	/**
	 * Does nothing for a null item, before any tab has been selected, or when the item is already
	 * selected. Otherwise it marks the bar as changed, updates the selection state, and sends a
	 * SELECTED event without the new-tab flag.
	 */
	public void selectTab(ListItem item) {
		try {
			if (item == null) {
				return;
			}
			if (selectedTab == null) {
				return;
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
		try {
			if (selectedTab.equals(item)) {
				return;
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
		changed = true;
		int index = item.getIndex();
		if (index == selectedIndex) {
		}
		selectedIndex = index;
		item.setActive(true);
		item.register();
		selectedTab = item;
		updateSelection(item);
		validate();
		repaint();
		notifyListeners(new TabEvent(item, TabEvent.SELECTED));
	}

	/**
	 * Marks exactly one tab active and the rest inactive, and recolors each host. The selected
	 * item's view is shown when the loop reaches it, so an item not in the list leaves the content
	 * area unchanged.
	 */
	void updateSelection(ListItem selectedItem) {
		int[] sentinelLocal = getSentinel();
		Iterator iterator = tabs.iterator();
		while (iterator.hasNext()) {
			ListItem iteratedItem = (ListItem) iterator.next();
			try {
				if (!iteratedItem.equals(selectedItem)) {
					iteratedItem.setActive(false);
					iteratedItem.getHost().applyColors();
					if (sentinelLocal != null) {
						continue;
					}
				}
				iteratedItem.setActive(true);
				iteratedItem.getHost().applyColors();
				tabHost.showComponent(selectedItem.getView());
			} catch (AppException ex) {
				throw rethrow(ex);
			}
			if (sentinelLocal == null) {
				break;
			}
		}
	}

	/**
	 * Leaves every tab inactive and recolored; the content area keeps whatever it was showing.
	 */
	public void deselectAll() {
		int[] sentinelLocal = getSentinel();
		Iterator iterator = tabs.iterator();
		while (iterator.hasNext()) {
			ListItem item = (ListItem) iterator.next();
			item.setActive(false);
			item.getHost().applyColors();
			item.register();
			if (sentinelLocal != null) {
				continue;
			}
			break;
		}
	}

	/**
	 * Moves a tab's component to the component position destination, recolors the other tab
	 * components, and then moves the model entry. When a header exists, the component position is
	 * reduced by one to get the list position. The MOVED event carries the old index, the raw drop
	 * position and the list index.
	 */
	void moveTab(ListItem tab, int index, int destination) {
		activeTabComponent = tab.getHost();
		// Adding a component that already has this parent moves it to the new position instead of
		// duplicating it.
		add(activeTabComponent, destination);
		activeTabComponent.activate();
		Component[] components = getComponents();
		int count = components.length;
		int destination2 = destination;
		int[] sentinelLocal = getSentinel();
		int i = 0;
		while (i < count) {
			Component component = components[i];
			try {
				boolean isActive = component.equals(activeTabComponent);
				if (sentinelLocal == null) {
					destination2 = isActive ? 1 : 0;
					break;
				}
				if (!isActive) {
					// The exact class test skips the header and the add button.
					if (component.getClass().equals(
							MenuItemPanel.class)) {
						MenuItemPanel tabComponent = (MenuItemPanel) component;
						tabComponent.applyColors();
					}
				}
			} catch (AppException ex) {
				throw rethrow(ex);
			}
			i++;
		}
		try {
			if (header != null) {
				destination2--;
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
		// Removes the entry at the tab's old index, which must still be current, before inserting
		// at the new position.
		tabs.remove(tab.getIndex());
		tabs.add(destination2, tab);
		selectedIndex = destination2;
		selectedTab = tab;
		updateIndices();
		relayout();
		TabEvent event = new TabEvent(tab, TabEvent.MOVED);
		event.setFromIndex(index);
		event.setDropPosition(destination);
		event.setToIndex(destination2);
		notifyListeners(event);
	}

	/**
	 * Lays out at once, then hands a DelayedUpdate to the executor for work that must follow this
	 * layout.
	 */
	void relayout() {
		doLayout();
		AppContext.executor.execute(new DelayedUpdate(this));
	}

	void repaintTabs() {
		int[] sentinelLocal = getSentinel();
		int i = 0;
		while (i < tabs.size()) {
			ListItem item = (ListItem) tabs.get(i);
			item.getHost().applyColors();
			i++;
			if (sentinelLocal != null) {
				continue;
			}
			break;
		}
	}

	/**
	 * Restores the invariants index == list position and priority == position + 1, and rebinds
	 * each host so it shows the new values.
	 */
	void updateIndices() {
		int[] sentinelLocal = getSentinel();
		int i = 0;
		while (i < tabs.size()) {
			ListItem item = (ListItem) tabs.get(i);
			item.setIndex(i);
			item.setPriority(i + 1);
			item.getHost().bindItem(item);
			i++;
			if (sentinelLocal != null) {
				continue;
			}
			break;
		}
	}

	/**
	 * Counts every child component, including the header and the add button. A component that is
	 * not a child yields the child count.
	 */
	int indexOfComponent(Component component) {
		int[] sentinelLocal = getSentinel();
		int position = 0;
		Component[] components = getComponents();
		int count = components.length;
		int index = 0;
		while (index < count) {
			Component tabComponent = components[index];
			try {
				boolean matches = tabComponent.equals(component);
				if (sentinelLocal == null) {
					return matches ? 1 : 0;
				}
				if (matches) {
					break;
				}
			} catch (AppException ex) {
				throw rethrow(ex);
			}
			position++;
			index++;
		}
		return position;
	}

	public void removeTabComponent(ListItem item) {
		remove(item.getHost());
		doLayout();
		repaint();
	}

	public void updateTabComponent(ListItem item) {
		item.getHost().bindItem(item);
		doLayout();
		repaint();
	}

	/**
	 * Shows the tooltip window 10 pixels right of and below the mouse, and hides the drop marker.
	 * Because p2 is made to refer to locationOnScreen, the conversion changes the caller's point
	 * into source coordinates.
	 */
	public static void showDragPopup(MenuItemPanel tabComponent,
			Point locationOnScreen,
			TabBar source) {
		Point p2 = new Point();
		p2 = locationOnScreen;
		SwingUtilities.convertPointFromScreen(p2, source);
		// The settings check cannot change the result, because show is already true.
		boolean show = true;
		if (settings.isEnabled()) {
			show = true;
		}
		Point p = MouseInfo.getPointerInfo().getLocation();
		p.x += 10;
		p.y += 10;
		tooltipWindow.setLocation(p);
		tooltipWindow.setVisible(show);
		popupWindow.setVisible(false);
	}

	/**
	 * Works out where a dragged tab would be dropped, places the drop marker
	 * and returns the target index, or -1 if the drop is not possible.
	 */
	public static int computeDropIndex(MenuItemPanel tabComponent,
			Point locationOnScreen,
			TabBar source,
			boolean updateUi) {
		// p2 collects the marker's screen position; it stays at (0,0) when no tab is found, and
		// then the marker is not moved.
		Point p2 = new Point();
		// Converts the caller's point in place, so locationOnScreen holds bar coordinates from
		// here on.
		SwingUtilities.convertPointFromScreen(locationOnScreen, source);
		int destination = -1;
		Component targetComponent = source.getComponentAt(locationOnScreen);
		int index = source.indexOfComponent(tabComponent);
		int extra = 4;
		boolean valid = true;
		int[] sentinelLocal = getSentinel();
		// When the point is over a gap, first step left one pixel at a time until a tab component
		// is reached. If none is found, the second pass steps right.
		boolean found = false;
		try {
			if (targetComponent != null) {
				if (!targetComponent.getClass().equals(MenuItemPanel.class)) {
					Point p = new Point();
					p.y = (int) locationOnScreen.getY();
					p.x = (int) locationOnScreen.getX();
					Component nextC = targetComponent;
					while (p.getX() > 0) {
						boolean isTab = nextC.getClass().equals(MenuItemPanel.class);
						if (sentinelLocal == null || isTab) {
							break;
						}
						p.x--;
						nextC = source.getComponentAt(p);
					}
					if (nextC.getClass().equals(MenuItemPanel.class)) {
						found = true;
						targetComponent = nextC;
					}
				}
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
		try {
			if (targetComponent != null) {
				if (!targetComponent.getClass().equals(MenuItemPanel.class)) {
					Point p = new Point();
					p.y = (int) locationOnScreen.getY();
					p.x = (int) locationOnScreen.getX();
					Component nextC = targetComponent;
					boolean interrupted = false;
					while (p.getX() < source.getWidth()) {
						boolean isTab = nextC.getClass().equals(MenuItemPanel.class);
						if (sentinelLocal == null) {
							interrupted = true;
							break;
						}
						if (isTab) {
							break;
						}
						p.x++;
						nextC = source.getComponentAt(p);
					}
					try {
						if (!interrupted && nextC != null) {
							if (nextC.getClass().equals(
									MenuItemPanel.class)) {
								found = true;
								targetComponent = nextC;
							}
						}
					} catch (AppException ex) {
						throw rethrow(ex);
					}
				}
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
		try {
			if (targetComponent != null) {
				if (!targetComponent.getClass().equals(MenuItemPanel.class)) {
					if (targetComponent.getClass().equals(
							TabBar.class)) {
						TabBar tabBar = (TabBar) targetComponent;
						valid = false;
					}
				} else {
					// Dropping on the right half of a tab targets the slot after it and puts the
					// marker just past its right edge. The left half targets the slot before it.
					MenuItemPanel mpi = (MenuItemPanel) targetComponent;
					Point localPoint = SwingUtilities
							.convertPoint(source, locationOnScreen, mpi);
					p2.y = mpi.getLocationOnScreen().y;
					p2.x = mpi.getLocationOnScreen().x;
					destination = source.indexOfComponent(mpi);
					try {
						if (localPoint.x > (mpi.getWidth() / 2)) {
							p2.x += (mpi.getWidth() + (extra / 2));
							destination++;
							if (sentinelLocal == null) {
								p2.x -= extra / 2;
							}
						} else {
							p2.x -= extra / 2;
						}
					} catch (AppException ex) {
						throw rethrow(ex);
					}
					p2.x--;
					// Dropping immediately after the dragged tab's own position would leave the
					// order unchanged, so it is rejected.
					if (index + 1 == destination) {
						valid = false;
					}
				}
			} else {
				valid = false;
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
		// Scrolls the enclosing pane during a drag when the point is below the visible height or
		// above a bar that has scrolled up.
		if (source.getScrollPane() != null) {
			Rectangle rect = source.getBounds();
			if (locationOnScreen.y > source.getScrollPane().getHeight()) {
				source.scrollRectToVisible(new Rectangle(0, (int) locationOnScreen
						.getY(),
						source
								.getWidth(),
						5));
			}
			if (rect.getY() < 0.0D) {
				if (rect.y + locationOnScreen.y < 0) {
					source.scrollRectToVisible(new Rectangle(rect.x, ((int) locationOnScreen
							.y
							- 5),
							source
									.getWidth(),
							5));
				}
			}
		}
		try {
			if (!valid) {
				destination = -1;
			} else if (destination - index > 1) {
				destination--;
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
		try {
			if (p2.getX() > 0) {
				if (p2.getY() > 0) {
					popupWindow.setLocation(p2);
					// Keeps the marker's width and fits its height to the tab height minus 2.
					popupWindow.setSize(
							popupWindow.getWidth(),
							source.tabHeight - 2);
				}
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
		try {
			if (updateUi) {
				popupWindow.setVisible(true);
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
		// The tooltip is hidden on every call, even when updateUi is false and the marker is not
		// shown.
		tooltipWindow.setVisible(false);
		return destination;
	}

	/**
	 * Passes the bar's current compact, stacked and tabHeight settings, so tabs created before a
	 * later setCompact call keep the old values.
	 */
	MenuItemPanel createTabComponent(ListItem item, TabBar tabBar,
			boolean isEditor, boolean useOuter) {
		return new MenuItemPanel(item, tabBar, compact, stacked, isEditor,
				tabHeight, useOuter);
	}

	public SplashWindow3 getPopupWindow() {
		return popupWindow;
	}

	/**
	 * Although this is an instance method, it replaces the static window shared by every tab bar.
	 */
	public void setPopupWindow(SplashWindow3 popupWindow) {
		TabBar.popupWindow = popupWindow;
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	public void setScrollPane(JScrollPane scrollPane) {
		this.scrollPane = scrollPane;
	}

	public MenuItemPanel getActiveTabComponent() {
		return activeTabComponent;
	}

	public void setActiveTabComponent(MenuItemPanel activeTabComponent) {
		this.activeTabComponent = activeTabComponent;
	}

	public ContentPanel3 getTabHost() {
		return tabHost;
	}

	public void setTabHost(ContentPanel3 tabHost) {
		this.tabHost = tabHost;
	}

	/**
	 * Returns the live list, so changes made by callers skip updateIndices and the child
	 * components.
	 */
	public ArrayList<ListItem> getTabs() {
		return tabs;
	}

	public void setTabs(ArrayList<ListItem> tabs) {
		this.tabs = tabs;
	}

	public Thread getThread() {
		return thread;
	}

	public void setThread(Thread thread) {
		this.thread = thread;
	}

	public boolean isCompact() {
		return compact;
	}

	/**
	 * Compact tabs are 22 pixels high and normal ones 27. Only tabs created afterwards get the new
	 * height.
	 */
	public void setCompact(boolean compact) {
		int[] sentinelLocal = getSentinel();
		this.compact = compact;
		try {
			if (compact) {
				tabHeight = 22;
				if (sentinelLocal == null) {
					tabHeight = 27;
				}
			} else {
				tabHeight = 27;
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
		updateLayout();
	}

	public ListItem getSelectedTab() {
		return selectedTab;
	}

	public void setSelectedTab(ListItem selectedTab) {
		this.selectedTab = selectedTab;
	}

	public boolean isStacked() {
		return stacked;
	}

	public void setStacked(boolean stacked) {
		this.stacked = stacked;
		updateLayout();
	}

	/**
	 * Chooses spacing from the compact and stacked flags, giving 1 and 1 when compact and 4 and 2
	 * otherwise. In compact mode it also resizes the shared drop marker, to 20 pixels when stacked
	 * and 21 when not. It then writes the spacing into the layout, horizontal gap from spacingA
	 * and vertical gap from spacingB.
	 */
	void updateLayout() {
		int[] sentinelLocal = getSentinel();
		try {
			if (compact) {
				if (stacked) {
					try {
						this.spacingA = 1;
						this.spacingB = 1;
						popupWindow.setSize(
								popupWindow.getWidth(), 20);
						if (sentinelLocal == null) {
							spacingA = 4;
							this.spacingB = 2;
						}
					} catch (AppException ex) {
						throw rethrow(ex);
					}
				} else {
					try {
						popupWindow.setSize(popupWindow.getWidth(),
								21);
						this.spacingA = 1;
						this.spacingB = 1;
						if (sentinelLocal == null) {
							popupWindow.setSize(
									popupWindow.getWidth(), 20);
							spacingA = 4;
							this.spacingB = 2;
						}
					} catch (AppException ex) {
						throw rethrow(ex);
					}
				}
			} else {
				spacingA = 4;
				this.spacingB = 2;
			}
		} catch (AppException ex) {
			throw rethrow(ex);
		}
		flowLayout.setHgap(this.spacingA);
		flowLayout.setVgap(this.spacingB);
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	public boolean isAutoClose() {
		return autoClose;
	}

	public void setAutoClose(boolean autoClose) {
		this.autoClose = autoClose;
	}

	public boolean isVisibleBorder() {
		return visibleBorder;
	}

	public void setVisibleBorder(boolean visibleBorder) {
		this.visibleBorder = visibleBorder;
	}

	public boolean isAutoSelect() {
		return autoSelect;
	}

	public void setAutoSelect(boolean autoSelect) {
		this.autoSelect = autoSelect;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public int getTabHeight() {
		return tabHeight;
	}

	public void setTabHeight(int tabHeight) {
		this.tabHeight = tabHeight;
	}

	public boolean isTabsVisible() {
		return tabsVisible;
	}

	public void setTabsVisible(boolean tabsVisible) {
		this.tabsVisible = tabsVisible;
	}

	public static LayoutState getSettings() {
		return settings;
	}

	public static void setSettings(LayoutState settings) {
		TabBar.settings = settings;
	}

	public int getDragIndex() {
		return dragIndex;
	}

	public void setDragIndex(int dragIndex) {
		this.dragIndex = dragIndex;
	}

	public static SplashWindow getTooltipWindow() {
		return tooltipWindow;
	}

	public static void setTooltipWindow(SplashWindow tooltipWindow) {
		TabBar.tooltipWindow = tooltipWindow;
	}

	public MainWindow4 getSession() {
		return session;
	}

	public void setSession(MainWindow4 session) {
		this.session = session;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public PageTreePanel getToolbar() {
		return toolbar;
	}

	public void setToolbar(PageTreePanel toolbar) {
		this.toolbar = toolbar;
	}

	public boolean isDraggable() {
		return draggable;
	}

	public void setDraggable(boolean draggable) {
		this.draggable = draggable;
	}

	public boolean isAnimated() {
		return animated;
	}

	public void setAnimated(boolean animated) {
		this.animated = animated;
	}

	public FlowLayout getFlowLayout() {
		return flowLayout;
	}

	public void setFlowLayout(FlowLayout flowLayout) {
		this.flowLayout = flowLayout;
	}

	public boolean isShowBottomLine() {
		return showBottomLine;
	}

	public void setShowBottomLine(boolean showBottomLine) {
		this.showBottomLine = showBottomLine;
	}

	/**
	 * Drops the references this bar holds. Any method that uses the list, the maps or the
	 * listeners afterwards will fail, so this must come last.
	 */
	public void release() {
		owner = null;
		tabHost = null;
		scrollPane = null;
		activeTabComponent = null;
		tabs = null;
		selectedTab = null;
		panel = null;
		listeners = null;
		flowLayout = null;
		background = null;
		thread = null;
		header = null;
		closeButton = null;
		tabsById = null;
		session = null;
		toolbar = null;
		baseColor = null;
		highlightColor = null;
	}

	/**
	 * Queues a TaskRunner5 for this bar in DEFERRED mode, so it runs later and not during dispose.
	 */
	public void scheduleDispose() {
		AppContext.executor.schedule(new TaskRunner5(this), TaskMode.DEFERRED);
	}

	public static void setSentinel(int[] sentinel) {
		TabBar.sentinel = sentinel;
	}

	public static int[] getSentinel() {
		return sentinel;
	}

	static {
		// Runs once, when the class loads, so the sentinel is non-null before any instance exists.
		if (getSentinel() == null) {
			setSentinel(new int[3]);
		}
	}

	/**
	 * Returns the same exception, unchanged, so each `throw rethrow(ex)` rethrows the original.
	 */
	private static AppException rethrow(AppException ex) {
		return ex;
	}
}

/*
 * Holds the state of one named menu entry: its index, host panel, view, session data, tag,
 * priority and flags. refresh and schedule queue a BlendContextV task for this item on the shared
 * task queue. close and register delegate to the host panel, so a host must be set before either
 * is called. reset clears the object references but keeps index, priority and both flags.
 */
package unnamed;

import com.BookSession;

public class ListItem {

	public ListItem(String name) {

		this.name = name;

	}

	public void refresh() {
		schedule();
	}

	public void schedule() {

		// The task is built around this item and queued with AppPaths.BASE as its second argument.
		AppContext2.taskQueue.schedule(new BlendContextV(this), AppPaths.BASE);
	}

	public void close() {

		// Throws a NullPointerException if no host has been set or reset has cleared it.
		host.applyTheme();
	}

	public void register() {
		host.bindItem(this);
	}

	String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	int index;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	MenuItemPanel host;

	public MenuItemPanel getHost() {
		return host;
	}

	public void setHost(MenuItemPanel host) {
		this.host = host;
	}

	BasePanel view;

	public BasePanel getView() {
		return view;
	}

	public void setView(BasePanel view) {
		this.view = view;
	}

	boolean active = false;

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Has no accessor here and is only cleared by reset; getController returns the listener field
	 * instead.
	 */
	SessionPanel2 controller;
	Object tag;
	BookSession data;
	int priority;
	boolean enabled;

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public BookSession getData() {
		return data;
	}

	public void setData(BookSession data) {
		this.data = data;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	DocumentIndex listener;

	/**
	 * Despite its name, returns the DocumentIndex listener, not the controller field.
	 */
	public DocumentIndex getController() {
		return listener;
	}

	public void setListener(DocumentIndex listener) {
		this.listener = listener;
	}

	/**
	 * Nulls every object reference, while index, priority, active and enabled keep their values.
	 */
	public void reset() {
		this.host = null;
		this.view = null;
		this.name = null;
		this.controller = null;
		this.tag = null;
		this.data = null;
		this.listener = null;

	}

}

package com;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * Docking area that shows item models as tabs in one or more tab groups ({@link Context}) or in floating
 * windows ({@link ComponentHost2}) and tells its {@link NodeVisitor}s what happens to the items.
 *
 * @param <T> the item model type
 */
public class EventSource<T extends ItemModel> extends JPanel {

	/** Settings shared by all tab groups of a source. */
	public static class Options {
		protected boolean dragEnabled;

		public Options(boolean dragEnabled) {
			this.dragEnabled = dragEnabled;
		}

		public boolean isDragEnabled() {
			return dragEnabled;
		}

		public void setDragEnabled(boolean dragEnabled) {
			this.dragEnabled = dragEnabled;
		}
	}

	protected final Options options;
	protected final boolean toggleable;
	protected final boolean popupEnabled;
	protected final boolean multiple;
	protected final List<Context<T>> contexts = new ArrayList<Context<T>>();
	protected final List<EventItem<T>> items = new ArrayList<EventItem<T>>();
	protected final transient List<NodeVisitor<T>> listeners = new ArrayList<NodeVisitor<T>>(1);

	/**
	 * @param toggleable   whether a click on a tab collapses or expands its item
	 * @param popupEnabled whether tabs have a context menu
	 * @param multiple     whether items can be spread over several tab groups
	 * @param options      settings shared by the tab groups
	 */
	public EventSource(boolean toggleable, boolean popupEnabled, boolean multiple, Options options) {
		super(new BorderLayout());
		this.toggleable = toggleable;
		this.popupEnabled = popupEnabled;
		this.multiple = multiple;
		this.options = options;
		contexts.add(new Context<T>(this));
		layoutContexts();
	}

	public boolean isToggleable() {
		return toggleable;
	}

	public boolean isPopupEnabled() {
		return popupEnabled;
	}

	public boolean isMultiple() {
		return multiple;
	}

	public Options getOptions() {
		return options;
	}

	public List<Context<T>> getContexts() {
		return CollectionUtil.copyOf(contexts);
	}

	public void addListener(NodeVisitor<T> listener) {
		listeners.add(listener);
	}

	public void removeListener(NodeVisitor<T> listener) {
		listeners.remove(listener);
	}

	/** Returns the placed item of a model, or null when the model is not in this source. */
	public EventItem<T> itemOf(T model) {
		for (EventItem<T> item : items) {
			if (item.getModel() == model) {
				return item;
			}
		}
		return null;
	}

	/** Adds a model as a tab of the first tab group. */
	public EventItem<T> addItem(T model) {
		EventItem<T> item = new EventItem<T>(this, model);
		items.add(item);
		place(contexts.get(0), item);
		fireEnter(model);
		return item;
	}

	/** Takes a model out of this source, closing its tab or floating window. */
	public void removeItem(T model) {
		EventItem<T> item = itemOf(model);
		if (item == null) {
			return;
		}
		unplace(item);
		items.remove(item);
		item.dispose();
		fireExit(model);
	}

	/** Moves a model into a new tab group beside the others. */
	public void splitItem(T model) {
		EventItem<T> item = itemOf(model);
		if (item == null || !multiple) {
			return;
		}
		unplace(item);
		Context<T> context = new Context<T>(this);
		contexts.add(context);
		place(context, item);
		layoutContexts();
	}

	/** Shows a model in a floating window of its own. */
	public void floatItem(T model) {
		EventItem<T> item = itemOf(model);
		if (item == null || item.getHost() != null) {
			return;
		}
		unplace(item);
		ComponentHost2<T> host = new ComponentHost2<T>(this, item);
		item.setHost(host);
		host.setVisible(true);
		for (NodeVisitor<T> listener : CollectionUtil.copyOf(listeners)) {
			listener.visitWithResult(this, item, host);
		}
	}

	/** Puts a floating item back into the first tab group. */
	public void dockItem(EventItem<T> item) {
		ComponentHost2<T> host = item.getHost();
		if (host == null) {
			return;
		}
		item.setHost(null);
		host.getContentPane().removeAll();
		host.dispose();
		place(contexts.get(0), item);
	}

	protected void place(Context<T> context, EventItem<T> item) {
		context.add(item);
		for (NodeVisitor<T> listener : CollectionUtil.copyOf(listeners)) {
			listener.visitWithContext(this, context, item);
		}
	}

	/** Takes an item out of its tab group or floating window; an emptied group other than the only one goes away. */
	protected void unplace(EventItem<T> item) {
		Context<T> context = item.getContext();
		if (context != null) {
			context.remove(item);
			if (context.children.isEmpty() && contexts.size() > 1) {
				contexts.remove(context);
				layoutContexts();
			}
		}
		ComponentHost2<T> host = item.getHost();
		if (host != null) {
			item.setHost(null);
			host.getContentPane().removeAll();
			host.dispose();
		}
	}

	/** Lays the tab groups out side by side in split panes. */
	protected void layoutContexts() {
		removeAll();
		Component view = contexts.get(contexts.size() - 1).tabs;
		for (int i = contexts.size() - 2; i >= 0; i--) {
			JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, contexts.get(i).tabs, view);
			split.setResizeWeight(1.0 / (contexts.size() - i));
			view = split;
		}
		add(view, BorderLayout.CENTER);
		revalidate();
		repaint();
	}

	void fireVisit(T model) {
		EventItem<T> item = itemOf(model);
		if (item == null) {
			return;
		}
		for (NodeVisitor<T> listener : CollectionUtil.copyOf(listeners)) {
			listener.visit(this, item);
		}
	}

	void fireEnter(T model) {
		EventItem<T> item = itemOf(model);
		if (item == null) {
			return;
		}
		for (NodeVisitor<T> listener : CollectionUtil.copyOf(listeners)) {
			listener.enter(this, item);
		}
	}

	void fireExit(T model) {
		EventItem<T> item = itemOf(model);
		if (item == null) {
			return;
		}
		for (NodeVisitor<T> listener : CollectionUtil.copyOf(listeners)) {
			listener.exit(this, item);
		}
	}
}

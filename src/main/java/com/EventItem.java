package com;

import java.awt.Component;

/**
 * An item model placed in an {@link EventSource}: it knows the tab group ({@link Context}) or floating window
 * ({@link ComponentHost2}) that shows it and refreshes that view when a property of the item's component changes.
 *
 * @param <T> the item model type
 */
public class EventItem<T extends ItemModel> {
	protected final EventSource<T> source;
	protected final T model;
	protected final OwnerPropertyListener propertyListener;
	protected Context<T> context;
	protected ComponentHost2<T> host;

	public EventItem(EventSource<T> source, T model) {
		this.source = source;
		this.model = model;
		this.propertyListener = new OwnerPropertyListener(this);
		Component component = model.getComponent();
		if (component != null) {
			component.addPropertyChangeListener(propertyListener);
		}
	}

	public EventSource<T> getSource() {
		return source;
	}

	public T getModel() {
		return model;
	}

	public Context<T> getContext() {
		return context;
	}

	void setContext(Context<T> context) {
		this.context = context;
	}

	public ComponentHost2<T> getHost() {
		return host;
	}

	void setHost(ComponentHost2<T> host) {
		this.host = host;
	}

	/** Brings the view that shows this item up to date with the item model. */
	public void refresh() {
		if (context != null) {
			context.update();
		} else if (host != null) {
			host.update();
		}
	}

	/** Stops listening to the item's component. */
	void dispose() {
		Component component = model.getComponent();
		if (component != null) {
			component.removePropertyChangeListener(propertyListener);
		}
	}
}

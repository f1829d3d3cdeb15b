package com;

/**
 * Implements the {@link NodeVisitor} interface with empty methods.
 *
 * @param <T> the item model type
 */
public abstract class AbstractEventAdapter<T extends ItemModel> implements NodeVisitor<T>
{
	public AbstractEventAdapter() {
	}

	@Override
	public void visitWithContext(EventSource<T> parentModel, Context<T> context, EventItem<T> item) {
	}

	@Override
	public void visitWithResult(EventSource<T> owner, EventItem<T> item, ComponentHost2<T> context) {
	}

	@Override
	public void visit(EventSource<T> owner, EventItem<T> target) {
	}

	@Override
	public void enter(EventSource<T> owner, EventItem<T> target) {
	}

	@Override
	public void exit(EventSource<T> owner, EventItem<T> target) {
	}

}

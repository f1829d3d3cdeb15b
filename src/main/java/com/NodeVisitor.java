/*
 * Callback contract for event items from a source: plain visits, visits with a context or a result
 * host, and separate enter and exit hooks.
 */
package com;

public interface NodeVisitor<T extends ItemModel> {
    void visitWithContext(EventSource<T> source, Context<T> ctx, EventItem<T> value);

    void visitWithResult(EventSource<T> source, EventItem<T> value, ComponentHost2<T> result);

    void visit(EventSource<T> source, EventItem<T> value);

    void enter(EventSource<T> source, EventItem<T> value);

    void exit(EventSource<T> source, EventItem<T> value);
}

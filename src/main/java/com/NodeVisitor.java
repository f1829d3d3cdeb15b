package com;

public interface NodeVisitor<T extends DetailDialog> {
    void visitWithContext(EventSource<T> source, Context<T> ctx, EventItem<T> value);

    void visitWithResult(EventSource<T> source, EventItem<T> value, ComponentHost2<T> result);

    void visit(EventSource<T> source, EventItem<T> value);

    void enter(EventSource<T> source, EventItem<T> value);

    void exit(EventSource<T> source, EventItem<T> value);
}

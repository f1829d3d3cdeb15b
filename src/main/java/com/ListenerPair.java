package com;

/**
 * Two related objects kept together, e.g. the document listener and the document-swap listener that
 * {@link ListenerBinder#bindDocumentChanges} installs, or the two linked pane states of a split.
 */
public class ListenerPair<A, B> extends Pair<A, B> {

	public ListenerPair(A first, B second) {
		super(first, second);
	}
}

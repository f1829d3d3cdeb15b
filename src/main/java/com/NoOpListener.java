package com;

/**
 * {@link Listener} implementation with empty callbacks.
 */
public abstract class NoOpListener<E extends LoadableTreeNode> implements Listener<E> {
    /**
     * Do nothing.
     */
    @Override
    public void onOpen() {
    }

    /**
     * Do nothing.
     */
    @Override
    public void onMessage(E node) {
    }

    /**
     * Do nothing.
     */
    @Override
    public void onClose(E node) {
    }

    /**
     * Do nothing.
     */
    @Override
    public void onError(E node) {
    }
}

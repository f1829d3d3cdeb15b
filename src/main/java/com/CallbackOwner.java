package com;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CallbackEvent;
import unnamed.EventCallback;

/**
 * Keeps a list of callbacks and sends events to them; it listens to its own events through a forwarding listener.
 */
public class CallbackOwner {
    private final List<EventCallback> callbacks = new CopyOnWriteArrayList<>();

    public CallbackOwner() {
        addCallback(new ForwardingListener(this));
    }

    public void addCallback(EventCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(EventCallback callback) {
        callbacks.remove(callback);
    }

    public void fire(CallbackEvent event) {
        for (EventCallback callback : callbacks) {
            callback.onEvent(event);
        }
    }
}

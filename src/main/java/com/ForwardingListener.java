/*
 * Keeps a CallbackOwner reference and implements EventCallback with an onEvent that ignores every
 * event.
 */
package com;

import unnamed.CallbackEvent;
import unnamed.EventCallback;

class ForwardingListener implements EventCallback {
    final CallbackOwner owner;

    ForwardingListener(CallbackOwner container) {
        owner = container;
    }

    @Override
    public void onEvent(CallbackEvent event) {
    }
}

/*
 * Ties a FadeComponent's lifecycle to global AWT event listening. onStart adds the listener to the
 * default Toolkit while the owner is listening. onEnd undoes that, drops the owner from
 * BubbleManager.globalBubbles, removes the adapter from the BubbleLayer, and closes the owner if
 * removeOnExit is set.
 */
package com;

import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentAdapter;

class AwtListenerRegistration

    extends EmptyListener
{

    final FadeComponent owner;
    final AWTEventListener listener;
    final BubbleLayer component;
    final ComponentAdapter adapter;
    final boolean removeOnExit;

    AwtListenerRegistration(FadeComponent fadecomponent, AWTEventListener awteventlistener, BubbleLayer bubblelayer, ComponentAdapter componentadapter, boolean flag)
    {
        owner = fadecomponent;
        listener = awteventlistener;
        component = bubblelayer;
        adapter = componentadapter;
        removeOnExit = flag;
    }

    @Override
    public void onStart()
    {
        if(owner.isListening())
        {
            // The mask 16L is AWTEvent.MOUSE_EVENT_MASK, so only mouse events reach the listener.
            Toolkit.getDefaultToolkit().addAWTEventListener(listener, 16L);
        }
    }

    @Override
    public void onEnd()
    {
        owner.removeListener(this);
        // The same isListening check guards both adding and removing, so a listener is only
        // removed when it was added.
        if(owner.isListening())
        {
            Toolkit.getDefaultToolkit().removeAWTEventListener(listener);
        }
        BubbleManager.globalBubbles.remove(owner);
        component.removeComponentListener(adapter);
        if(removeOnExit)
        {
            owner.close();
        }
    }
}

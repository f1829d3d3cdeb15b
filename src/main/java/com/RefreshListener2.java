package com;

/**
 * A ResultListener that calls refresh() whenever any of its notifications is received.
 */
public abstract class RefreshListener2 implements ResultListener
{
    @Override
    public void onMessage(String oldValue, String newValue)
    {
        refresh();
    }

    @Override
    public void onItemEnd(ResultItem item)
    {
        refresh();
    }

    @Override
    public void onItemStart(ResultItem item)
    {
        refresh();
    }

    @Override
    public void onFinish()
    {
        refresh();
    }

    /**
     * This notifier is called whenever a notification is received.
     */
    public void refresh()
    {

    }
}

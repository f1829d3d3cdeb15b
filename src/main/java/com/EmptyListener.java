/*
 * Gives every SocketHolder callback an empty body, so subclasses override only the lifecycle steps
 * they need.
 */
package com;

public abstract class EmptyListener

    implements SocketHolder
{

    @Override
    public void onStart()
    {
    }

    @Override
    public void onUpdate()
    {
    }

    @Override
    public void onEnd()
    {
    }

    @Override
    public void onReset()
    {
    }

    public EmptyListener()
    {
    }
}

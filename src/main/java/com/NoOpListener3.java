package com;

/**
 * A Lifecycle3 whose methods do nothing when called.
 */
public abstract class NoOpListener3 implements Lifecycle3
{
    @Override
    public void start()
    {

    }

    @Override
    public void stop()
    {

    }
}

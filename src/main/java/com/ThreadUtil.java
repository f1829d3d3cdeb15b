/*
 * Sleeps for a number of milliseconds; an interrupt ends the sleep early and is swallowed.
 */
package com;

public final class ThreadUtil
{

    public static void sleep(long ms)
    {
        try
        {
            Thread.sleep(ms);
        }
        catch(InterruptedException ie)
        {
        }
    }
}

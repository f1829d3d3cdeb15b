/*
 * A Runnable that calls TaskExecutor.execute with a fixed prefix followed by the URL given at
 * construction, so it can run on another thread. Any Throwable from that call is caught and
 * dropped, so failures never reach the running thread.
 */
package com;

class UrlOpener

    implements Runnable
{

    private static final String prefix;


    // decode the prefix
    static
    {
        char ac[]    = "".toCharArray();
        for(int i = 0; ac.length > i; i++)
        {
            byte byte0;
            switch(i % 7)
            {
            case 0: // '\0'
                byte0 = 52;
                break;

            case 1: // '\001'
                byte0 = 108;
                break;

            case 2: // '\002'
                byte0 = 50;
                break;

            case 3: // '\003'
                byte0 = 82;
                break;

            case 4: // '\004'
                byte0 = 53;
                break;

            case 5: // '\005'
                byte0 = 36;
                break;

            default:
                byte0 = 27;
                break;
            }
            // Each character is XORed with 35 combined with a key picked by its index modulo 7.
            ac[i] = (char)(ac[i] ^ (35 ^ byte0));
        }

        prefix = (new String(ac)).intern();
    }

    UrlOpener(String s)
    {
        url = s;
    }

    @Override
    public void run()
    {
        try
        {
            TaskExecutor.execute(prefix + url);
        }
        catch(Throwable ignored) { }
    }

    final String url;
}

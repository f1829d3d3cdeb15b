/*
 * Thread owned by an Application that reads and discards a child process's error output line by
 * line. Consuming the stream keeps the process from stalling on a full error pipe.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.guard.WrappedException;

class ProcessErrorDrainer extends Thread
{
    final Process process;
    final Application owner;

    ProcessErrorDrainer(Application owner, Process process)
    {
        this.owner = owner;
        this.process = process;
    }

    @Override
    public void run()
    {
        WrappedException[] teCache = UpdateWindow.getLoaderCache();
        InputStream error = this.process.getErrorStream();
        BufferedReader br = new BufferedReader(new InputStreamReader(error));

        // drain the process's error stream
        try
        {
            // Lines are read only to consume them; nothing is kept.
            while(br.readLine() != null || teCache == null)
            {
            }
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }
}

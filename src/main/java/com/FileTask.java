/*
 * Runnable that does not do the file work itself: each run hands a new FileTaskJob wrapping this
 * task to the host's executor.
 */
package com;

import java.io.File;

class FileTask
implements Runnable {
    final File file;
    final OutputCollector host;
    
    FileTask( OutputCollector _host, File _file ) {
        host = _host;
        file = _file;
    }
    
    @Override
    public void run() {
        host.executor.execute( new FileTaskJob( this ) );
    }
}

/*
 * Runs a file export job by calling its start method on whatever thread executes this runnable.
 */
package com;

import unnamed.FileExporter;

/**
 * a job executer
 */
class JobRunner implements Runnable {
    final FileExporter job;
    final ExportController host;

    JobRunner(ExportController host, FileExporter job) {
        this.host = host;
        this.job = job;
    }

    @Override
    public void run() {
        this.job.start();
    }
}

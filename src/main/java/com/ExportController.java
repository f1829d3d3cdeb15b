package com;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import unnamed.FileExporter;

/**
 * Runs an export in the background: starts the exporter, writes chunks of lines, saves the
 * result to a file, and tells the listener on the event thread when the export is over.
 */
public class ExportController {
    final FileExporter exporter;
    final ChangeListener listener;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(new DaemonThreadFactory());
    volatile boolean running;
    volatile boolean success = true;

    public ExportController(FileExporter exporter, ChangeListener listener) {
        this.exporter = exporter;
        this.listener = listener;
    }

    /** Starts a new export. */
    public void start() {
        running = true;
        success = true;
        worker.execute(new JobRunner(this, exporter));
    }

    /** Writes the lines in the background; ignored once the export stopped (after a write error). */
    public void write(List<String> items) {
        if (running) {
            worker.execute(new ArrayWriteTask(this, new ArrayList<>(items), exporter));
        }
    }

    /** Saves the exported lines to the file in the background. */
    public void saveTo(File file) {
        worker.execute(new FileSaveTask(this, exporter, file));
    }

    /** Ends the export after the queued writes: the listener is told on the event thread. */
    public void finish() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                success = success && running;
                running = false;
                SwingUtilities.invokeLater(new UpdateTask(ExportController.this));
            }
        });
    }

    void update() {
        listener.stateChanged(new ChangeEvent(this));
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isSuccess() {
        return success;
    }
}

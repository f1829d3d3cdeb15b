/*
 * Polling loop. While the Connection2 worker reports running, it calls poll, then sleeps for
 * AppPaths.pollInterval milliseconds before checking again. Exceptions from poll and interrupts
 * during the sleep are printed with their stack traces.
 */
package com;

import unnamed.AppPaths;

class PollingRunnable implements Runnable {
    final Connection2 worker;

    PollingRunnable(Connection2 worker) {
        this.worker = worker;
    }

    public void run() {
        String string;
        string = Resources.controlToken();
        // isRunning is checked before each poll, so a stopped worker ends the loop after the
        // current sleep.
        while (worker.isRunning()) {
            try {
                worker.poll();
            } catch (Exception exception) {
                exception.printStackTrace();
                if (string == null) return;
            }
            try {
                Thread.sleep(AppPaths.pollInterval);
                continue;
            } catch (InterruptedException e) {
                e.printStackTrace();
                if (string == null) continue;
            }
            break;
        }
    }
}

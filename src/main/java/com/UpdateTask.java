package com;

/**
 * Runnable that calls update on its ExportController each time it runs.
 */
class UpdateTask implements Runnable {
    final ExportController target;

    UpdateTask(ExportController target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.update();
    }
}

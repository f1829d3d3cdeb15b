/*
 * Runnable that asks TaskExecutor to refresh the view named by its task.
 */
package com;

class ViewRefreshTask implements Runnable {

    final ExecuteTask task;

    ViewRefreshTask(ExecuteTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        TaskExecutor.refreshView(task.name);
    }
}

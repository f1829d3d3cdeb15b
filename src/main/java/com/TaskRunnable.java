/*
 * Runs the task named in the stored spec through TaskExecutor.
 */
package com;

class TaskRunnable implements Runnable {
    final ExecuteTask2 spec;

    TaskRunnable(ExecuteTask2 spec) {
        this.spec = spec;
    }

    @Override
    public void run() {
        TaskExecutor.execute(this.spec.name);
    }
}

package com;

/**
 * TaskListener that forwards each onTask notification to the TaskTarget's handleTask.
 */
class ForwardingCallback implements TaskListener {
    final TaskTarget target;

    ForwardingCallback(TaskTarget target) {
        this.target = target;
    }

    public void onTask() {
        target.handleTask();
    }
}

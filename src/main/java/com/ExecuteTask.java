package com;

class ExecuteTask implements Runnable {
    final String name;
    final LayoutFlags service;

    ExecuteTask(LayoutFlags LayoutFlags, String string) {
        service = LayoutFlags;
        name = string;
    }

    public void run() {
        service.executor.execute(new ViewRefreshTask(this));
    }
}

package com;

/**
 * Runnable that calls reset on its PendingAction each time it runs.
 */
class RefreshTask implements Runnable {
    final PendingAction owner;

    RefreshTask(PendingAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.reset();
    }
}

package unnamed;

/**
 * Runnable that calls updateStatus on its PasswordPanel2 target each time it runs.
 */
class DeferredRefreshTask implements Runnable {
    final PasswordPanel2 target;

    DeferredRefreshTask(PasswordPanel2 target) {
        this.target = target;
    }

    public void run() {
        this.target.updateStatus();
    }
}

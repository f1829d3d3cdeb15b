/*
 * Runnable that, when run, hands the owning session's request to that session's worker.
 */
package com;

class DeferredRunner implements Runnable {
    final BookSession owner;

    DeferredRunner(BookSession owner) {
        this.owner = owner;
    }

    public void run() {
        // Reads worker and request from the owner at run time rather than at construction, so
        // later changes to the session are seen.
        owner.worker.process(owner.request);
    }
}

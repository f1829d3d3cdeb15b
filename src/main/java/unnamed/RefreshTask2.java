/*
 * Refreshes the given worker's view when run.
 */
package unnamed;

class RefreshTask2 implements Runnable {

    final Worker2 worker;

    RefreshTask2(Worker2 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        worker.view.refresh();
    }
}

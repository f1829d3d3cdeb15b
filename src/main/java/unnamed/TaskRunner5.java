/*
 * Runnable that calls release on its TabBar target when run.
 */
package unnamed;

class TaskRunner5 implements Runnable {
    final TabBar target;

    TaskRunner5(TabBar target) {
        this.target = target;
    }

    public void run() {
        this.target.release();
    }
}

/*
 * Runnable whose run hands control to Dispatcher.dispatch on the executing thread.
 */
package unnamed;

class BackgroundRunner implements Runnable {

    @Override
    public void run() {
        Dispatcher.dispatch();
    }

}

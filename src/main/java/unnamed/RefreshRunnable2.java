/*
 * Runnable that calls showPopup on the given SuggestionPopup.
 */
package unnamed;

class RefreshRunnable2 implements Runnable {
    final SuggestionPopup task;

    RefreshRunnable2(SuggestionPopup task) {
        this.task = task;
    }

    public void run() {
        this.task.showPopup();
    }
}

/*
 * Clears every non-null history in the owner's histories list and the total history, then empties
 * the list. It iterates over a shallow clone, so the list is not changed while being iterated.
 */
package unnamed;

import java.util.ArrayList;

class ListFlusher implements Runnable {

    final Session2 owner;

    ListFlusher(Session2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ArrayList<StatsHistory> lst = (ArrayList<StatsHistory>) owner.histories.clone();

        for (StatsHistory sList : lst) {
            if (sList != null) {
                sList.clearHistory();
            }
        }
        if (owner.totalHistory != null) {
            owner.totalHistory.clearHistory();
        }
        owner.histories.clear();
    }
}

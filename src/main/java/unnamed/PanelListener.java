/*
 * Callbacks for item removal and addition, each given an UpdateStatus, plus a label getter.
 */
package unnamed;

public interface PanelListener {
    void onItemRemoved(UpdateStatus state);

    void onItemAdded(UpdateStatus state);

    String getLabel();
}

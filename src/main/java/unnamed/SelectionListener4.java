/*
 * Callback contract for listeners notified with an Event3 on selection.
 */
package unnamed;

import java.util.EventListener;

public interface SelectionListener4 extends EventListener {
	public abstract void onSelect(Event3 event);
}

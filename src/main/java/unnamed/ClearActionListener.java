/*
 * Clears the search of a SearchHistoryPanel whenever an action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

@SuppressWarnings("serial")
class ClearActionListener implements ActionListener {


	final SearchHistoryPanel target;

	ClearActionListener(SearchHistoryPanel target) {
		this.target = target;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		// The cast picks the String overload of commitSearch for the null argument.
		target.commitSearch((String) null);
	}

}

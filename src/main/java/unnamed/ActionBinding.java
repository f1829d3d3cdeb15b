/*
 * Swing action, labelled with the given text, that calls owner.resumeEditing() each time it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ActionBinding extends AbstractAction {

	final MainWindow4 owner;

	ActionBinding(MainWindow4 panelfile, String s) {
		super(s);
		owner = panelfile;
	}

	@Override
	public void actionPerformed(ActionEvent actionevent) {
		owner.resumeEditing();
	}
}

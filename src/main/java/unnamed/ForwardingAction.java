/*
 * A Swing action whose only effect when fired is to pass an empty string to Logger2.log; the
 * MainFrame3 it is given is kept in owner.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
class ForwardingAction extends AbstractAction {
	final MainFrame3 owner;
	
	ForwardingAction(MainFrame3 mainFrame3) {
		this.owner = mainFrame3;
	}

	private static final long serialVersionUID = 6469600864769646792L;

	@Override
	public void actionPerformed(ActionEvent evt) {
		Logger2.log("");
	}
	
	
}

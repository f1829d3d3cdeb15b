/*
 * On each action, reads the owner AccountDialog's code field, passes the text through
 * ButtonFactory.normalize and submits the result via ButtonFactory.submitText.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextSubmitListener implements ActionListener {

	final AccountDialog owner;
	
	TextSubmitListener(AccountDialog panel) {
		this.owner = panel;
	}
	
	public void actionPerformed(java.awt.event.ActionEvent e) {
		ButtonFactory.submitText( ButtonFactory.normalize(
				owner.codeField.getText()));
		
	
	}
	
}

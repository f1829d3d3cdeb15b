package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerActionListener implements ActionListener {

	final ActionContext owner;

	OwnerActionListener(ActionContext owner){
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		ExpressionImpl g = owner.component.getSelection();
		ButtonFactory.open(g);
	}
	
	
	
	
	
}

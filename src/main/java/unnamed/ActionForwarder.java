package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener {
	final QueryPanel owner;
	final StyledButton target;

	ActionForwarder(QueryPanel owner, StyledButton target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		AppContext.taskQueue.enqueue(new ErrorDialogTask2(this));
	}
}

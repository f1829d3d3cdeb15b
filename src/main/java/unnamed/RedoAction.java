/*
 * Swing action that redoes the next edit of the given UndoManager. When nothing can be redone, it
 * catches CannotRedoException and beeps through the default toolkit instead.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.UndoManager;

public class RedoAction extends AbstractAction {
	
	private UndoManager undoManager;
	
	public RedoAction(UndoManager manager) {
		undoManager = manager;
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
		try {
			undoManager.redo();
		} catch (CannotRedoException e) {
            Toolkit.getDefaultToolkit().beep();			
		}	
	} 
}

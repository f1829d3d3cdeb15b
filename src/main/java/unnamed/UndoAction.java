/*
 * Swing action that undoes the next edit in the given UndoManager.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

public class UndoAction extends AbstractAction {
  private UndoManager undoManager;

  public UndoAction(UndoManager undoManager) {
	  // No name is given, so any label must be set elsewhere.
	  super();
    this.undoManager = undoManager;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    try {
      this.undoManager.undo();
    } catch (CannotUndoException cannotUndoException) {
      Toolkit.getDefaultToolkit().beep();
    } 
  }
}

/*
 * Relays every action event to a refresh of the table held by the Controller3 given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the controller's table.
 */
class ClickHandler implements ActionListener{
  
  final Controller3 target;
  
  ClickHandler(final Controller3 controller) {
    this.target = controller;
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    // The event's source and command are ignored, so every action triggers the same refresh.
    target.table.refresh();
  }
  
}

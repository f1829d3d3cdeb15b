/*
 * Forwards a Swing action event to the ButtonPanel given at construction, which then saves its
 * text.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControllerActionAdapter implements ActionListener
{
  final ButtonPanel panel;

  ControllerActionAdapter(ButtonPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    panel.saveText();
  }
}

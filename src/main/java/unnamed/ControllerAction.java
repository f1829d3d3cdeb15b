package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControllerAction implements ActionListener {
  final ContextPopupMenu view;

  final TabBar controller;

  ControllerAction(ContextPopupMenu view, TabBar controller) {
    this.view = view;
    this.controller = controller;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    this.controller.getSession().activate();
  }
}

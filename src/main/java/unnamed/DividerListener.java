package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class DividerListener implements PropertyChangeListener {
  final ListenerRegistrar owner;

  DividerListener(ListenerRegistrar owner) {
    this.owner = owner;
  }

  @Override
  public void propertyChange(PropertyChangeEvent pe) {
    if (System.currentTimeMillis() - this.owner.frame.dividerChangeTime >200L && this.owner.frame.dividerChangeTime>-1) {
      int offset = this.owner.frame.splitPane.getHeight()
                   - this.owner.frame.splitPane.getDividerLocation()
          - this.owner.frame.dividerSize;
      if (this.owner.frame.settings.getMainPane()
          .isResizable()) {
        this.owner.frame.settings.getMainPane()
            .setHeight(offset);
        this.owner.frame.settings.getSidePane()
            .setHeight(offset);
        AppContext.getInstance()
            .saveLayout();
      }
    }
  }
}

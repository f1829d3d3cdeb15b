/*
 * On any property change, reads the model's enabled flag and copies it to the four labels of a
 * TileCellRenderer. The property name and the values carried by the event are ignored, so every
 * change triggers the update.
 */
package com;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class EnabledStateListener2 implements PropertyChangeListener {
  final EnableModel model;

  final TileCellRenderer target;

  EnabledStateListener2(TileCellRenderer renderer, EnableModel model) {
    this.target = renderer;
    this.model = model;
  }

  @Override
  public void propertyChange(PropertyChangeEvent event) {
    boolean enabled = this.model.isEnabled();
    this.target.iconLabel.setEnabled(enabled);
    this.target.titleLabel.setEnabled(enabled);
    this.target.detailLabel.setEnabled(enabled);
    this.target.subtitleLabel.setEnabled(enabled);
  }
}

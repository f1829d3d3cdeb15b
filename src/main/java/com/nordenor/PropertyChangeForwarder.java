/*
 * Passes every property change event unchanged to handlePropertyChange on the ChooserDialog given
 * at construction.
 */
package com.nordenor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyChangeForwarder implements PropertyChangeListener {
  final ChooserDialog host;
  PropertyChangeForwarder(ChooserDialog host) {this.host = host;}
  public void propertyChange(PropertyChangeEvent e) {host.handlePropertyChange(e);}
}

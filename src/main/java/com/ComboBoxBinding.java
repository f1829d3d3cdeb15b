/*
 * Binds a combo box's selected index to a stored Integer through PropertyBinding, with -1 as the
 * fallback. Action events commit the index, and a refresh selects the stored one.
 */
package com;

import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public class ComboBoxBinding extends PropertyBinding<JComboBox, Integer>
{
  private ActionListener listener;
  
  public ComboBoxBinding(BindingInfo binding)
  {
    super(binding);
  }
  
  @Override
  public Integer getValue()
  {
    Integer value = (Integer)super.getValue();
    // -1 is the value getSelectedIndex reports when nothing is selected.
    if (value == null) { value = Integer.valueOf(-1);
    }
    return value;
  }
  
  @Override
  protected void onBind(JComboBox component) {
    listener = new RefreshListener3(this);
    component.addActionListener(listener);
  }
  
  @Override
  protected void onUnbind(JComboBox component)
  {
    component.removeActionListener(listener);
    listener = null;
  }
  
  @Override
  protected void onRefresh(JComboBox component) {
    Integer value = (Integer)loadValue();
    // A stored index is applied only if it is non-negative, below the item count and different
    // from the current selection. With 5 items, a stored 5 or -1 leaves the selection as it is.
    if ((value != null) && (value.intValue() >= 0) && (component.getModel().getSize() > value.intValue()) && (component.getSelectedIndex() != value.intValue())) {
      component.setSelectedIndex(value.intValue());
    }
  }
  
  @Override
  protected void onCommit(JComboBox component) {
    setValue(Integer.valueOf(component.getSelectedIndex()));
  }
}

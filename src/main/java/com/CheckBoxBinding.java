/*
 * Binds a button's selected state to a stored Boolean through PropertyBinding. Item events commit
 * the selection, and a refresh copies the stored value back into the button.
 */
package com;

import java.awt.event.ItemListener;

import javax.swing.AbstractButton;

public class CheckBoxBinding extends PropertyBinding<AbstractButton, Boolean>
{
  private ItemListener listener;
  
  public CheckBoxBinding(BindingInfo binding)
  {
    super(binding);
  }
  
  @Override
  public Boolean getValue()
  {
    Boolean value = (Boolean)super.getValue();
    // A missing default becomes false, so loadValue always passes a non-null fallback.
    if (value == null) { value = Boolean.valueOf(false);
    }
    return value;
  }
  
  @Override
  protected void onBind(AbstractButton component) {
    // The listener is kept in a field so onUnbind removes the same instance it added.
    listener = new ItemHandler(this);
    component.addItemListener(listener);
  }
  
  @Override
  public void onUnbind(AbstractButton component)
  {
    component.removeItemListener(listener);
    listener = null;
  }
  
  @Override
  public void onRefresh(AbstractButton component) {
    boolean value = ((Boolean)loadValue()).booleanValue();
    // Calls setSelected only on a real change, which avoids a redundant item event.
    if (component.isSelected() != value) {
      component.setSelected(value);
    }
  }
  
  @Override
  public void onCommit(AbstractButton component) {
    setValue(Boolean.valueOf(component.isSelected()));
  }
}

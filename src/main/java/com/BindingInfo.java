package com;

import javax.swing.JComponent;

/**
 * What a property binding ties together: the component, the stored setting (store name and key), its default value, and how the binding behaves.
 */
public class BindingInfo
{
  private final JComponent component;
  private final String propertyName;
  private final String key;
  private final Object defaultValue;
  private final boolean refreshOnCreate;
  private final boolean listening;
  
  public BindingInfo(JComponent component, String propertyName, String key, Object defaultValue, boolean refreshOnCreate, boolean listening)
  {
    this.component = component;
    this.propertyName = propertyName;
    this.key = key;
    this.defaultValue = defaultValue;
    this.refreshOnCreate = refreshOnCreate;
    this.listening = listening;
  }
  
  public JComponent getComponent()
  {
    return component;
  }
  
  /** The component the binding is installed on. */
  public JComponent getTarget()
  {
    return component;
  }
  
  public String getPropertyName()
  {
    return propertyName;
  }
  
  public String getKey()
  {
    return key;
  }
  
  public Object getDefaultValue()
  {
    return defaultValue;
  }
  
  /** Whether the component is loaded from the stored setting as soon as the binding is made. */
  public boolean isRefreshOnCreate()
  {
    return refreshOnCreate;
  }
  
  /** Whether the binding reloads the component when the stored setting changes elsewhere. */
  public boolean isListening()
  {
    return listening;
  }
}

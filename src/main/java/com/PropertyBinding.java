/*
 * Base for two-way links between a Swing component and a setting stored in Logger2 by property
 * name and key. Refresh pulls the stored value into the component, and commit pushes the
 * component's value out. The refreshing and pushing flags keep each direction from running while
 * either is in progress, so events raised during a refresh are not committed back.
 */
package com;

import java.io.Serializable;

import javax.swing.JComponent;

public abstract class PropertyBinding<C extends JComponent, V extends Serializable>
{
  protected boolean refreshing = false;
  protected boolean pushing = false;
  
  protected BindingInfo binding;
  
  /**
   * Built once at class load; the entries are used only as message fragments in the constructor's
   * debug logging.
   */
  private static final String[] lookupStrings = decodeStrings();
  
  public PropertyBinding(JComponent component, String propertyName, String key, Object defaultValue, boolean isIcon, boolean isAutoCommit)
  {
    this(new BindingInfo(component, propertyName, key, defaultValue, isIcon, isAutoCommit));
  }
  
  public PropertyBinding(BindingInfo binding)
  {
    this.binding = binding;
    
    if (binding.isRefreshOnCreate()) {
      // Errors from the initial refresh and from onBind are caught and logged only when debug is
      // enabled, so construction still completes.
      try
      {
        refresh();
      }
      catch (Throwable e) {
        if (Logger2.isDebugEnabled()) {
          ErrorLog.log(this, lookupStrings[3] + binding.getPropertyName() + lookupStrings[5] + binding.getKey() + lookupStrings[4], e);
        }
      }
    }
    try
    {
      onBind(getComponent());
    } catch (Throwable e) {
      if (Logger2.isDebugEnabled()) {
        ErrorLog.log(this, lookupStrings[1] + binding.getPropertyName() + lookupStrings[2] + binding.getKey() + lookupStrings[0], e);
      }
    }
    

    if (binding.isListening()) {
      // The listener is registered under the same property name and key that loadValue and
      // setValue use.
      Logger2.addListener(getPropertyName(), getKey(), new TargetListener(this));
    }
  }
  
  public BindingInfo getBinding()
  {
    return binding;
  }
  
  public C getComponent()
  {
    return (C)binding.getComponent();
  }
  
  public String getPropertyName() {
    return binding.getPropertyName();
  }
  
  public String getKey() {
    return binding.getKey();
  }
  
  public V getValue() {
    return (V)binding.getDefaultValue();
  }
  
  public final void refresh() {
    // A refresh requested during a commit is dropped, not deferred.
    if ((!refreshing) && (!pushing)) {
      refreshing = true;
      
      onRefresh(getComponent());
      
      refreshing = false;
    }
  }
  
  public final void commitNow() {
    commit(true);
  }
  
  public final void commit(boolean direct) {
    // commit(false) always proceeds, while commitNow passes true and so commits only when
    // Logger2.isAutoCommit is true.
    if ((direct == false) || (Logger2.isAutoCommit())) {
      if ((!refreshing) && (!pushing)) {
        pushing = true;
        
        onCommit(getComponent());
        
        pushing = false;
      }
    }
  }
  
  public final void unbind() {
    onUnbind(getComponent());
    
    // With binding null, getComponent, getKey and the other accessors can no longer be used.
    binding = null;
  }
  
  protected V loadValue() {
    // getValue supplies the fallback for when nothing is stored; subclasses override it to give
    // false or -1.
    return (V)Logger2.get(getPropertyName(), getKey(), getValue());
  }
  
  protected void setValue(V value) {
    Logger2.put(getPropertyName(), getKey(), value);
  }
  
  protected abstract void onBind(C paramC);
  
  protected abstract void onUnbind(C paramC);
  
  protected abstract void onRefresh(C paramC);
  
  protected abstract void onCommit(C paramC);
  
  // the strings are stored xor-encoded in two blocks with different seeds
  private static String[] decodeStrings()
  {
    // Six slots are filled by two blocks decoded with seeds 107 and 17. The second block starts at
    // the index the first one returns.
    String[] result = new String[6];
    int count = decodeBlock("", 107, result, 0);
    decodeBlock("", 17, result, count);
    return result;
  }
  
  private static int decodeBlock(String data, int seed, String[] result, int index)
  {
    int length = data.length();
    // An empty data string fills every remaining slot with an empty string and returns the array
    // length, so later blocks add nothing.
    if (length == 0) { java.util.Arrays.fill(result, index, result.length, ""); return result.length; }
    char blockSize = '\u001e';
    int offset = -1;
    while (true) {
      offset++;
      // The first block's length is fixed at 30, and offset starts at -1 so it begins at 0. Each
      // later block is preceded by one char holding its length, read at the end of the loop.
      char[] chars = data.substring(offset, offset + blockSize).toCharArray();
      for (int i = 0; i < chars.length; i++) {
        int key;
        switch (i % 7) {
        case 0: 
          key = 93;
          break;
        case 1: 
          key = 26;
          break;
        case 2: 
          key = 123;
          break;
        case 3: 
          key = 15;
          break;
        case 4: 
          key = 68;
          break;
        case 5: 
          key = 9;
          break;
        default: 
          key = 118;
          break;
        }
        // Each char is XORed with the seed XOR a key that cycles through seven values by position,
        // restarting at every block.
        chars[i] = (char)(chars[i] ^ (seed ^ key));
      }
      result[index++] = new String(chars).intern();
      if ((offset += blockSize) >= length) {
        return index;
      }
      blockSize = data.charAt(offset);
    }
  }
}

/*
 * Holds the display state of one item (text, icon, tooltip, colors, and enabled and selected
 * flags) along with a component of type C, and tells registered ItemRenderer listeners when parts
 * of that state change. Most setters store the value and then call one fire method. Plain changes
 * reach paint, background changes reach paintColors with the old and new color, and component
 * swaps reach paintComponents with the old and new component. getListeners returns
 * CollectionUtil.copyOf of the held list.
 */
package com;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

public class ItemModel<C extends Component> { 
	// state 
	protected String text;  
	protected Icon icon;  
	protected String tooltip;  
	protected Color foreground;  
	protected Color background; 
	protected boolean enabled; 
	protected boolean selected; 
	
	protected C component;  
	
	// listeners 
	protected transient List<ItemRenderer> listeners = new ArrayList<ItemRenderer>(1); 
	
	public ItemModel(String text, String tooltip, C component) { 
		this(text, null, tooltip, null, component); 
	} 
	
	public ItemModel(String text, Icon icon, C component) { 
		this(text, icon, null, null, component); 
	} 

	public ItemModel(String text, Icon icon, String tooltip, C component) { 
		this(text, icon, tooltip, null, component); 
	} 

	/**
	 * Each shorter constructor fills in one default and delegates down the chain, so enabled and
	 * selected end up true and foreground Color.BLACK; for example, ItemModel(text, icon, comp)
	 * gives a null tooltip and background.
	 */
	public ItemModel(String text, Icon icon, String tooltip, Color background, C component) { 
		this(text, icon, tooltip, background, true, component); 
	} 
	
	public ItemModel(String text, Icon icon, String tooltip, Color background, boolean enabled, C component) { 
		this(text, icon, tooltip, background, enabled, true, component); 	
	} 
	
	public ItemModel(String text, Icon icon, String tooltip, Color background, boolean enabled, boolean selected, C component) { 
		this(text, icon, tooltip, Color.BLACK, background, enabled, selected, component); 	
	} 
	
	public ItemModel(String text, Icon icon, String tooltip, Color foreground, Color background, boolean enabled, boolean selected, C component) { 
		this.text = text; 
		this.icon = icon; 
		this.tooltip = tooltip; 
		this.foreground = foreground; 
		this.background = background; 
		this.enabled = enabled; 
		this.selected = selected; 

		this.component = component; 
	} 
	
	public String getText() { 
		return text; 
	} 
	
	/**
	 * Only the field changes here, and no fire method is called, so listeners are not told about
	 * new text.
	 */
	public void setText(String text) { 
		this.text = text; 
	} 
	
	public Icon getIcon() { 
		return icon; 
	} 
	
	public void setIcon(Icon icon) { 
		this.icon = icon; 

		fireChanged(); 
	} 
	
	public String getTooltip() { 
		return tooltip; 
	} 

	/**
	 * Returns the explicit tooltip when one is set; when it is null, the text is passed to
	 * TextUtil.toTooltip instead.
	 */
	public String getTooltipText() { 
		return (this.tooltip != null) ? tooltip : TextUtil.toTooltip(text); 
	} 
	
	public void setTooltip(String tooltip) { 
		this.tooltip = tooltip; 
		
		fireChanged(); 
	} 
	
	public Color getForeground() { 
		return foreground; 
	} 

	public void setForeground(Color foreground) { 
		this.foreground = foreground; 

		fireChanged(); 
	} 
	
	public Color getBackground() { 
		return background; 
	} 

	public void setBackground(Color background) { 
		// The previous color is captured before the field is overwritten, so paintColors receives
		// both values.
		Color oldValue = this.background; 
		this.background = background; 
		Color newValue = background; 

		fireColorChanged(oldValue, newValue); 
	} 
	
	public boolean isEnabled() { 
		return enabled; 
	} 
	
	public void setEnabled(boolean enabled) { 
		this.enabled = enabled; 
		
		fireChanged(); 
	} 
	
	public boolean isSelected() { 
		return selected; 
	} 
	
	/**
	 * Like setText, the new selection is stored without notifying listeners.
	 */
	public void setSelected(boolean selected) { 
		this.selected = selected; 
	} 
	
	public C getComponent() { 
		return component; 
	} 
	
	public void setComponent(C component) { 
		Component oldValue = this.component; 
		this.component = component; 
		Component newValue = component; 

		fireComponentChanged(oldValue, newValue); 
	} 
	
	public List<ItemRenderer> getListeners() { 
		return CollectionUtil.copyOf(listeners); 
	} 
	
	public void addListener(ItemRenderer listener) { 
		listeners.add(listener); 
	} 
	
	public void removeListener(ItemRenderer listener) { 
		listeners.remove(listener); 
	} 

	/**
	 * Calls paint on each listener in the list returned by CollectionUtil.copyOf.
	 */
	public void fireChanged() { 
		for (ItemRenderer listener : CollectionUtil.copyOf(listeners)) { 
			listener.paint(this); 
		} 
	} 
	
	public void fireColorChanged(Color oldValue, Color newValue) { 
		for (ItemRenderer listener : CollectionUtil.copyOf(listeners)) { 
			listener.paintColors(this, oldValue, newValue); 
		} 
	} 
	
	public void fireComponentChanged(Component oldValue, Component newValue) { 
		for (ItemRenderer listener : CollectionUtil.copyOf(listeners)) { 
			listener.paintComponents(this, oldValue, newValue); 
		} 
	} 
}

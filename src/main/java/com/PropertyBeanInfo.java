/*
 * Holds a bean class with its schema descriptor, display name, description, property and event
 * metadata, and a default index.
 */
package com;

public class PropertyBeanInfo {
	protected final Class<?> beanClass;
	protected final JsonSchema descriptor;
	protected final String displayName;
	protected final String description;
	protected final PropertyMeta[] properties;
	protected final PropertyMeta[] events;
	/**
	 * The only non-final field; the constructor stores it and both arrays by reference, without
	 * copying.
	 */
	protected int defaultIndex;

	public PropertyBeanInfo(Class<?> beanClass, JsonSchema descriptor, String displayName, String description, int defaultIndex, PropertyMeta[] properties, PropertyMeta[] events) {
		this.beanClass = beanClass;
		this.descriptor = descriptor;
		this.displayName = displayName;
		this.description = description;
		this.defaultIndex = defaultIndex;
		this.properties = properties;
		this.events = events;
	}
}

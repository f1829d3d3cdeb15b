package com;

/** Property setter that assigns values to named properties.
 *
 * */
public interface ValueSetter2 extends PropertyAccessor {

	/** Assign a value to the named property on the target.
	 *
	 * @param target the object to assign to
	 * @param propertyName the property name
	 * @param value the value to assign
	 */
	void assign(Object target, String propertyName, Object value);

}

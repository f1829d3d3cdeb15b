/*
 * An empty marker interface that declares no methods.
 */
package com;

public interface Marker2 {}

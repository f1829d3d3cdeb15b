/*
 * Checked exception base type that passes an optional message and cause straight to Exception.
 */
package com;

public class AppException extends Exception {
	private static final long serialVersionUID = -1L;

	public AppException() {
		super(); 
	}
	
	public AppException(String message, Throwable cause) {
		super(message, cause); 
	}
	
	public AppException(String message) {
		super(message); 
	}
}

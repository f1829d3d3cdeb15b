/*
 * Checked application exception whose message is also kept in a field for getText, which stays
 * null after the no-arg constructor.
 */
package com;

class WarningException extends AppException {
	private static final long serialVersionUID = -1L;

	String message; 
	
	public WarningException() {}
	
	public WarningException(String message) {
		super(message); 
		
		this.message = message; 
	} 
	
	public String getText() { 
		return message; 
	} 
	
}

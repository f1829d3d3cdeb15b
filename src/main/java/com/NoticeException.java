/*
 * Checked application exception that also keeps its message in a field returned by getText, which
 * stays null after the no-arg constructor.
 */
package com;

class NoticeException extends AppException {
	private static final long serialVersionUID = -1L;

	String message; 
	
	NoticeException() {}
	
	NoticeException(String message) {
		super(message); 
		
		this.message = message; 
	} 
	
	public String getText() { 
		return message; 
	} 
	
}

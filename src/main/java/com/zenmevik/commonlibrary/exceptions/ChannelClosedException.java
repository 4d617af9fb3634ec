/*
 * Checked exception whose text comes from its own message field, not from the detail message kept
 * by Throwable.
 */
package com.zenmevik.commonlibrary.exceptions;

public class ChannelClosedException extends Exception {
	private static final long serialVersionUID = -288092936115140325L;
	
	/**
	 * Default text kept when the no-argument constructor is used; toString returns this field.
	 */
	private String message = "Channel Closed Exception";
	
	public ChannelClosedException() {
	}
	
	/**
	 * Constructor
	 * @param message
	 */
	public ChannelClosedException(String message) {
		this.message = message;
	}

	/* (non-Javadoc)
	 * @see java.lang.Throwable#toString()
	 */
	@Override
	public String toString() {
		return message;
	}
    
    
}

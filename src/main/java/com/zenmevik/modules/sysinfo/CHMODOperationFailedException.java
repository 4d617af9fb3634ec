/*
 * Checked exception that carries only a message string.
 */
package com.zenmevik.modules.sysinfo;

public class CHMODOperationFailedException extends Exception {
  private static final long serialVersionUID = 5668740405546288396L;
  
  private final String message;
  
  public CHMODOperationFailedException(String message) {
    this.message = message;
  }
  
  @Override
  public String toString() {
    return message;
  }
}

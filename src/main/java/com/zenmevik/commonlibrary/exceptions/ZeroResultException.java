/*
 * Checked exception carrying a text that toString returns; the no-argument constructor leaves the
 * field null, so toString then returns null.
 */
package com.zenmevik.commonlibrary.exceptions;

public class ZeroResultException extends Exception{

    private String message;
    public ZeroResultException() {
    }
    public ZeroResultException(String message) {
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

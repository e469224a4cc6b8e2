/*
 * Checked exception with only message and cause constructors; because it extends Exception, not
 * RuntimeException, every method that throws it must declare it.
 */
package com.peltanex.forecast.exceptions;

/**
 * Common exception for data modification markers.
 */
@SuppressWarnings("serial")
public class DataModificationException extends Exception {

    private static final long serialVersionUID = 1L;

    public DataModificationException() { super(); }
    public DataModificationException(String message) { super(message); }
    public DataModificationException(Throwable cause) { super(cause); }
    public DataModificationException(String message, Throwable cause) {
        super(message, cause);
    }

}

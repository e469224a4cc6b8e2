/*
 * Checked exception that only forwards message and cause to Exception, so callers must handle or
 * declare it wherever it is thrown.
 */
package com.peltanex.forecast.exceptions;

/**
 * exception for file processing exception (creation or loading)
 */
@SuppressWarnings("serial")
public class FileProcessException extends Exception {

    private static final long serialVersionUID = 1L;

    public FileProcessException() { super(); }
    public FileProcessException(String message) { super(message); }
    public FileProcessException(Throwable cause) { super(cause); }
    public FileProcessException(String message, Throwable cause) {
        super(message, cause);
    }

}

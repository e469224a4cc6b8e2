package com.peltanex.forecast.exceptions;

/**
 * Exception for a record that is expected but not found
 */
@SuppressWarnings("serial")
public class RecordNotFoundException extends Exception {

    /**
     * Checked exception; the explicit id means serialization does not rely on a hash computed from
     * the class.
     */
    private static final long serialVersionUID = 1L;

    public RecordNotFoundException() { super(); }
    public RecordNotFoundException(String message) { super(message); }
    public RecordNotFoundException(Throwable cause) { super(cause); }
    public RecordNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

}

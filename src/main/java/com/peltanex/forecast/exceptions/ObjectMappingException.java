/*
 * Checked exception with only message and cause constructors, so callers must declare or catch it.
 */
package com.peltanex.forecast.exceptions;

@SuppressWarnings("serial")
public class ObjectMappingException extends Exception {

    private static final long serialVersionUID = 1L;

    public ObjectMappingException() { super(); }
    public ObjectMappingException(String message) { super(message); }
    public ObjectMappingException(Throwable cause) { super(cause); }
    public ObjectMappingException(String message, Throwable cause) {
        super(message, cause);
    }

}

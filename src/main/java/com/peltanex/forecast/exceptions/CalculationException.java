/*
 * Checked exception whose constructors only pass a message and cause to Exception, so any method
 * throwing it must declare or catch it.
 */
package com.peltanex.forecast.exceptions;

/**
 * exception for agreement calculation exceptions
 */
@SuppressWarnings("serial")
public class CalculationException extends Exception {

    private static final long serialVersionUID = 1L;

    public CalculationException() { super(); }
    public CalculationException(String message) { super(message); }
    public CalculationException(Throwable cause) { super(cause); }
    public CalculationException(String message, Throwable cause) {
        super(message, cause);
    }

}

/*
 * Unchecked, so it can be thrown from lambdas passed to stream operations, whose functional
 * interfaces allow no checked exceptions; the cause constructors can carry a wrapped checked one.
 */
package com.peltanex.forecast.exceptions;

/**
 * Exception for "inner" functions in streams
 */
public class StreamInnerException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public StreamInnerException() { super(); }
    public StreamInnerException(String message) { super(message); }
    public StreamInnerException(Throwable cause) { super(cause); }
    public StreamInnerException(String message, Throwable cause) { super(message, cause); }

}

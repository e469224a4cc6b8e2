/*
 * Checked exception whose message can be replaced after construction: setMessage stores text that
 * getMessage returns ahead of the constructor's message.
 */
package com.peltanex.forecast.exceptions;

@SuppressWarnings("serial")
public class IncorrectFileStructureException extends Exception {

    private static final long serialVersionUID = 1L;

    public IncorrectFileStructureException() { super(); }
    public IncorrectFileStructureException(String message) { super(message); }
    public IncorrectFileStructureException(Throwable cause) { super(cause); }
    public IncorrectFileStructureException(String message, Throwable cause) {
        super(message, cause);
    }
    
    /**
     * Needed because Throwable's own detail message cannot be changed after construction; null
     * means no override.
     */
    private String message; 
    
    @Override
    public String getMessage() {
      // fall back to the constructor message when none was set explicitly
      return this.message != null ? this.message : super.getMessage();
    }
    
    /**
     * Passing null restores the constructor message.
     */
    public void setMessage(String message) {
      this.message = message;
    }

}

/*
 * Checked exception carrying nothing beyond Exception; the four constructors just relay a message,
 * a cause, both or neither.
 */
package com.zenmevio.solvenex.exceptions;

public class EndSignatureException extends Exception {

    public EndSignatureException(){}

    public EndSignatureException(String message, Throwable cause) {
        super(message, cause);
    }

    public EndSignatureException(String message) {
        super(message);
    }

    public EndSignatureException(Throwable cause) {
        super(cause);
    }
}

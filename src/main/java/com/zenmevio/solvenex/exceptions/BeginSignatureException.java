/*
 * Checked exception with no state of its own; all four constructors pass an optional message and
 * cause straight to Exception.
 */
package com.zenmevio.solvenex.exceptions;

public class BeginSignatureException extends Exception {

    public BeginSignatureException(){}

    public BeginSignatureException(String message, Throwable cause) {
        super(message, cause);
    }

    public BeginSignatureException(String message) {
        super(message);
    }

    public BeginSignatureException(Throwable cause) {
        super(cause);
    }
}

/*
 * Checked exception with no extra state; each constructor forwards its message and cause to
 * Exception, and the empty one sets neither.
 */
package com.zenmevio.solvenex.exceptions;

public class GetSignatureStateException extends Exception {

    public GetSignatureStateException(){

    }

    public GetSignatureStateException(String message, Throwable cause) {
        super(message, cause);
    }

    public GetSignatureStateException(String message) {
        super(message);
    }

    public GetSignatureStateException(Throwable cause) {
        super(cause);
    }
}

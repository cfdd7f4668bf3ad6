/*
 * Checked exception that adds no fields; the constructors forward an optional message and cause to
 * Exception, so callers have to catch or declare it.
 */
package com.zenmevio.solvenex.exceptions;

public class ZenmevioLackOfSamplePointsException extends Exception {
    public ZenmevioLackOfSamplePointsException(){}

    public ZenmevioLackOfSamplePointsException(String message, Throwable cause) {
        super(message, cause);
    }

    public ZenmevioLackOfSamplePointsException(String message) {
        super(message);
    }

    public ZenmevioLackOfSamplePointsException(Throwable cause) {
        super(cause);
    }
}

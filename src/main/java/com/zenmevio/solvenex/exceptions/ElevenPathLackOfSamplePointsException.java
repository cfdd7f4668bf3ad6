/*
 * Checked exception that adds no fields; its constructors only forward an optional message and
 * cause to Exception, so callers must catch or declare it.
 */
package com.zenmevio.solvenex.exceptions;

public class ElevenPathLackOfSamplePointsException extends Exception {

    public ElevenPathLackOfSamplePointsException(){}

    public ElevenPathLackOfSamplePointsException(String message, Throwable cause) {
        super(message, cause);
    }

    public ElevenPathLackOfSamplePointsException(String message) {
        super(message);
    }

    public ElevenPathLackOfSamplePointsException(Throwable cause) {
        super(cause);
    }
}

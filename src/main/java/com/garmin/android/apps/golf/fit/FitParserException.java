package com.garmin.android.apps.golf.fit;

/**
 * An exception from the parser.
 */
public class FitParserException extends Exception {
    /**
     * Creating new FitParserException.
     *
     * @param message   to display on exception
     * @param throwable the cause
     */
    public FitParserException(String message, Throwable throwable) {
        // Keeps the underlying failure as the cause so its stack trace is not lost.
        super(message, throwable);
    }
}

package com.garmin.android.library.gcsgolfrestapi;

/**
 * An Exception for a requested resource that is gone.
 */
public class ResourceGoneException extends Exception {

    /**
     * The message is always the same fixed text and carries no cause.
     */
    public ResourceGoneException() {
        super("Resource is gone.");
    }
}

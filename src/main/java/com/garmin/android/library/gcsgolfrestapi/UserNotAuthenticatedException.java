package com.garmin.android.library.gcsgolfrestapi;

/**
 * An Exception for a user who is not authenticated.
 */
public class UserNotAuthenticatedException extends Exception {

    /**
     * The message is always the same fixed text and carries no cause.
     */
    public UserNotAuthenticatedException() {
        super("User is not authenticated.");
    }
}

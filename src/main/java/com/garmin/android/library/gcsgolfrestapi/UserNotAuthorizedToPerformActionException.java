package com.garmin.android.library.gcsgolfrestapi;

/**
 * An Exception for a user who does not have permission to perform the requested action.
 */
public class UserNotAuthorizedToPerformActionException extends Exception {

    /**
     * The message is always the same fixed text and carries no cause.
     */
    public UserNotAuthorizedToPerformActionException() {
        super("User is not authorized (does not have permission) to perform action.");
    }
}

package com.garmin.android.library.connectrestapi;

/**
 * Exception thrown when {@link ConnectHttpRequest} is used before it was initialized.
 */
@SuppressWarnings("unused")
public class NullConnectConfigException extends Exception {

    /**
     * The exception can only be initialized with default message.
     */
    public NullConnectConfigException() {
        super();
    }

    /**
     * @return the exception message.
     */
    @Override
    public final String getMessage() {
        // The message is fixed and built from the class name, so it follows a rename of
        // ConnectHttpRequest.
        return ConnectHttpRequest.class.getName() + " is not initialized!";
    }

}

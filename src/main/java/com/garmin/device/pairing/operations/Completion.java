package com.garmin.device.pairing.operations;

public interface Completion {
    /**
     * Called with an exception when an operation could not be completed or called without when the operation completed
     * successfully.
     */
    void onSuccess();

    /**
     * Receives the exception that stopped the operation.
     */
    void onFailure(Exception e);
}

package com.garmin.device.multilink.command;

/**
 * Listens for Multi-Link command notifications.
 */
public interface CommandNotificationListener
{
    /**
     * Called when a handle becomes invalid
     *
     * @param invalidHandle The invalid handle
     */
    void onInvalidHandle(int invalidHandle);

    /**
     * Called when Multi-Link closes a handle
     *
     * @param openCount Value reported by the close handle response
     */
    void onHandleClosed(int openCount);
}

/*
 * Holds the names of the pairing-setup intent actions and extra, each built by appending its own
 * name to a shared prefix.
 */
package com.garmin.device.pairing.setup;

public final class Broadcasts {
    public static final String ACTION_FACTORY_RESET_REQUESTED = (Broadcasts.INTENT_PREFIX + "ACTION_FACTORY_RESET_REQUESTED");
    public static final String ACTION_FACTORY_RESET_REQUESTING_FAILURE = (Broadcasts.INTENT_PREFIX + "ACTION_FACTORY_RESET_REQUESTING_FAILURE");
    public static final String EXTRA_REMOTE_DEVICE_ANT_ID = (Broadcasts.INTENT_PREFIX + "EXTRA_REMOTE_DEVICE_ANT_ID");
    /**
     * This is a compile-time constant, so the fields above can use it.
     */
    private static final String INTENT_PREFIX = "com.garmin.device.pairing";
}

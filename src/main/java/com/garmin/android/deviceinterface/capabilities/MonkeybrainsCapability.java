package com.garmin.android.deviceinterface.capabilities;

/**
 * Marker capability for Monkeybrains communication.
 */
@SuppressWarnings("deprecation")
public interface MonkeybrainsCapability {
}

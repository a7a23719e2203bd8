package com.garmin.android.deviceinterface.capabilities;

import androidx.annotation.NonNull;

/**
 * Defines a capability allowing an app to authenticate the device by providing
 * a key.
 */
@SuppressWarnings("deprecation")
public interface GfdiAuthenticationCapability {

    /**
     * The client key is required and must not be null.
     */
    void authenticateDevice(@NonNull String clientKey);

}

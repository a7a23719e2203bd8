package com.garmin.android.lib.platform;

import androidx.annotation.Keep;

/**
 * Obtained through IocStatics.appUtilities, which may return null.
 */
@Keep
public abstract class AppUtilitiesIntf {
    /**
     * Opens system settings for this app
     */
    public abstract void openAppSettings();
}

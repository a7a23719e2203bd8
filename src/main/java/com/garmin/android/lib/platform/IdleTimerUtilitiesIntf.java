package com.garmin.android.lib.platform;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Obtained through IocStatics.idleTimerUtilities and IocContainer.idleTimerUtilities. Both may
 * return null.
 */
@Keep
public abstract class IdleTimerUtilitiesIntf {
    /**
     * Sets whether or not the platform should allow the device to idle and sleep.
     * @param disabled true if sleep is not permitted.
     * @param reason the reason that the request to adjust timers is being made.
     */
    public abstract void setIdleTimerDisabled(boolean disabled, @NonNull String reason);

    /**
     * Returns whether or not the idle timer has been disabled.
     */
    public abstract boolean isIdleTimerDisabled();
}

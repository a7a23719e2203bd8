package com.garmin.android.lib.platform;

import androidx.annotation.Keep;

/**
 * Obtained through IocStatics.screenScaleProvider, which may return null.
 */
@Keep
public abstract class ScreenScaleProviderIntf {
    /**
     * @return the screen's current scale.
     */
    public abstract float screenScale();
}

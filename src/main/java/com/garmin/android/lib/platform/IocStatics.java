package com.garmin.android.lib.platform;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * Publicly accessible interface to services instantiated on startup
 */
@Keep
public abstract class IocStatics {
    /**
     * Startup statics
     */
    public abstract void startStatics();
    /**
     * Getter method to AppUtilities implementation
     * @return AppUtilities instance that may be null.
     */
    public abstract @Nullable AppUtilitiesIntf appUtilities();
    /**
     * Getter method to BackgroundTaskScheduler implementation
     * @return BackgroundTaskScheduler instance that may be null.
     */
    public abstract @Nullable BackgroundTaskSchedulerIntf backgroundTaskScheduler();
    /**
     * Getter method to IdleTimerUtilities implementation
     * @return IdleTimerUtilitiesIntf instance
     */
    public abstract @Nullable IdleTimerUtilitiesIntf idleTimerUtilities();
    /**
     * Getter method to ScreenScale implementation
     * @return ScreenScale instance that may be null.
     */
    public abstract @Nullable ScreenScaleProviderIntf screenScaleProvider();
    /**
     * Getter method to WebUtilities implementation
     * @return WebUtilitiesIntf instance that may be null.
     */
    public abstract @Nullable WebUtilitiesIntf webUtilities();
    /**
     * @return AccessibilitySettingsBroadcasterIntf instance that may be null.
     */
    public abstract @Nullable AccessibilitySettingsBroadcasterIntf accesibilitySettingsBroadcaster();
    /**
     * Getter method to SmsUtilities implementation
     * @return SmsUtilitiesIntf instance that may be null.
     */
    public abstract @Nullable SmsUtilitiesIntf smsUtilities();
}

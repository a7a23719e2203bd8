package com.garmin.android.lib.platform;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Obtained through IocStatics.smsUtilities, which may return null.
 */
@Keep
public abstract class SmsUtilitiesIntf {
    /**
     * Opens the SMS message in the Messages app, or equivalent.
     */
    public abstract void openSmsMessage(@NonNull SmsMessage message);
}

package com.garmin.android.lib.platform;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Holder for data of a single SMS message to be presented to the OS.
 */
@Keep
public final class SmsMessage {
    /**
     * @param phoneNumber the phone number to send the message to.
     * @param body the formatted body of the message.
     */
    public SmsMessage(@NonNull String phoneNumber, @NonNull String body) {
        // Neither value is checked for null, even though both getters are marked NonNull.
        this.mPhoneNumber = phoneNumber;
        this.mBody = body;
    }

    /**
     * These fields are package-private and not final, so code in this package can change them
     * after construction.
     */
    String mPhoneNumber;
    String mBody;

    public @NonNull String getBody() {
        return mBody;
    }

    public @NonNull String getPhoneNumber() {
        return mPhoneNumber;
    }

    @Override
    public @NonNull String toString() {
        // Prints both fields in full.
        return "SmsMessage{"
                + "mPhoneNumber=" + mPhoneNumber
                + ",mBody=" + mBody
                + "}";
    }
}

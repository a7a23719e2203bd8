/*
 * Two outcomes, SUCCESS and NO_COMPANION_APP, with ordinals 0 and 1.
 */
package com.garmin.android.monkeybrains.messages;

public enum DeviceInitiatedOpenConnectionResponseMessage$ErrorCode {
    SUCCESS,
    NO_COMPANION_APP
}

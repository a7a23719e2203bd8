/*
 * Source-only string constants for how a shot was recorded: automatic or manual device entry, NFC
 * tag, client, sensor or auto putt. Each value equals its name.
 */
package com.garmin.android.library.gcsgolfrestapi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GCSGolfDomainEnums$ShotSourceType {

    String DEVICE_AUTO = "DEVICE_AUTO";
    String DEVICE_MANUAL = "DEVICE_MANUAL";
    String DEVICE_MANUAL_PUTT = "DEVICE_MANUAL_PUTT";
    String NFC_TAG = "NFC_TAG";
    String CLIENT = "CLIENT";
    String SENSOR = "SENSOR";
    String AUTO_SHOT_PUTT = "AUTO_SHOT_PUTT";
}

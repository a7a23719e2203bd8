package com.garmin.android.lib.download;

import androidx.annotation.Keep;

@Keep
public enum FileTransferType {
    FIRMWAREUPDATE,
    MAPUPDATE,
    /**
     * For transfers that are neither firmware nor map updates.
     */
    UNSPECIFIED,
    /** The transfer types the firmware transfer service's foreground notification names. */
    AGPS_HTTP,
    WIFI_HTTP,
    WIFI_MQTT
}

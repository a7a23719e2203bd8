package com.garmin.android.lib.download;

import androidx.annotation.Keep;

@Keep
public enum FileTransferType {
    FIRMWAREUPDATE,
    MAPUPDATE,
    /**
     * For transfers that are neither firmware nor map updates.
     */
    UNSPECIFIED
}

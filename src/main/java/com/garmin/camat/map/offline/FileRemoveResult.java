package com.garmin.camat.map.offline;

import androidx.annotation.Keep;

/**
 * Indicates what the result was from a call to willRemoveMapFile or willRemoveMapFiles
 */
@Keep
public enum FileRemoveResult {
    /**
     * File was found and removed from the map engine
     */
    SUCCESS,
    /**
     * File was not found in the map engine
     */
    UNKNOWN_FILE,
}

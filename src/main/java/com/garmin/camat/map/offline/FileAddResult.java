package com.garmin.camat.map.offline;

import androidx.annotation.Keep;

/**
 * Indicates what the result was from a call to addedMapFile or addedMapFiles
 */
@Keep
public enum FileAddResult {
    /**
     * File was successfully added to the current product
     */
    SUCCESS,
    /**
     * Failed to find the file at the given location
     */
    FILE_NOT_FOUND,
    /**
     * The file was not a known file type, this typically means the file is the wrong file or has become corrupted.
     */
    UNKNOWN_FILE_TYPE,
    /**
     * This file was already added to the map engine, no file was changed.
     */
    FILE_ALREADY_ADDED,
}

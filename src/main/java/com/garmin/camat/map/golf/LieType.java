package com.garmin.camat.map.golf;

import androidx.annotation.Keep;

/**
 * Possible values for a lie.
 *
 */
@Keep
public enum LieType {

    /**
     * The lie is a green.
     */
    GREEN,

    /**
     * The lie is a bunker.
     */
    BUNKER,

    /**
     * The lie is a waste.
     */
    WASTE,

    /**
     * The lie is a tee box.
     */
    TEEBOX,

    /**
     * The lie is a fairway.
     */
    FAIRWAY,

    /**
     * The lie is a rough area.
     */
    ROUGH,

    /**
     * The lie is unknown.
     */
    UNKNOWN
}

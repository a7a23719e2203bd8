/*
 * Two-value day or night mode that ViewConfig reads and sets.
 */
package com.garmin.camat.map.config;

import androidx.annotation.Keep;

@Keep
public enum DayNightMode {
    DAY,
    NIGHT
}

/*
 * Measurement unit system that Settings reads, sets and reports changes for.
 */
package com.garmin.camat.map.config;

import androidx.annotation.Keep;

@Keep
public enum MeasurementSystem {
    METRIC,
    IMPERIAL,
    NAUTICAL,
    NAUTICAL_US
}

/*
 * Usage mode values: AUTO plus four named modes.
 */
package com.garmin.camat.map.config;

import androidx.annotation.Keep;

@Keep
public enum UsageMode {
    AUTO,
    OUTDOOR,
    GOLF,
    AVIATION,
    HUNTING
}

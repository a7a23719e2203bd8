/*
 * Data request mode that Settings holds, sets and lists as supported.
 */
package com.garmin.camat.map.config;

import androidx.annotation.Keep;

@Keep
public enum RequestMode {
    NONE,
    ONLINE,
    OFFLINE,
    BLENDED
}

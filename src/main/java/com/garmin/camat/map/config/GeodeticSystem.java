/*
 * Geodetic datum choice that Settings uses for its allowed set and its preferred system.
 */
package com.garmin.camat.map.config;

import androidx.annotation.Keep;

@Keep
public enum GeodeticSystem {
    WGS84,
    GCJ02
}

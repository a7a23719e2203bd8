/*
 * Two elevation error kinds with no attached data: network errors and all others.
 */
package com.garmin.camat.map.dem;

import androidx.annotation.Keep;

@Keep
public enum ElevationError {
    NETWORK_ERROR,
    OTHER_ERROR
    ;
}

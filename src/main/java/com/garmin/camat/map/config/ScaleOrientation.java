/*
 * Side that ViewConfig.showScaleBar aligns the scale bar to.
 */
package com.garmin.camat.map.config;

import androidx.annotation.Keep;

@Keep
public enum ScaleOrientation {
    LEFT_ALIGNED,
    RIGHT_ALIGNED
}

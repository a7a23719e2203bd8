package com.garmin.camat.map.layers;

import androidx.annotation.Keep;

/**
 * Enumeration of possible display types for layers.
 */
@Keep
public enum LayerDisplayType
{
    /** Display as a base map type. */
    TYPE,

    /** Display as an overlay detail. */
    DETAIL,

    /** A layer that belongs to another layer's list of sublayers. */
    SUBLAYER,
}

package com.garmin.camat.map.layers;

import androidx.annotation.Keep;

/**
 * Enumeration of selection behaviors for sub-layers.
 */
@Keep
public enum LayerSelectionBehavior
{
    /** More than one layer in the list can be selected. */
    NON_EXCLUSIVE,

    /** Only one layer in the list can be selected. */
    EXCLUSIVE,
}

package com.garmin.camat.map.layers;

import androidx.annotation.Keep;

/**
 * Enumeration of possible sources for layers.
 */
@Keep
public enum LayerSourceType
{
    /** Avalanche layer. */
    AVALANCHE,

    /** Raster map layer. */
    RASTER,

    /** Elevation (DEM) data layer. */
    DEM,

    /** Layer provided by gmap. */
    GMAP,

    /** Points of interest layer. */
    GPI,

    /** Layers available for the Group Ride feature. */
    GROUP_RIDE,

    /** User defined layer. */
    USER,

    /** Layer provided by the app. */
    APP,
}

/*
 * Popularity metric that ViewConfig.setActivityPopularity takes together with an Activity and
 * getPopularityMetric returns.
 */
package com.garmin.camat.map.config;

import androidx.annotation.Keep;

@Keep
public enum PopularityMetric {
    NONE,
    ROAD_BIKING,
    MOUNTAIN_BIKING,
    GRAVEL_BIKING,
    MIXED_SURFACE_BIKING,
    RUNNING,
    HIKING,
    MOUNTAINEERING,
    TRUCK,
    MOTORCYCLE
}

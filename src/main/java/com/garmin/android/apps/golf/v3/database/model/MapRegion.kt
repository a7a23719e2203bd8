package com.garmin.android.apps.golf.v3.database.model

/**
 * Region of a premium map, stored by [id] in the map_region column of golf_premium_map. A
 * non-English map is the Pacific region's map, as the map server's IsPacificRegion flag, which
 * the course API caller takes from isNonEnglishMap.
 */
enum class MapRegion(val id: Int) {
    DEFAULT(0),
    PACIFIC(1);

    companion object {
        /** No flag gives no region. */
        fun fromNonEnglishMap(isNonEnglishMap: Boolean?): MapRegion? =
            isNonEnglishMap?.let { if (it) PACIFIC else DEFAULT }
    }
}

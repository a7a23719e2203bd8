package com.garmin.android.apps.golf.v3.activity.solrino

/**
 * The two tabs of the session summary table, in tab order: shots grouped by club, and shots
 * grouped by target distance.
 */
enum class TableType {
    CLUB,
    TARGET_DISTANCE;

    companion object {
        /** Every column that can be chosen for the table, in declaration order. */
        val headers: List<HeaderType> = HeaderType.allTypes

        /** The columns shown while the user has saved no choice of their own: all of them. */
        val defaultHeaders: List<HeaderType> = headers
    }
}

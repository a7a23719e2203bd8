package com.garmin.android.apps.golf.v3.startActivity.enums

/** Tiles of the start activity screen; their order is kept by name in the launcher data store. */
enum class StartActivityType {
    PLAY,
    PRACTICE,
    DRIVING_RANGE,
    SIMULATOR,
    WEEKLY_TOURNAMENT,
    OTHER_SIMS;

    /** The types that can open in the Home Tee Hero app: simulator play and the weekly tournament. */
    val isPromotable: Boolean
        get() = this == SIMULATOR || this == WEEKLY_TOURNAMENT

    companion object {
        /** Tile order before the stored order is read. */
        val DUMMY_LIST: List<StartActivityType> = entries.toList()

        val defaultType: StartActivityType = PLAY
    }
}

package com.garmin.android.apps.golf.ui.activities.solrino.interfaces

/**
 * The kinds of shot statistics the training (SolriNo) screens show and export.
 */
interface ISolriNoStats {

    /**
     * The kind of unit a statistic is measured in; the label follows the user's unit preference.
     * The two angle kinds sit at ordinals 3 and 4, which the CSV export reads as degrees. NONE has
     * no unit label.
     */
    enum class UnitType {
        DISTANCE,
        SPEED,
        RPM,
        DEGREE,
        SPIN_ANGLE,
        TIME,
        ELEVATION,
        NONE
    }
}

package com.garmin.android.apps.golf.enums

import com.garmin.android.apps.golf.R

/** Club families, in the order a bag is listed: woods first, putter last. */
enum class GolfClubFamilyType(private val label: Int) {
    WOODS(R.string.woods),
    HYBRIDS(R.string.hybrids),
    IRONS(R.string.irons),
    WEDGES(R.string.wedges),
    PUTTER(R.string.putters);

    /** The family's name as the bag's headers and pickers show it. */
    fun labelRes(): Int = label
}

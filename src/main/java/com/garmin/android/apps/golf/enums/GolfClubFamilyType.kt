package com.garmin.android.apps.golf.enums

/** Club families, in the order a bag is listed: woods first, putter last. */
enum class GolfClubFamilyType {
    WOODS,
    HYBRIDS,
    IRONS,
    WEDGES,
    PUTTER,
}

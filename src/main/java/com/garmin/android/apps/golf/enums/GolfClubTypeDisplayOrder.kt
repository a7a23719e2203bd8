package com.garmin.android.apps.golf.enums

import com.garmin.android.apps.golf.util.GolfClubUtil

/**
 * Club types in display order: their position in GolfClubUtil.clubIdsBySortOrder, as
 * PlayerClubSortComparator orders clubs within a family.
 */
val GolfClubType.Companion.displayOrder: Comparator<GolfClubType>
    get() = compareBy { GolfClubUtil.indexByClubId[it.id] }

/** [displayOrder] reversed. */
val GolfClubType.Companion.reversedDisplayOrder: Comparator<GolfClubType>
    get() = displayOrder.reversed()

package com.garmin.android.apps.golf.enums

import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO

/**
 * The order clubs are listed in: by family, then by the club type sort order, then by gear name
 * (the chain of the player club comparators).
 */
val GolfClubType.Companion.clubComparator: Comparator<PlayerClubDTO>
    get() = PlayerClubGearNameComparator(PlayerClubSortComparator(PlayerClubFamilyComparator()))

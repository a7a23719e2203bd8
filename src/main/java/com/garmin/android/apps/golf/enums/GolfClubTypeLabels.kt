package com.garmin.android.apps.golf.enums

import com.garmin.android.apps.golf.R

/** The club type's short label (for example "3W"), its club_type_*_abbrev string. */
fun GolfClubType.labelRes(): Int = when (this) {
    GolfClubType.DRIVER -> R.string.club_type_driver_abbrev
    GolfClubType.WOOD_03 -> R.string.club_type_3wood_abbrev
    GolfClubType.WOOD_05 -> R.string.club_type_5wood_abbrev
    GolfClubType.HYBRID_01 -> R.string.club_type_1hybrid_abbrev
    GolfClubType.HYBRID_02 -> R.string.club_type_2hybrid_abbrev
    GolfClubType.HYBRID_03 -> R.string.club_type_3hybrid_abbrev
    GolfClubType.HYBRID_04 -> R.string.club_type_4hybrid_abbrev
    GolfClubType.HYBRID_05 -> R.string.club_type_5hybrid_abbrev
    GolfClubType.HYBRID_06 -> R.string.club_type_6hybrid_abbrev
    GolfClubType.IRON_01 -> R.string.club_type_1iron_abbrev
    GolfClubType.IRON_02 -> R.string.club_type_2iron_abbrev
    GolfClubType.IRON_03 -> R.string.club_type_3iron_abbrev
    GolfClubType.IRON_04 -> R.string.club_type_4iron_abbrev
    GolfClubType.IRON_05 -> R.string.club_type_5iron_abbrev
    GolfClubType.IRON_06 -> R.string.club_type_6iron_abbrev
    GolfClubType.IRON_07 -> R.string.club_type_7iron_abbrev
    GolfClubType.IRON_08 -> R.string.club_type_8iron_abbrev
    GolfClubType.IRON_09 -> R.string.club_type_9iron_abbrev
    GolfClubType.PITCHING_WEDGE -> R.string.club_type_pitching_wedge_abbrev
    GolfClubType.GAP_WEDGE -> R.string.club_type_gap_wedge_abbrev
    GolfClubType.SAND_WEDGE -> R.string.club_type_sand_wedge_abbrev
    GolfClubType.LOB_WEDGE -> R.string.club_type_lob_wedge_abbrev
    GolfClubType.PUTTER -> R.string.club_type_putter_abbrev
    GolfClubType.WOOD_02 -> R.string.club_type_2wood_abbrev
    GolfClubType.WOOD_04 -> R.string.club_type_4wood_abbrev
    GolfClubType.WOOD_07 -> R.string.club_type_7wood_abbrev
    GolfClubType.WOOD_09 -> R.string.club_type_9wood_abbrev
    GolfClubType.WOOD_11 -> R.string.club_type_11wood_abbrev
    GolfClubType.WOOD_13 -> R.string.club_type_13wood_abbrev
    GolfClubType.WOOD_15 -> R.string.club_type_15wood_abbrev
    GolfClubType.WOOD_17 -> R.string.club_type_17wood_abbrev
    GolfClubType.WOOD_19 -> R.string.club_type_19wood_abbrev
    GolfClubType.WOOD_21 -> R.string.club_type_21wood_abbrev
    GolfClubType.WOOD_23 -> R.string.club_type_23wood_abbrev
    GolfClubType.WOOD_25 -> R.string.club_type_25wood_abbrev
    GolfClubType.HYBRID_07 -> R.string.club_type_7hybrid_abbrev
    GolfClubType.HYBRID_08 -> R.string.club_type_8hybrid_abbrev
    GolfClubType.HYBRID_09 -> R.string.club_type_9hybrid_abbrev
    GolfClubType.PITCHING_WEDGE_HYBRID -> R.string.club_type_pitching_wedge_hybrid_abbrev
    GolfClubType.GAP_WEDGE_HYBRID -> R.string.club_type_gap_wedge_hybrid_abbrev
    GolfClubType.SAND_WEDGE_HYBRID -> R.string.club_type_sand_wedge_hybrid_abbrev
    GolfClubType.LOB_WEDGE_HYBRID -> R.string.club_type_lob_wedge_hybrid_abbrev
    GolfClubType.APPROACH_WEDGE -> R.string.club_type_approach_wedge_abbrev
    GolfClubType.APPROACH_WEDGE_HYBRID -> R.string.club_type_approach_wedge_hybrid_abbrev
    GolfClubType.MINI_DRIVER -> R.string.club_type_mini_driver_abbrev
}

/** What screen readers say in place of the short label: the full type name. */
fun GolfClubType.descriptionRes(): Int = nameResId

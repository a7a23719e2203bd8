/*
 * Picks the atlas image for a shot dot from whether it is active and what type it is, and wraps it
 * in a single-layer symbol. A null type, or a type with no entry in the active or inactive map,
 * gets the matching empty dot image instead.
 */
package com.garmin.android.apps.golf.v3.shotMap.symbols

import com.garmin.android.apps.golf.enums.ShotDotType
import com.garmin.camat.map.overlay.SymbolAttributes
import com.garmin.camat.map.overlay.SymbolLayer

/**
 * Maps a shot dot type and state ([active] vs inactive) to the corresponding [SymbolAttributes]
 * value using images from the golf atlas.
 */
fun shotDotAttributes(active: Boolean, type: ShotDotType?): SymbolAttributes {
    val activeFiles = mapOf(
        ShotDotType.TEE to "shot_point_drive.png",
        ShotDotType.APPROACH to "shot_point_approach.png",
        ShotDotType.APPROACH_REGULATION to "shot_point_approach_gir.png",
        ShotDotType.SECOND to "shot_point_2ndshot.png",
        ShotDotType.PUTT to "shot_point_putt.png",
    )
    val inactiveFiles = mapOf(
        ShotDotType.TEE to "shot_point_drive_inactive.png",
        ShotDotType.APPROACH to "shot_point_approach_inactive.png",
        ShotDotType.APPROACH_REGULATION to "shot_point_approach_gir_inactive.png",
        ShotDotType.SECOND to "shot_point_2ndshot_inactive.png",
        ShotDotType.PUTT to "shot_point_putt_inactive.png",
    )
    // For example, active = true with type = null finds no key, so the result is
    // "shot_point_empty.png"; active = false with PUTT gives "shot_point_putt_inactive.png".
    val file = if (active) activeFiles[type] ?: "shot_point_empty.png" else inactiveFiles[type] ?: "shot_point_empty_inactive.png"
    return SymbolAttributes(
        0.25f,
        1F,
        arrayListOf(
            SymbolLayer(
                "golfAtlas",
                file,
                1F,
            ),
        ),
    )
}

/*
 * Turns one three-argument callback into a write on a single Compose MutableState. Each call
 * replaces state.value with a new object built from the arguments, in the shape fixed by kind at
 * construction.
 */
package com.garmin.android.apps.golf.v3.activity.solrino.navigation

import androidx.compose.runtime.MutableState

import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.RateShotBottomSheetData

import kotlin.Triple
import kotlin.jvm.functions.Function3

/**
 * Writes its three arguments into [state]; [kind] selects how they are combined:
 * 0 builds a [RateShotBottomSheetData], 1 a (videoPath, shotKey, index) triple,
 * anything else a (Long, Long?, Boolean) triple.
 */
class ShotStateUpdater(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                // A null or non-String first argument makes this cast throw before any assignment,
                // so state keeps its previous value.
                val shotKey = p1 as String
                state.value = RateShotBottomSheetData(
                    shot = FullLaunchDataDTO(shotKey),
                    shotNote = p2 as String?,
                    shotTag = (p3 as Short?)
                )
            }
            1 -> {
                val videoPath = p1 as String
                val shotKey = p2 as String
                // The index cast allows null, but the !! then throws, so a null index fails just
                // as a null path or key does.
                state.value = Triple(
                    videoPath,
                    shotKey,
                    (p3 as Int?)!!
                )
            }
            else -> state.value = Triple(
                (p1 as Long?)!!,
                p2 as Long?,
                (p3 as Boolean?)!!
            )
        }
    }
}

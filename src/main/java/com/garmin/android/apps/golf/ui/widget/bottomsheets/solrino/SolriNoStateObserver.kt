package com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino

import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoEditModeStateDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoStateDTO

/**
 * Type 0 refreshes the club list of the sheet, any other type stores the edit mode state.
 */
class SolriNoStateObserver(private val sheet: SolriNoClubSelectBottomSheet, private val type: Int) : (Any?) -> Unit {

    /**
     * Unchecked casts: type 0 needs a SolriNoStateDTO, any other type a
     * SolriNoEditModeStateDTO; null or another class throws.
     */
    override fun invoke(state: Any?) {
        when (type) {
            0 -> {
                val solriNoState = state as SolriNoStateDTO
                sheet.mSelectClubAdapter.setData(solriNoState.allPlayerClubs)
            }

            else -> {
                sheet.editModeState = state as SolriNoEditModeStateDTO
            }
        }
    }
}

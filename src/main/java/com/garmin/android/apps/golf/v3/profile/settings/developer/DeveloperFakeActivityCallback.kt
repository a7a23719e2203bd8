/*
 * Writes one input from the fake-activity screen into the view model's mutable state, chosen by
 * callbackId. Ids 0–2 and 4–8 each set one field from a cast value, id 3 handles a title-bar menu
 * tap, and any other id stores course details. A value of the wrong type, or null, fails its cast
 * and throws.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.ui.TitleBarMenuItem

// Fake activity input callbacks on the view model, selected by callbackId
class DeveloperFakeActivityCallback(
  val viewModel: DeveloperAddFakeActivityViewModel,
  val callbackId: Int
) : (Any?) -> Unit {

  override fun invoke(`data`: Any?) {
    when (callbackId) {
      0 -> viewModel._totalHoleScore.value = data as Int
      1 -> viewModel._numHolesState.value = data as Int
      2 -> viewModel._scoreStrokesState.value = data as Int
      3 -> {
        val menuItem = data as TitleBarMenuItem
        // Reset restores every input to its default
        if (menuItem.id == "ADD_FAKE_ACTIVITY_RESET") {
          viewModel._yearState.value = viewModel.defaultYear
          // The move state has no default, so reset clears it to null.
          viewModel._moveState.value = null
          viewModel._totalHoleScore.value = viewModel.defaultTotalHoleScore
          viewModel._puttsEnabled.value = viewModel.defaultPuttsEnabled
          viewModel._scoreStrokesState.value = viewModel.defaultScoreStrokes
          viewModel._numHolesState.value = viewModel.defaultNumHoles
          viewModel._awardState.value = viewModel.defaultAward
          viewModel._chipInsState.value = viewModel.defaultChipIns
          viewModel._tournamentNameState.value = viewModel.defaultTournamentName
          viewModel._putts.value = viewModel.defaultPutts
          viewModel._fairwayHitsState.value = viewModel.defaultFairwayHits
          viewModel._gir.value = viewModel.defaultGir
          viewModel._girEnabled.value = viewModel.defaultGirEnabled
        }
      }
      4 -> viewModel._putts.value = data as Int
      5 -> viewModel._gir.value = data as Int
      6 -> viewModel._puttsEnabled.value = data as Boolean
      7 -> viewModel._girEnabled.value = data as Boolean
      8 -> {
        val tournamentName = data as String
        viewModel._tournamentNameState.value = tournamentName
      }
      else -> viewModel._courseDetailsState.value = data as GolfCourseDetailsDTO
    }
  }
}

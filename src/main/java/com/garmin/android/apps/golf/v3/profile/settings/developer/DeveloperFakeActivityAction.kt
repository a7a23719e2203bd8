/*
 * Runs one of three developer actions on an untyped target, chosen by actionId. Id 0 marks
 * creation in progress, works out the round length and start time, builds a unique track number
 * and launches creation in the view model's scope. Id 1 resets the creation state, and any other
 * id calls the target as a function.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.util.GolfUtility
import java.util.UUID
import kotlinx.coroutines.launch
import org.joda.time.DateTime

// Fake activity actions on the given target, selected by actionId
class DeveloperFakeActivityAction(val target: Any?, val actionId: Int) : () -> Unit {

  override fun invoke() {
    when (actionId) {
      0 -> {
        val model = target as DeveloperAddFakeActivityViewModel
        model._isCreatingState.value = DeveloperAddFakeActivityViewModel.CreationState.IN_PROGRESS
        // Duration in minutes is holes times minutes per hole, with a missing value counting as
        // zero; e.g. 18 holes at 12 minutes gives 216.
        val duration = (model.roundHoleCount.value ?: 0) * (model.minutesPerHole.value ?: 0)
        // The activity starts far enough back to end a minute before now
        val absStart = System.currentTimeMillis() - (duration + 1) * 60000
        val timeZoneOffset = DateTime.now().zone.id
        val trackTime = GolfUtility.weekYearDateFormatter.print(DateTime(absStart))
        // A random UUID followed by the formatted start time.
        val trackNumber = UUID.randomUUID().toString() + trackTime
        model.viewModelScope.launch {
          model.createFakeActivitySession(trackNumber, absStart, duration, timeZoneOffset)
        }
      }
      1 -> {
        val model = target as DeveloperAddFakeActivityViewModel
        model._isCreatingState.value = DeveloperAddFakeActivityViewModel.CreationState.NONE
      }
      else -> {
        @Suppress("UNCHECKED_CAST")
        val function = target as () -> Any?
        function()
      }
    }
  }
}

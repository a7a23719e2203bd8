/*
 * On each ON_START event, reads a club stored under the edited_club key of the saved state and,
 * when present, puts it into clubState; other events, a null handle or a missing entry leave the
 * state unchanged.
 */
package com.garmin.android.apps.golf.v3.profile.mybag

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle

import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO

class EditedClubRestoreObserver(
    val savedState: SavedStateHandle?,
    val clubState: MutableState<PlayerClubDTO?>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            val restored = savedState?.get<PlayerClubDTO>("edited_club")
            if (restored != null) {
                clubState.value = restored
            }
        }
    }
}

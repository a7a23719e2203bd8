/*
 * Supplies the view-model framework with an EditClubDetailsViewModel built around the club being
 * edited, and rejects any other requested class with IllegalArgumentException.
 */
package com.garmin.android.apps.golf.v3.profile.mybag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO

class EditClubDetailsViewModelFactory(
    clubToEdit: PlayerClubDTO
) : ViewModelProvider.Factory {
    val club: PlayerClubDTO = clubToEdit

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts requests for a supertype of EditClubDetailsViewModel.
        if (modelClass.isAssignableFrom(EditClubDetailsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return EditClubDetailsViewModel(club) as T
        }
        throw IllegalArgumentException("Unknown ViewModel Class")
    }
}

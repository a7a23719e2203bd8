/*
 * Creates AddClubDetailsViewModel for the lifecycle ViewModel provider, passing on the club types
 * and hidden flag given to this factory.
 */
package com.garmin.android.apps.golf.v3.profile.mybag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.garmin.android.apps.golf.enums.GolfClubType

class AddClubDetailsViewModelFactory(
    private val clubTypesToAdd: ArrayList<GolfClubType>,
    private val hidden: Boolean
) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only AddClubDetailsViewModel or one of its supertypes is accepted, and any other
        // requested class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(AddClubDetailsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AddClubDetailsViewModel(clubTypesToAdd, hidden) as T
        }
        throw IllegalArgumentException("Unknown ViewModel Class")
    }
}

package com.garmin.android.apps.golf.v3.profile.mybag.navigation

import androidx.navigation.NavController
import com.garmin.android.apps.golf.enums.GolfClubType

/**
 * Opens the club details of the clubs being added, carrying [onActiveTab] on. [kind] 0 takes the
 * one club type picked on the family screen, kind 1 the list chosen on the select-multiple screen.
 */
class AddClubNavigationCallback(
    private val navController: NavController,
    private val onActiveTab: Boolean,
    private val kind: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val clubTypes = when (kind) {
            0 -> listOf(value as GolfClubType)
            else -> value as List<GolfClubType>
        }
        navController.navigateToAddClubDetails(clubTypes, onActiveTab)
    }
}

/*
 * Turns one untyped argument into navigation to the add-club screens, with argCount choosing
 * whether p1 is read as one club type, a list of club types or a club family type.
 */
package com.garmin.android.apps.golf.v3.profile.mybag.navigation

import androidx.navigation.NavController
import com.garmin.android.apps.golf.enums.GolfClubFamilyType
import com.garmin.android.apps.golf.enums.GolfClubType

class AppInitializerTaskCallback(
    private val navController: NavController,
    private val selectOnly: Boolean,
    private val argCount: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Unit = run {
        // Any argCount other than 0 or 1, negatives included, takes the family branch; a p1 of the
        // wrong type throws ClassCastException.
        when (argCount) {
            0 -> navController.navigateToAddClubDetails(listOf(p1 as GolfClubType), selectOnly)
            1 -> navController.navigateToAddClubDetails(p1 as List<GolfClubType>, selectOnly)
            else -> navController.navigateToAddClubFamily(p1 as GolfClubFamilyType, selectOnly)
        }
    }
}

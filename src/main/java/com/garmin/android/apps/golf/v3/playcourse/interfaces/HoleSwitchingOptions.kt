package com.garmin.android.apps.golf.v3.playcourse.interfaces

/**
 * Represents the different ways a user can switch to another hole
 */
sealed interface HoleSwitchingOptions {

    /**
     * targetHole is stored as given; no range is enforced here.
     */
    data class Jump(val targetHole: Int) : HoleSwitchingOptions

    data object Next : HoleSwitchingOptions

    data object Previous : HoleSwitchingOptions

}

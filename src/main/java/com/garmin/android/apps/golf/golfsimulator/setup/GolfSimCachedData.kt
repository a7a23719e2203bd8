package com.garmin.android.apps.golf.golfsimulator.setup

/**
 * What the simulator set-up keeps for the game being set up, beside its screens: the round
 * settings' chipping choice, which the game is started with. Each set-up begins a new
 * [sessionData].
 */
class GolfSimCachedData private constructor() {

    /** The choices of the game being set up. */
    class SessionData {
        /** The round settings' chipping and chasing switch; off until it is turned on. */
        var isChippingAndChasingEnabled: Boolean = false
    }

    var sessionData = SessionData()

    companion object {
        private val instance = GolfSimCachedData()

        @JvmStatic
        fun getInstance(): GolfSimCachedData = instance
    }
}

/*
 * A no-argument function object that converts the sim tournament's activity info with toLaunchData
 * and passes the result to onLaunch; the conversion runs on each invocation, not at construction.
 */
package com.garmin.android.apps.golf.v3.activity

import com.garmin.android.apps.golf.v3.activity.data.ActivityDataInProgressSimTournament
import com.garmin.android.apps.golf.v3.activity.data.ActivityLaunchData
import com.garmin.android.apps.golf.v3.activity.data.toLaunchData

internal class SimTournamentLaunchAction(
    private val onLaunch: (ActivityLaunchData) -> Unit,
    private val simTournament: ActivityDataInProgressSimTournament,
) : () -> Unit {
    override fun invoke() {
        onLaunch(simTournament.activityInfo.toLaunchData())
    }
}

/*
 * A no-argument function object that passes the same tournament instance it was built with,
 * uncopied, to onStart.
 */
package com.garmin.android.apps.golf.v3.activity

import com.garmin.android.apps.golf.v3.activity.data.ActivityDataTournament

private class TournamentStartAction(
    private val onStart: (ActivityDataTournament) -> Unit,
    private val tournament: ActivityDataTournament,
) : () -> Unit {
    override fun invoke() {
        onStart( tournament)
    }
}

/*
 * Base for player scoring entries that turn an optional par value into display text through
 * GolfUtility.formatToPar.
 */
package com.garmin.android.apps.golf.v3.activity.data

import android.content.Context

import com.garmin.android.apps.golf.util.GolfUtility

abstract class PlayerScoringData(playerName: String) : PlayerInfo() {

    abstract val context: Context?
    abstract val par: Int?

    fun getParScoreAsString2(): String {
        // Formatting needs a Context, so an empty string is returned when there is none.
        val context = context ?: return ""
        return GolfUtility.formatToPar(context, par)
    }
}

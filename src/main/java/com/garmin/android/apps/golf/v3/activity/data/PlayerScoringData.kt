package com.garmin.android.apps.golf.v3.activity.data

import android.content.Context

import com.garmin.android.apps.golf.util.GolfUtility

abstract class PlayerScoringData(playerName: String) : PlayerInfo() {

    abstract fun getContext(): Context?
    abstract fun getPar(): Int?

    fun getParScoreAsString2(): String {
        // With no context there is nothing to format with, so an empty string is returned.
        val context = getContext() ?: return ""
        return GolfUtility.getParScoreAsString(context, getPar())
    }
}

/*
 * Turns a round type and a leaderboard access type into a leaderboard category, and styles a
 * TextView as that category's tag with an uppercased label and a background drawable.
 */
package com.garmin.android.apps.golf.service

import android.content.res.Resources
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garmin.android.apps.golf.R
import java.util.Locale

enum class LeaderboardType(
    @StringRes private val displayNameRes: Int,
    @DrawableRes private val tagBackgroundRes: Int,
    val withEventName: Boolean
) {
    WEEKLY_ROUND(R.string.played_event_weekly,
        R.drawable.weekly_event_background,
        false),
    VIRTUAL_ROUND(R.string.golf_round_type_virtual,
        R.drawable.tournament_virtual_event_background,
        false),
    TOURNAMENT(R.string.golf_lbl_tournament,
        R.drawable.tournament_event_background,
        true),
    SIMULATED_TOURNAMENT(R.string.golf_lbl_sim_tournament,
        R.drawable.sim_tournament_background,
        false);

    fun bindLeaderboardTag(resources: Resources,  textView: TextView) {
        // Locale.ROOT keeps uppercasing independent of the device locale; for example, a Turkish
        // locale would otherwise change how i is uppercased.
        textView.text = resources.getString(displayNameRes).uppercase(Locale.ROOT)
        textView.setBackgroundResource(tagBackgroundRes)
    }

    companion object {
        @JvmStatic
        fun findLeaderboardType(roundType: String, leaderboardAccessType: String): LeaderboardType {

            // Round type is checked first and all comparisons are exact and case-sensitive. So
            // "VIRTUAL" with "PRIVATE" gives VIRTUAL_ROUND, and unmatched values such as "public"
            // give WEEKLY_ROUND.
            return when {
                roundType == "SIMULATION" -> SIMULATED_TOURNAMENT
                roundType == "VIRTUAL" -> VIRTUAL_ROUND
                leaderboardAccessType == "PRIVATE" -> TOURNAMENT
                leaderboardAccessType == "PUBLIC" -> WEEKLY_ROUND
                else -> WEEKLY_ROUND
            }
        }
    }
}

package com.garmin.android.apps.golf.golfsimulator.setup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.dto.omt.TeeboxDTO
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimPlayerModel
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity

/**
 * The golf simulator's set-up, written from its callers (the start screen's simulator tile, the
 * developer action and the weekly tournament's landing): it hosts the set-up's player step,
 * [SelectPlayersFragment], and keeps what its callers hand it, the play mode and, for the weekly
 * tournament, the leaderboard, end time, course, course details, holes and tee box, for the
 * set-up. The starters chosen with Continue are kept in [starters].
 */
class GolfSimSetupActivity : BaseGolfActivity(), SelectPlayersFragment.Listener {

    companion object {
        const val EXTRA_KEY_GOLF_SIM_PLAY_MODE = "EXTRA_KEY_GOLF_SIM_PLAY_MODE"
        const val EXTRA_KEY_LEADERBOARD_ID = "EXTRA_KEY_LEADERBOARD_ID"
        const val EXTRA_KEY_TOURNAMENT_TIME = "EXTRA_KEY_TOURNAMENT_TIME"
        const val EXTRA_KEY_GOLF_COURSE = "EXTRA_KEY_GOLF_COURSE"
        const val EXTRA_KEY_GOLF_COURSE_DETAILS = "EXTRA_KEY_GOLF_COURSE_DETAILS"
        const val EXTRA_KEY_TOURNAMENT_HOLE_NUMBERS = "EXTRA_KEY_TOURNAMENT_HOLE_NUMBERS"
        const val EXTRA_KEY_TEE_BOX = "EXTRA_KEY_TEE_BOX"

        /**
         * Starts the set-up with [extras] added to its intent when given. A context that is not an
         * activity gets FLAG_ACTIVITY_NEW_TASK, which Android requires there.
         */
        @JvmStatic
        fun start(context: Context, extras: Bundle?) {
            val intent = Intent(context, GolfSimSetupActivity::class.java)
            extras?.let { intent.putExtras(it) }
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /** Starts the set-up with the caller's intent [flags]. */
        @JvmStatic
        fun show(context: Context, flags: Int) {
            val intent = Intent(context, GolfSimSetupActivity::class.java)
            intent.flags = flags
            context.startActivity(intent)
        }
    }

    /** What the set-up is for; a head-to-head round unless the caller says otherwise. */
    val playMode: HoleMap3DPlayMode
        get() = intent.getSerializableExtra(EXTRA_KEY_GOLF_SIM_PLAY_MODE) as? HoleMap3DPlayMode
            ?: HoleMap3DPlayMode.HTH_REGULAR

    /** The weekly tournament's leaderboard, or -1 outside the tournament. */
    val leaderboardId: Long
        get() = intent.getLongExtra(EXTRA_KEY_LEADERBOARD_ID, -1L)

    /** When the weekly tournament ends, or -1 outside the tournament. */
    val tournamentEndTime: Long
        get() = intent.getLongExtra(EXTRA_KEY_TOURNAMENT_TIME, -1L)

    val golfCourse: GolfCourseDTO?
        get() = intent.getParcelableExtra(EXTRA_KEY_GOLF_COURSE)

    val golfCourseDetails: GolfCourseDetailsDTO?
        get() = intent.getParcelableExtra(EXTRA_KEY_GOLF_COURSE_DETAILS)

    val tournamentHoleNumbers: IntArray?
        get() = intent.getIntArrayExtra(EXTRA_KEY_TOURNAMENT_HOLE_NUMBERS)

    val teeBox: TeeboxDTO?
        get() = intent.getParcelableExtra(EXTRA_KEY_TEE_BOX)

    /** The non-creator starters last chosen on the player step. */
    val starters = ArrayList<GolfSimPlayerModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.generic_frame_layout, SelectPlayersFragment())
                .commit()
        }
    }

    override fun onStartersChanged(players: ArrayList<GolfSimPlayerModel>) {
        starters.clear()
        starters.addAll(players)
    }
}

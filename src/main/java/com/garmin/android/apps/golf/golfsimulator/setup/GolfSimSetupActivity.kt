package com.garmin.android.apps.golf.golfsimulator.setup

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.device.golfsimulator.WeatherConditionsDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.dto.omt.TeeboxDTO
import com.garmin.android.apps.golf.golfsimulator.GolfSimLaunchMode
import com.garmin.android.apps.golf.golfsimulator.model.DefaultCourseParams
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimGameSettingsParams
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimPlayerModel
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimStartGameParams
import com.garmin.android.apps.golf.golfsimulator.model.HoleParams
import com.garmin.android.apps.golf.golfsimulator.model.LocationViewModel
import com.garmin.android.apps.golf.golfsimulator.model.PlayerParams
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dFileManager
import com.garmin.android.apps.golf.map.GolfLocationClient
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.unity.apps.golf.GolfSimulatorActivity
import kotlinx.coroutines.launch

/**
 * The golf simulator's set-up, written from its callers (the start screen's simulator tile, the
 * developer action and the weekly tournament's landing): it hosts the set-up's steps and keeps
 * what its callers hand it, the play mode and, for the weekly tournament, the leaderboard, end
 * time, course, course details, holes and tee box. Without a course handed in, the set-up begins
 * with the 3D course, [SelectCourse3dFragment] (searching near the phone's location once location
 * is permitted), whose details, once loaded, become the set-up's course; then come the players,
 * [SelectPlayersFragment], whose starters chosen with Continue are kept in [starters], then,
 * without a tee box handed in, each starter's tee box, [SelectTeeBoxFragment], then the round
 * settings, [RoundSettingsFragment], whose start game opens the simulator on a new game of the
 * course, starters, tee boxes and settings ([buildSimParams]).
 */
class GolfSimSetupActivity : BaseGolfActivity(), SelectCourse3dFragment.Listener, SelectPlayersFragment.Listener,
    SelectTeeBoxFragment.Listener, RoundSettingsFragment.Listener {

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

    /** The tee box of each starter, by player id, as the tee box step placed them. */
    private val playerTeeBoxes = HashMap<String, TeeboxDTO>()

    /** The course step's location and location permission, shared with it through this view model. */
    private val locationViewModel by lazy { ViewModelProvider(this)[LocationViewModel::class.java] }

    private val locationPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { onLocationPermission(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getParcelableArrayList<GolfSimPlayerModel>("STATE_STARTERS")?.let { starters.addAll(it) }
        savedInstanceState?.getBundle("STATE_PLAYER_TEE_BOXES")?.let { saved ->
            saved.keySet().forEach { id -> saved.getParcelable<TeeboxDTO>(id)?.let { playerTeeBoxes[id] = it } }
        }
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // A new set-up begins a new game's choices.
            GolfSimCachedData.getInstance().sessionData = GolfSimCachedData.SessionData()
            supportFragmentManager.beginTransaction()
                .replace(R.id.generic_frame_layout, if (golfCourse == null) SelectCourse3dFragment() else SelectPlayersFragment())
                .commit()
        }
        if (golfCourse == null) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                onLocationPermission(true)
            } else {
                locationPermissionRequest.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList("STATE_STARTERS", starters)
        outState.putBundle("STATE_PLAYER_TEE_BOXES", Bundle().apply {
            playerTeeBoxes.forEach { (id, box) -> putParcelable(id, box) }
        })
    }

    /** The course step hears the permission's result and, when granted, the phone's locations. */
    private fun onLocationPermission(granted: Boolean) {
        locationViewModel.permissionGranted.value =
            if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        if (granted) {
            GolfLocationClient.start(this) { location -> locationViewModel.location.postValue(location) }
        }
    }

    /** The chosen course and its details become the set-up's course, and the players come next. */
    override fun onCourseDetailsLoaded(course: GolfCourseDTO, details: GolfCourseDetailsDTO) {
        intent.putExtra(EXTRA_KEY_GOLF_COURSE, course).putExtra(EXTRA_KEY_GOLF_COURSE_DETAILS, details)
        showStep(SelectPlayersFragment())
    }

    /**
     * The starters are kept; each one's tee box comes next, with the course's tee boxes, or the
     * round settings when a tee box was handed in (back returns to the players).
     */
    override fun onStartersChanged(players: ArrayList<GolfSimPlayerModel>) {
        starters.clear()
        starters.addAll(players)
        if (teeBox != null) {
            showRoundSettings()
            return
        }
        val teeBoxes = SelectTeeBoxFragment()
        teeBoxes.arguments = Bundle().apply {
            putParcelableArray("EXTRA_KEY_TEE_BOXES", golfCourseDetails?.Teeboxes ?: emptyArray())
            putParcelableArrayList("EXTRA_KEY_STARTING_PLAYERS", ArrayList(players))
        }
        showStep(teeBoxes)
    }

    /** The players with their tee boxes are kept, and the round settings come next. */
    override fun onPlayersSelected(chainsPlayers: ArrayList<GolfSimPlayerModel>?) {
        val players = chainsPlayers ?: return
        starters.clear()
        starters.addAll(players)
        playerTeeBoxes.clear()
        players.forEach { playerTeeBoxes[it.id] = it.assignedTeeBox }
        showRoundSettings()
    }

    private fun showRoundSettings() {
        val roundSettings = RoundSettingsFragment()
        roundSettings.arguments = Bundle().apply { putParcelable("EXTRA_KEY_COURSE_INFO", golfCourse) }
        showStep(roundSettings)
    }

    private fun showStep(step: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.generic_frame_layout, step)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Start game: the simulator opens on a new game with the parameters of [buildSimParams], the
     * chosen weather conditions, tee range and chipping choice.
     */
    override fun onWeatherConditionsChanged(
        weatherConditionsDTO: WeatherConditionsDTO,
        teeRangeDistance: Float,
        shouldFetchConditions: Boolean
    ) {
        val course = golfCourse ?: return
        lifecycleScope.launch {
            val json = handleMessageDeferredSimParamsJson(this@GolfSimSetupActivity)
            GolfSimulatorActivity.startActivity(
                this@GolfSimSetupActivity,
                GolfSimLaunchMode.NEW_GAME,
                json,
                course,
                weatherConditionsDTO,
                teeRangeDistance,
                playMode == HoleMap3DPlayMode.HTH_WEEKLY_TOURNAMENT,
                GolfSimCachedData.getInstance().sessionData.isChippingAndChasingEnabled
            )
        }
    }

    /**
     * The new game's parameters: the course (its downloaded hole files, of the tournament's holes
     * when given, each with its par from the course details, and its green contours' file), the
     * starters each on the tee box the tee box step gave them, else on the set-up's tee box, the
     * user's units, the saved game folder and, in the weekly tournament, its leaderboard. Needs the
     * course.
     */
    fun buildSimParams(): GolfSimStartGameParams {
        val course = checkNotNull(golfCourse)
        val id = course.GlobalLayoutId
        val holeNumbers = tournamentHoleNumbers
        val holes = Course3dFileManager.listHoleFiles(id)
            .map { Course3dFileManager.parseCourseId(it) to it }
            .filter { (number, _) -> holeNumbers == null || number in holeNumbers }
            .map { (number, file) ->
                val par = golfCourseDetails?.Holes?.firstOrNull { it.Number?.toInt() == number }
                    ?.Pars?.firstOrNull()?.Par?.toInt() ?: -1
                HoleParams(number, par, file.absolutePath)
            }
        val courseParams = DefaultCourseParams(
            id,
            course.Name,
            holes.toTypedArray(),
            course.BuildId,
            Course3dFileManager.getGreensZipPath(course.BuildId, id, Course3dFileManager.getCoursePath(id))
        )
        val players = starters.map {
            PlayerParams(it.id, it.name, it.initials, it.type, (playerTeeBoxes[it.id] ?: teeBox)?.TeeSetId, it.avatarPath)
        }
        return GolfSimStartGameParams(
            GolfSimGameSettingsParams(playMode.ordinal, false),
            courseParams,
            players.toTypedArray(),
            UserBizMgr.getUserGolfDistanceUnitFromCache().name,
            UserBizMgr.getSignedInUserMeasurementSystemFromCache(),
            Course3dFileManager.saveDirectoryPath,
            leaderboardId.takeIf { it > 0 }
        )
    }
}

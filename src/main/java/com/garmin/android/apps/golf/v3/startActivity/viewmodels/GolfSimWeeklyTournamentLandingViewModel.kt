package com.garmin.android.apps.golf.v3.startActivity.viewmodels

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.retrofit.GolfSimFeatureRetrofitManager
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimTournamentInfo
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dDownloadAgent
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dDownloadStatus
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dFileManager
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository
import com.garmin.android.apps.golf.golfsimulator.repository.GolfSimFileManager
import com.garmin.android.apps.golf.golfsimulator.setup.GolfSimSetupActivity
import com.garmin.android.apps.golf.golfsimulator.setup.HoleMap3DPlayMode
import com.garmin.android.apps.golf.util.LanguageUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import java.io.File
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * State of the weekly tournament landing screen: the open simulator leaderboard, fetched through
 * [GolfSimFeatureRetrofitManager.getSimulationLeaderboards], and the download of its course
 * through [Course3dRepository], whose status this model follows while it lives.
 */
class GolfSimWeeklyTournamentLandingViewModel : ViewModel() {

    /**
     * The weekly tournament's leaderboard; null until fetched, or when none is open. A guess: the
     * first of the open simulation leaderboards, as no caller says how to pick among several.
     */
    val leaderboard: MutableState<LeaderboardDTO?> = mutableStateOf(null)

    /** Download progress of the tournament course, from 0 to 1. */
    val loadingProgress: MutableState<Float> = mutableStateOf(0f)

    /** True while a download agent is registered for the tournament course. */
    val isDownloading: Boolean
        get() = Course3dRepository.agentsByCourseId.containsKey(tournamentCourseId())

    /** Set when the course download fails (the first commit's status handler). */
    val isRefreshing: MutableState<Boolean> = mutableStateOf(false)

    private val loading = mutableStateOf(false)
    private val enterAllowed = mutableStateOf(false)
    private val startFailed = mutableStateOf(false)
    private val courseError = mutableStateOf(false)

    /** The tournament course's name; empty until the leaderboard is fetched. */
    val courseName: String
        get() = leaderboard.value?.courseName ?: ""

    val isCourseCached: Boolean
        get() = isTournamentCourseDownloaded()

    /** True while the leaderboard is being fetched. */
    fun isLoading(): MutableState<Boolean> = loading

    /** True when the tournament course is downloaded and its tournament info saved. */
    fun shouldEnterTournament(): MutableState<Boolean> = enterAllowed

    /** True when the leaderboard could not be fetched. */
    fun startTournamentFailed(): MutableState<Boolean> = startFailed

    /** Set when the course download fails, and by the screen when the course cannot be entered after it. */
    fun shouldDisplayCourseError(): MutableState<Boolean> = courseError

    private val downloadStatusObserver = Observer<Map<Int, Course3dDownloadStatus>> { statuses ->
        val status = statuses[tournamentCourseId()] ?: return@Observer
        when (status.downloadState) {
            Course3dDownloadStatus.DownloadState.IN_PROGRESS -> {
                debug(TAG, "Downloading course " + tournamentCourseId() + ". Progress=" + status.progress + "%")
                // Progress arrives as a percentage, so 40 becomes 0.4.
                loadingProgress.value = status.progress / 100.0f
            }
            Course3dDownloadStatus.DownloadState.COMPLETED_SUCCESS -> {
                loadingProgress.value = 1.0f
                saveTournamentInfo(status)
                enterAllowed.value = isTournamentCourseDownloaded()
            }
            Course3dDownloadStatus.DownloadState.COMPLETED_ERROR -> {
                loadingProgress.value = 0f
                // The screen shows its course download error.
                courseError.value = true
            }
            else -> loadingProgress.value = 0f
        }
    }

    init {
        Course3dRepository.downloadStatusLiveData.observeForever(downloadStatusObserver)
        viewModelScope.launch {
            loading.value = true
            val leaderboards = GolfSimFeatureRetrofitManager.getInstance().getSimulationLeaderboards(
                LanguageUtil.getInstalledLocale(GarminGolfApplication.getAppContext()),
                DateTime.now()
            )
            loading.value = false
            if (leaderboards == null) {
                startFailed.value = true
            } else {
                leaderboard.value = leaderboards.firstOrNull()
                enterAllowed.value = isTournamentCourseDownloaded()
            }
        }
    }

    override fun onCleared() {
        Course3dRepository.downloadStatusLiveData.removeObserver(downloadStatusObserver)
    }

    /** True when the saved tournament info is this leaderboard's. */
    fun isTournamentCourseDownloaded(): Boolean {
        val leaderboardId = leaderboard.value?.id ?: return false
        return Course3dRepository.getTournamentInfo()?.leaderboardId == leaderboardId
    }

    fun tournamentCourseId(): Int = leaderboard.value?.courseGlobalId ?: -1

    fun getCourseGlobalId(): Int = tournamentCourseId()

    fun tournamentCourseName(): String? = leaderboard.value?.courseName

    /**
     * Opens the tournament set-up when its course is downloaded, then calls [onTournamentOpened];
     * otherwise cancels the course download in progress, or starts it.
     */
    fun enterTournament(context: Context, onTournamentOpened: () -> Unit) {
        if (isTournamentCourseDownloaded()) {
            val tournamentInfo = Course3dRepository.getTournamentInfo()
            if (tournamentInfo != null) {
                val intent = Intent(context, GolfSimSetupActivity::class.java)
                intent.putExtra("EXTRA_KEY_GOLF_SIM_PLAY_MODE", HoleMap3DPlayMode.HTH_WEEKLY_TOURNAMENT)
                intent.putExtra("EXTRA_KEY_LEADERBOARD_ID", tournamentInfo.leaderboardId)
                intent.putExtra("EXTRA_KEY_TOURNAMENT_TIME", tournamentInfo.tournamentEndTime)
                intent.putExtra("EXTRA_KEY_GOLF_COURSE", tournamentInfo.golfCourse)
                intent.putExtra("EXTRA_KEY_GOLF_COURSE_DETAILS", tournamentInfo.golfCourseDetails)
                intent.putExtra("EXTRA_KEY_TOURNAMENT_HOLE_NUMBERS", tournamentInfo.holeNumbers)
                intent.putExtra("EXTRA_KEY_TEE_BOX", tournamentInfo.teeBox)
                context.startActivity(intent)
            }
            onTournamentOpened()
            return
        }
        val courseId = leaderboard.value?.courseGlobalId ?: return
        // A registered agent for this course means a download is in progress, so this tap
        // cancels it instead of starting another.
        if (Course3dRepository.agentsByCourseId.containsKey(courseId)) {
            debug(TAG, "Canceling Golf Sim Weekly Tournament course download. Is User Initiated: true")
            Course3dRepository.cancelDownload(courseId, Course3dDownloadStatus.HoleErrors.USER_CANCEL_REQUESTED)
            return
        }
        // Remove any previously downloaded tournament course before downloading the new one
        if (GolfSimFileManager.deleteDirectory(File(Course3dFileManager.getTournamentDir()))) {
            Course3dRepository.golfSimPreferences.edit().remove(Course3dRepository.tournamentInfoKey).apply()
        } else {
            error(TAG, "[deleteTournamentCourse] failed to delete tournament hole files from file system")
        }
        debug(TAG, "Initiating Golf Sim Weekly Tournament course download, courseName=${tournamentCourseName()}")
        val holeNumbers = leaderboard.value?.holes?.map { it.toInt() }?.toIntArray()
        val agent = Course3dDownloadAgent(
            GarminGolfApplication.getAppContext(),
            HoleMap3DPlayMode.HTH_WEEKLY_TOURNAMENT,
            holeNumbers,
            Course3dRepository
        )
        // Registered before the download starts, so a second tap finds it and cancels it.
        Course3dRepository.agentsByCourseId[courseId] = agent
        agent.startCourseDownloadById(courseId)
    }

    /** Saves the downloaded course as the tournament's, with the median men's tee. */
    private fun saveTournamentInfo(status: Course3dDownloadStatus) {
        val courseDto = status.courseDto
        val courseDetailsDto = status.courseDetailsDto
        val leaderboardDTO = leaderboard.value
        val teeBox = courseDetailsDto?.findTheMedianTee()
        if (courseDto == null || courseDetailsDto == null || leaderboardDTO == null || teeBox == null) {
            error(TAG, "Unable to save Tournament Info. Tee box not found")
            return
        }
        Course3dRepository.saveTournamentInfo(
            GolfSimTournamentInfo(
                leaderboardDTO.id,
                leaderboardDTO.finishTime.millis,
                courseDto,
                courseDetailsDto,
                leaderboardDTO.holes.map { it.toInt() }.toIntArray(),
                teeBox,
                Course3dFileManager.getFolderSize(File(Course3dFileManager.getTournamentDir()))
            )
        )
    }

    private companion object {
        const val TAG = "GolfSimWeeklyTournamentLandingViewModel"
    }
}

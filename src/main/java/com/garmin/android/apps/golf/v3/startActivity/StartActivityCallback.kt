/*
 * Handles a tap on the start-activity screen as a plain no-argument function, using three untyped
 * slots whose meaning is chosen by mode. Mode 0 opens the weekly tournament setup screen when the
 * course is on disk. Otherwise it toggles the course download: it cancels a running download
 * agent, or it clears old tournament files and stored info and starts a new agent. Mode 1 passes
 * the resume info to a command handler and then flips the dialog flag. Any other mode raises one
 * of two Compose state dialog flags, chosen by the kind of resumed activity.
 */
package com.garmin.android.apps.golf.v3.startActivity

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dDownloadAgent
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dFileManager
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository
import com.garmin.android.apps.golf.golfsimulator.repository.GolfSimFileManager
import com.garmin.android.apps.golf.golfsimulator.setup.GolfSimSetupActivity
import com.garmin.android.apps.golf.golfsimulator.setup.HoleMap3DPlayMode
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.trace
import com.garmin.android.apps.golf.v3.activity.data.ActivityResumeInfo
import com.garmin.android.apps.golf.v3.startActivity.viewmodels.GolfSimWeeklyTournamentLandingViewModel
import java.io.File

/**
 * Callback whose behaviour depends on [mode]: 0 opens or downloads the weekly tournament course,
 * 1 resumes an activity, any other value shows the dialog that fits the resumed activity.
 */
@Suppress("LongParameterList")
class StartActivityCallback(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val mode: Int,
) : Function0<Unit> {

    /**
     * Places the arguments into the slots in the order mode 1 reads them: the handler goes into
     * first, the dialog toggle into second and the resume info into third. Passing them to the
     * primary constructor in declared order would break the casts.
     */
    constructor(
        handleCommand: (ActivityResumeInfo) -> Unit,
        activeActivityInfo: ActivityResumeInfo,
        toggleShowDialogState: () -> Unit
    ) : this(handleCommand, toggleShowDialogState, activeActivityInfo, 1)

    /**
     * Each branch casts the slots to the types it expects, so a slot of the wrong type throws
     * ClassCastException when the callback is invoked, not when it is constructed.
     */
    @Suppress("CyclomaticComplexMethod")
    override fun invoke() {
        when (mode) {
            0 -> {
                val viewModel = first as GolfSimWeeklyTournamentLandingViewModel
                val onTournamentOpened = second as () -> Unit
                val context = third as Context
                if (viewModel.isTournamentCourseDownloaded()) {
                    val tournamentInfo = Course3dRepository.getTournamentInfo()
                    // With no stored tournament info, no screen is started, yet onTournamentOpened
                    // still runs below.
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
                } else {
                    val repository = Course3dRepository
                    // A registered agent for the tournament course means a download is in flight,
                    // so this tap cancels it. Otherwise the tap starts one, which makes the same
                    // control a start/cancel toggle.
                    if (Course3dRepository.downloadAgents.containsKey(viewModel.tournamentCourseId())) {
                        debug(
                            "GolfSimWeeklyTournamentLandingViewModel",
                            "Canceling Golf Sim Weekly Tournament course download. Is User Initiated: true"
                        )
                        repository.cancelCourseDownload(viewModel.tournamentCourseId(), 2016)
                    } else {
                        val leaderboard = viewModel.leaderboard
                        // Remove any previously downloaded tournament course before downloading the new one
                        trace(repository.tag(), "[deleteTournamentCourse]")
                        // The stored tournament info is removed only when the directory delete
                        // reports success. On failure it is kept, only an error is logged, and the
                        // download still goes ahead.
                        if (GolfSimFileManager.deleteDirectory(File(Course3dFileManager.tournamentCoursePath()))) {
                            debug(
                                repository.tag(),
                                "[deleteTournamentCourse] deleted tournament course files from file system"
                            )
                            Course3dRepository.preferences.edit()
                                .remove(Course3dRepository.tournamentInfoKey).apply()
                        } else {
                            error(
                                repository.tag(),
                                "[deleteTournamentCourse] failed to delete tournament hole files from file system"
                            )
                        }
                        debug(
                            "GolfSimWeeklyTournamentLandingViewModel",
                            "Initiating Golf Sim Weekly Tournament course download"
                        )
                        // If the current leaderboard has no course id, nothing is downloaded and
                        // no agent is registered.
                        val courseGlobalId = leaderboard.value?.courseGlobalId
                        if (courseGlobalId != null) {
                            val courseId = courseGlobalId.toInt()
                            val courseName = viewModel.tournamentCourseName()
                            // This is null when the leaderboard or its hole list is missing, and
                            // the agent receives that null as it is.
                            val holeNumbers = leaderboard.value?.holes?.map { it.toInt() }?.toIntArray()
                            GolfSimFileManager.deleteDirectory(File(Course3dFileManager.tournamentCoursePath()))
                            val agent = Course3dDownloadAgent(
                                Course3dRepository.downloadScope,
                                HoleMap3DPlayMode.HTH_WEEKLY_TOURNAMENT,
                                holeNumbers,
                                repository
                            )
                            // The agent is stored before startDownload so the cancel branch can
                            // find it. That branch looks up by tournamentCourseId(), so it matches
                            // only when that id equals courseId.
                            Course3dRepository.downloadAgents[courseId] = agent
                            agent.startDownload(courseId)
                            trace(
                                repository.tagForCourse(courseId),
                                "[downloadCourse] courseGlobalId=$courseId, courseName=$courseName, playMode=TOURNAMENT"
                            )
                        }
                    }
                }
            }
            1 -> {
                val handleCommand = first as (ActivityResumeInfo) -> Unit
                val activeActivityInfo = third as ActivityResumeInfo
                val toggleShowDialogState = second as () -> Unit
                // The command runs before the toggle, so the handler sees the resume info while
                // the dialog state is still unchanged.
                handleCommand(activeActivityInfo)
                toggleShowDialogState()
            }
            else -> {
                val activityResumeInfo = first as ActivityResumeInfo
                val showPermissionsNeededDialog = second as MutableState<Boolean>
                val showDeviceNudgeDialog = third as MutableState<Boolean>
                // This branch only sets a flag and never clears either one, so hiding the dialog
                // is left to whoever reads the state.
                when (activityResumeInfo) {
                    is ActivityResumeInfo.Round,
                    is ActivityResumeInfo.Practice -> showPermissionsNeededDialog.value = true
                    is ActivityResumeInfo.Sim,
                    is ActivityResumeInfo.SimTournament -> showDeviceNudgeDialog.value = true
                }
            }
        }
    }
}

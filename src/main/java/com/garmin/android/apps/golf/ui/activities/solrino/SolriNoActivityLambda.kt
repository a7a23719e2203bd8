/*
 * Turns each observed value from the SolriNoActivity view models into UI, Unity and device updates
 * on the activity. A single invoke entry point picks a handler by the selector fixed at
 * construction, casts target and value to the types that handler expects, and returns either Unit
 * or a Boolean predicate result. The handlers read and write shared activity state such as
 * solriNoMode, the one-shot flags, sessionSummaryState and isSendingClubToE6, so their effect
 * depends on what earlier callbacks left there. Some handlers also push data outward through
 * TrainingModeUnityPlugin, SettingsUnityPlugin, shared preferences or E6ConnectSocket.
 */
package com.garmin.android.apps.golf.ui.activities.solrino

import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.device.golfsimulator.ClubSummaryDataDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoAccuracyImprovementsDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoEditModeStateDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoStateDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoSummaryStateDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.e6connect.dto.ClientMessage
import com.garmin.android.apps.golf.e6connect.dto.E6ConnectSimulatorState
import com.garmin.android.apps.golf.e6connect.enums.ClubType
import com.garmin.android.apps.golf.e6connect.enums.SetClubError
import com.garmin.android.apps.golf.e6connect.sockets.E6ConnectSocket
import com.garmin.android.apps.golf.ui.activities.solrino.enums.VideoRecordingState
import com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino.SolriNoPlayMenuBottomSheet
import com.garmin.android.apps.golf.ui.widget.camera.VideoToggleButton
import com.garmin.android.apps.golf.ui.widget.devices.DeviceBatteryStateUpdater
import com.garmin.android.apps.golf.util.SolriNoUtil
import com.garmin.android.apps.golf.util.GsonUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.toArrayList
import com.garmin.android.framework.util.NetworkUtil
import com.garmin.unity.apps.golf.IUnityInterface
import com.garmin.unity.apps.golf.SettingsUnityPlugin
import com.garmin.unity.apps.golf.TrainingModeUnityPlugin
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dispatch.CallbackDispatcher

// Observer callbacks of SolriNoActivity, selected by index
class SolriNoActivityLambda(
    @JvmField val target: Any?,
    @JvmField val selector: Int
) : Function1<Any?, Any?> {

    /**
     * The result is whatever the chosen branch yields: a Boolean for selectors 1 and the else
     * branch, which act as predicates, and Unit for every other branch. A target or value of the
     * wrong type for the selector throws a ClassCastException here, before any handler runs.
     */
    override fun invoke(value: Any?): Any? {
        return when (selector) {
            0 -> onCurrentShotChanged(target as SolriNoActivity, value as FullLaunchDataDTO?)
            // Acts as a predicate that is true when the activity's fullLaunchDataList already
            // holds this shot.
            1 -> (target as SolriNoActivity).fullLaunchDataList.contains(value as FullLaunchDataDTO)
            2 -> onBatteryDeviceChanged(target as SolriNoActivity, value as String)
            3 -> SolriNoActivity.onIntegerUpdate(target as SolriNoActivity, value as Int?)
            4 -> onLiveShotChanged(target as SolriNoActivity, value as Boolean?)
            5 -> onSolriNoStateChanged(target as SolriNoActivity, value as SolriNoStateDTO)
            6 -> SolriNoActivity.onSummaryStateUpdate(
                target as SolriNoActivity,
                value as SolriNoSummaryStateDTO
            )
            7 -> onClubSummaryChanged(target as SolriNoActivity, value as List<ClubSummaryDataDTO?>)
            8 -> onShotSummaryChanged(target as SolriNoActivity, value as List<FullLaunchDataDTO?>)
            9 -> onEditModeStateChanged(target as SolriNoActivity, value as SolriNoEditModeStateDTO)
            10 -> onAccuracyImprovementsChanged(
                target as SolriNoActivity,
                value as SolriNoAccuracyImprovementsDTO
            )
            11 -> onVideoStateChanged(target as SolriNoActivity, value as VideoRecordingState)
            12 -> onE6StateChanged(target as SolriNoActivity, value as E6ConnectSimulatorState)
            // Assigns the club type list directly, with no handler, and returns Unit so the when
            // expression still yields a value.
            13 -> {
                (target as SolriNoActivity).clubTypeList = value as List<ClubType?>?
                Unit
            }
            14 -> onWeatherRefresh(target as SolriNoActivity, value as Long?)
            else -> (target as ArrayList<*>).contains((value as FullLaunchDataDTO).clubTypeId)
        }
    }

    // mCurrentShotViewModel observer
    private fun onCurrentShotChanged(activity: SolriNoActivity, report: FullLaunchDataDTO?) {
        debug(
            "SolriNoActivity",
            "SolriNoViewModel: mCurrentShotViewModel: currentShotDTO=" + report
        )
        // The view model always receives a list: a one-element list for a shot, or an empty list
        // when report is null, for example when the current shot is cleared.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val shots = ArrayList<FullLaunchDataDTO>()
            if (report != null) {
                shots.add(report)
            }
            activity.fullLaunchDataViewModel.update(shots)
        }

        // This runs outside the coroutine above, so the menu bar may show the shot before the
        // launched block updates fullLaunchDataViewModel.
        activity.menuBar.setCurrentShot(report)

        // Only in playback mode are the shots sent to Unity, as a JSON array that Gson writes as
        // [] when report is null.
        if (activity.solriNoMode.featureMode == IUnityInterface.FeatureMode.PLAYBACK) {
            val updatedList = ArrayList<FullLaunchDataDTO>()
            if (report != null) {
                updatedList.add(report)
            }
            val json = GsonUtil.gson.toJson(updatedList)
            TrainingModeUnityPlugin.updateCurrentShots(json)
        }

        // One-shot flag: the first report after the flag is set is replayed, and the flag is then
        // cleared so later reports are not replayed until something sets it again.
        if (activity.isFirstStatsFlagD) {
            SolriNoActivity.replayShot(report)
            activity.isFirstStatsFlagD = false
        }
    }

    // Creates the battery updater for the device and hands it to an open play menu sheet
    private fun onBatteryDeviceChanged(activity: SolriNoActivity, deviceId: String) {
        // A new updater is built on every device change, from the activity's current deviceId and
        // the incoming id, and replaces the activity's previous updater.
        val updater = DeviceBatteryStateUpdater(activity.deviceId, deviceId)
        activity.batteryUpdater = updater
        // Registers the activity as one of the updater's listeners.
        updater.updaters.add(activity)
        // The play menu sheet gets the updater only if it is present under this tag at this
        // moment; if it is absent, only the activity holds the updater.
        val fragment = activity.supportFragmentManager.findFragmentByTag("DRangePlayMenuBSheet")
        if (fragment is SolriNoPlayMenuBottomSheet) {
            fragment.batteryUpdater = updater
            fragment.batteryRowItem?.setBatteryUpdater(updater)
        }
    }

    // mLiveShotViewModel observer
    private fun onLiveShotChanged(activity: SolriNoActivity, newShot: Boolean?) {
        activity.isUnityViewActive = newShot
        debug(
            "SolriNoActivity",
            "SolriNoViewModel: mLiveShotViewModel: newLaunch? " + newShot
                    + " mCurrentMode.featureMode = " + activity.solriNoMode.featureMode
        )
        activity.updateMenuBarVisibility(null)
    }

    // mSolriNoStateViewModel observer
    private fun onSolriNoStateChanged(
        activity: SolriNoActivity,
        rangeState: SolriNoStateDTO
    ) {
        activity.solriNoState = rangeState
        debug(
            "SolriNoActivity",
            "SolriNoViewModel: mSolriNoStateViewModel: currentPage=" + rangeState.currentPage
        )

        // Jumps straight to the page of the new state; false turns off ViewPager's smooth scroll
        // animation.
        activity.mViewPager.setCurrentItem(rangeState.currentPage.page, false)
        activity.activityTopMetrics.metricOrderPreference = rangeState.trioMetricOrder

        activity.menuBar.updateState(rangeState)
        activity.updateMenuBarVisibility(null)

        activity.updateActivityTopMetricsVisibility(
            activity.solriNoMode.featureMode,
            rangeState.currentPage
        )
        // The displayed club goes to E6 only while a default club has been applied and both the
        // session and feature modes are E6_CONNECT.
        if (activity.defaultClubApplied && activity.solriNoMode.sessionMode == IUnityInterface.FeatureMode.E6_CONNECT && activity.solriNoMode.featureMode == IUnityInterface.FeatureMode.E6_CONNECT) {
            val club = rangeState.currentClubToDisplay
            // Send the displayed club to E6 unless a send is already in progress
            if (activity.isSendingClubToE6) {
                debug("SolriNoActivity", "sendClubChangeToE6: already sending club to E6, ignoring")
            } else {
                val clubTypeId = club.clubTypeId
                if (clubTypeId != null) {
                    // Negative ids are logged and dropped, so nothing is sent for them.
                    if (clubTypeId < 0) {
                        debug(
                            "SolriNoActivity",
                            "sendClubChangeToE6: invalid clubTypeId, ignoring. club.clubTypeId="
                                    + club.clubTypeId
                        )
                    } else {
                        // The flag is raised before the lookup so that state updates arriving
                        // during the send hit the guard above and are ignored.
                        activity.isSendingClubToE6 = true
                        // A null clubTypeList is treated as empty, which finds no match and so
                        // reaches the reset of the flag below.
                        val clubType = SolriNoUtil.findMatchingClubType(activity.clubTypeList.orEmpty().filterNotNull(), club)
                        if (clubType != null) {
                            val callback = ClubChangeCallback(activity, 1)
                            if (!E6ConnectSocket.isConnectedState()) {
                                // With no connection no command is sent, and the callback receives
                                // the NOT_CONNECTED error at once.
                                callback.invoke(false, Error(SetClubError.NOT_CONNECTED.errorDescription))
                            } else {
                                // The response from the socket goes through this dispatcher, and
                                // its result is cast to the Boolean that sendCommand's response
                                // lambda returns.
                                val responseCallback = CallbackDispatcher(callback, 4)
                                try {
                                    E6ConnectSocket.sendCommand(ClientMessage.SetClubType(clubType)) { responseCallback(it) as Boolean }
                                } catch (e: Exception) {
                                    callback.invoke(
                                        false,
                                        Error(SetClubError.FAILED_SETTING_CLUB.errorDescription)
                                    )
                                }
                            }
                        } else {
                            // No matching club type was found, so the in-progress flag is lowered
                            // again.
                            activity.isSendingClubToE6 = false
                        }
                    }
                } else {
                    debug("SolriNoActivity", "sendClubChangeToE6: clubTypeId is Null, ignoring.")
                }
            }
            // Cleared whatever the outcome above, so a single set of defaultClubApplied allows at
            // most one send.
            activity.defaultClubApplied = false
        }
    }

    // mTMSessionSummaryViewModel observer
    private fun onClubSummaryChanged(
        activity: SolriNoActivity,
        clubSummary: List<ClubSummaryDataDTO?>
    ) {
        debug(
            "SolriNoActivity",
            "SolriNoViewModel: mTMSessionSummaryViewModel: clubSummary=" + clubSummary
        )

        // Drops null items and null ids, then sorts ascending; for example summaries with ids 5,
        // null and 2 give [2, 5].
        val clubs = clubSummary.mapNotNull { item -> item?.clubTypeId }
            .sortedWith(compareBy { it })

        // The second argument is the inverse of showClassicClubFilters.
        activity.clubFilterBar.clubAdapter.setAvailableClubs(
            ArrayList(clubs),
            !activity.showClassicClubFilters
        )

        // The club count is pushed whenever it differs from the number of selected clubs in the
        // summary state.
        if (clubs.size != activity.summaryState.selectedClubs.size) {
            activity.summaryClubFilterViewModel.setClubCount(clubs.size)
        }
        // It is also pushed outside session summary mode, or once in a session summary session
        // while flag C is set, so one update can call setClubCount twice.
        if (activity.solriNoMode.featureMode != IUnityInterface.FeatureMode.SESSIONSUMMARY ||
            (activity.solriNoMode.sessionMode == IUnityInterface.FeatureMode.SESSIONSUMMARY &&
                    activity.isFirstStatsFlagC)
        ) {
            activity.summaryClubFilterViewModel.setClubCount(clubs.size)
            activity.isFirstStatsFlagC = false
        }

        // copy keeps the shot list and every other field and replaces only the club list, with
        // null entries removed.
        val oldSessionSummary = activity.sessionSummaryState.value
        activity.sessionSummaryState.value =
            oldSessionSummary.copy(clubSummaryList = clubSummary.filterNotNull().toArrayList())
    }

    // mTMSessionSummaryViewModel observer
    private fun onShotSummaryChanged(
        activity: SolriNoActivity,
        shotSummary: List<FullLaunchDataDTO?>
    ) {
        debug(
            "SolriNoActivity",
            "SolriNoViewModel: mTMSessionSummaryViewModel: shotSummary=" + shotSummary
        )

        // The mirror of the club summary update: only shotSummaryList is replaced, with null
        // entries removed.
        val oldSessionSummary = activity.sessionSummaryState.value
        activity.sessionSummaryState.value = oldSessionSummary.copy(
            shotSummaryList = shotSummary.filterNotNull().toArrayList()
        )
    }

    // mDREditModeViewModel observer
    private fun onEditModeStateChanged(
        activity: SolriNoActivity,
        editModeState: SolriNoEditModeStateDTO
    ) {
        activity.editModeState = editModeState
        // Used only for the log line below.
        val isShotSelected = editModeState.selectedShotsList.isNotEmpty()
        debug("SolriNoActivity", "switchEditMode: editState=$isShotSelected")

        // Header, toolbar, bottom bar and sheet layout change only in session summary mode; the
        // adapter and the save button colour below are updated in every mode.
        if (activity.solriNoMode.featureMode == IUnityInterface.FeatureMode.SESSIONSUMMARY) {
            val deleteHeaderVisibility = if (editModeState.isInEditMode) View.VISIBLE else View.INVISIBLE
            val toolbarVisibility = if (editModeState.isInEditMode) View.INVISIBLE else View.VISIBLE
            activity.editShotsHeader.visibility = deleteHeaderVisibility
            activity.clubFilterBar.visibility = toolbarVisibility
            activity.editShotsBottomBar.visibility =
                if (editModeState.selectedShotsList.isNotEmpty()) View.VISIBLE else View.INVISIBLE

            // The bottom margin equals the edit bar's height while shots are selected, so the list
            // is not hidden under the bar; the height is read as the view is laid out at that
            // moment.
            val margin = if (editModeState.selectedShotsList.isNotEmpty()) {
                activity.editShotsBottomBar.height
            } else 0
            val layoutParams =
                activity.summaryBottomSheetRecyclerView.layoutParams as FrameLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, margin)
            activity.summaryBottomSheetRecyclerView.layoutParams = layoutParams
            // In edit mode the sheet is locked and fully expanded; leaving edit mode makes it
            // draggable and half expanded.
            activity.mSummaryBottomSheetBehavior.isDraggable = !editModeState.isInEditMode

            if (editModeState.isInEditMode) {
                activity.mSummaryBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                activity.mSummaryBottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        }
        activity.mSummaryBTSheetAdapter.updateEditModeState(
            editModeState
        )

        // The save text is shown in the secondary colour while nothing is marked for deletion and
        // nothing is edited, and in the hero inverted colour once either list has entries.
        val textColor =
            if (editModeState.shotsToDelete.isEmpty() && editModeState.editedShotsListChanges.isEmpty()) {
                activity.secondaryTextColor
            } else {
                activity.surfaceHeroInvertedColor
            }
        activity.editShotsSave.setTextColor(textColor)

        // Re-emit the session summary so the carousel refreshes after an edit mode change
        if (activity.editModeChanged) {
            val oldSessionSummary = activity.sessionSummaryState.value
            activity.sessionSummaryState.value = oldSessionSummary.copy()
            activity.editModeChanged = false
        }
    }

    // mAccuracyImprovementsViewModel observer
    private fun onAccuracyImprovementsChanged(
        activity: SolriNoActivity,
        accuracyImprovements: SolriNoAccuracyImprovementsDTO
    ) {
        // Two sets of weather are kept: the chosen current conditions and those for the user's
        // location.
        activity.customWeather = accuracyImprovements.currentWeatherConditions
        activity.weatherConditions = accuracyImprovements.yourLocationWeatherConditions

        debug(
            "SolriNoActivity",
            "sendWeatherConditionsToUnity: mCurrentWeatherConditions = " + activity.customWeather
        )
        val temp = activity.customWeather.temperature
        val humidity = activity.customWeather.humidity
        // The air density sent to Unity is derived from the current conditions; humidity is
        // truncated to an Int, and a null humidity is passed on as null.
        val golfEnvScalar = SolriNoActivity.adjustedDistance(
            temp, humidity?.toInt(),
            activity.customWeather.airPressure, activity.customWeather.altitude)
        SettingsUnityPlugin.setAirDensity(
            golfEnvScalar
        )

        // Persist the current weather conditions for the golf simulator
        val editor = PreferencesCacheHelper.getPreferencesByName("golf_sim_").edit()
        // The conditions are stored as JSON, and apply writes the preference without blocking this
        // thread.
        val json = Gson().toJson(activity.customWeather)
        editor.putString(
            PreferencesCacheHelper.getStringResource(R.string.pref_key_golf_sim_weather_conditions),
            json
        ).apply()

        // A change in tee range is acted on only when it differs from midpointValue: it is stored,
        // persisted and followed by a new shot config request for the last location.
        if (activity.midpointValue != accuracyImprovements.teeRange) {
            activity.midpointValue = accuracyImprovements.teeRange
            PreferencesCacheHelper.setGolfSimTeeDistance(activity.midpointValue)
            activity.createAndSendShotConfigRequest(activity.lastLocation)
        }
    }

    // mSolriNoVideoViewModel observer
    private fun onVideoStateChanged(
        activity: SolriNoActivity,
        videoState: VideoRecordingState
    ) {
        debug("SolriNoActivity", "SolriNoViewModel: mSolriNoVideoViewModel: videoState=$videoState")
        // Seven recording states fold into three button states: IDLE and STOP_RECORDING_DONE give
        // READY, DISABLED gives DISABLED, and the other four give RECORDING. The when must cover
        // every constant because it is used as an expression.
        activity.menuBar.videoToggleButton.mState = when (videoState) {
            VideoRecordingState.IDLE -> VideoToggleButton.ToggleButtonStates.READY
            VideoRecordingState.RECORDING -> VideoToggleButton.ToggleButtonStates.RECORDING
            VideoRecordingState.CREATE_SNAPSHOT -> VideoToggleButton.ToggleButtonStates.RECORDING
            VideoRecordingState.DISABLED -> VideoToggleButton.ToggleButtonStates.DISABLED
            VideoRecordingState.RECORDING_PRESSED -> VideoToggleButton.ToggleButtonStates.RECORDING
            VideoRecordingState.STOP_RECORDING -> VideoToggleButton.ToggleButtonStates.RECORDING
            VideoRecordingState.STOP_RECORDING_DONE -> VideoToggleButton.ToggleButtonStates.READY
        }

        // Any video state change that arrives while isRecordingVideo is set turns it into a
        // pending start.
        if (activity.isRecordingVideo) {
            activity.startRecordingPending = true
            activity.isRecordingVideo = false
        }
    }

    // mSolriNoE6StateViewModel observer
    private fun onE6StateChanged(
        activity: SolriNoActivity,
        newState: E6ConnectSimulatorState
    ) {
        val bar = activity.menuBar
        debug("DRMenuBarBase", "changeE6State: newState=$newState")
        val button = bar.e6StatusIndicator
        // Both the icon and the tint colour come from the new state's resource ids.
        button.setImageDrawable(ContextCompat.getDrawable(bar.context, newState.icon))
        button.backgroundTintList = ColorStateList.valueOf(bar.resources.getColor(newState.color))
    }

    // Refreshes the weather when possible, otherwise marks the location weather as failed
    private fun onWeatherRefresh(activity: SolriNoActivity, tick: Long?) {
        // With a network connection the weather is fetched again; without one the location weather
        // is flagged with an error.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            activity.fetchWeatherConditions()
        } else {
            activity.weatherConditions.error = true
            val model = activity.accuracyImprovementsViewModel
            val weather = activity.weatherConditions
            // The error flag is copied into the model's current value, which is then assigned
            // back; if that value is null, null is written back unchanged.
            val current = model.getAccuracyImprovements().value
            if (current != null) {
                current.yourLocationWeatherConditions = weather
            }
            model.getAccuracyImprovements().value = current
        }
    }
}

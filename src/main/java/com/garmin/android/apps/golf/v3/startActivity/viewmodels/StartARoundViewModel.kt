package com.garmin.android.apps.golf.v3.startActivity.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore
import com.garmin.android.apps.golf.datastore.pref.StartActivityDataStore
import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO
import com.garmin.android.apps.golf.dto.gcs.TournamentDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.dto.omt.TeeboxDTO
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository
import com.garmin.android.apps.golf.v3.MainActivity
import com.garmin.android.apps.golf.v3.activity.ActivityLambda
import com.garmin.android.apps.golf.v3.activity.data.ActivityRoundSettingData
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionStatus
import com.garmin.android.apps.golf.v3.startActivity.data.StartARoundSettingData
import com.garmin.android.apps.golf.v3.startActivity.navigation.StartARoundExitLambda
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * State of the start-a-round flow (select course, select tee box, round settings), shared by its
 * routes through the activity's view model store.
 */
class StartARoundViewModel : ViewModel() {

    enum class FetchState { NONE, IN_PROGRESS, DONE }

    /** Set by MainActivity while it lives; it carries the navigation and the pending scorecard. */
    var mainActivity: MainActivity? = null

    /** True from the first resume of the round settings screen until the graph is left. */
    var isInStartActivityFlow = false

    @JvmField
    var skipWarning = false

    @JvmField
    val showWarningDialog = MutableLiveData(false)

    val startRoundSettingData = MutableLiveData(StartARoundSettingData())
    val roundSettingData = MutableLiveData(ActivityRoundSettingData())
    val courseName = MutableLiveData<String?>()
    val selectedCourseSubtitle = MutableLiveData<String?>()
    val isReady = MutableLiveData<Boolean>()
    val isSaving = MutableLiveData(false)
    val subscriptionStatus: StateFlow<SubscriptionStatus?> = SubscriptionProvider.subscriptionStatus

    /** State of the course details fetch that fills the tee boxes. */
    val teeboxFetchState = MutableStateFlow(FetchState.NONE)

    var tournament: TournamentDTO? = null
    var courseDetails: GolfCourseDetailsDTO? = null
    var backNineCourseDetails: GolfCourseDetailsDTO? = null
    var socialProfile: SocialProfileDTO? = null
    var selectedTeeBox: TeeboxDTO? = null
    var selectedBackNineTeeBox: TeeboxDTO? = null

    /** The round type chosen by name (ALL, FRONT_9, BACK_9); null starts a round of all holes. */
    var roundType: String? = null

    /** The round started here is the signed-in user's own. */
    val playerProfileId: Long
        get() = UserBizMgr.getSignedInUserProfileIDFromCache()

    private var pendingStart: StartARoundExitLambda? = null

    fun contextOf(): Context = GarminGolfApplication.getAppContext()

    fun playerNameOf(): String? = UserBizMgr.getSignedInUserFullNameFromCache()

    fun setReadyForStart(ready: Boolean) {
        isReady.value = ready
    }

    fun setRoundHandicap(handicap: Short) {
        onRoundSettingSelected(handicap.toInt())
    }

    /** The round type and the tee boxes of both nines that the round is started with. */
    fun setRoundSelection(roundType: String?, teeBox: TeeboxDTO?, backNineTeeBox: TeeboxDTO?) {
        this.roundType = roundType
        selectedTeeBox = teeBox
        selectedBackNineTeeBox = backNineTeeBox
        roundSettingData.value = roundSettingData.value?.copy(selectedTeeBoxName = teeBox?.Name)
    }

    fun onBack() {
        mainActivity?.navController?.popBackStack()
    }

    /** On entering the flow, the share defaults saved by the last started round are loaded. */
    fun onScreenResumed() {
        if (isInStartActivityFlow) return
        isInStartActivityFlow = true
        viewModelScope.launch {
            val context = contextOf()
            val showScore = StartActivityDataStore.showScoreDefault(context).first()
            val includeInStats = StartActivityDataStore.includeScorecardInStatsDefault(context).first()
            startRoundSettingData.value = startRoundSettingData.value?.copy(
                showScore = showScore,
                includeScorecardInStats = includeInStats
            )
        }
    }

    fun onRoundSettingSelected(handicap: Int) {
        roundSettingData.value = roundSettingData.value?.copy(handicap = handicap)
    }

    fun onRoundSettingToggled(tournamentMode: Boolean) {
        startRoundSettingData.value = startRoundSettingData.value?.copy(tournamentMode = tournamentMode)
    }

    fun onRoundOptionChecked(includeInStats: Boolean) {
        startRoundSettingData.value =
            startRoundSettingData.value?.copy(includeScorecardInStats = includeInStats)
    }

    /** The tee box picked by its position in the list the tee box screen shows. */
    fun onCourseSelected(teeBoxIndex: Int) {
        val settings = roundSettingData.value
        val teeBox = settings?.teeBoxes?.getOrNull(teeBoxIndex)
        selectedTeeBox = teeBox
        roundSettingData.value = settings?.copy(
            selectTeeBoxIndex = teeBoxIndex,
            selectedTeeBoxName = teeBox?.Name
        )
    }

    /** Fetches the course's details; their tee boxes and holes fill the settings. */
    fun selectCourse(courseId: Int) {
        isReady.value = false
        teeboxFetchState.value = FetchState.IN_PROGRESS
        viewModelScope.launch {
            val details = suspendCancellableCoroutine { cont ->
                Course3dRepository.getCourseDetails(
                    courseId,
                    object : Course3dRepository.Course3dQueryCallback<GolfCourseDetailsDTO> {
                        override fun onFound(id: Int, result: GolfCourseDetailsDTO) {
                            if (cont.isActive) cont.resume(result)
                        }

                        override fun onNotFound(id: Int) {
                            if (cont.isActive) cont.resume(null)
                        }
                    }
                )
            }
            if (details != null) {
                ActivityLambda(26, UserBizMgr.getSignedInUserGenderFromCache(), this@StartARoundViewModel)
                    .invoke(details)
                courseName.value = details.Name
            }
            teeboxFetchState.value = FetchState.DONE
            isReady.value = details != null
        }
    }

    /**
     * Starts the round once the course details are in. With beginner features on, the warning is
     * shown first, unless the user went on past it or chose not to be reminded again; [startRound]
     * without argument goes on.
     */
    fun startRound(onStart: StartARoundExitLambda) {
        pendingStart = onStart
        viewModelScope.launch {
            if (!skipWarning && roundSettingData.value?.isForwardOrPersonalParEnabled == true &&
                !SettingsDataStore(contextOf()).skipBeginnerFeatureWarning.first()
            ) {
                showWarningDialog.value = true
                return@launch
            }
            isSaving.value = true
            teeboxFetchState.first { TeeboxIndexFetchNotInProgress()(it) }
            StartRoundAction(onStart, this@StartARoundViewModel).run()
        }
    }

    fun startRound() {
        showWarningDialog.value = false
        pendingStart?.let { startRound(it) }
    }
}

/*
 * Shows the signed-in player's clubs as a list of active and retired clubs, with a banner and an
 * empty state when there are none. Each resume starts a refresh through PlayerBizMgr. The refresh
 * listener merges the results into clubsById, sorts them and publishes them to clubList, which the
 * Compose content observes. If the refresh fails, the clubs are read from the cache through a
 * second listener instead. Overall player stats are requested separately, and their result decides
 * whether a settings flow drives the beginner banner. onStop cancels any pending task and resets
 * its id, and onStart requests the overall stats again if that request was cancelled.
 */
package com.garmin.android.apps.golf.ui.activities.scorecards.club_performance

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.golf.dispatch.SwitchingFunction1
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.PlayerBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.databinding.ActivityClubPerformanceBinding
import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.dto.gcs.performancestats.PlayerStatsDTO
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.activities.coursestats.CoursestatsSwitchLambda
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.v3.ui.common.Banner
import com.garmin.android.apps.golf.v3.ui.theme.GolfTheme
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import com.garmin.android.apps.icon.gdsicons.features.GolfGroup
import com.garmin.android.apps.icon.gdsicons.features.Info
import com.garmin.android.apps.icon.gdsicons.features.golf.getGolfStats
import com.garmin.android.apps.ui.patterns.emptyStateWithIcon
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Log tag passed to debug for the lifecycle and fetch messages below.
 */
private const val TAG = "clubPerformanceAct"

class ClubPerformanceActivity : BaseGolfActivity() {
    /**
     * Lazy, so the store is only built once the activity exists; the banner flow and the banner
     * dismissal both use it.
     */
    private val settingsDataStore by lazy { SettingsDataStore(this) }

    private lateinit var binding: ActivityClubPerformanceBinding
    /**
     * Accumulates clubs keyed by id, so a repeated id replaces the earlier entry and clubs with a
     * null id are dropped. Only onResume clears it, so a cache fallback merges into whatever a
     * failed refresh already delivered.
     */
    private val clubsById = HashMap<Long, PlayerClubDTO>()

    /**
     * A task id of -1 means no request of that kind is pending; the fetch methods check it to
     * avoid starting duplicates, and onStop checks it to know what to cancel.
     */
    private var fetchPlayerClubsTaskId = -1L
    private var refreshClubsTaskId = -1L
    private var overallStatsTaskId = -1L
    /**
     * Set only when onStop cancels a pending overall stats request; onStart reads it to request
     * the stats again and then clears it.
     */
    private var overallStatsCancelled = false

    /**
     * Compose state fed by the settings flow collected after the overall stats complete;
     * MainContent reads it in both the list and empty layouts.
     */
    val showBeginnerBanner = mutableStateOf(false)
    /**
     * Mirrors the upload consent preference, re-read on every start; the headers drop their
     * average and max labels while it is true.
     */
    private val consentRevoked = mutableStateOf(false)
    /** The club rows show distances in meters when the signed-in user measures in metric, else in yards. */
    val useMetricUnits = mutableStateOf(UserBizMgr.isSignedInUserMeasurementSystemMetric())

    /**
     * Null until the first load completes, so the composition draws nothing until then; an empty
     * list instead shows the empty state.
     */
    private val clubList = mutableStateOf<List<PlayerClubDTO>?>(null)
    /**
     * The coroutine collecting the beginner banner flag, kept so a later stats completion can
     * cancel it before launching a new one.
     */
    private var overallStatsJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before onStart, which touches the consent banner view through it.
        binding = ActivityClubPerformanceBinding.bind(setContentFrame(R.layout.activity_club_performance))

        setTitle(R.string.lbl_club_stats)
        binding.fab.visibility = View.INVISIBLE

        // Overall stats are requested in onCreate, and again on start only if a stop cancelled the
        // request, unlike the club list, which is refreshed on each resume.
        overallStatsTaskId = PlayerBizMgr().fetchPlayerOverallStats(this, BizOperation.Priority.UI_PRIORITY, fetchOverallStatsListener)

        // The content recomposes whenever clubList is replaced, because it reads clubList.value.
        binding.composeView.setContent {
            GolfTheme {
                clubList.value?.let {
                    MainContent(it)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        debug(TAG, "onResume")

        debug(TAG, "refreshClubList")
        // Skips a second refresh while one is pending. onStop resets the id, so a resume after a
        // stop always fetches again.
        if (refreshClubsTaskId != -1L) {
            return
        }
        showLoadingIndicator(0, true)
        // Cleared before a refresh so clubs the server no longer returns do not linger in the
        // list.
        clubsById.clear()
        refreshClubsTaskId = PlayerBizMgr().fetchAndCachePlayerClubs(
                this,
                BizOperation.Priority.UI_PRIORITY,
                refreshClubsListener)
    }

    override fun onStart() {
        val hasUploadConsent = UserBizMgr.getUserUploadConsentPreference()

        // Without consent, the banner is shown and consentRevoked is set, which blanks the operand
        // labels in both headers.
        if (!hasUploadConsent) {
            binding.consentRevokedBannerView.initializeSpannedClickableLabel(getString(R.string.golf_lbl_club_stats_consent_feature_unavailability))
            binding.consentRevokedBannerView.visibility = View.VISIBLE
            consentRevoked.value = true
        } else {
            consentRevoked.value = false
            binding.consentRevokedBannerView.visibility = View.GONE
        }
        // Only a request cancelled by onStop is repeated here; a completed request is not fetched
        // again on later starts.
        if (overallStatsCancelled) {
            overallStatsCancelled = false
            overallStatsTaskId = PlayerBizMgr().fetchPlayerOverallStats(this, BizOperation.Priority.UI_PRIORITY, fetchOverallStatsListener)
        }
        super.onStart()
    }

    override fun onStop() {
        // Pending club tasks are cancelled without a flag, because onResume starts a new refresh
        // anyway once the id is back to -1.
        if (fetchPlayerClubsTaskId != -1L) {
            PlayerBizMgr().cancel(fetchPlayerClubsTaskId)
            fetchPlayerClubsTaskId = -1L
        }
        if (refreshClubsTaskId != -1L) {
            PlayerBizMgr().cancel(refreshClubsTaskId)
            refreshClubsTaskId = -1L
        }
        if (overallStatsTaskId != -1L) {
            PlayerBizMgr().cancel(overallStatsTaskId)
            overallStatsTaskId = -1L
            overallStatsCancelled = true
        }
        super.onStop()
    }

    /**
     * Sorts by clubTypeId, then by the club's own name. For example, (3,"A"), (1,"B"), (1,"A")
     * becomes (1,"A"), (1,"B"), (3,"A"). compareBy puts null values before non-null ones.
     */
    private fun sortClubs(clubs: HashMap<Long, PlayerClubDTO>): ArrayList<PlayerClubDTO> {
        // Sorting copies the map values, so later changes to clubsById do not change a list
        // already published.
        return ArrayList(clubs.values
                .sortedWith(
                        compareBy<PlayerClubDTO>({ it.clubTypeId },
                                { it.name })
                ))
    }

    /**
     * Collects the player clubs read from the disk cache and shows the sorted club list once done.
     */
    private val fetchPlayerClubsFromCacheListener = object : BizOperation.BizOperationResultListener<ArrayList<PlayerClubDTO>> {
        override fun onResults(taskId: Long, source: BizOperation.ResultSource, data: ArrayList<PlayerClubDTO>) {
            // Each delivered batch is merged by id into clubsById, the same map the refresh
            // listener fills.
            for (club in data) {
                club.id?.let {
                    clubsById.put(it, club)
                }
            }
        }

        // Runs whatever the status, so a failed cache read still publishes the clubs collected so
        // far, and an empty result leads to the empty state.
        override fun onComplete(taskId: Long, status: BizOperation.OperationStatus) {
            fetchPlayerClubsTaskId = -1L
            hideLoadingIndicator(0)

            val sortedClubList = sortClubs(clubsById)

            clubList.value = sortedClubList
        }
    }

    /**
     * Fetches and caches the player clubs using the PlayerBizMgr and shows the sorted club list. On failure the
     * clubs are read from the cache instead.
     */
    private val refreshClubsListener = object : BizOperation.BizOperationResultListener<ArrayList<PlayerClubDTO>> {
        override fun onResults(taskId: Long, source: BizOperation.ResultSource, data: ArrayList<PlayerClubDTO>) {
            for (club in data) {
                club.id?.let {
                    clubsById.put(it, club)
                }
            }
        }

        override fun onComplete(taskId: Long, status: BizOperation.OperationStatus) {
            refreshClubsTaskId = -1L
            // Only a successful refresh hides the indicator here; on failure the cache fetch shows
            // it again and its listener hides it.
            if (status == BizOperation.OperationStatus.SUCCESS) {
                hideLoadingIndicator(0)
                val sortedClubList = sortClubs(clubsById)
                clubList.value = sortedClubList
            } else {
                // Falls back to the cache; fetchPlayerClubList does nothing if a cache read is
                // already pending.
                fetchPlayerClubList()
            }
        }

    }

    /**
     * Receives the overall player stats; on completion it decides whether the beginner banner flag
     * is observed.
     */
    private val fetchOverallStatsListener = object : BizOperation.BizOperationResultListener<PlayerStatsDTO> {
        // Starts as an empty DTO, so onComplete can read it even when no result arrived.
        private var playerStats = PlayerStatsDTO()

        override fun onResults(taskId: Long, source: BizOperation.ResultSource, data: PlayerStatsDTO) {
            playerStats = data
        }

        override fun onComplete(taskId: Long, status: BizOperation.OperationStatus) {
            debug(TAG, "fetchOverallStatsListener : onComplete - playerStatsDTO? = $playerStats")

            overallStatsTaskId = -1L

            // The previous collector is cancelled first, so only one collector writes
            // showBeginnerBanner. If juniorFeaturesEnabled is null, none is restarted and the
            // banner keeps its last value.
            overallStatsJob?.cancel()

            playerStats.juniorFeaturesEnabled?.let {
                overallStatsJob = lifecycleScope.launch {
                    // Collection runs only while the activity is at least STARTED and restarts on
                    // each start.
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // collectLatest drops stale emissions, so the banner always follows the
                        // newest value the store emits.
                        settingsDataStore.needsBeginnerBanner(playerStats.juniorFeaturesEnabled)
                                .collectLatest { showBeginnerBanner.value = it }
                    }
                }
            }
        }
    }

    private fun fetchPlayerClubList() {
        debug(TAG, "fetchPlayerClubList")

        // Guards against a second cache read while one is pending.
        if (fetchPlayerClubsTaskId != -1L) {
            return
        }
        showLoadingIndicator(0, true)
        fetchPlayerClubsTaskId = PlayerBizMgr().fetchPlayerClubsFromCache(this, BizOperation.Priority.UI_PRIORITY, fetchPlayerClubsFromCacheListener)
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun MainContent(clubs: List<PlayerClubDTO>) {
        // ifEmpty maps an empty list to null, which sends it to the empty state branch below.
        clubs.ifEmpty { null }
            ?.let { clubList ->
                val activeClubs = remember(clubList) {
                    clubList
                        .filter { it.retired != true }
                }
                val retiredClubs = remember(clubList) {
                    clubList
                        .filter { it.retired == true }
                }

                LazyColumn {
                    // The banner, when shown, is the first scrolling item above both sections.
                    if (showBeginnerBanner.value) {
                        item {
                            BeginnerBanner()
                        }
                    }
                    // Each section gets its sticky header only when it has clubs, so an
                    // all-retired list shows only the retired header.
                    if (activeClubs.isNotEmpty()) {
                        stickyHeader {
                            primaryHeader()
                        }
                        items(
                            items = activeClubs
                        ) {
                            ClubListItem(it)
                        }
                    }
                    if (retiredClubs.isNotEmpty()) {
                        stickyHeader {
                            secondaryHeader()
                        }
                        items(
                            items = retiredClubs
                        ) {
                            ClubListItem(it)
                        }
                    }
                }
            } ?: run {
                // The empty state has no lazy list, so this column scrolls itself; weight(1f) lets
                // the empty state take the height left after the banner.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    if (showBeginnerBanner.value) {
                        BeginnerBanner()
                    }

                    emptyStateWithIcon(
                        vector = GolfGroup.getGolfStats(),
                        title = getString(R.string.no_club_stats_available),
                        message = getString(R.string.start_tracking_golf_rounds_club_stats),
                        primaryText = getString(R.string.golf_lbl_get_started),
                        modifier = Modifier.weight(1f),
                        onPrimaryClick = { finish() }
                    )
                }
            }
    }

    /** The active clubs' sticky header. */
    @Composable
    internal fun primaryHeader() {
        val title = stringResource(id = R.string.lbl_gear_active)
        val average = stringResource(id = R.string.golf_lbl_average)
        // Reading isConsentRevoked() here subscribes the header to consentRevoked, so the labels
        // update when onStart changes consent.
        val leftOperand = if (!isConsentRevoked()) average else null
        val max = stringResource(id = R.string.Max)
        ListHeader(
            title = title,
            leftOperand = leftOperand,
            rightOperand = if (!isConsentRevoked()) max else null,
            leftOperandVoiceOverTitle = stringResource(id = R.string.golf_voiceover_average_distance_title),
            rightOperandVoiceOverTitle = stringResource(id = R.string.golf_voiceover_maximum_distance_title)
        )
    }

    /** The retired clubs' sticky header. */
    @Composable
    internal fun secondaryHeader() {
        val title = stringResource(id = R.string.lbl_gear_retired)
        val average = stringResource(id = R.string.golf_lbl_average)
        // Same as primaryHeader except for the title string.
        val leftOperand = if (!isConsentRevoked()) average else null
        val max = stringResource(id = R.string.Max)
        ListHeader(
            title = title,
            leftOperand = leftOperand,
            rightOperand = if (!isConsentRevoked()) max else null,
            leftOperandVoiceOverTitle = stringResource(id = R.string.golf_voiceover_average_distance_title),
            rightOperandVoiceOverTitle = stringResource(id = R.string.golf_voiceover_maximum_distance_title)
        )
    }

    @Composable
    internal fun BeginnerBanner() {
        // The padding keeps the banner off the list edges in both the list and empty layouts.
        Box(
            modifier = Modifier.padding(Gds.defaultDimensions.spacing.medium)
        ) {
            Banner(
                FeaturesGroup.Info,
                getString(R.string.you_have_rounds_excluded),
                getString(R.string.rounds_that_track_beginner),
                null,
                true,
                false,
                Gds.colors.surface.secondary,
                Gds.colors.text.base,
                Gds.colors.border.info.copy(alpha = 0.14f),
                0.dp,
                null,
                {
                    // Dismissing the banner records the dismissal date
                    lifecycleScope.launch {
                        // Launched in the activity's lifecycleScope, so the write does not depend
                        // on the banner staying composed.
                        settingsDataStore.setLastBeginnerAlertDismissalDate(DateTime.now())
                    }
                }
            )
        }
    }

    /**
     * totalLabel defaults to title, and neither header passes it, so both headers use the title
     * for it.
     */
    @Composable
    private fun ListHeader(
        title: String,
        leftOperand: String?,
        rightOperand: String?,
        totalLabel: String = title,
        leftOperandVoiceOverTitle: String,
        rightOperandVoiceOverTitle: String,
    ) {
        // factory runs once to inflate the header view; update runs again when the values it
        // captured change, rebinding the labels without inflating again.
        AndroidView(
            // The header layout (CoursestatsSwitchLambda's inflating kind), bound by
            // ClubPerformanceLambda's header kind.
            factory = {
                val root = CoursestatsSwitchLambda(12).invoke(it) as LinearLayout
                root.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                root
            },
            update = {
                ClubPerformanceLambda(title, totalLabel, leftOperand, leftOperandVoiceOverTitle, rightOperand, rightOperandVoiceOverTitle, 0).invoke(it)
            },
            modifier = Modifier
                .fillMaxWidth()
        )
    }

    @Composable
    internal fun ClubListItem(item: PlayerClubDTO) {
        // update captures item, so a recycled row is rebound to the club it now shows.
        AndroidView(
            // The club row layout (CoursestatsSwitchLambda's inflating kind), bound by
            // SwitchingFunction1's club row kind.
            factory = {
                val root = CoursestatsSwitchLambda(9).invoke(it) as LinearLayout
                root.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                root
            },
            update = {
                SwitchingFunction1(24, item, this@ClubPerformanceActivity).invoke(it)
            },
            modifier = Modifier
                .fillMaxWidth()
        )
    }

    /**
     * Reading .value inside a composable subscribes that composable to consent changes.
     */
    internal fun isConsentRevoked() = consentRevoked.value
}

/*
 * Shows the courses the player has played as a paged list and opens per-course stats when one is
 * picked. On start, if nothing is loaded yet, it reads the cached list. Further pages of 20 are
 * fetched as the user scrolls to the end. Results arrive through BizOperation listeners that store
 * data in fields and post runnables to mUIHandler. Picking a course chains two layout-version
 * fetches, first from cache and then for the user, before it either starts
 * PlayedCourseStatsDetailsActivity or shows a retry dialog. Each pending operation's id is kept in
 * a field, with -1 meaning none is running, so duplicate requests are skipped and onStop can
 * cancel whatever is still open.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.CourseStatsBizMgr
import com.garmin.android.apps.golf.biz.managers.PlayerBizMgr
import com.garmin.android.apps.golf.databinding.ActivityPlayedCoursesListBinding
import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseLayoutVersionDTO
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseSnapshotPlayerDTO
import com.garmin.android.apps.golf.dto.gcs.performancestats.PlayerStatsDTO
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.activities.SearchForCourseActivity
import com.garmin.android.apps.golf.ui.adapters.coursestats.PlayedCoursesListAdapter
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.ui.widget.InfoBannerView
import com.garmin.android.apps.icon.gdsicons.features.GolfGroup
import com.garmin.android.apps.icon.gdsicons.features.golf.getGolfStats
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import app.dispatch.TaskRunnable
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.DateTime

open class PlayedCoursesListActivity : BaseGolfActivity() {

    companion object {

        private val TAG = "PlayedCoursesListAct"

        // Always (re)loads the first page of played courses.
        fun fetchCoursesPlayed(activity: PlayedCoursesListActivity) {
            // Skips the call when a courses-played request is already running, so repeated retry
            // taps cannot start a second one; the listener sets the id back to -1 in onComplete.
            if (activity.coursesPlayedOpId == -1L) {
                activity.showLoadingIndicator(0)
                // The returned operation id serves both this guard and onStop, which cancels the
                // request if it is still open.
                activity.coursesPlayedOpId = CourseStatsBizMgr.instance.getCoursesPlayed(
                    activity.self, 1, activity.fetchPlayedCourseJsonListener
                )
            }
        }

        /**
         * Puts a page of results into the list, or shows the empty state when the page is empty.
         * The list is cast to CourseSnapshotPlayerDTO, so callers must pass only those items.
         * append decides whether the adapter adds to its items or replaces them.
         */
        fun updateCourseList(
            activity: PlayedCoursesListActivity,
            list: ArrayList<out Any?>,
            append: Boolean
        ) {
            val playedCoursesListAdapter = activity.adapter
            if (list.isNotEmpty()) {
                activity.binding.scorecardList.recyclerView.visibility = View.VISIBLE
                @Suppress("UNCHECKED_CAST")
                playedCoursesListAdapter.setItems(list as List<CourseSnapshotPlayerDTO>, append)
                activity.binding.scorecardList.v3EmptyStateView.visibility = View.GONE
                return
            }
            // With an empty page, the list stays visible only if the adapter still holds items,
            // such as earlier pages; otherwise only the empty state shows.
            activity.binding.scorecardList.recyclerView.visibility =
                if (playedCoursesListAdapter.itemCount != 0) View.VISIBLE else View.GONE
            activity.binding.scorecardList.v3EmptyStateView.apply {
                title = activity.getString(R.string.no_course_stats_available)
                message = activity.getString(R.string.start_tracking_golf_rounds)
                shieldIcon = GolfGroup.getGolfStats()
                visibility = View.VISIBLE
                // Get started opens course search in this screen's place, as
                // PlayedCoursesListLambda's get-started kind does.
                setPrimaryAction(
                    activity.getString(R.string.golf_lbl_get_started)
                ) {
                    SearchForCourseActivity.start(activity)
                    activity.finish()
                }
            }
        }
    }

    /**
     * Refers to this activity; the companion functions and the scroll listener pass it as the
     * owner of biz-manager requests.
     */
    val self: PlayedCoursesListActivity = this

    /**
     * The error dialog currently shown, if any; every dismiss path also sets this back to null, so
     * later null checks see no dialog.
     */
    var errorDialogFragment: ErrorDialogFragment? = null

    lateinit var binding: ActivityPlayedCoursesListBinding

    val layoutManager = LinearLayoutManager(this)

    /**
     * Holds the last course list delivered by the cache or network listener. Null means nothing
     * has arrived yet, and onStart reads the cache only in that case.
     */
    @JvmField var playedCourses: ArrayList<out Any?>? = null

    /**
     * Total number of played courses, set when the network listener receives an Int; the scroll
     * listener stops paging once this total is reached.
     */
    var totalCoursesPlayed = 0

    /**
     * Last page requested from the network, starting at 1; the scroll listener increments it
     * before each further request.
     */
    var currentPage = 1

    /**
     * Layout versions for the selected course. They are reset on each selection and then filled by
     * whichever layout-version listener delivers results last.
     */
    var courseLayoutVersions: ArrayList<CourseLayoutVersionDTO> = ArrayList()

    val adapter: PlayedCoursesListAdapter = PlayedCoursesListAdapter(
        this@PlayedCoursesListActivity,
        ArrayList(),
        object : ListCallback {

            override fun onCourseSelected(dto: CourseSnapshotPlayerDTO) {
                // Taps are ignored while either layout-version request is running, so one
                // selection finishes before another can overwrite the selected-course fields.
                if (layoutVersionsFromCacheOpId == -1L && userLayoutVersionsOpId == -1L) {
                    courseLayoutVersions = ArrayList<CourseLayoutVersionDTO>()
                    debug(
                        TAG,
                        "CourseGlobalId : " + dto.courseGlobalId
                    )
                    selectedCourse = dto
                    courseGlobalId = dto.courseGlobalId
                    courseName = dto.name
                    if (layoutVersionsFromCacheOpId == -1L) {
                        showLoadingIndicator(0)
                        // Starts the chain: the cache lookup runs first, and its onComplete starts
                        // the per-user request.
                        layoutVersionsFromCacheOpId =
                            CourseStatsBizMgr.instance.getCourseLayoutVersionsFromCache(
                                this@PlayedCoursesListActivity,
                                courseGlobalId,
                                fetchCourseVersionFromCacheListener
                            )
                    }
                }
            }
        })

    var selectedCourse: CourseSnapshotPlayerDTO? = null

    var courseGlobalId: Int? = null

    var courseName: String? = null

    /**
     * Id of the cached layout-version request, -1 when none is running.
     */
    var layoutVersionsFromCacheOpId: Long = -1

    private val fetchCourseVersionFromCacheListener =
        object : BizOperation.BizOperationResultListener<ArrayList<CourseLayoutVersionDTO>> {
            override fun onComplete(
                operationId: Long, status: BizOperation.OperationStatus
            ) {
                // Cleared first, so from here on the selection guard depends only on the user
                // request started below.
                layoutVersionsFromCacheOpId = -1
                val courseGlobalId = courseGlobalId
                // The user request starts whatever status the cache lookup ended with, so a cache
                // miss or failure still reaches the per-user fetch.
                if (userLayoutVersionsOpId == -1L) {
                    showLoadingIndicator(0)
                    userLayoutVersionsOpId = CourseStatsBizMgr.instance
                        .getCourseLayoutVersionForUser(
                            this@PlayedCoursesListActivity, courseGlobalId, fetchCourseLayoutVersionsListener
                        )
                }
                if (mUIHandler != null) {
                    hideLoadingIndicator(0)
                }
            }

            override fun onResults(
                operationId: Long,
                source: BizOperation.ResultSource,
                data: ArrayList<CourseLayoutVersionDTO>
            ) {
                val size = data.size
                debug(TAG, "mFetchCourseVersionFromCacheOp.onResults:data=$data, data.size=$size")
                // Keeps the cached versions, so if the user request delivers no results, these are
                // what the details screen receives.
                this@PlayedCoursesListActivity.courseLayoutVersions = data
            }
        }

    /**
     * Id of the per-user layout-version request, -1 when none is running.
     */
    var userLayoutVersionsOpId: Long = -1

    private val fetchCourseLayoutVersionsListener: BizOperation.BizOperationResultListener<ArrayList<CourseLayoutVersionDTO>> =
        object : BizOperation.BizOperationResultListener<ArrayList<CourseLayoutVersionDTO>> {
            override fun onResults(
                operationId: Long,
                source: BizOperation.ResultSource,
                data: ArrayList<CourseLayoutVersionDTO>
            ) {
                debug(TAG, "mFetchCourseLayoutVersions.onResults:data=$data")
                // Replaces any cached versions with the ones returned for the user.
                courseLayoutVersions = data
            }

            override fun onComplete(
                operationId: Long, status: BizOperation.OperationStatus
            ) {
                // Cleared before anything else, so the retry button below and later course
                // selections can start a new request.
                userLayoutVersionsOpId = -1
                debug(TAG, "mFetchCourseLayoutVersions.onComplete:status=$status")
                if (mUIHandler != null) {
                    val layoutVersions = courseLayoutVersions
                    // Only an empty result together with NO_NETWORK shows the retry dialog. Any
                    // other outcome, including other failure statuses or an empty list, goes to
                    // the details screen with whatever versions are held.
                    if (layoutVersions.isEmpty() && status == BizOperation.OperationStatus.NO_NETWORK) {
                        errorDialogFragment =
                            ErrorDialogFragment.forStatus(status, -1)
                        errorDialogFragment!!.buttonClickListener = object :
                            ErrorDialogFragment.ButtonClickListener {

                            // Retries with the same listener, so a repeated NO_NETWORK failure
                            // with no versions shows a fresh dialog from onComplete.
                            override fun onPositiveClick() {
                                if (userLayoutVersionsOpId == -1L) {
                                    showLoadingIndicator(0)
                                    userLayoutVersionsOpId =
                                        CourseStatsBizMgr.instance
                                            .getCourseLayoutVersionForUser(
                                                this@PlayedCoursesListActivity,
                                                courseGlobalId,
                                                fetchCourseLayoutVersionsListener
                                            )
                                }
                                if (null != errorDialogFragment) {
                                    errorDialogFragment!!.dismiss()
                                    errorDialogFragment = null
                                }
                            }

                            override fun onNegativeClick() {
                                if (null != errorDialogFragment) {
                                    errorDialogFragment!!.dismiss()
                                    errorDialogFragment = null
                                }
                            }
                        }
                        errorDialogFragment!!.show(supportFragmentManager, "ErrorDialogFragment")
                    } else {
                        val name = courseName
                        val globalId = courseGlobalId
                        // The details screen needs both the course name and the global id; without
                        // them the code logs a warning and stays on this list.
                        if (name != null && globalId != null) {
                            PlayedCourseStatsDetailsActivity.start(
                                this@PlayedCoursesListActivity,
                                name,
                                selectedCourse,
                                layoutVersions,
                                globalId
                            )
                        } else {
                            warn(
                                TAG,
                                "startCourseStatsDetailsActivity. WARNING - You must pass the course name and course global id to continue! Halting."
                            )
                        }
                    }
                    hideLoadingIndicator(0)
                }
            }
        }

    /**
     * Id of the network courses-played request, -1 when none is running; fetchCoursesPlayed and
     * the scroll listener check it before requesting.
     */
    var coursesPlayedOpId: Long = -1

    /**
     * Id of the cached courses-played request, -1 when none is running; onStart checks it before
     * reading the cache.
     */
    var cachedCoursesPlayedOpId: Long = -1

    private val fetchCoursesPlayedFromCacheListener =
        object : BizOperation.BizOperationResultListener<ArrayList<CourseSnapshotPlayerDTO>> {
            override fun onComplete(
                operationId: Long, status: BizOperation.OperationStatus
            ) {
                debug(
                    TAG,
                    "fetchCoursesPlayedFromCacheOperationListener.onComplete:status=$status"
                )
                cachedCoursesPlayedOpId = -1
                // Posts a PlayedCoursesRefreshRunnable for this activity only when mUIHandler is
                // present; otherwise nothing follows the cache read.
                mUIHandler?.post(PlayedCoursesRefreshRunnable(this@PlayedCoursesListActivity))
            }

            override fun onResults(
                operationId: Long,
                source: BizOperation.ResultSource,
                data: ArrayList<CourseSnapshotPlayerDTO>
            ) {
                debug(
                    TAG,
                    "fetchCoursesPlayedFromCacheOperationListener.onResults:data=$data"
                )
                // onResults only stores the list; the runnable posted from onComplete runs later
                // on the UI handler.
                playedCourses = data
            }
        }

    /**
     * Typed as Any because results of two kinds arrive through separate onResults calls: an Int
     * total and an ArrayList page.
     */
    val fetchPlayedCourseJsonListener = object
        : BizOperation.BizOperationResultListener<Any> {

        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            debug(
                TAG,
                "fetchPlayedCourseJsonListener.onComplete:status=$status"
            )
            // Cleared before posting, so the next scroll or retry can request again; the
            // TaskRunnable carries the final status to the UI handler.
            coursesPlayedOpId = -1
            mUIHandler?.post(TaskRunnable(23, this@PlayedCoursesListActivity, status))
        }

        override fun onResults(operationId: Long, source: BizOperation.ResultSource, data: Any) {
            debug(
                TAG,
                "fetchPlayedCourseJsonListener.onResults:data=$data"
            )
            // Results that are neither Int nor ArrayList are ignored.
            if (data is Int) {
                totalCoursesPlayed = data
            } else if (data is ArrayList<*>) {
                playedCourses = data
            }
        }
    }

    /**
     * Id of the player overall stats request; onStop cancels it through PlayerBizMgr while it is
     * not -1.
     */
    var overallStatsOpId: Long = -1

    /**
     * The coroutine that collects the banner flag; it is cancelled and replaced each time the
     * overall stats complete.
     */
    var overallStatsJob: Job? = null

    /**
     * Built only on first access, so the same view instance is the one added and removed as an
     * adapter header.
     */
    private val infoBannerViewLazy: Lazy<InfoBannerView> = lazy {
        // The excluded-rounds banner, as PlayedCoursesListLambda's banner kind and the club track
        // help screen build it.
        InfoBannerView(this@PlayedCoursesListActivity).apply {
            title = getString(R.string.you_have_rounds_excluded)
            bodyText = getString(R.string.rounds_that_track_beginner)
            dismissible = true
            callback = object : InfoBannerView.OnCloseCallback {
                override fun onClose() {
                    // Closing the banner records the current time as the dismissal date; the write
                    // suspends, so it runs in lifecycleScope.
                    lifecycleScope.launch {
                        setBeginnerAlertDismissalDate()
                    }
                }
            }
            // Converts the spacing value to pixels by screen density, truncating toward zero; for
            // example, a value of 13 at density 1.5 gives 19.5, stored as 19 px.
            val padding = (resources.displayMetrics.density * DefaultDimensions.spacing.large.value).toInt()
            setPadding(padding, padding, padding, padding)
        }
    }

    private val settingsDataStoreLazy: Lazy<SettingsDataStore> = lazy {
        SettingsDataStore(this)
    }

    private suspend fun setBeginnerAlertDismissalDate() {
        settingsDataStoreLazy.value.setLastBeginnerAlertDismissalDate(DateTime.now())
    }

    private val fetchOverallStatsListener =
        object : BizOperation.BizOperationResultListener<PlayerStatsDTO> {

            // Holds the latest stats from onResults; it starts as an empty PlayerStatsDTO, so
            // onComplete can read it even when no result arrived.
            var playerStats: PlayerStatsDTO = PlayerStatsDTO()

            override fun onComplete(
                operationId: Long, status: BizOperation.OperationStatus
            ) {
                debug(
                    TAG,
                    "fetchOverallStatsListener : onComplete - playerStatsDTO? = $playerStats"
                )
                overallStatsOpId = -1
                // Cancels any previous collector, so only one coroutine adds or removes the
                // banner.
                overallStatsJob?.cancel()

                // When juniorFeaturesEnabled is null, no collector starts and the banner header is
                // left as it is.
                if (playerStats.juniorFeaturesEnabled != null) {
                    overallStatsJob = lifecycleScope.launch {
                        // Collects only while the activity is at least started; the collection
                        // restarts on each start and is cancelled on stop.
                        repeatOnLifecycle(Lifecycle.State.STARTED) {
                            // collectLatest drops the work for an older value when a newer one
                            // arrives. Each value adds or removes the banner header and then
                            // recomputes list visibility from the adapter's item count.
                            settingsDataStoreLazy.value.needsBeginnerBanner(playerStats.juniorFeaturesEnabled)
                                .collectLatest { needsBannerAlert ->
                                    if (needsBannerAlert) {
                                        adapter.addHeader(infoBannerViewLazy.value)
                                    } else {
                                        adapter.removeHeader(infoBannerViewLazy.value)
                                    }

                                    binding.scorecardList.recyclerView.visibility =
                                        if (adapter.itemCount != 0) View.VISIBLE else View.GONE
                                }
                        }
                    }
                }
            }

            override fun onResults(operationId: Long, source: BizOperation.ResultSource, data: PlayerStatsDTO) {
                playerStats = data
            }
        }

    /**
     * Binds the layout, wires the list and its pagination, and starts the overall stats request;
     * course data comes from onStart and the listeners.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.binding = ActivityPlayedCoursesListBinding.bind(
            setContentFrame(R.layout.activity_played_courses_list)
        )
        this.setToolbarTitle(getString(R.string.golf_lbl_select_course_played))
        this.binding.scorecardList.recyclerView.setHasFixedSize(true)
        this.binding.scorecardList.recyclerView.layoutManager = this.layoutManager
        this.binding.scorecardList.recyclerView.adapter = this.adapter
        this.binding.scorecardList.recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val childCount = this@PlayedCoursesListActivity.layoutManager.childCount
                val itemCount =
                    this@PlayedCoursesListActivity.layoutManager.itemCount
                // Paging triggers when the end of the list is on screen, that is, when the first
                // visible position plus the visible child count reaches the item count.
                if (this@PlayedCoursesListActivity.layoutManager.findFirstVisibleItemPosition() + childCount >= itemCount) {
                    // Each page is treated as 20 courses. With 45 played: after page 1, 20 < 45,
                    // so page 2 is requested. After page 2, 40 < 45, so page 3 is requested. After
                    // that, 60 is not below 45 and the footers are removed.
                    if (currentPage * 20 < totalCoursesPlayed && itemCount < totalCoursesPlayed) {
                        // A request already running blocks another one, so fast scrolling does not
                        // increment currentPage twice.
                        if (coursesPlayedOpId == -1L) {
                            currentPage++
                            View.inflate(
                                this@PlayedCoursesListActivity,
                                R.layout.generic_recycler_view_load_more_layout,
                                null
                            ).also {
                                // The load-more footer is added before the request is sent.
                                adapter.addFooter(it)
                            }
                            coursesPlayedOpId =
                                CourseStatsBizMgr.instance.getCoursesPlayed(
                                    self, currentPage, fetchPlayedCourseJsonListener
                                )
                        }
                    } else {
                        adapter.removeAllFooters()
                    }
                }
            }
        })
        this.overallStatsOpId = PlayerBizMgr().fetchPlayerOverallStats(
            this@PlayedCoursesListActivity, BizOperation.Priority.UI_PRIORITY, this.fetchOverallStatsListener
        )
    }

    override fun onStart() {
        super.onStart()
        // The cache is read only while no list has been delivered, so returning to the screen
        // after a load does not read it again here.
        if (playedCourses == null) {
            if (cachedCoursesPlayedOpId == -1L) {
                showLoadingIndicator(0)
                cachedCoursesPlayedOpId = CourseStatsBizMgr.instance.getCoursesPlayedFromCache(
                    self, fetchCoursesPlayedFromCacheListener
                )
            }
        }
    }

    /**
     * Cancels every request still marked as running and dismisses the error dialog if it is
     * visible, all before super.onStop.
     */
    override fun onStop() {
        if (layoutVersionsFromCacheOpId != -1L) {
            BizOperationManager.instance.cancelOperation(layoutVersionsFromCacheOpId)
        }
        if (userLayoutVersionsOpId != -1L) {
            BizOperationManager.instance.cancelOperation(userLayoutVersionsOpId)
        }
        if (coursesPlayedOpId != -1L) {
            BizOperationManager.instance.cancelOperation(coursesPlayedOpId)
        }
        if (cachedCoursesPlayedOpId != -1L) {
            BizOperationManager.instance.cancelOperation(cachedCoursesPlayedOpId)
        }
        if (overallStatsOpId != -1L) {
            PlayerBizMgr().cancel(overallStatsOpId)
        }
        if (null != errorDialogFragment) {
            // A dialog that is not visible is not dismissed, and its reference is kept.
            if (errorDialogFragment!!.isVisible) {
                errorDialogFragment!!.dismiss()
                errorDialogFragment = null
            }
        }
        super.onStop()
    }

    /**
     * Implemented inline and handed to PlayedCoursesListAdapter, which reports the tapped course
     * through onCourseSelected.
     */
    interface ListCallback {
        fun onCourseSelected(dto: CourseSnapshotPlayerDTO)
    }
}

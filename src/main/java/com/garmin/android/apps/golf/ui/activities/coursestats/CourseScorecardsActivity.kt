/*
 * Shows a paged list of one course's scorecards, split into round-type tabs (full 18, front 9,
 * back 9) with a sticky section header. onCreate reads the course stats, ids, starting tab and
 * layout versions from the intent, builds the tabs and list, and asks CourseStatsBizMgr for cached
 * scorecards. The cache listener posts the cached rows and then starts the first backend page
 * through loadCourseScorecards. Scrolling to the bottom requests further pages only while
 * scorecardsRequestOperationId is -1, meaning no request is outstanding. A tab switch saves paging
 * state and layout version for the old tab in per-tab maps, restores them for the new tab and
 * reloads. Back returns the deletion flag, selected tab and version map to the caller.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.CourseStatsBizMgr
import com.garmin.android.apps.golf.biz.managers.ScorecardBizMgr
import com.garmin.android.apps.golf.databinding.CourseStatsNavigationtabLayoutBinding
import com.garmin.android.apps.golf.databinding.CourseStatsScorecardsListBinding
import com.garmin.android.apps.golf.dto.gcs.ScorecardSummaryDTO
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseLayoutVersionDTO
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseStatsDTO
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.adapters.StickyPositionDecoration
import com.garmin.android.apps.golf.ui.adapters.coursestats.CourseScorecardsAdapter
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.v3.activity.GolfActivityDetailsScreenActivity
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.BizOperationResultListener
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.OperationStatus
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.Priority
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.ResultSource
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.google.android.material.tabs.TabLayout

/**
 * Implementing the adapter's click listener lets each row open the scorecard details screen
 * through onScorecardClick.
 */
class CourseScorecardsActivity : BaseGolfActivity(),
    CourseScorecardsAdapter.IOnScorecardClickListener {

    companion object {
        private const val TAG = "CourseScorecardActivity"
        /**
         * Used both as the starting tab position and as the roundTypeStats entry read when the
         * tabs are hidden.
         */
        const val DEFAULT_INDEX = 0
    }

    // Course stats passed in by the caller
    private lateinit var courseStats: CourseStatsDTO

    // Adapter for the scorecard list
    private lateinit var courseScorecardsAdapter: CourseScorecardsAdapter

    // Sticky header decoration
    private lateinit var stickyPositionDecoration: StickyPositionDecoration

    /**
     * Bound in onCreate. The navigateTabs and recyclerView getters read through these bindings, so
     * they only work after onCreate has bound them.
     */
    private lateinit var binding: CourseStatsScorecardsListBinding
    // Sub Toolbar with the navigate tabs at the top
    private lateinit var navigationBinding: CourseStatsNavigationtabLayoutBinding

    /**
     * Always set from the intent, with 0 when the extra is missing. The snapshot and back-nine ids
     * below stay null unless the extra is non-zero, so the backend call gets null rather than 0.
     */
    private var courseGlobalId: Int? = null
    private var courseSnapshotId: Int? = null
    private var backNineGlobalId: Int? = null

    // Index of the selected round type tab
    private var initialSelectedTab: Int = DEFAULT_INDEX  // set to 0 to start as initial Index

    /**
     * Round type string that updateRoundType sets. It is passed to both the cache fetch and the
     * backend page request.
     */
    private var currentRoundType: String? = null

    /**
     * Adapter position of the header currently pinned by stickyPositionDecoration; the scroll
     * listener recomputes it.
     */
    private var stickyHeaderPosition = 0

    // Info Dialog
    private var infoDialog: AlertDialog? = null
    private var errorDialog: ErrorDialogFragment? = null

    // Paging state
    private var pageIndex: Int = 0
    /**
     * -1 means the backend total is not known yet. The scroll listener keeps requesting pages
     * while it is -1, and scorecardsListener replaces it when an Int result arrives.
     */
    private var scorecardTotal: Int = -1
    /**
     * Keyed by tab position. These maps hold each tab's page index, total and chosen layout
     * version while another tab is shown.
     */
    private val tabMaxPages: HashMap<Int, Int> = HashMap()
    private val scorecardCountByTab: HashMap<Int, Int> = HashMap()
    private var courseVersionByTab: HashMap<Int, CourseLayoutVersionDTO?> = HashMap()
    /**
     * Number of scorecards in the cache. The cache fetch sets it, and the delete listener replaces
     * it with the remaining count. Zero after a delete closes the screen.
     */
    private var scorecardCount = 0
    /**
     * Set by the delete listener and returned to the caller on back.
     */
    private var scorecardDeleted = false
    /**
     * Set on the first tab switch. While true, a finished cache fetch only starts a backend load
     * if the cache reported NO_DATA.
     */
    private var tabChanging = false

    /**
     * Version handed to the adapter. On a tab switch it is stored in courseVersionByTab and
     * replaced by the new tab's saved or first matching version.
     */
    private var selectedCourseVersion: CourseLayoutVersionDTO? = null
    private lateinit var availableCourseLayoutVersions: ArrayList<CourseLayoutVersionDTO>

    /**
     * Holds only the latest batch, either the cached list or one backend page. The adapter
     * accumulates rows through addData.
     */
    private var scorecards: ArrayList<ScorecardSummaryDTO> = ArrayList()
    private val layoutManager = LinearLayoutManager(this)
    /**
     * Enabled from the start, so it takes every back press. It returns the deletion flag, the
     * selected tab and the per-tab version map, then finishes.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Return the deletion state, selected tab and course versions per tab to the caller
            val intent = Intent()
            // A plain back press never reports that all scorecards were deleted. Only the delete
            // listener sends true.
            intent.putExtra("EXTRA_COURSESTATS_ALL_SCORECARDS_DELETED", false)
            intent.putExtra("EXTRA_COURSESTATS_IS_SCORECARD_DELETED", scorecardDeleted)
            intent.putExtra(
                "EXTRA_COURSESTATS_INITIAL_SELECTED_TAB", navigateTabs.selectedTabPosition
            )
            val bundle = Bundle()
            // Wrapped in a Bundle under the same key that onCreate reads back. This lets a later
            // launch restore the same per-tab versions.
            bundle.putSerializable(
                "EXTRA_COURSESTATS_COURSE_VERSION_TAB_MAP", courseVersionByTab
            )
            intent.putExtra("EXTRA_COURSESTATS_COURSE_VERSION_TAB_MAP", bundle)
            setResult(RESULT_OK, intent)
            debug(TAG, "navigateTabs?.selectedTabPosition=" + navigateTabs.selectedTabPosition)
            finish()
        }
    }


    private val navigateTabs: TabLayout
        get() = navigationBinding.navigateTabs

    private val recyclerView: RecyclerView
        get() = binding.scorecardList.recyclerView

    /**
     * Handle round type tab change.
     */
    private val onTabSelectedHandler = object : TabLayout.OnTabSelectedListener {
        // Example: on tab 0 with pageIndex 2 and total 35, choosing tab 1 stores 0→2 and 0→35. Tab
        // 1 has no entries yet, so it starts with pageIndex 0 and total -1.
        override fun onTabSelected(tab: TabLayout.Tab?) {
            val currentScorecardCountMap = scorecardCountByTab
            val currentTabMaxPageMap = tabMaxPages
            debug(TAG, "Tab Selected: " + tab?.position)

            // Clear all data for new round type
            if (scorecardsRequestOperationId != -1L) {
                // Cancelling the old round type's request and resetting the id to -1 lets the new
                // tab's load start. It also stops the scroll check from treating a request as
                // still in flight.
                BizOperationManager.instance.cancelOperation(scorecardsRequestOperationId)
                scorecardsRequestOperationId = -1
            }
            courseScorecardsAdapter.clearData()

            // set flag
            tabChanging = true

            // update tab info for the current and new tab
            currentTabMaxPageMap[initialSelectedTab] = pageIndex
            currentScorecardCountMap[initialSelectedTab] = scorecardTotal
            courseVersionByTab[initialSelectedTab] = selectedCourseVersion
            // Throws if the callback gives a null tab.
            initialSelectedTab = tab?.position!!
            pageIndex = currentTabMaxPageMap[initialSelectedTab] ?: 0
            scorecardTotal = currentScorecardCountMap[initialSelectedTab] ?: -1
            updateRoundType(initialSelectedTab)
            // containsKey is used, so a tab saved with a null version keeps null. Otherwise the
            // first available version whose statsRoundTypes includes the current round type is
            // used. first throws if none matches, and !! throws if a version has null
            // statsRoundTypes.
            selectedCourseVersion =
                    if (courseVersionByTab.containsKey(initialSelectedTab))
                        courseVersionByTab[initialSelectedTab] else
                        availableCourseLayoutVersions.first {
                            it.statsRoundTypes?.contains(currentRoundType)!!
                        }

            // update course layout version for the current tab
            courseScorecardsAdapter.updateSelectedCourseVersion(selectedCourseVersion)

            // Reset after the restore so the reload asks for page 1. The first page's success then
            // raises pageIndex to 1, which makes UpdateUIViewsRunnable clear the adapter before
            // adding rows.
            pageIndex = 0
            loadCourseScorecards()
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbarTitle(R.string.golf_title_course_scorecards)

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Get Course Stats
        courseStats = intent.getParcelableExtra<Parcelable>("EXTRA_COURSESTATS_DTO") as CourseStatsDTO

        courseGlobalId = intent.getIntExtra("EXTRA_COURSE_GLOBAL_ID", 0)
        intent.getIntExtra("EXTRA_COURSE_SNAPSHOT_ID", 0).also {
            if (it != 0) courseSnapshotId = it
        }
        intent.getIntExtra("EXTRA_BACK_NINE_GLOBAL_ID", 0).also {
            if (it != 0) backNineGlobalId = it
        }
        // The caller can reopen the screen on the tab it got back from backPressedCallback; the
        // default is 0.
        initialSelectedTab =
            intent.getIntExtra("EXTRA_COURSESTATS_INITIAL_SELECTED_TAB", initialSelectedTab)

        // See if our course has multiple versions available
        availableCourseLayoutVersions = intent.getParcelableArrayListExtra(
            "EXTRA_AVAILABLE_COURSE_VERSION_LIST"
        )!!
        selectedCourseVersion = intent.getParcelableExtra("EXTRA_SELECTED_COURSE_VERSION")
        // The caller must supply this bundle. A missing bundle yields null, and the cast to a
        // non-null HashMap then fails.
        courseVersionByTab = intent.getBundleExtra(
            "EXTRA_COURSESTATS_COURSE_VERSION_TAB_MAP"
        )?.get("EXTRA_COURSESTATS_COURSE_VERSION_TAB_MAP") as HashMap<Int, CourseLayoutVersionDTO?>

        debug(TAG, "$initialSelectedTab :: $courseStats")

        // Declare variables for view references
        binding = CourseStatsScorecardsListBinding.bind(
            setContentFrame(R.layout.course_stats_scorecards_list)
        )
        // Navigation tabs in the toolbar
        navigationBinding = CourseStatsNavigationtabLayoutBinding.bind(
            setToolbarCustomContent(R.layout.course_stats_navigationtab_layout)
        )
        // Hidden by default. The tabs are shown only when the course has more than one known round
        // type, and updateRoundType checks this visibility.
        navigateTabs.visibility = View.GONE

        // Create the adapter
        courseScorecardsAdapter =
            CourseScorecardsAdapter(
                this@CourseScorecardsActivity,
                selectedCourseVersion
            ).apply {
                setOnClickListener(this@CourseScorecardsActivity)
            }

        // Set up tabs based on number of round types
        val roundTypes = arrayOfNulls<String>(3)
        courseStats.roundTypeStats?.forEach {
            when (val roundTypeStats = it.statsRoundType) {
                "FRONT_9_HOLES" -> roundTypes[1] = roundTypeStats
                "BACK_9_HOLES" -> roundTypes[2] = roundTypeStats
                "ALL_18_HOLES" -> roundTypes[0] = roundTypeStats
                else -> {}
            }
        }

        val filtered = roundTypes.filterNotNull().toTypedArray()

        // Add tabs
        if (filtered.size > 1) {
            var tabIndex = 0
            // Labels the tabs already in the toolbar layout, using ?. in case a position has no
            // tab. Each tag is set to the round type string that updateRoundType reads back.
            for (element in filtered) {
                when (element) {
                    "ALL_18_HOLES" -> {
                        debug(
                            TAG,
                            "setTabsBasedOnNumberOfRoundTypes : adding FULL ROUND, tabIndex = $tabIndex"
                        )
                        navigateTabs.getTabAt(tabIndex)?.text =
                            getString(R.string.golf_round_type_all_holes)
                        navigateTabs.getTabAt(tabIndex)?.tag =
                            "ALL_18_HOLES"
                    }

                    "FRONT_9_HOLES" -> {
                        debug(
                            TAG,
                            "setTabsBasedOnNumberOfRoundTypes : adding FRONT 9, tabIndex = $tabIndex"
                        )
                        navigateTabs.getTabAt(tabIndex)?.text =
                            getString(R.string.golf_round_type_front_9)
                        navigateTabs.getTabAt(tabIndex)?.tag =
                            "FRONT_9_HOLES"
                    }

                    "BACK_9_HOLES" -> {
                        debug(
                            TAG,
                            "setTabsBasedOnNumberOfRoundTypes : adding BACK 9, tabIndex = $tabIndex"
                        )
                        navigateTabs.getTabAt(tabIndex)?.text =
                            getString(R.string.golf_round_type_back_9)
                        navigateTabs.getTabAt(tabIndex)?.tag =
                            "BACK_9_HOLES"
                    }
                }
                tabIndex++
            }

            // If only two round types, remove the unused third tab
            if (filtered.size == 2) {
                // With two round types, tabs 0 and 1 are labelled, so a third tab would be left
                // unlabelled and is removed.
                navigateTabs.getTabAt(2)?.let { navigateTabs.removeTabAt(2) }
            }

            // Selected before the listener is added below, so choosing the starting tab does not
            // trigger a tab-change reload.
            navigateTabs.getTabAt(initialSelectedTab)?.select()
            navigateTabs.visibility = View.VISIBLE
        }

        // Update the Navigate Tabs with tab selected listeners
        navigateTabs.addOnTabSelectedListener(onTabSelectedHandler)

        // Set up current round type
        updateRoundType(initialSelectedTab)

        // Set up recyclerview
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = courseScorecardsAdapter

        //Add the scroll listener to detect when it hits the bottom of the list
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                // Pins the last header at or before the first visible row. Example: headers [0, 5,
                // 12] with first visible row 7 gives indexOfLast 1, so position 5 is pinned. With
                // one header or none, position 0 is pinned.
                if (courseScorecardsAdapter.mHeaderIndices.size > 1) {
                    //iterate in reverse and find the header position for this view
                    val indexOfMax = courseScorecardsAdapter.mHeaderIndices
                        .indexOfLast { it <= firstVisibleItem }

                    debug(
                        TAG,
                        "pastVisibleItems=$firstVisibleItem, mHeaderIndices=" +
                                courseScorecardsAdapter.mHeaderIndices + ", indexOfMax=" +
                                indexOfMax.toString()
                    )
                    stickyHeaderPosition =
                        courseScorecardsAdapter.mHeaderIndices[indexOfMax]
                    stickyPositionDecoration.updateStickyPosition(stickyHeaderPosition)
                } else {
                    stickyPositionDecoration.updateStickyPosition(0)
                }

                // Load scorecard from API if dy >= 0 and there's currently no backend operation
                var loadFromAPI = dy >= 0 && scorecardsRequestOperationId == -1L
                if (loadFromAPI) {
                    // True when the last adapter item is on screen.
                    if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
                        // Header rows are subtracted, leaving scorecard rows. Example: total 35,
                        // pageIndex 1, 22 items with 2 headers gives completed 20 < 35 and 20 <
                        // 35, so page 2 loads. After it, pageIndex 2 gives 40 ≥ 35 and loading
                        // stops.
                        val completed = totalItemCount - courseScorecardsAdapter.mHeaderIndices.size
                        // keep loading while fewer items than the total are shown and more pages
                        // of 20 remain, or while the total is still unknown
                        loadFromAPI = (completed < scorecardTotal &&
                                pageIndex * 20 < scorecardTotal) ||
                                scorecardTotal == -1
                        if (loadFromAPI) loadCourseScorecards()
                    }
                } else {
                    info(
                        TAG,
                        "onScrolled : still fetching data from GCS, or scrolling up. Stop here."
                    )
                }
            }
        }
        )

        // Created after the scroll listener is registered. Scroll callbacks only arrive once the
        // list is laid out, after onCreate returns, so the lateinit field is set by then.
        stickyPositionDecoration = StickyPositionDecoration(
            recyclerView,
            stickyHeaderPosition
        )
        recyclerView.addItemDecoration(stickyPositionDecoration)

        // Fetch data from cache
        CourseStatsBizMgr.instance
            .getCourseScorecardsFromCache(
                this,
                courseGlobalId,
                currentRoundType,
                fetchFromCacheListener
            )
    }

    /**
     * -1 means no backend page request is outstanding. Scrolling, tab changes and the cache
     * listener only start a load when it is -1, and onStop cancels any id other than -1.
     */
    private var scorecardsRequestOperationId: Long = -1

    /**
     * Result handler for loading scorecards from the cache.
     */
    private val fetchFromCacheListener: BizOperationResultListener<Any> =
        object : BizOperationResultListener<Any> {
            // On success, posts the cached batch to the UI. If no backend request is in flight, it
            // then requests page 1, either on the initial load or when a tab switch found nothing
            // cached.
            override fun onComplete(operationId: Long, status: OperationStatus) {
                debug(
                    TAG,
                    "mFetchDTOsFromCacheListener:onComplete=$status"
                )

                val index = DEFAULT_INDEX

                val uiHandler =
                    mUIHandler
                if (status == OperationStatus.SUCCESS && uiHandler != null) {
                    uiHandler.post(UpdateUIViewsRunnable())
                }

                debug(
                    TAG, "mCourseScorecardRequestOperationId=" + scorecardsRequestOperationId +
                            ", onTabChange=$tabChanging, status=$status"
                )
                if (scorecardsRequestOperationId == -1L) {
                    if (!tabChanging || status == OperationStatus.NO_DATA) {
                        pageIndex = 0
                        loadCourseScorecards()
                    }
                }
            }

            override fun onResults(
                operationId: Long,
                resultSource: ResultSource,
                data: Any
            ) {
                debug(
                    TAG,
                    "mFetchDTOsFromCacheListener:onResults $data"
                )
                // Only a list result replaces the batch. scorecardCount is then set from whatever
                // batch is held.
                if (data is ArrayList<*>) scorecards =
                    data as ArrayList<ScorecardSummaryDTO>
                scorecardCount = scorecards.size
            }
        }

    /**
     * Result handle of the GCS call to get the list of Scorecards
     */
    private val scorecardsListener: BizOperationResultListener<Any> =
        object : BizOperationResultListener<Any> {
            // Clears the request id first so further scrolling can load. On success it posts the
            // page and advances pageIndex. A NO_NETWORK result with nothing shown opens a retry
            // dialog, and other failures change nothing on screen.
            override fun onComplete(operationId: Long, status: OperationStatus) {
                debug(
                    TAG,
                    "mCourseScorecardsListener:onComplete=$status"
                )

                scorecardsRequestOperationId = -1
                val uiHandler =
                    mUIHandler
                if (uiHandler != null) {
                    if (status == OperationStatus.SUCCESS) {
                        uiHandler.post(UpdateUIViewsRunnable())
                        pageIndex++
                    } else if (status == OperationStatus.NO_NETWORK && scorecards.isEmpty()) {
                        errorDialog = ErrorDialogFragment
                            .forStatus(status, -1)
                        errorDialog!!.buttonClickListener = (object :
                            ErrorDialogFragment.ButtonClickListener {
                            // Retry restarts from page 1 and drops the dialog reference so onStop
                            // does not dismiss it again.
                            override fun onPositiveClick() {
                                pageIndex = 0
                                loadCourseScorecards()
                                if (errorDialog != null) errorDialog!!.dismiss()
                                errorDialog = null
                            }

                            override fun onNegativeClick() {
                                if (errorDialog != null) errorDialog!!.dismiss()
                                errorDialog = null
                            }
                        })
                        errorDialog!!.show(
                            supportFragmentManager,
                            "ErrorDialogFragment"
                        )
                    }
                }
            }

            override fun onResults(
                operationId: Long,
                resultSource: ResultSource,
                data: Any
            ) {
                debug(
                    TAG,
                    "mCourseScorecardsListener:onResults $data"
                )
                // One request may deliver both a page list and the total count. They are told
                // apart by type.
                if (data is ArrayList<*>) {
                    scorecards = data as ArrayList<ScorecardSummaryDTO>
                } else if (data is Int) {
                    scorecardTotal = data
                }
            }
        }

    /**
     * With hidden tabs, the round type is the first roundTypeStats entry, or null if there is
     * none. With visible tabs, it is the tag of the tab at index.
     */
    private fun updateRoundType(index: Int?) {
        var courseRoundType: String? = null

        // Tab visibility decides the source of the round type. Hidden tabs mean a single round
        // type taken from roundTypeStats[0], or none when that list is empty.
        if (navigateTabs.visibility == View.GONE) {
            courseStats.roundTypeStats?.let { stats ->
                stats.getOrNull(DEFAULT_INDEX)?.let { stat ->
                    stat.statsRoundType?.let {
                        courseRoundType = it
                    }
                }
            }
        } else {
            // index must be non-null whenever the tabs are visible.
            val selectedTab = navigateTabs.getTabAt(index!!)
            courseRoundType = selectedTab?.tag.toString()
        }

        currentRoundType = courseRoundType
    }

    /**
     * Get the course scorecards from backend.
     */
    private fun loadCourseScorecards() {
        debug(
            TAG,
            "updateCourseScorecards: mPageIndex=" + pageIndex + ",mTabMaxPage=" + tabMaxPages +
                    ",mCurrentRoundType=" + currentRoundType + ",mScorecardCountMap=" +
                    scorecardCountByTab
        )
        // pageIndex counts pages already loaded, so +1 is the next page to request. Example: after
        // one page, pageIndex 1 requests page 2. Storing the id blocks duplicate loads until
        // scorecardsListener clears it.
        scorecardsRequestOperationId = CourseStatsBizMgr.instance.getCourseScorecards(
            this, pageIndex + 1,
            courseGlobalId, courseSnapshotId, backNineGlobalId, currentRoundType,
            scorecardsListener
        )
    }

    /**
     * Request code 100 matches navigateToScorecardDetails. The details screen returns the deleted
     * scorecard's snapshot id.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                100 -> {
                    if (data?.getBooleanExtra("is_scorecard_deleted", false) == true) {
                        val scorecardSnapshotId =
                            data?.getLongExtra("deleted_scorecard_id", -1L) ?: -1L

                        // now remove the associated item from the list
                        if (scorecardSnapshotId != -1L) {
                            // The row is removed from the list at once, then deleted from the
                            // cache. The delete listener gets back the number of scorecards left.
                            courseScorecardsAdapter.removeCourseScorecard(scorecardSnapshotId)
                            courseGlobalId?.let {
                                deleteOperationId = ScorecardBizMgr.getInstance()
                                    .deleteScorecardFromCacheById(
                                        this, scorecardSnapshotId, it,
                                        Priority.UI_PRIORITY, deleteScorecardListener
                                    )
                            }
                        }
                    }
                }

                else -> debug(TAG, "onActivityResult: requestCode = $requestCode unhandled")
            }
        } else {
            error(TAG, "onActivityResult: Error - resultCode = $resultCode unhandled")
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    private var deleteOperationId: Long = -1

    private val deleteScorecardListener: BizOperationResultListener<Any?> =
        object : BizOperationResultListener<Any?> {
            // Runs whatever the status. It relies on onResults having stored the remaining cache
            // count. When that count is 0, the screen closes and tells the caller that all
            // scorecards were deleted.
            override fun onComplete(operationId: Long, status: OperationStatus) {
                scorecardDeleted = true
                if (scorecardCount == 0) {  // if user has deleted last scorecard in cache
                    val intent = Intent()
                    intent.putExtra(
                        "EXTRA_COURSESTATS_ALL_SCORECARDS_DELETED",
                        (scorecardCount == 0)
                    )
                    setResult(RESULT_OK, intent)
                    finish()  // pop courseScorecard activity
                }
                deleteOperationId = -1
            }

            override fun onResults(
                operationId: Long,
                resultSource: ResultSource,
                data: Any?
            ) {
                // Remaining number of scorecards in the cache
                scorecardCount = (data as Int)
            }
        }

    /**
     * Show the explanation dialog
     */
    override fun onInformationDisclosureClick() {
        // Show an informational dialog
        infoDialog = AlertDialogADABuilder(this, R.style.AlertDialogTheme)
            .setTitle(R.string.golf_title_course_change)
            .setMessage(R.string.golf_course_change_description)
            .setPositiveButton(R.string.lbl_ok) { _, _ -> infoDialog?.dismiss() }
            .show()
    }

    override fun onScorecardClick(scorecard: ScorecardSummaryDTO) {
        navigateToScorecardDetails(this, scorecard)
    }

    private fun navigateToScorecardDetails(
        activity: Activity,
        scorecard: ScorecardSummaryDTO
    ) {
        val scoreCardIntent = Intent(
            activity,
            GolfActivityDetailsScreenActivity::class.java
        )
        scoreCardIntent.putExtra("scorecardSummary", scorecard)
        // Code 100 ties the result back to the deletion branch in onActivityResult.
        activity.startActivityForResult(scoreCardIntent, 100)
    }

    /**
     * Cancels any outstanding page or delete operation and dismisses open dialogs before the
     * screen stops.
     */
    override fun onStop() {
        if (scorecardsRequestOperationId != -1L) {
            BizOperationManager.instance.cancelOperation(scorecardsRequestOperationId)
        }
        if (deleteOperationId != -1L) {
            BizOperationManager.instance.cancelOperation(deleteOperationId)
        }

        if (infoDialog != null && infoDialog!!.isShowing) {
            infoDialog!!.dismiss()
            infoDialog = null
        }

        if (errorDialog != null && errorDialog!!.isVisible) {
            if (errorDialog != null) errorDialog!!.dismiss()
            errorDialog = null
        }

        super.onStop()
    }

    /**
     * pageIndex is 1 only after the first backend page has been counted, so cached or earlier rows
     * are replaced. Otherwise the batch is appended. Example: cache batch at pageIndex 0 is
     * appended, page 1 clears then adds, page 2 is appended.
     */
    private inner class UpdateUIViewsRunnable : Runnable {
        override fun run() {
            if (pageIndex == 1) {
                courseScorecardsAdapter.clearData()
            }
            debug(TAG, scorecards.toString())
            courseScorecardsAdapter.addData(scorecards)
        }
    }
}

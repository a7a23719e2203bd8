/*
 * Lets the user find golf courses by name, by device location or by both, shows them in a paged
 * list that falls back to cached offline courses, and acts on a tapped course. A tap can start a
 * download, cancel one, or open the course. fetchData chooses the kind of search from the trimmed
 * query and lastLocation and hands the result to mSearchBizOpListener. That listener posts an
 * UpdateUIViewsRunnable to the UI handler, which fills or clears the adapter and advances mPage.
 * Each background operation keeps its id in a request-id field that is -1 when idle; listeners
 * store data in onResults and act in onComplete, and onStop cancels every non-idle request. The
 * mode extra decides whether a picked course goes to tournament setup or to the tee box screen.
 */
package com.garmin.android.apps.golf.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.Menu
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.compose.runtime.livedata.ObserverDispatcher
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.CourseCacheBizMgr
import com.garmin.android.apps.golf.biz.managers.GolfCourseBizMgr
import com.garmin.android.apps.golf.dto.gcs.NewOrEditTournamentDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseSearchResultsDTO
import com.garmin.android.apps.golf.firebase.ButtonAnalytics
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dDownloadStatus
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository
import com.garmin.android.apps.golf.golfsimulator.setup.RestorableCoursesAdapter
import com.garmin.android.apps.golf.ui.activities.findmygear.SensitivePermissionsDialog
import com.garmin.android.apps.golf.ui.activities.playcourse.PlayCourseTeeBoxOptionActivity
import com.garmin.android.apps.golf.ui.activities.tournament.TournamentSettingsActivity
import com.garmin.android.apps.golf.ui.adapters.courses.CoursesAdapter
import com.garmin.android.apps.golf.ui.widget.EmptyStateView
import com.garmin.android.apps.golf.ui.widget.SectionHeader
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.framework.util.math.SemicircleMath
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.garmin.android.library.omtgolfrestapi.OMTGolfAPIConfigurationException
import com.garmin.android.library.omtgolfrestapi.OMTGolfConfigurator
import com.google.common.base.CharMatcher

/**
 * Activity for searching for golf courses either by name or by location.
 */
class SearchForCourseActivity :
        BaseLocationDependentActivity(),
        CoursesAdapter.OnCourseClickListener,
        SensitivePermissionsDialog.SensitivePermissionsDialogCallback {

    /**
     * Set in onCreate from the mode extra, which defaults to MODE_VIEW_COURSE; UNSET_MODE holds
     * only until then.
     */
    internal var mode = UNSET_MODE

    /**
     * Created in onCreate; any access before that throws because the property is lateinit.
     */
    internal lateinit var mAdapter: RestorableCoursesAdapter

    /**
     * Assigned in onCreateOptionsMenu; until the menu exists it is null, and fetchData treats the
     * query as empty.
     */
    internal var mSearchView: SearchView? = null

    /**
     * Set from the result row counts in UpdateUIViewsRunnable and cleared by
     * LoadMoreScrollListener just before it fetches the next page.
     */
    internal var mHasMorePages = false

    /**
     * First course of a selection; because it is lateinit, it may only be read after a tap or
     * CourseDetailsResultListener has set it.
     */
    internal lateinit var mSelectedGolfCourseDTO: GolfCourseDTO
    internal var mSecondSelectedGolfCourseDTO: GolfCourseDTO? = null
    /**
     * True while the list shows courses from the first pick's club, so the next pick becomes the
     * second course; a back press and a load-more fetch both clear it.
     */
    internal var mInSameClubSearch = false

    /**
     * Tournament passed to the tournament settings screens; replaced in onActivityResult when that
     * screen returns a saved tournament on cancel.
     */
    internal var mTournamentDTO: NewOrEditTournamentDTO? = null

    @BindView(R.id.list_search_result)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.search_for_course_empty_state) lateinit var mRecyclerViewEmptyState: EmptyStateView

    @BindView(R.id.search_for_course_section_header)
    lateinit var mSearchResultsHeader: SectionHeader

    private val emptyStateView: EmptyStateView
        get() = mRecyclerViewEmptyState

    private val searchResultsHeader: SectionHeader
        get() = mSearchResultsHeader

    // for search results
    internal var mPage = 1
    /**
     * -1 means no course-details request is pending; CourseDetailsResultListener resets it, and
     * onStop cancels any other value.
     */
    internal var mCourseDetailsRequestId = -1L
    private var mSearchRequestId = -1L
    internal val mGolfCourseBizMgr = GolfCourseBizMgr()
    internal val mCourseCacheBizMgr = CourseCacheBizMgr()

    /**
     * Handles paged search results in three cases. A result with a course list shows those
     * courses. A result without one shows the empty state. No result at all, as after a failure or
     * a cancel, rebuilds the list from the adapter's cached offline courses, filtered by the query
     * text.
     */
    private val mSearchBizOpListener = object : BizOperation.BizOperationResultListener<GolfCourseSearchResultsDTO> {

        private var searchResults: GolfCourseSearchResultsDTO? = null

        override fun onComplete(requestId: Long, status: BizOperation.OperationStatus) {
            // Clearing the pending id and the same-club flag first means later requests and taps
            // see an ordinary, finished search.
            mSearchRequestId = -1L
            mInSameClubSearch = false
            // Taking the stored result and then clearing the field stops a later completion from
            // reusing old data.
            val lastResults = searchResults
            searchResults = null
            debug(TAG, "mSearchBizOpListener: onComplete(): status = $status, requestId = $requestId")
            // Without a UI handler nothing further is done, including hiding the loading
            // indicator.
            if (mUIHandler == null) {
                return
            }

            lastResults?.let { results ->
                if (results.Courses != null) {
                    // Courses go through the runnable, which also sets mHasMorePages from the row
                    // counts.
                    mUIHandler?.post(UpdateUIViewsRunnable(results))
                } else {
                    // A result without a Courses list switches to the empty state here rather than
                    // through the runnable, so mPage and mHasMorePages stay unchanged.
                    emptyStateView.isShown = true
                    mRecyclerView.visibility = View.GONE
                }
            } ?: run {
                // With no result, the list is rebuilt from the adapter's cached offline courses.
                mAdapter.clearData()

                val offlineCourses = mAdapter.mCached
                offlineCourses.forEach {
                    // Each cached course gets its straight-line distance in metres from
                    // lastLocation, using semicircle coordinates converted to degrees; it gets -1
                    // when no location is known.
                    val distanceInMeters: Long =
                            when (val location = lastLocation) {
                                null -> {
                                    -1L
                                } else -> {
                                // The Location only holds the course coordinates so that
                                // distanceTo can be used.
                                val courseLocation = Location("").apply {
                                    latitude = SemicircleMath.semicirclesToDegrees(it.first.semiCircleLatitude).toDouble()
                                    longitude = SemicircleMath.semicirclesToDegrees(it.first.semiCircleLongitude).toDouble()
                                }
                                location.distanceTo(courseLocation).toLong()
                            }
                            }
                    it.first.DistanceFromOrigin = distanceInMeters
                }

                searchResultsHeader.setPrimaryText(applicationContext.getString(R.string.golf_course_search_offline_courses_label))

                // Trims characters at or below a space, the same way fetchData does.
                val filterVal = mSearchView?.query?.toString()?.trim { it <= ' ' }

                // With an empty filter or no cached courses, all cached courses are shown
                // unfiltered.
                if (filterVal == null || filterVal.isEmpty() || offlineCourses.isEmpty()) {
                    mUIHandler?.post(UpdateUIViewsRunnable(offlineCourses.map { it.first }))
                } else {
                    // A course matches when its name, city or country contains the query, ignoring
                    // case; for example, the query "oak" keeps a course named "Riverside Oak
                    // Links".
                    val filteredList = offlineCourses.filter {
                        it.first.name.contains(filterVal, ignoreCase = true) ||
                                it.first.city.contains(filterVal, ignoreCase = true) ||
                                it.first.country.contains(filterVal, ignoreCase = true)
                    }.map { it.first }

                    // toSet().toList() drops entries that are equal as GolfCourseDTO and keeps the
                    // order in which they were first seen.
                    mUIHandler?.post(UpdateUIViewsRunnable(filteredList.toSet().toList()))
                }
            }

            hideLoadingIndicator(0)
        }

        // Only stores the data; onComplete decides what to show.
        override fun onResults(requestId: Long, resultSource: BizOperation.ResultSource, data: GolfCourseSearchResultsDTO) {
            searchResults = data
            debug(TAG, "mSearchBizOpListener: onResults()")
        }
    }

    internal var mSameClubRequestId = -1L
    /**
     * Handles the listing of courses in the first pick's club. If exactly one course comes back,
     * the first course is also used as the back nine and tournament setup starts at once.
     * Otherwise the list is reset to page one with the club's courses, so the user can tap a
     * second course.
     */
    internal val mSearchCourseInSameClubBizOpListener = object : BizOperation.BizOperationResultListener<GolfCourseSearchResultsDTO> {
        private var searchResults: GolfCourseSearchResultsDTO? = null

        override fun onComplete(requestId: Long, status: BizOperation.OperationStatus) {
            val lastResults = searchResults
            searchResults = null
            mSameClubRequestId = -1L
            // Set before the result is examined so that taps on the listed courses count as second
            // selections; the single-course path clears it again.
            mInSameClubSearch = true
            debug(TAG, "mSearchCourseInSameClubBizOpListener: onComplete()")
            when {
                mUIHandler == null -> return
                // A failed search leaves the current list as it is and only hides the indicator.
                status != BizOperation.OperationStatus.SUCCESS -> {
                    hideLoadingIndicator(0)
                    return
                }
                lastResults != null -> {
                    lastResults.let {
                        if (it.Courses != null && it.Courses.count() == 1) {
                            hideLoadingIndicator(0)
                            mInSameClubSearch = false
                            TournamentSettingsActivity.startCreateActivityWithBackNine(this@SearchForCourseActivity, mSelectedGolfCourseDTO,
                                                                                       mSelectedGolfCourseDTO, mTournamentDTO)
                            return
                        }
                        // Resetting mPage to 1 makes the runnable clear the adapter before adding
                        // the club's courses.
                        mPage = 1
                        mUIHandler?.post(UpdateUIViewsRunnable(it))
                    }
                }
                else -> {
                    mPage = 1
                    // With no result data, the list is emptied and the empty state is shown.
                    mUIHandler?.post(UpdateUIViewsRunnable(emptyList()))
                }
            }
        }

        override fun onResults(requestId: Long, resultSource: BizOperation.ResultSource, data: GolfCourseSearchResultsDTO) {
            searchResults = data
            debug(TAG, "mSearchCourseInSameClubBizOpListener: onResults()")
        }
    }

    private var mFetchCoursesRequestId = -1L
    /**
     * Loads courses from the local cache into mAdapter.cachedCourses; the assignment happens on
     * completion whatever the status, so a failed load stores the last list kept here, which
     * starts empty.
     */
    private val mFetchCoursesOperationListener = object : BizOperation.BizOperationResultListener<List<GolfCourseDTO>> {

        private var cachedCourses: List<GolfCourseDTO> = emptyList()

        override fun onComplete(requestId: Long, status: BizOperation.OperationStatus) {
            // Clearing the id first keeps onStop from cancelling a request that has finished.
            mFetchCoursesRequestId = -1L
            debug(TAG, "mFetchCoursesListener: onComplete()")
            mAdapter.cachedCourses = cachedCourses
        }

        override fun onResults(requestId: Long, resultSource: BizOperation.ResultSource, data: List<GolfCourseDTO>) {
            cachedCourses = data
            debug(TAG, "mFetchCoursesListener: onResults()")
        }
    }

    // Args: RequestID, CourseDetailsList
    private var mFetchCourseDetailsRequestId = -1L
    /**
     * Puts cached course details into mAdapter.cachedDetails on completion, whatever the status;
     * the list starts empty.
     */
    val mFetchCoursesDetailsOperationListener = object : BizOperation.BizOperationResultListener<List<GolfCourseDetailsDTO>> {
        public override fun onComplete(requestId: Long, status: BizOperation.OperationStatus) {
            mFetchCourseDetailsRequestId = -1L
            debug(TAG, "mFetchCoursesDetailsListener: onComplete()")
            mAdapter.cachedDetails = cachedDetails
        }

        private var cachedDetails: List<GolfCourseDetailsDTO> = emptyList()

        override fun onResults(
            requestId: Long,
            resultSource: BizOperation.ResultSource,
            data: List<GolfCourseDetailsDTO>
        ) {
            cachedDetails = data
            debug(TAG, "mFetchCoursesDetailsListener: onResults()")
        }
    }

    /**
     * Debounces typing: a qualifying change schedules a delayed search, and submit runs it at
     * once. Both repost the same searchRunnable, so at most one search is waiting.
     */
    private val mSearchInputTextWatcher = object : SearchView.OnQueryTextListener {

        private val searchRunnable: Runnable = Runnable {
            // A new query always starts again at page 1, so the runnable clears the old results.
            mPage = 1
            fetchData()
        }
        private var lastQueryText: String? = null

        override fun onQueryTextSubmit(query: String): Boolean {
            mSearchView?.apply {
                if (hasFocus()) {
                    clearFocus()
                }
                mUIHandler?.apply {
                    // Removing any waiting delayed search first keeps the same query from running
                    // twice.
                    removeCallbacks(searchRunnable)
                    post(searchRunnable)
                }
            }
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            // do not fetch if the search string is a single character.
            val shouldSearch = when {
                newText.length >= 2 -> true
                newText.isNotEmpty() -> false
                lastQueryText?.isNotEmpty() ?: false -> true
                else -> false
            }

            if (shouldSearch) {
                // if the search field is empty or contains at least 2 chars batch the search
                // and perform after some length of delay
                mUIHandler?.apply {
                    removeCallbacks(searchRunnable)
                    // TASK_DELAY_SEARCH is 2000 ms, so the search runs two seconds after the last
                    // qualifying keystroke.
                    postDelayed(searchRunnable, TASK_DELAY_SEARCH.toLong())
                }
            }

            // Stored even when no search was scheduled, so clearing the field after a single
            // character still starts a search.
            lastQueryText = newText

            return true
        }
    }

    /**
     * Closing the search view ends the activity unless it is in view mode; returning false keeps
     * the SearchView's default close behaviour.
     */
    private val mSearchCloseListener = SearchView.OnCloseListener {
        if (mode != MODE_VIEW_COURSE) {
            finish()
        }
        false
    }

    override fun onLocationPermissionDenied() {
        // Posting an empty runnable shows the empty state, which asks for location permission when
        // none is granted and the query is empty.
        mUIHandler?.post(UpdateUIViewsRunnable())
    }

    /**
     * Applies one page of courses to the list on the UI thread; the default empty list only shows
     * the empty state.
     */
    private inner class UpdateUIViewsRunnable(val data: List<GolfCourseDTO> = emptyList()) : Runnable {
        constructor(results: GolfCourseSearchResultsDTO) : this(results.Courses?.toList() ?: emptyList()) {
            results.Courses?.let {
                // More pages exist when the total row count exceeds the rows covered so far. For
                // example, 45 rows on page 2 with 20 per page gives 45 > 40, so true; on page 3,
                // 45 > 60 is false.
                mHasMorePages = results.TotalRowCount > results.CurrentPage * SEARCH_PAGE_SIZE
            }
        }

        override fun run() {
            // Page 1 replaces the list; later pages are appended.
            if (mPage == 1) {
                mAdapter.clearData()
            }
            // Without fine location permission and with an empty query, the empty state asks for
            // location and offers a button to this app's system settings page; otherwise it says
            // there are no results.
            if (!hasFineLocationPermission() && mSearchView?.query?.toString()?.isEmpty() == true) {
                emptyStateView.setTitleRes(R.string.golf_course_search_prompt_for_location)
                emptyStateView.setSubtitleButtonActionRes(R.string.settings_title) {
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
                }
            } else {
                emptyStateView.setTitleRes(R.string.search_no_results)
            }

            if (data.isEmpty() == false) {
                mAdapter.removeAllFooters()
                mAdapter.addData(data)

                // Visibility follows the adapter's count rather than the incoming list, because
                // adding data can still leave the adapter empty.
                val emptyState = mAdapter.getCount() == 0
                emptyStateView.isShown = emptyState
                mRecyclerView.visibility = if (emptyState) View.GONE else View.VISIBLE

                // mPage moves on only when another page exists, so the next fetchData asks for the
                // following page.
                if (mHasMorePages) {
                    mPage++
                }
            } else {
                mRecyclerView.visibility = View.GONE
                emptyStateView.isShown = true
            }
            hideLoadingIndicator(0)
        }
    }

    /**
     * Starts a course search for the current query and page after cancelling the previous one. A
     * name search needs more than 2 characters when all are ASCII, or at least 2 when any is not.
     * For example, "ab" is skipped, "abc" searches, and two non-ASCII letters search. A query that
     * is too short requests nothing and hides the indicator.
     */
    internal fun fetchData() {
        var terms = ""

        // cancel retrieving any older search results
        if (mSearchRequestId != -1L) {
            BizOperationManager.instance.cancelOperation(mSearchRequestId)
        }
        if (mSearchView != null) {
            terms = mSearchView?.query?.toString()?.trim { it <= ' ' } ?: ""
        }

        // An empty query counts as all ASCII.
        val isAscii = CharMatcher.ascii().matchesAllOf(terms)

        // Only the first page shows the loading indicator; later pages rely on the list footer.
        if (mPage == 1) {
            showLoadingIndicator(0)
        }

        when {
            // Query and location together search by both; a query alone searches by name; a
            // location alone lists nearby courses; with neither, the empty state is shown.
            !TextUtils.isEmpty(terms) && lastLocation != null -> {
                if ((terms.length > 2 && isAscii) || (terms.length >= 2 && !isAscii)) {
                    searchResultsHeader.setPrimaryText(applicationContext.getString(R.string.search_results))
                    mSearchRequestId = mGolfCourseBizMgr.searchByLocationAndName(
                    this,
                    lastLocation!!,
                    terms,
                    mPage,
                    SEARCH_PAGE_SIZE,
                    false,
                    false,
                            mSearchBizOpListener)
                } else {
                    hideLoadingIndicator(0)
                }
            }
            !TextUtils.isEmpty(terms) -> {
                if ((terms.length > 2 && isAscii) || (terms.length >= 2 && !isAscii)) {
                    searchResultsHeader.setPrimaryText(applicationContext.getString(R.string.search_results))
                    // configure OMT Golf API Configurator before making calls
                    try {
                        // The name-only search first sets the API environment from the current
                        // connect environment; if that fails, the fetch ends with the indicator
                        // hidden and no request made.
                        val connectEnv = OMTGolfConfigurator.Environment.valueOf(AppAuthHelper.getConnectEnvironment().name)
                        OMTGolfConfigurator.initialize(applicationContext, connectEnv)
                    } catch (e: OMTGolfAPIConfigurationException) {
                        error(TAG, "fetchData: problem configuring OMTGolfConfigurator.")
                        hideLoadingIndicator(0)
                        return
                    } catch (e: Exception) {
                        error(TAG, "fetchData: problem calling OMTGolfConfigurator.configure. $e")
                        hideLoadingIndicator(0)
                        return
                    }

                    mSearchRequestId = mGolfCourseBizMgr.searchByName(
                    this,
                    terms,
                    mPage,
                    SEARCH_PAGE_SIZE,
                    false,
                    false,
                            mSearchBizOpListener)
                } else {
                    hideLoadingIndicator(0)
                }
            }
            // Reached with an empty query, so the header switches to nearby courses.
            lastLocation != null -> {
                searchResultsHeader.setPrimaryText(applicationContext.getString(R.string.golf_course_search_nearby_courses_label))
                mSearchRequestId = mGolfCourseBizMgr.searchByLocation(
                this,
                lastLocation!!,
                mPage,
                SEARCH_PAGE_SIZE,
                false,
                false,
                        mSearchBizOpListener)
            }
            else -> mUIHandler?.post(UpdateUIViewsRunnable())
        }
    }

    /**
     * Sets the mode and builds the list with its load-more listener, leaving the list hidden until
     * data arrives. Then subscribes to 3D course updates tied to this activity's lifecycle.
     */
    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        debug(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        setContentFrame(R.layout.course_search_layout)
        setToolbarTitle(R.string.golf_lbl_select_course)

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // A missing mode extra means view mode.
        mode = intent.getIntExtra(EXTRA_MODE, MODE_VIEW_COURSE)

        mAdapter = RestorableCoursesAdapter(this, CoursesAdapter.AccessStatus.SEARCH_FOR_COURSE)
        mAdapter.setOnClickListener(this)
        val layoutManager = LinearLayoutManager(this)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = mAdapter
        mRecyclerView.visibility = View.GONE
        // The scroll listener reads mHasMorePages and mAdapter from this activity, so both must be
        // in place before the user can scroll.
        mRecyclerView.addOnScrollListener(LoadMoreScrollListener(layoutManager, this))

        emptyStateView.setImageRes(R.drawable.empty_state_courses)

        // Download statuses update the rows and cache each completed course; the course list
        // observer only logs. Observing with this lifecycle keeps both LiveData sources active
        // while the activity is started.
        val downloadObserver = Observer<Any?> { update -> debug(TAG, "Course download update: $update") }
        Course3dRepository.downloadStatusLiveData.observe(this, ObserverDispatcher(this, 1))

        Course3dRepository.retrieveDownloadedCourses()
        Course3dRepository.courseListLiveData.map { liveInput ->
            liveInput
        }.observe(this, downloadObserver)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // setup our custom search menu item with listeners so that we can capture the input text for search purposes
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchMenuItem = menu.findItem(R.id.action_search)
        val searchView = searchMenuItem.actionView as SearchView
        searchView.setIconifiedByDefault(false)
        searchView.queryHint = applicationContext.getString(R.string.lbl_search)
        searchView.setOnQueryTextListener(mSearchInputTextWatcher)
        searchView.setOnCloseListener(mSearchCloseListener)

        // Maximum width lets the search field use the whole toolbar.
        searchView.maxWidth = Integer.MAX_VALUE
        searchView.minimumHeight = Integer.MAX_VALUE

        val searchViewCloseButton: ImageView? = searchView.findViewById(R.id.search_close_btn)
        // The close button collapses the action view rather than only clearing the text.
        searchViewCloseButton?.setOnClickListener { searchView.onActionViewCollapsed() }
        // From here on, fetchData and the filters read the typed query.
        mSearchView = searchView

        return super.onCreateOptionsMenu(menu)
    }
    /**
     * Back first leaves a same-club listing by running the regular search again, then collapses a
     * focused search field, and only otherwise finishes the activity.
     */
    private val onBackPressedCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when {
                mInSameClubSearch -> {
                    mInSameClubSearch = false
                    fetchData()
                }
                (mSearchView?.hasFocus() ?: false) -> {
                    mSearchView?.apply {
                        clearFocus()
                        onActionViewCollapsed()
                    }
                }
                else -> {
                    finish()
                }
            }
        }

    }

    /**
     * Each new location runs the current search again using the base class's stored location;
     * during a same-club listing the list is left in place.
     */
    override fun onLocationChanged(lastLocation: Location) {
        super.onLocationChanged(lastLocation)
        lastLocation?.apply {
            debug(TAG, "onLocationChanged: ${this.latitude}/${this.longitude}")
            when {
                BaseLocationDependentActivity.lastLocation != null -> {
                    debug(TAG, "onLocationChanged: have location so starting query")
                    if (mInSameClubSearch) return@apply
                    fetchData()
                }
                else ->  debug(TAG, "onLocationChanged: no location available to search")
            }
        }
    }

    /**
     * Acts on a tapped course according to its download status. It starts a download and records
     * it in the adapter, or cancels a running download. For a downloaded course it loads the
     * details and goes on to tournament setup or the tee box screen. An out-of-date course is only
     * logged.
     */
    override fun onCourseClick(course: GolfCourseDTO?, courseStatus: CoursesAdapter.CourseStatus) {
        debug(TAG, "onCourseClick : mMode = $mode")
        debug(TAG, "onCourseClick : courseStatus = $courseStatus")

        if (course == null) {
            return
        }
        val globalLayoutId = course.globalLayoutID

        when (courseStatus) {
            CoursesAdapter.CourseStatus.NOT_DOWNLOADED -> {
                ButtonAnalytics.logEvent(ButtonAnalytics.StartActivitySelectCourseDownloadPressed, TAG, null)
                Course3dRepository.downloadCourseDto(course)

                val status = 1
                val progress = 0.0f
                // Starting or cancelling a download requires a non-null global layout id; a null
                // id throws.
                val initialDownloadStatus = Course3dDownloadStatus(globalLayoutId!!, status).apply {
                    this.progress = progress
                }
                // Entering the status in the adapter's map at once marks the course as downloading
                // before any repository update arrives.
                mAdapter.downloadStatuses[globalLayoutId] = initialDownloadStatus
                debug(DOWNLOAD_LOG_TAG, "[onCourseClick|downloadCourse.onChanged] Clicked course for download: $globalLayoutId")
            }
            CoursesAdapter.CourseStatus.OUT_OF_DATE ->
                debug(DOWNLOAD_LOG_TAG, "[onCourseClick|downloadCourse.onChanged] Clicked Out of Date Course")
            CoursesAdapter.CourseStatus.DOWNLOADING -> {
                Course3dRepository.cancelDownload(globalLayoutId!!, 2016)
                // The adapter's status entry is removed together with the cancel, so the course no
                // longer counts as downloading.
                mAdapter.removeDownloadStatus(globalLayoutId)
                debug(DOWNLOAD_LOG_TAG, "[onCourseClick|downloadCourse.onChanged] Clicked course for canceling download: $globalLayoutId")
            }
            CoursesAdapter.CourseStatus.DOWNLOADED -> {
                showLoadingIndicator(0)
                // Kept for the fallback listener, which needs the tapped course if the repository
                // has no details.
                val backupCourse = course

                Course3dRepository.retrieveCourseDetails(globalLayoutId!!,
                                                         object : Course3dRepository.Course3dQueryCallback<GolfCourseDetailsDTO> {
                                                             // Details found in the 3D repository are used
                                                             // directly, with the same routing by mode as in
                                                             // CourseDetailsResultListener.
                                                             override fun onFound(globalLayoutId: Int, result: GolfCourseDetailsDTO) {
                                                                 hideLoadingIndicator(0)
                                                                 when (mode) {
                                                                     MODE_SELECT_COURSE -> {
                                                                         if (mInSameClubSearch) {
                                                                             // this is a second course selection
                                                                             mSecondSelectedGolfCourseDTO = course
                                                                         } else {
                                                                             mSelectedGolfCourseDTO = course
                                                                         }
                                                                         selectCourse(this@SearchForCourseActivity,
                                                                                      mSelectedGolfCourseDTO,
                                                                                      mSecondSelectedGolfCourseDTO)
                                                                     }
                                                                     MODE_VIEW_COURSE -> {
                                                                         mSelectedGolfCourseDTO = course
                                                                         if (mode == MODE_SELECT_COURSE) {
                                                                             debug(TAG, "onCourseClick[DOWNLOADED] - Starting TournamentSettingsActivity.")
                                                                             TournamentSettingsActivity.startCreateActivity(this@SearchForCourseActivity,
                                                                                                                            mSelectedGolfCourseDTO,
                                                                                                                            mTournamentDTO)
                                                                         } else {
                                                                             debug(TAG, "onCourseClick[DOWNLOADED] - Starting PlayCourseTeeBoxOptionActivity.")
                                                                             PlayCourseTeeBoxOptionActivity.startAllHoles(this@SearchForCourseActivity,
                                                                                                                          result,
                                                                                                                          null,
                                                                                                                          0)
                                                                         }
                                                                     }
                                                                     else -> error(TAG, "Fix me developer! I am not handling mode $mode")
                                                                 }
                                                             }

                                                             // With no details in the 3D repository, they are
                                                             // fetched from the course cache;
                                                             // CourseDetailsResultListener hides the indicator
                                                             // and finishes the routing.
                                                             override fun onNotFound(globalLayoutId: Int) {
                                                                 mCourseDetailsRequestId = mGolfCourseBizMgr.fetchCourseDetailsFromCache(
                                                                 this@SearchForCourseActivity,
                                                                 globalLayoutId,
                                                                 null,
                                                                 BizOperation.Priority.UI_PRIORITY,
                                                                         CourseDetailsResultListener(this@SearchForCourseActivity, backupCourse, globalLayoutId))
                                                             }
                                                         },
                                                         null)
            }


            else -> error(TAG, "Should never land here")
        }
    }

    /**
     * When the list is empty, loads cached courses and their details; a list that already has
     * entries is left as it is when the activity starts again.
     */
    override fun onStart() {
        super.onStart()

        if (mAdapter.getCount() == 0) {
            mPage = 1
            mFetchCoursesRequestId = mGolfCourseBizMgr.fetchCoursesFromCache(
            this,
            BizOperation.Priority.UI_PRIORITY,
            mFetchCoursesOperationListener
            )

            mFetchCourseDetailsRequestId = mGolfCourseBizMgr.fetchAllCourseDetailsFromCache(
            this,
            BizOperation.Priority.UI_PRIORITY,
                    mFetchCoursesDetailsOperationListener)
        }
    }

    /**
     * Cancels every pending background operation so no listener updates the activity while it is
     * stopped; ids of -1 are idle and are skipped.
     */
    override fun onStop() {

        val bizOperationManager = BizOperationManager.instance

        val activeRequests = listOf(mSearchRequestId, mFetchCoursesRequestId, mSameClubRequestId, mFetchCourseDetailsRequestId,
                                    mCourseDetailsRequestId).filter { it != -1L }
        activeRequests.forEach { bizOperationManager.cancelOperation(it) }

        super.onStop()
    }

    /**
     * If the user declines the sensitive-permissions prompt, nearby courses are still searched
     * when the location client is connected and a location is known; without a connection, the
     * empty state is shown. A confirmed answer is left to the base class.
     */
    override fun sensitivePermissionsAcknowledged(confirmed: Boolean) {
        if (!confirmed) {
            when {
                locationClient.googleApiClient?.isConnected != true -> mUIHandler?.post(UpdateUIViewsRunnable())
                else -> {
                    debug(TAG, "connectLocationClient = searchByLocation mLastLocation = $lastLocation")
                    searchResultsHeader.setPrimaryText(applicationContext.getString(R.string.golf_course_search_nearby_courses_label))
                    lastLocation?.let {
                        mSearchRequestId = mGolfCourseBizMgr.searchByLocation(
                        this,
                        it,
                        mPage,
                        SEARCH_PAGE_SIZE,
                        false,
                        false,
                        mSearchBizOpListener)
                    }
                }
            }
        }
        super.sensitivePermissionsAcknowledged(confirmed)
    }

    companion object {
        /**
         * Decides where a selection goes. A 9-hole course that supports nine-plus-nine, picked as
         * the first course, shows the nine-hole warning dialog. A pick in a same-club listing
         * starts setup with both courses, and nothing happens when the second course is null. Any
         * other pick starts setup with one course.
         */
        internal fun selectCourse(activity: SearchForCourseActivity, courseDTO: GolfCourseDTO, secondCourseDTO: GolfCourseDTO?) {
            when {
                courseDTO.NumberOfHoles.toInt() == 9 && courseDTO.SupportsNinePlusNine &&
                        !activity.mInSameClubSearch -> {
                    activity.mLocationDialog.show()
                }
                activity.mInSameClubSearch -> {
                    secondCourseDTO?.apply {
                        TournamentSettingsActivity.startCreateActivityWithBackNine(activity, courseDTO,
                                                                                   this, activity.mTournamentDTO)
                    }}
                else -> TournamentSettingsActivity.startCreateActivity(activity, courseDTO, activity.mTournamentDTO)
            }
        }

        private const val TAG = "SearchForCourseActivity"
        private const val DOWNLOAD_LOG_TAG = "SelectCourse3dFragment"
        private const val EXTRA_MODE = "mode"
        private const val EXTRA_SAVED_TOURNAMENT = "saved.tournament"
        /**
         * Request code checked in onActivityResult.
         */
        private const val REQUEST_CODE_TOURNAMENT_SETTINGS = 100
        /**
         * Courses per page, also used to decide whether more pages exist.
         */
        private const val SEARCH_PAGE_SIZE = 20
        /**
         * Delay in milliseconds before a typed search runs.
         */
        private const val TASK_DELAY_SEARCH = 2000L

        private const val UNSET_MODE = 0

        /**
         * Mode to select a course
         */
        const val MODE_SELECT_COURSE = 1

        /**
         * Mode to view a course
         */
        const val MODE_VIEW_COURSE = 2

        /**
         * Opens the search in view mode, where a tapped downloaded course goes to the tee box
         * screen.
         */
        fun start(context: Context) {
            val intent = Intent(context, SearchForCourseActivity::class.java).apply {
                putExtra(EXTRA_MODE, MODE_VIEW_COURSE)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Built on first use by selectCourse and reused afterwards.
     */
    private val mLocationDialog by lazy {
        AlertDialog.Builder(this)
                .setTitle(R.string.warning_ninehole_play_title)
                .setMessage(R.string.warning_ninehole_play_message)
                .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                .create()
    }

    /**
     * A tournament settings screen that ends with RESULT_CANCELED may return a saved tournament,
     * which is kept so the next selection passes it on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_TOURNAMENT_SETTINGS -> {
                when (resultCode) {
                    Activity.RESULT_CANCELED -> {
                        if (data != null) {
                            mTournamentDTO = data.getParcelableExtra<NewOrEditTournamentDTO>(EXTRA_SAVED_TOURNAMENT)
                        }
                    }
                }
            }
        }
    }
}

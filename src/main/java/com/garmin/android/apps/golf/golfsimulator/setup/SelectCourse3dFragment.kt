/*
 * Lets the user pick a course for the golf simulator, with last played courses in a list and
 * search results in a paged RecyclerView. fetchData picks a search by name and location, by name
 * only, or by location from the trimmed query and lastLocation, and starts it through
 * GolfCourseBizMgr. searchCoursesOperationListener stores the data and, on success, posts
 * UpdateUIViewsRunnable, which fills the adapter, sets hasMoreResults and advances currentPage for
 * LoadMoreScrollListener. Clicking a row starts or cancels a download, or loads details for a
 * downloaded course and hands them to the host Listener. onAttach must run first because it
 * creates both adapters, and no search starts until onCreateOptionsMenu has created searchView.
 */
package com.garmin.android.apps.golf.golfsimulator.setup

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ListView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.GolfCourseBizMgr
import com.garmin.android.apps.golf.databinding.FragmentGolfSimSelectCourse3dBinding
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseSearchResultsDTO
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimViewModel
import com.garmin.android.apps.golf.golfsimulator.model.LocationViewModel
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dDownloadStatus
import com.garmin.android.apps.golf.ui.adapters.courses.CoursesAdapter
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolder
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolderImpl
import com.garmin.android.apps.golf.ui.widget.EmptyStateView
import com.garmin.android.apps.golf.ui.widget.SectionHeader
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.garmin.android.library.omtgolfrestapi.OMTGolfAPIConfigurationException
import com.garmin.android.library.omtgolfrestapi.OMTGolfConfigurator

/**
 * Fragment that lets the user select a 3D course.
 * Supports searching for courses near the current location as well as by name.
 */
class SelectCourse3dFragment :
    BaseGolfFragment(),
    CoursesAdapter.OnCourseClickListener, ViewBindingHolder<FragmentGolfSimSelectCourse3dBinding> {
    private val TAG = "SelectCourse3dFragment"

    /**
     * Backs initBinding and requireBinding, which both pass null to it in place of the block they
     * receive.
     */
    private val bindingHolder = ViewBindingHolderImpl<FragmentGolfSimSelectCourse3dBinding>()

    /**
     * Interface that must be implemented by the host activity.
     */
    interface Listener {
        /**
         * Called when the user selects a course and further course details have been loaded.
         *
         * @param course Previously selected course.
         * @param details Loaded course details.
         */
        fun onCourseDetailsLoaded(
            course: GolfCourseDTO,
            details: GolfCourseDetailsDTO
        )
    }

    /**
     * Set in onAttach; the DOWNLOADED click branch does nothing while it is null.
     */
    private var listener: Listener? = null

    private lateinit var lastPlayedCourses: ListView
    private lateinit var lastPlayedCoursesHeading: SectionHeader

    /**
     * Created in onAttach, before onCreateOptionsMenu and onViewCreated read them; internal so
     * LoadMoreScrollListener can add its footer.
     */
    internal lateinit var restorableCoursesAdapter: RestorableCoursesAdapter
    internal lateinit var lastPlayedCoursesAdapter: LastPlayedCoursesAdapter

    /**
     * Read by fetchData; while null, only a name search or an empty-state update can run.
     */
    internal var lastLocation: Location? = null
    /**
     * 1-based page passed to every search. It is reset to 1 for a fresh search, and only
     * UpdateUIViewsRunnable advances it. A value of 1 makes that runnable clear the old rows.
     */
    @JvmField internal var currentPage = 1
    /**
     * Set from the page totals by UpdateUIViewsRunnable, and cleared by LoadMoreScrollListener
     * just before it requests the next page.
     */
    internal var hasMoreResults = false
    /**
     * While false, UpdateUIViewsRunnable always sets the no-results image and title on the empty
     * state view. It is changed only through setSearchDone.
     */
    internal var searchDone = false

    private lateinit var locationViewModel: LocationViewModel
    private lateinit var golfSimViewModel: GolfSimViewModel

    /**
     * Created in onCreateOptionsMenu; fetchData returns without searching while this is null.
     */
    internal var searchView: SearchView? = null

    override fun initBinding(
        binding: FragmentGolfSimSelectCourse3dBinding,
        fragment: Fragment,
        onViewCreated: (FragmentGolfSimSelectCourse3dBinding.() -> Unit)?,
    ): View = bindingHolder.initBinding(binding, fragment, null)

    override fun requireBinding(
        block: (FragmentGolfSimSelectCourse3dBinding.() -> Unit)?
    ): FragmentGolfSimSelectCourse3dBinding = bindingHolder.requireBinding(null)

    private val golfCourseBizMgr = GolfCourseBizMgr()

    /**
     * Keeps the latest location and, while no course is listed, searches near it (SetupObserver's
     * location kind).
     */
    private val locationObserver = SetupObserver(this, 0)

    /**
     * Only a result other than PERMISSION_GRANTED triggers fetchData; a granted result does
     * nothing in this observer.
     */
    private val locationStatusObserver = Observer<Int> { permissionResult ->
        if (permissionResult == PackageManager.PERMISSION_GRANTED) return@Observer
        fetchData()
    }

    /**
     * Throws IllegalArgumentException when the host does not implement Listener. Both adapters are
     * built here with the host context, so they exist before onCreate and the view and menu
     * callbacks use them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
            lastPlayedCoursesAdapter = LastPlayedCoursesAdapter(context)
            restorableCoursesAdapter =
                RestorableCoursesAdapter(context, CoursesAdapter.AccessStatus.ADD_COURSE3D)
            restorableCoursesAdapter.setOnClickListener(this)
        } else {
            throw IllegalArgumentException("Need to implement Listener")
        }
    }

    /**
     * A null course is ignored. For any other course, both adapters are refreshed after the status
     * branch runs, so their rows reflect the changed download status maps.
     */
    override fun onCourseClick(course: GolfCourseDTO?, status: CoursesAdapter.CourseStatus) {
        debug(TAG, "onCourseClick()")
        if (course != null) {
            // GlobalLayoutId is the key for the download status maps in both adapters and for the
            // view model calls.
            val course3dId: Int = course.GlobalLayoutId
            when (status) {
                CoursesAdapter.CourseStatus.NOT_DOWNLOADED -> {
                    golfSimViewModel.downloadCourseDto(course)
                    // Progress starts at 0 so the rows show a download at once. The same status
                    // object is put into both adapters.
                    val downloadStatus = Course3dDownloadStatus(course3dId, 1).apply {
                        progress = 0f
                    }
                    restorableCoursesAdapter.downloadStatuses[course3dId] = downloadStatus
                    lastPlayedCoursesAdapter.addDownloadStatus(course3dId, downloadStatus)
                    debug(
                        TAG,
                        "[onCourseClick|downloadCourse.onChanged] Clicked course for download: $course3dId"
                    )
                }

                CoursesAdapter.CourseStatus.DOWNLOADING -> {
                    // After cancelling, the status entries added when the download started are
                    // removed from both adapters.
                    golfSimViewModel.cancelDownload(course3dId, 2016)
                    restorableCoursesAdapter.removeDownloadStatus(course3dId)
                    lastPlayedCoursesAdapter.downloadStatuses.remove(course3dId)
                    debug(
                        TAG,
                        "[onCourseClick|downloadCourse.onChanged] Clicked course for canceling download: $course3dId"
                    )
                }

                CoursesAdapter.CourseStatus.OUT_OF_DATE -> {
                    debug(
                        TAG,
                        "[onCourseClick|downloadCourse.onChanged] Clicked Out of Date Course"
                    )
                }

                // CourseDetailsQueryCallback passes the loaded details, together with this course,
                // to the listener, or shows a toast if none are found.
                CoursesAdapter.CourseStatus.DOWNLOADED -> {
                    listener?.let { listener ->
                        golfSimViewModel.retrieveCourseDetails(
                            course3dId,
                            CourseDetailsQueryCallback(
                                listener,
                                course
                            )
                        )
                    }
                }

                else -> {
                    error(TAG, "Should never land here")
                }
            }
            restorableCoursesAdapter.refreshAdapter()
            lastPlayedCoursesAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Both view models are scoped to the activity, and their observers use the activity as
     * lifecycle owner. These observers therefore stay registered for the activity's lifetime,
     * except where onStop removes them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        activity?.let { activity ->
            locationViewModel = ViewModelProvider(activity)[LocationViewModel::class.java]
            // onStart registers the same observers again with the same owner, which LiveData
            // accepts; a different owner would make it throw.
            locationViewModel.location.observe(activity, locationObserver)
            locationViewModel.permissionGranted.observe(activity, locationStatusObserver)

            golfSimViewModel = ViewModelProvider(activity)[GolfSimViewModel::class.java]
            // Each download's progress, end or failure shows on the course's rows.
            golfSimViewModel.downloadStatusLiveData
                .observe(activity, SetupObserver(this, 2))
            golfSimViewModel.retrieveDownloadedCourses()
            golfSimViewModel.courseList
                .observe(activity, downloadedCoursesObserver)

        }
    }

    /**
     * Property initializers run at construction, so this observer exists before onCreate uses it
     * even though it is declared below. It only logs.
     */
    private val downloadedCoursesObserver = Observer<Any> {
        debug(TAG, "GolfSimViewModel.downloadedCoursesObserver: $it")
    }

    /**
     * Creates the searchView that fetchData needs, so the first search can only start from here.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        debug(TAG, "onCreateOptionsMenu()")

        // Inflate the menu; this adds items to the action bar if it is present.
        menu.clear()
        inflater.inflate(R.menu.menu_search, menu)

        searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView?.setQueryHint(getString(R.string.lbl_search))
        searchView?.setOnQueryTextListener(queryTextListener)

        searchView?.setOnCloseListener(closeListener)
        // A maximum width lets the expanded search view take the whole action bar width.
        searchView?.maxWidth = Integer.MAX_VALUE
        searchView?.minimumHeight = Integer.MAX_VALUE

        val cancelButton: ImageView? = searchView?.findViewById(R.id.search_close_btn)
        // Resets to an empty search: shows the search-empty state, clears the query without
        // submitting it and fetches page 1 again. With an empty query, fetchData either searches
        // by location or shows the empty state.
        cancelButton?.setOnClickListener {
            getRecyclerView().visibility = View.GONE
            getEmptyStateView(this).setImageRes(R.drawable.search_empty)
            getEmptyStateView(this).setTitleRes(R.string.search_empty)
            getEmptyStateView(this).setShown(true)
            // The runnable this posts runs after this handler returns, when currentPage is already
            // 1, so it clears the old rows.
            setSearchDone(this, false)
            searchView?.setQuery("", false)
            currentPage = 1
            fetchData()
        }

        // If we don't have courses, go search!
        if (restorableCoursesAdapter.count == 0) {
            currentPage = 1
            fetchData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentGolfSimSelectCourse3dBinding.inflate(
            inflater,
            container,
            false
        )
        return initBinding(binding, this, null)
    }

    /**
     * Restores the location observers that onStop removed.
     */
    override fun onStart() {
        super.onStart()
        activity?.let { activity ->
            locationViewModel.location.observe(activity, locationObserver)
            locationViewModel.permissionGranted.observe(activity, locationStatusObserver)
        }
    }

    /**
     * Removing the location observers stops location or permission updates from starting searches
     * while the fragment is stopped; the keyboard is also hidden.
     */
    override fun onStop() {

        locationViewModel.location.removeObserver(locationObserver)
        locationViewModel.permissionGranted.removeObserver(locationStatusObserver)

        searchView?.apply {
            // The service lookup can return null, so the cast happens only after the check.
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            if (imm != null) {
                (imm as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
            }
        }

        super.onStop()
    }

    /**
     * Needs the binding, so this only works between onCreateView and the view's destruction.
     */
    private fun getRecyclerView(): RecyclerView =
        requireBinding(null).genericRecyclerViewLayout.recyclerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getRecyclerView().setHasFixedSize(true)

        requireBinding(null).listView.adapter = lastPlayedCoursesAdapter
        // A tap on a last played row goes through the same onCourseClick path as the results list,
        // with the status taken from lastPlayedCoursesAdapter.
        requireBinding(null).listView.setOnItemClickListener { adapterView, _, position, _ ->
            (adapterView.adapter.getItem(position) as GolfCourseDTO?)?.let { course ->
                onCourseClick(course, lastPlayedCoursesAdapter.getCourseStatus(course))
            }
        }
        lastPlayedCoursesHeading = requireBinding(null).firstSectionHeader
        lastPlayedCourses = requireBinding(null).listView
        activity?.let { activity ->
            golfSimViewModel.retrieveLastPlayedCourses()
                .observe(activity, lastPlayedCoursesObserver)
        }
        // Sets the visibility from what the adapter holds now, before the observer delivers any
        // list.
        updateLastPlayedVisibility()

        // Get Views and setup Recycler View.
        val mLayoutManager = LinearLayoutManager(view.context)
        getRecyclerView().layoutManager = mLayoutManager
        getRecyclerView().adapter = restorableCoursesAdapter
        // The scroll listener reads visible positions from this same layout manager, so both must
        // stay the same object.
        getRecyclerView().addOnScrollListener(LoadMoreScrollListener(mLayoutManager, this, view))

        getRecyclerView().setOnTouchListener(DispatchingTouchListener(this))

        // By default, don't show the recycler view.
        getRecyclerView().visibility = View.GONE
    }

    /**
     * Each emitted list is given to the adapter, and the section's visibility is updated to match.
     */
    private val lastPlayedCoursesObserver = Observer<List<GolfCourseDTO>> {
        debug(TAG, "[lastPlayedCoursesObserver] last played courses: $it")
        lastPlayedCoursesAdapter.addData(it)
        updateLastPlayedVisibility()
    }

    /**
     * The heading and the list are shown or hidden together, and are shown only while the adapter
     * has rows. Needs the views assigned in onViewCreated.
     */
    internal fun updateLastPlayedVisibility() {
        val visibility = if (!lastPlayedCoursesAdapter.isEmpty) View.VISIBLE else View.GONE
        lastPlayedCoursesHeading.visibility = visibility
        lastPlayedCourses.visibility = visibility
    }

    private fun secondSectionHeaderText() {
        requireBinding(null).secondSectionHeader
            .setPrimaryText(getString(R.string.golf_course_search_nearby_courses_label))
    }

    // Minimum string length for triggering a search.
    private val minSearchLength = 2

    /**
     * Returning true tells SearchView that the close was handled, so its default clearing and
     * collapsing is skipped.
     */
    private val closeListener = SearchView.OnCloseListener {
        true
    }

    /**
     * Runs on the UI handler. With the default empty results, page 1 is cleared and the empty
     * state is shown if no rows remain.
     */
    inner class UpdateUIViewsRunnable(private val searchResults: GolfCourseSearchResultsDTO =
                                          GolfCourseSearchResultsDTO()) : Runnable {
        override fun run() {
            hideLoadingIndicator(0)

            // Page 1 means a new search, so old rows are dropped; later pages are added to the
            // existing ones.
            if (currentPage == 1) {
                restorableCoursesAdapter.clearData()
            }

            val courses: Array<GolfCourseDTO>? = searchResults.Courses
            // This only prepares the empty state's image and title; whether it is shown is decided
            // below from the adapter's count.
            if (courses == null || courses.isEmpty() || !searchDone) {
                getEmptyStateView(this@SelectCourse3dFragment)
                    .setImageRes(R.drawable.empty_state_courses)
                getEmptyStateView(this@SelectCourse3dFragment)
                    .setTitleRes(R.string.search_no_results)
            }
            // Removes the loading footer that LoadMoreScrollListener added before the next page
            // was requested.
            if (courses != null) {
                // On page change we should remove the footer.
                restorableCoursesAdapter.removeAllFooters()
                // If we have found hits, show them.
                val results: Array<GolfCourseDTO> = searchResults.Courses
                restorableCoursesAdapter.addData(results.toList())
                // Determine if we have more pages.
                hasMoreResults =
                    searchResults.TotalRowCount > searchResults.CurrentPage * 20
                // advance the page number
                if (hasMoreResults) {
                    currentPage++
                }
            }

            // Uses the adapter's count, so rows from earlier pages keep the list visible even when
            // the latest page is empty.
            val noResults = restorableCoursesAdapter.count == 0
            getEmptyStateView(this@SelectCourse3dFragment).setShown(noResults)

            getRecyclerView().visibility =
                if (noResults) View.GONE else View.VISIBLE
        }
    }

    /** Id of the pending search operation, or -1 if there is none. */
    private var searchOperationId = -1L

    /**
     * onResults keeps the data and onComplete acts on it. Since result is lateinit, onResults must
     * run before a successful onComplete.
     */
    private val searchCoursesOperationListener =
        object : BizOperation.BizOperationResultListener<GolfCourseSearchResultsDTO> {

            lateinit var result: GolfCourseSearchResultsDTO

            override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
                // Cleared on every completion so the next fetchData does not try to cancel an
                // operation that has already finished.
                searchOperationId = -1L
                if (BizOperation.OperationStatus.SUCCESS == status) {
                    debug(
                        TAG,
                        "mSearchCoursesOperationListener: onComplete() = $status, data = $result"
                    )
                    // UI changes are posted to mUIHandler rather than made inside the callback.
                    mUIHandler?.post(UpdateUIViewsRunnable(result))

                } else {
                    // On failure, only the loading indicator is hidden; the rows and the paging
                    // state stay as they were.
                    hideLoadingIndicator(0)
                    debug(
                        TAG,
                        "mSearchCoursesOperationListener: onComplete() = $status. Halting here."
                    )
                }
            }

            override fun onResults(
                operationId: Long,
                source: BizOperation.ResultSource,
                data: GolfCourseSearchResultsDTO,
            ) {
                result = data
            }
        }

    /**
     * Requests page currentPage, 20 rows at a time, for the query and location found at call time.
     * The result arrives through searchCoursesOperationListener.
     */
    fun fetchData() {
        debug(TAG, "fetching data")

        if (searchView == null) {
            return
        }
        // Only one search is pending at a time, so results of an older query cannot overwrite a
        // newer one.
        if (searchOperationId != -1L) {
            BizOperationManager.instance.cancelOperation(searchOperationId)
        }
        // Trimming drops leading and trailing characters at or below a space, control characters
        // included. Example: "  ab " becomes "ab", which meets the minimum length.
        val searchEntry = if (searchView?.query != null) {
            searchView?.query.toString().trim { it <= ' ' }
        } else {
            ""
        }
        val location = lastLocation
        debug(TAG, "lastLocation = $location")

        // The indicator is shown only for the first page; later pages show the list footer
        // instead.
        if (currentPage == 1) {
            showLoadingIndicator(0)
        }
        val context = GarminGolfApplication.getAppContext()
        when {

            // Search by name and location.
            searchEntry.isNotEmpty() && location != null -> {
                // A one-character entry such as "a" only hides the indicator, with no search and
                // no UI update, while "ab" starts a search.
                if (searchEntry.length >= minSearchLength) {
                    // The last played section is hidden while search results are shown.
                    requireBinding(null).firstSectionHeader.setVisibility(View.GONE)
                    requireBinding(null).listView.setVisibility(View.GONE)
                    requireBinding(null).secondSectionHeader.setPrimaryText(getString(R.string.search_results))
                    debug(
                        TAG,
                        "[fetchData.searchByLocationAndName] lastLocation=${location}, name=${searchEntry}"
                    )
                    searchOperationId = golfCourseBizMgr.searchByLocationAndName(
                        context,
                        location,
                        searchEntry,
                        currentPage,
                        20,
                        true,
                        true,
                        searchCoursesOperationListener
                    )
                } else {
                    hideLoadingIndicator(0)
                }
            }

            // Search by name.
            searchEntry.isNotEmpty() -> {
                if (searchEntry.length >= minSearchLength) {
                    requireBinding(null).firstSectionHeader.setVisibility(View.GONE)
                    requireBinding(null).listView.setVisibility(View.GONE)
                    requireBinding(null).secondSectionHeader.setPrimaryText(getString(R.string.search_results))
                    try {
                        // Only this branch initializes OMTGolfConfigurator, with the environment
                        // from AppAuthHelper, before searching. Any exception stops the fetch
                        // after hiding the indicator.
                        OMTGolfConfigurator.initialize(
                            context,
                            OMTGolfConfigurator.Environment.valueOf(
                                AppAuthHelper.getConnectEnvironment().name
                            )
                        )
                    } catch (e: OMTGolfAPIConfigurationException) {
                        error(TAG, "fetchData: problem configuring OMTGolfConfigurator.")
                        hideLoadingIndicator(0)
                        return
                    } catch (e: Exception) {
                        error(
                            TAG,
                            "fetchData: problem calling OMTGolfConfigurator.configure. " + e
                        )
                        hideLoadingIndicator(0)
                        return
                    }

                    debug(TAG, "[fetchData.searchByName] name=$searchEntry")
                    searchOperationId = golfCourseBizMgr.searchByName(
                        context,
                        searchEntry,
                        currentPage,
                        20,
                        true,
                        true,
                        searchCoursesOperationListener
                    )
                } else {
                    hideLoadingIndicator(0)
                }
            }

            // Search by location.
            location != null -> {

                // Reached with an empty query and a known location.
                secondSectionHeaderText()

                debug(TAG, "[fetchData.searchByLocation] lastLocation=$location")
                searchOperationId = golfCourseBizMgr.searchByLocation(
                    context,
                    location,
                    currentPage,
                    20,
                    true,
                    true,
                    searchCoursesOperationListener
                )
            }

            else -> {
                // With neither a query nor a location, an empty result is posted. Its run hides
                // the indicator shown above and clears page 1.
                mUIHandler?.post(UpdateUIViewsRunnable())
            }
        }
    }

    /**
     * Typing does nothing; only a submitted query starts work.
     */
    private val queryTextListener = object : SearchView.OnQueryTextListener {
        private val mGolfCourseQueryRunnable: SelectCourse3dRunnable = SelectCourse3dRunnable(
            this@SelectCourse3dFragment
        )

        override fun onQueryTextChange(newText: String): Boolean {
            return true
        }

        // Focus is cleared, and the query runnable is removed before it is posted, so at most one
        // post of it is pending.
        override fun onQueryTextSubmit(query: String): Boolean {
            searchView?.clearFocus()
            mUIHandler.apply {
                // De-bounce using the Runnable
                removeCallbacks(mGolfCourseQueryRunnable)
                post(mGolfCourseQueryRunnable)
            }
            return true
        }
    }


    companion object {
        /**
         * Needs the binding, like every helper that reaches into the view.
         */
        private fun getEmptyStateView(fragment: SelectCourse3dFragment): EmptyStateView {
            return fragment.requireBinding(null).genericRecyclerViewLayout.emptyStateView
        }

        /**
         * The flag is set before the runnable is posted, so the runnable sees the new value when
         * it runs.
         */
        internal fun setSearchDone(fragment: SelectCourse3dFragment, searchDone: Boolean) {
            fragment.searchDone = searchDone
            fragment.mUIHandler?.post(fragment.UpdateUIViewsRunnable())
        }
    }


}

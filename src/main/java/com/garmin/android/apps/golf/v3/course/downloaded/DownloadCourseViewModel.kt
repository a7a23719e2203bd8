package com.garmin.android.apps.golf.v3.course.downloaded

import android.content.Context
import android.location.Location
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseSearchResultsDTO
import com.garmin.android.apps.golf.dune.DuneUtil
import com.garmin.android.apps.golf.firebase.ButtonAnalytics
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dDownloadAgent
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dDownloadStatus
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository
import com.garmin.android.apps.golf.location.LocationClient
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.util.LanguageUtil
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.v3.broadcastReceiver.LocationServiceBroadcastReceiver
import com.garmin.android.apps.golf.v3.course.downloaded.data.DownloadCourseScreenData
import com.garmin.android.apps.golf.v3.course.downloaded.data.DownloadRowState
import com.garmin.android.apps.golf.v3.course.downloaded.data.DownloadRowStatus
import com.garmin.android.apps.golf.v3.course.downloaded.data.LocationAndNameRequest
import com.garmin.android.apps.golf.v3.course.downloaded.data.LocationRequest
import com.garmin.android.apps.golf.v3.course.downloaded.data.NameRequest
import com.garmin.android.apps.golf.v3.course.downloaded.data.PagingRequest
import com.garmin.android.apps.golf.v3.course.downloaded.data.SearchErrorState
import com.garmin.android.apps.golf.v3.course.downloaded.data.buildLocationLabel
import com.garmin.android.apps.golf.v3.course.downloaded.enum_.SearchMode
import com.garmin.android.apps.golf.v3.database.repository.CourseRepositoryImpl
import com.garmin.android.apps.golf.v3.pagination.Paginator
import com.garmin.android.apps.golf.v3.retrofit.OmtRetrofitManager
import com.garmin.camat.map.download.CourseImageryUpdateState
import com.garmin.android.framework.util.NetworkUtil
import com.google.android.gms.location.LocationListener
import java.net.HttpURLConnection
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private const val RESULTS_PER_PAGE = 20

class DownloadCourseViewModel : ViewModel(), LocationListener {

    private var searchJob: Job? = null

    private var searchQuery: String? = null
    private var lastLocation: Location? = null
    private val retrofitManager = OmtRetrofitManager.getInstance()
    internal val courseRepository = CourseRepositoryImpl()
    private val context: Context = GarminGolfApplication.getAppContext()
    /**
     * Started eagerly so that courseFlow.value already holds the downloaded courses when
     * the offline search reads it. It is an empty set until the repository emits.
     */
    internal val courseFlow: StateFlow<Collection<GolfCourseDTO>> = courseRepository.getDownloadedCourses()
        .map { downloadedCourseInfoList ->
            downloadedCourseInfoList.map { it.courseDto }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = setOf()
        )
    private val screenDataState = mutableStateOf(DownloadCourseScreenData())
    var screenData: DownloadCourseScreenData
        get() = screenDataState.value
        set(value) { screenDataState.value = value }
    private val rowList: SnapshotStateList<DownloadRowState> = mutableStateListOf()

    private var searchMode = SearchMode.Location
    internal var page = 1

    /**
     * This is read once at construction, so the choice between offline filtering and network
     * search is fixed for the life of the view model.
     */
    private val isNetworkAvailable = NetworkUtil.isNetworkAvailable(context)
    private val useMetric = UserBizMgr.isSignedInUserMeasurementSystemMetric()

    // Core location components
    private val locationClient = LocationClient(context)

    // Location service receiver
    private val locationReceiver = LocationServiceBroadcastReceiver()

    // Courses whose satellite download was skipped
    internal val skippedIds: MutableSet<Int> = mutableSetOf()

    // Course DTOs of the search results by course id
    private val courseById = HashMap<Int, GolfCourseDTO>()

    // Rows of the paged search results
    private val downloadRows = mutableStateListOf<DownloadRowState>()

    /**
     * Kept hot so mapOmtResponseToItems can read .value synchronously while building rows.
     */
    private val downloadedIds = courseRepository.getDownloadedCourses()
        .map { list -> list.map { it.courseGlobalId }.toSet() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())

    /**
     * This recomputes whenever the downloaded ids change, and it also edits downloadRows as a side
     * effect. A VIEW row whose id now needs an update becomes UPDATE_NEEDED, and an UPDATE_NEEDED
     * row no longer listed goes back to VIEW. DOWNLOAD and DOWNLOADING rows are untouched. Eagerly
     * keeps this running without a collector.
     */
    private val updateNeededIds: StateFlow<Set<Int>> = downloadedIds.map { ids ->
        val updateStates = DuneUtil.checkForSatelliteImageryUpdate(ids.toList())
        // updateStates is read by position, so entry i must belong to the i-th id of ids.toList().
        // filterIndexed walks the same set in the same order, which keeps the two aligned.
        val updateIds =
            ids.filterIndexed { index, _ -> updateStates[index] == CourseImageryUpdateState.UPDATE_NEEDED }
                .toSet()
        // propagate immediately into rows
        downloadRows.forEach { state ->
            val isUpdateNeeded =
                updateIds.contains(state.courseId) && state.rowStatus == DownloadRowStatus.VIEW
            val isCompleted =
                !updateIds.contains(state.courseId) && state.rowStatus == DownloadRowStatus.UPDATE_NEEDED
            if (isUpdateNeeded) {
                replaceRow(state, state.copy(rowStatus = DownloadRowStatus.UPDATE_NEEDED))
            } else if (isCompleted) {
                replaceRow(state, state.copy(rowStatus = DownloadRowStatus.VIEW))
            }
        }
        updateIds
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())

    /**
     * Tracks all items' data and handles paginating data through the retrofit requests.
     */
    private val courseListPaginator = Paginator<Int, DownloadRowState, PagingRequest>(
        initialKey = 1,
        onLoadUpdated = { },
        onRequest = { pageNumber, pagingRequest ->
            val language = LanguageUtil.getGarminOMTServerLanguageCode(context)
            val response = when (pagingRequest) {
                is LocationRequest ->
                    OmtRetrofitManager.getCoursesByLatLong(retrofitManager, pagingRequest.location, pageNumber, language)

                is LocationAndNameRequest ->
                    OmtRetrofitManager.getCoursesByLatLongName(
                        retrofitManager,
                        pagingRequest.location,
                        pagingRequest.searchText, pageNumber, language
                    )

                is NameRequest ->
                    OmtRetrofitManager.getCoursesByName(
                        retrofitManager,
                        pagingRequest.searchText,
                        offset = pageNumber,
                        pageSize = RESULTS_PER_PAGE,
                        locale = language
                    )
            }

            if (pagingRequest.cleanPageData) {
                // Rows are cleared only after the response arrives, so the previous results stay
                // visible while the request runs.
                downloadRows.clear()
            }

            if (response is RetrofitResult.Success<*>) {
                when {
                    // A 204 on page 1 means the search matched nothing, so NoResultFound empties
                    // the list. A 204 on a later page only means the end was reached, so NoContent
                    // keeps the rows already shown. Both set isEndReached in onError.
                    response.statusCode == HttpURLConnection.HTTP_NO_CONTENT && (pageNumber == 1) -> Result.failure(
                        SearchErrorState.NoResultFound(
                            context.getString(
                                R.string.no_courses_found_message,
                                searchQuery ?: ""
                            )
                        )
                    )

                    (response.statusCode == HttpURLConnection.HTTP_NO_CONTENT) ->
                        Result.failure(SearchErrorState.NoContent())

                    else -> Result.success(
                        mapOmtResponseToItems((response.value as GolfCourseSearchResultsDTO).Courses)
                    )
                }
            } else {
                Result.failure(
                    SearchErrorState.UnknownError(
                        (response as RetrofitResult.Error).exception.message ?: ""
                    )
                )
            }
        },
        getNextKey = {
            page + 1
        },
        onError = { throwable ->
            when (throwable) {
                is SearchErrorState.NoResultFound ->
                    screenDataState.value = screenDataState.value.copy(
                        errorState = throwable,
                        courses = emptyList(),
                        searchMode = searchMode,
                        endReached = true
                    )

                is SearchErrorState.NoContent ->
                    screenDataState.value = screenDataState.value.copy(
                        errorState = throwable,
                        searchMode = searchMode,
                        endReached = true
                    )

                is SearchErrorState.UnknownError ->
                    screenDataState.value = screenDataState.value.copy(
                        errorState = throwable,
                        searchMode = searchMode,
                        endReached = true
                    )
            }
        },
        onSuccess = { itemsList ->
            downloadRows.addAll(itemsList)

            screenDataState.value = screenDataState.value.copy(
                courses = downloadRows,
                errorState = null,
                searchMode = searchMode,
                endReached = itemsList.isEmpty()
            )

            page++
        }
    )

    @JvmField internal val pendingIdsState = MutableStateFlow<Set<Int>>(emptySet())
    /**
     * The cast exposes a read-only type; writers go through the private state.
     */
    val pendingIds = pendingIdsState as StateFlow<Set<Int>>
    @JvmField internal val downloadingIdsState = MutableStateFlow<Set<Int>>(emptySet())
    val downloadingIds = downloadingIdsState as StateFlow<Set<Int>>
    @JvmField internal val failedIdsState = MutableStateFlow<Set<Int>>(emptySet())
    val failedIds = failedIdsState as StateFlow<Set<Int>>

    /**
     * Registered with observeForever, which follows no lifecycle, so onCleared must remove it.
     */
    private val courseStatusObserver = DownloadStatusObserver(this)

    init {
        // Register the location service broadcast receiver
        locationReceiver.locationListener = this@DownloadCourseViewModel
        context.registerReceiver(locationReceiver, locationReceiver.intentFilter)

        // Observe downloads / save new downloaded course data
        Course3dRepository.downloadStatusLiveData
            .observeForever(courseStatusObserver)
    }

    /** Helper to find row for a given course id. */
    internal fun findRowById(courseId: Int): DownloadRowState? {
        return downloadRows.firstOrNull { it.courseId == courseId }
    }

    /**
     * Replaces the old item with the new row.
     * @param newRow The new item to set
     */
    internal fun replaceRow(oldRow: DownloadRowState, newRow: DownloadRowState) {
        // If oldRow is no longer in the list because it was replaced or cleared by a new search,
        // nothing changes.
        val idx = downloadRows.indexOf(oldRow)
        if (idx != -1) downloadRows[idx] = newRow
    }

    /**
     * Starts the flow of data to the UI. Will handle getting the location of the user
     * and requesting location updates as well as getting the current downloaded courses for a user.
     */
    fun requestLocation() {
        // The client is configured and connected only until the first fix arrives.
        if (lastLocation == null) {
            locationClient.locationRequest.setInterval(10000L)
            // 100: high accuracy priority
            locationClient.locationRequest
                .setPriority(100)
            locationClient.locationListener = this
            locationClient.connect()
        }

        // Without a network or a fix, the downloaded courses are shown from local data. With a
        // fix, onLocationChanged has already started a location search.
        if (!isNetworkAvailable || lastLocation == null) {
            refreshRows()
        }
    }

    /**
     * The offline list goes into rowList, not downloadRows. findRowById, onRowClick and download
     * status updates only search downloadRows, so they never change these rows. A search started
     * while the downloaded courses are read, such as the first fix's, keeps the rows it shows.
     */
    fun refreshRows() {
        val latestSearch = searchJob
        viewModelScope.launch {
            val rows = courseRepository.getDownloadedCourses().first().map { info ->
                info.courseDto.toRowState()
            }
            if (searchJob !== latestSearch) return@launch
            rowList.clear()
            rowList.addAll(rows)
            screenDataState.value = screenDataState.value.copy(
                courses = rowList
            )
        }
    }

    /**
     * Entry point for searching/loading data, uses internal variables to determine if searching
     * for name or location and then grabs the next page based on that current page.
     */
    fun loadNextItems() {
        when (searchMode) {
            SearchMode.Name -> {
                // Name mode without a stored query reports an error instead of sending a request.
                searchQuery?.let { query ->
                    searchJob = viewModelScope.launch {
                        // With a known location the name search is location-scoped; otherwise it
                        // searches by name only.
                        lastLocation?.let {
                            courseListPaginator.loadNextItems(
                                LocationAndNameRequest(
                                    cleanPageData = false,
                                    location = it,
                                    searchText = query
                                )
                            )
                        } ?: courseListPaginator.loadNextItems(
                            NameRequest(
                                cleanPageData = false,
                                searchText = query
                            )
                        )
                    }.also { searchJob?.cancel() }
                } ?: run {
                    screenDataState.value = screenDataState.value.copy(
                        errorState = SearchErrorState.UnknownError(
                            "Course name pagination with null or empty course name."
                        )
                    )
                }
            }

            SearchMode.Location -> {
                searchJob = viewModelScope.launch {
                    // Without a location this job does nothing.
                    lastLocation?.let {
                        courseListPaginator.loadNextItems(
                            LocationRequest(
                                location = it,
                                cleanPageData = false
                            )
                        )
                    }
                }.also { searchJob?.cancel() }
            }
        }
    }

    /** Handle flow for clicking on a row. */
    fun onRowClick(rowState: DownloadRowState) {
        // courseById only holds courses from network search results. DOWNLOAD and UPDATE_NEEDED
        // clicks on rows without a cached DTO do nothing.
        val available = courseById
        when (rowState.rowStatus) {
            DownloadRowStatus.DOWNLOAD -> {
                findRowById(rowState.courseId)?.let { row ->
                    available[rowState.courseId]?.let { dto ->
                        ButtonAnalytics.logEvent(
                            ButtonAnalytics.StartActivitySelectCourseDownloadPressed,
                            this::class.java.simpleName,
                            null
                        )
                        // The row shows DOWNLOADING before the download starts; the status
                        // observer later sets it to VIEW.
                        replaceRow(row, row.copy(rowStatus = DownloadRowStatus.DOWNLOADING))
                        Course3dRepository.downloadCourseDto(dto)
                    }
                }
            }

            DownloadRowStatus.DOWNLOADING -> {
                findRowById(rowState.courseId)?.let { row ->
                    replaceRow(row, row.copy(rowStatus = DownloadRowStatus.DOWNLOAD))
                    Course3dRepository.cancelDownload(rowState.courseId, 3)
                }
            }

            DownloadRowStatus.VIEW -> {}

            DownloadRowStatus.UPDATE_NEEDED -> {
                findRowById(rowState.courseId)?.let { row ->
                    available[rowState.courseId]?.let { _ ->
                        replaceRow(row, row.copy(rowStatus = DownloadRowStatus.DOWNLOADING))
                        // An existing agent for the course is reused; otherwise a new one is
                        // stored in the shared map so skipSatelliteDownload can find it later.
                        val agent = Course3dRepository.agentsByCourseId.getOrPut(rowState.courseId) {
                            Course3dDownloadAgent(
                                Course3dRepository.appContext,
                                Course3dRepository,
                                rowState.courseId
                            )
                        }
                        agent.startSatelliteImageryDownload()
                    }
                }
            }
        }
    }

    /**
     * Entry point intended for users typing searching for a course.
     * Will handle setting all necessary states required to support
     * pagination on the mode being searched for.
     * @param searchText The text to search for
     */
    fun onSearchCourses(searchText: String, isQuery: Boolean) {
        // Using internal variable to keep track so that we can deal with pagination
        searchQuery = searchText
        // page drives getNextKey while the paginator keeps its own currentKey. Both must be reset
        // together, or the next page number and the key drift apart.
        page = 1

        // Reset the paginator's key since we are going to restart pagination search
        courseListPaginator.currentKey = courseListPaginator.initialKey

        // Offline, downloaded courses are filtered by a case-insensitive name match and blank text
        // shows all of them. An empty result shows NoResultFound.
        if (!isNetworkAvailable) {
            val courses = courseFlow.value.filter { course ->
                searchText.isBlank()
                        || course.Name.contains(
                    searchText, true
                )
            }
            val error = if (courses.isEmpty()) SearchErrorState.NoResultFound(
                context.getString(R.string.no_courses_found_message, searchText)
            ) else null
            rowList.clear()
            rowList.addAll(courses.map { course -> course.toRowState() })
            screenDataState.value =
                screenDataState.value.copy(
                    courses = rowList,
                    errorState = error
                )
        } else {
            // The also block runs before the assignment, so searchJob?.cancel() cancels the
            // previous search and the new job is stored. For typed queries the 2000 ms delay acts
            // as a debounce: a keystroke within two seconds cancels this job before any request is
            // sent. cleanPageData = true replaces the rows with the first page.
            searchJob = viewModelScope.launch {
                if (isQuery) {
                    delay(2000L)
                }
                lastLocation?.let {
                    courseListPaginator.loadNextItems(
                        LocationAndNameRequest(
                            cleanPageData = true,
                            location = it,
                            searchText = searchText
                        )
                    )
                } ?: courseListPaginator.loadNextItems(
                    NameRequest(
                        cleanPageData = true,
                        searchText = searchText
                    )
                )
            }.also { searchJob?.cancel() }
        }
    }

    /** Set search mode and reset pagination. */
    fun setSearchMode(value: SearchMode) {
        page = 1
        courseListPaginator.currentKey = courseListPaginator.initialKey

        this.searchMode = value
        when (value) {
            SearchMode.Name -> {
                screenDataState.value = screenDataState.value.copy(
                    searchMode = SearchMode.Name
                )
            }

            SearchMode.Location -> {
                // With a fix, this starts a fresh first-page location search; without one it only
                // switches the shown mode.
                if (lastLocation != null) {
                    searchJob = viewModelScope.launch {
                        lastLocation?.let {
                            courseListPaginator.loadNextItems(
                                LocationRequest(
                                    location = it,
                                    cleanPageData = true
                                )
                            )
                        }
                    }.also { searchJob?.cancel() }
                } else {
                    screenDataState.value = screenDataState.value.copy(
                        searchMode = SearchMode.Location
                    )
                }

                // With the query cleared, loadNextItems in Name mode reports an error until a new
                // search is made.
                searchQuery = null
                // Reset the page number for pagination to take place
                page = 1
                // Reset the paginator's key since we are going to restart pagination search
                courseListPaginator.currentKey = courseListPaginator.initialKey
            }
        }
    }

    /**
     * The existing agent, if any, is told the download completed. The id then leaves failedIds
     * (its dialog closes) and is added to downloadingIds and skippedIds, so the course is selected
     * without its imagery next time.
     */
    fun skipSatelliteDownload(courseId: Int) {
        ButtonAnalytics.logEvent(
            ButtonAnalytics.StartActivitySelectCourseDownloadFailed,
            this::class.java.simpleName,
            null
        )
        Course3dRepository.agentsByCourseId[courseId]?.let { agent ->
            info(agent.logTag, "User skipped satellite download for course: ${agent.courseGlobalId}")
            agent.notifyCourseDownloadComplete()
        }
        failedIdsState.update { it - courseId }
        downloadingIdsState.update { it + courseId }
        skippedIds.add(courseId)
    }

    /**
     * Retries the satellite imagery of a course whose imagery failed, as DownloadCourseRetryAction
     * does: the course's agent (created and registered when there is none) downloads the imagery
     * again, the id moves back to the downloading set and leaves the failed set, and the retry is
     * logged.
     */
    fun retryCourse(courseId: Int) {
        val agent = Course3dRepository.agentsByCourseId.getOrPut(courseId) {
            Course3dDownloadAgent(Course3dRepository.appContext, Course3dRepository, courseId)
        }
        agent.startSatelliteImageryDownload()
        downloadingIdsState.update { it + courseId }
        failedIdsState.update { it - courseId }
        ButtonAnalytics.logEvent(
            ButtonAnalytics.StartActivitySelectCourseDownloadRetryPressed,
            this::class.java.simpleName,
            null
        )
    }

    /**
     * Handle the sort of the data based on the string build.
     * @param sortByDistance True if sorting by distance, false if sorting by name.
     */
    fun sortBy(sortByDistance: Boolean) {
        val sortedRows = if (sortByDistance) {
            // Distance is read from the subtitle text after "•", up to the first space. For
            // example, "Town • 3.2 km" gives 3.2. Rows without a separator or a number sort last
            // as Float.MAX_VALUE.
            screenDataState.value.courses.sortedBy { row ->
                row.rowSubtitle.substringAfter("•", "").trim().substringBefore(" ").toFloatOrNull()
                    ?: Float.MAX_VALUE
            }
        } else {
            // String order is case-sensitive, so "Zebra" sorts before "apple".
            screenDataState.value.courses.sortedBy { row -> row.rowTitle }
        }
        // The sorted list is a plain copy. The next page load or refresh sets courses back to
        // the unsorted live list.
        screenDataState.value = screenDataState.value.copy(courses = sortedRows)
    }

    // ----- Mapping -----

    /** Map a DTO to the row state format for rendering. */
    private fun GolfCourseDTO.toRowState(): DownloadRowState {
        val courseId = GlobalLayoutId
        val name = this.name
        val location = buildLocationLabel(context, lastLocation, useMetric)
        val status = DownloadRowStatus.VIEW
        // Downloaded courses always show VIEW with full progress.
        return DownloadRowState(
            courseId = courseId,
            rowTitle = name,
            rowSubtitle = location,
            rowStatus = status,
            progress = 100.0F
        )
    }

    /**
     * Maps the search result items from the search API into something this screen can work with.
     * Course names come as NAME ~ SUBNAME; a differing subname is shown above the location label.
     */
    private fun mapOmtResponseToItems(
        courses: Array<GolfCourseDTO>
    ): List<DownloadRowState> {
        return courses.map { course ->
            val courseId = course.globalLayoutID
            // A course with a null name throws here, which aborts mapping of the whole page.
            val name = course.name!!
            // Example: "Pine Hills ~ North" gives the title "Pine Hills" and the subname "North".
            // Without "~", both equal the full name and the subtitle is only the location.
            val courseName = name.substringBefore("~").trim()
            val coursePlayer = name.substringAfter("~", name).trim()
            val location = course.buildLocationLabel(
                GarminGolfApplication.getAppContext(),
                lastLocation,
                useMetric
            )
            val subtitle = if (courseName != coursePlayer) {
                "$coursePlayer\n$location"
            } else {
                location
            }
            // Entries are added for every mapped course and never removed, so the cache grows
            // across searches.
            courseById[courseId] = course
            // A course the repository already reports in progress is shown as DOWNLOADING,
            // whatever its downloaded state.
            val downloading =
                Course3dRepository.downloadStatusLiveData.value?.filter {
                    it.value.downloadState == 1
                }?.get(courseId)

            if (downloading != null) {
                DownloadRowState(
                    courseId = courseId,
                    rowTitle = courseName,
                    rowSubtitle = subtitle,
                    rowStatus = DownloadRowStatus.DOWNLOADING,
                    progress = 1.0F * (downloading.progress / 100)
                )
            } else {
                // Downloaded courses show VIEW, or UPDATE_NEEDED when new imagery is flagged; all
                // others show DOWNLOAD.
                DownloadRowState(
                    courseId = courseId,
                    rowTitle = courseName,
                    rowSubtitle = subtitle,
                    rowStatus =
                        if (downloadedIds.value.contains(course.globalLayoutID)) {
                            if (updateNeededIds.value.contains(course.globalLayoutID)) {
                                DownloadRowStatus.UPDATE_NEEDED
                            } else {
                                DownloadRowStatus.VIEW
                            }
                        } else {
                            DownloadRowStatus.DOWNLOAD
                        }
                )
            }
        }
    }

    // ----- Releases -----

    override fun onCleared() {
        super.onCleared()
        Course3dRepository.downloadStatusLiveData
            .removeObserver(courseStatusObserver)
        // The listener is set in init right before registering, so this check pairs unregistering
        // with that registration.
        if (locationReceiver.locationListener != null) context.unregisterReceiver(locationReceiver)
        locationClient.disconnect()
    }

    companion object {
        /**
         * Any status update for a course in the current results sets its row to VIEW, whatever the
         * status. Courses not in downloadRows are ignored entirely, including the DTO save. A
         * failed save is logged and not rethrown.
         */
        fun onDowloadStateUpdate(
            viewModel: DownloadCourseViewModel,
            courseId: Int,
            downloadState: Course3dDownloadStatus
        ) {
            val row = viewModel.findRowById(courseId)
            if (row != null) {
                viewModel.replaceRow(row, row.copy(rowStatus = DownloadRowStatus.VIEW))
                // Persist the downloaded course DTO
                (downloadState.courseDto)?.let { course ->
                    viewModel.viewModelScope.launch {
                        try {
                            // Save course to database
                            viewModel.courseRepository.saveCourse(course)
                        } catch (e: Exception) {
                            error(
                                DownloadCourseViewModel::class.java.simpleName,
                                "Unable to save downloaded course with ID: ${course.GlobalLayoutId}, " +
                                        "exception: $e"
                            )
                        }
                    }
                }
            }
        }
    }

    // ------- Location -------

    /** LocationListener implementation for location updates. */
    override fun onLocationChanged(location: Location) {
        // The first fix switches to Location mode and searches; later fixes only update
        // lastLocation without re-querying or recomputing shown distances.
        location?.let {
            if (lastLocation == null) {
                // On initial launch will set interface to Location if location is found
                lastLocation = location
                setSearchMode(SearchMode.Location)
            } else {
                // In case they are using the app when user moves, sets internal variable only
                lastLocation = location
            }
        }
    }
}

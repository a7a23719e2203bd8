package com.garmin.android.apps.golf.biz.managers

import android.content.Context
import android.location.Location

import com.garmin.android.apps.golf.biz.operations.FetchAllGolfCourseDetailsFromCacheOperation
import com.garmin.android.apps.golf.biz.operations.FetchAllGolfCoursesFromCacheOperation
import com.garmin.android.apps.golf.biz.operations.FetchCourseJsonDataFromOMTOperation
import com.garmin.android.apps.golf.biz.operations.FetchDeviceOMTCourseMapDataOperation
import com.garmin.android.apps.golf.biz.operations.FetchGolfCourse3dDetailsOperation
import com.garmin.android.apps.golf.biz.operations.FetchGolfCourseDetailsFromCacheOperation
import com.garmin.android.apps.golf.biz.operations.FetchGolfCourseDetailsOperation
import com.garmin.android.apps.golf.biz.operations.FetchGreenContourDownloadPathOperation
import com.garmin.android.apps.golf.biz.operations.FetchOMTIMageKeyOperation
import com.garmin.android.apps.golf.biz.operations.GetDevicePremiumMapOperation
import com.garmin.android.apps.golf.biz.operations.SearchForGolfCoursesOperation
import com.garmin.android.apps.golf.biz.operations.SearchGolfCoursesInSameClubOperation
import com.garmin.android.apps.golf.enums.PremiumMapType
import com.garmin.android.library.backgroundtaskmanagement.BaseBizManager
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.garmin.proto.generated.GDIInternationalGolf

/**
 * This BizMgr class handles all of the golf course list fetches, detail fetches, and
 * geometry fetches.
 */
class GolfCourseBizMgr : BaseBizManager() {
    /**
     * Fetch a list of golf courses near the given location.
     * @param context Context for accessing application resources
     * @param location current location of the user requesting the search
     * @param pageNbr current page number, used when fetching the next page of search results
     * @param resultsPerPage amount of results to return per page, used when paging the results
     * @param filterDualGreen boolean indicating whether or not to filter for only courses with dual green data
     * @param filter3dOnly boolean indicating whether or not to filter for only courses with 3d data
     * @param listener listener for when the async request completes
     * @return ID of newly created task
     */
    fun searchByLocation(
        context: Context,
        location: Location,
        pageNbr: Int,
        resultsPerPage: Int,
        filterDualGreen: Boolean,
        filter3dOnly: Boolean,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // Same operation class as the name searches, but this overload passes no course name.
        // pageNbr and resultsPerPage are both Int and passed by position, so swapping them still
        // compiles and changes the paging. The returned ID is the one BizOperationManager.execute
        // assigns to the queued task.
        return BizOperationManager.execute(
            listener,
            SearchForGolfCoursesOperation(
                context, location, pageNbr, resultsPerPage, filterDualGreen, filter3dOnly, this
            )
        )
    }

    /**
     * Fetch a list of golf courses near the given location which match the given course name.
     * @param context Context for accessing application resources
     * @param location current location of the user requesting the search
     * @param courseName name of the course to search for
     * @param pageNbr current page number, used when fetching the next page of search results
     * @param resultsPerPage amount of results to return per page, used when paging the results
     * @param filterDualGreen boolean indicating whether or not to filter for only courses with dual green data
     * @param filter3dOnly boolean indicating whether or not to filter for only courses with 3d data
     * @param listener listener for when the async request completes
     * @return ID of newly created task
     */
    fun searchByLocationAndName(
        context: Context,
        location: Location,
        courseName: String,
        pageNbr: Int,
        resultsPerPage: Int,
        filterDualGreen: Boolean,
        filter3dOnly: Boolean,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // courseName sits between location and pageNbr here. That argument order selects the
        // location-plus-name constructor of SearchForGolfCoursesOperation, so keep it when
        // editing.
        return BizOperationManager.execute(
            listener,
            SearchForGolfCoursesOperation(
                context, location, courseName, pageNbr, resultsPerPage, filterDualGreen, filter3dOnly, this
            )
        )
    }

    /**
     * Fetch a list of golf courses which match a query based just on the course name.
     * @param context Context for accessing application resources
     * @param courseName name of the course to search for
     * @param pageNbr current page number, used when fetching the next page of search results
     * @param resultsPerPage amount of results to return per page, used when paging results
     * @param filterDualGreen boolean indicating whether or not to filter for only courses with dual green data
     * @param filter3dOnly boolean indicating whether or not to filter for only courses with 3d data
     * @param listener listener for when the async request completes
     * @return ID of newly created task
     */
    fun searchByName(
        context: Context,
        courseName: String,
        pageNbr: Int,
        resultsPerPage: Int,
        filterDualGreen: Boolean,
        filter3dOnly: Boolean,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // No location is passed, so the constructor taking a leading String is chosen and the
        // search is by name only. The paging Ints are positional, as above.
        return BizOperationManager.execute(
            listener,
            SearchForGolfCoursesOperation(context, courseName, pageNbr, resultsPerPage, filterDualGreen, filter3dOnly, this)
        )
    }

    /**
     * Query all golf courses from the cache.
     * @param context Context for accessing application resources
     * @param listener listener for async request callbacks.
     * @param priority priority of this operation
     */
    fun fetchCoursesFromCache(
        context: Context,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // Reads from the cache only. The caller's priority is forwarded unchanged, which most of
        // the search methods in this class do not allow.
        return BizOperationManager.execute(
            listener,
            FetchAllGolfCoursesFromCacheOperation(context, priority, this)
        )
    }

    /**
     * Fetch a list of courses in the same club as the specified golf course.
     * @param context Context for accessing application resources
     * @param location current location of the user requesting the search, may be null
     * @param buildID course build ID of the course of interest
     * @param courseID the ID of the course of interest
     * @param holeCount hole count of the course of interest
     * @param priority the priority of the operation
     * @param listener listener for the resulting list of courses
     */
    fun searchCoursesInSameClubByLocationAndCourseID(
        context: Context,
        location: Location?,
        buildID: Int,
        courseID: Int,
        holeCount: Int,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // location may be null and is forwarded as is. buildID, courseID and holeCount are all Int
        // and passed by position, so a reordered call compiles without error.
        return BizOperationManager.execute(
            listener,
            SearchGolfCoursesInSameClubOperation(
                context,
                location,
                buildID,
                courseID,
                holeCount,
                priority,
                this
            )
        )
    }

    /**
     * Fetch a list of courses in the same club as the specified golf course.
     * @param context Context for accessing application resources
     * @param courseID the ID of the course of interest
     * @param priority the priority of the operation
     * @param listener listener for the resulting list of courses
     */
    fun searchCoursesInSameClubByLocationAndCourseID(
        context: Context,
        courseID: Int,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // Shares its name with the overload above but passes only courseID. No location, build ID
        // or hole count reach the operation.
        return BizOperationManager.execute(
            listener,
            SearchGolfCoursesInSameClubOperation(
                context,
                courseID,
                priority,
                this
            )
        )
    }

    /**
     * Retrieve the cached course details for the given course
     * @param context Context for accessing application resources
     * @param courseGlobalID the course ID of the desired course
     * @param listener listener for the resulting course details
     */
    fun fetchCourseDetailsFromCache(
        context: Context,
        courseGlobalID: Int,
        buildID: Int?,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // buildID may be null and is forwarded unchanged to the cache operation.
        return BizOperationManager.execute(
            listener,
            FetchGolfCourseDetailsFromCacheOperation(context, courseGlobalID, buildID, priority, this)
        )
    }

    /**
     * Retrieve the course details for the given course
     * @param context Context for accessing application resources
     * @param courseGlobalID the course global ID of the desired course
     * @param listener listener for the resulting course details
     */
    fun fetchCourseDetails(
        context: Context,
        courseGlobalID: Int,
        buildID: Int?,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>?
    ): Long {
        // Unlike the cache variant, the listener here may be null, so a fetch can be started with
        // nothing waiting on the result. A null buildID is forwarded unchanged.
        return BizOperationManager.execute(
            listener,
            FetchGolfCourseDetailsOperation(context, courseGlobalID, buildID, priority, this)
        )
    }

    /**
     * Fetch all golf course details from the cache.
     * @param context Context for accessing application resources
     * @param listener listener for async request callbacks.
     * @param priority priority of this operation
     */
    fun fetchAllCourseDetailsFromCache(
        context: Context,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // Detail counterpart of fetchCoursesFromCache. It reads only the cache, and the caller's
        // priority is forwarded.
        return BizOperationManager.execute(
            listener,
            FetchAllGolfCourseDetailsFromCacheOperation(context, priority, this)
        )
    }

    /**
     * Fetch Course3d details(OMT details) for the given course
     * @param context Context for accessing application resources
     * @param courseGlobalID the courseID of the desired course
     * @param buildID course build ID of the course
     * @param courseGenVersion version of the course 3d
     * @param priority Priority of the Bizmgr operation
     * @param listener listener for the resulting course 3d details
     */
    fun fetchGolfCourse3dDetails(
        context: Context,
        courseGlobalID: Int,
        buildID: Int?,
        courseGenVersion: Int?,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>?
    ): Long {
        // context is named and in its own first position, which Kotlin allows ahead of positional
        // arguments. courseGlobalID, buildID and courseGenVersion follow by position. buildID and
        // courseGenVersion are both Int?, so swapping them compiles.
        return BizOperationManager.execute(
            listener,
            FetchGolfCourse3dDetailsOperation(context,
                courseGlobalID,
                buildID,
                courseGenVersion,
                priority,
                this)
        )
    }

    /**
     * Fetch Course details(OMT details) from OMT service for the given course
     * @param context Context for accessing application resources
     * @param buildID course build ID of the course
     * @param listener listener for fetching the omt details
     */
    fun fetchCourseDoglegInfoFromOMT(
        context: Context,
        courseGlobalID: Int,
        buildID: Int?,
        listener: BizOperation.BizOperationResultListener<*>?
    ): Long {
        // This path takes no priority, so callers cannot set one. The listener may be null, and a
        // null buildID is forwarded unchanged.
        return BizOperationManager.execute(
            listener,
            FetchCourseJsonDataFromOMTOperation(context, courseGlobalID, buildID, this)
        )
    }

    /**
     * Retrieve the 3d course details encryption key for the given course
     * @param context Context for accessing application resources
     * @param imageUrl the url of the image key that needs to be fetched
     */
    fun fetchCourse3DEncryptionKey(
        context: Context,
        imageUrl: String,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // imageUrl is passed through untouched, and the fetched key reaches the caller only
        // through the listener.
        return BizOperationManager.execute(
            listener,
            FetchOMTIMageKeyOperation(context, imageUrl, priority, this)
        )
    }

    /**
     * Retrieve the device specific course overhead map data
     * @param context Context for accessing application resources
     * @param deviceId Device Id for device specific overhead
     * @param courseGlobalID current course global id
     * @param buildID course build
     * @param mapType map type for the course download
     * @param listener listener for when the async request completes
     */
    fun fetchDeviceOMTCourseMapData(
        context: Context,
        deviceId: Long?,
        courseGlobalID: Int,
        buildID: Int?,
        mapType: GDIInternationalGolf.MapType,
        listener: BizOperation.BizOperationResultListener<*>?
    ): Long {
        // deviceId and buildID may both be null and are forwarded as is. mapType here is
        // GDIInternationalGolf.MapType, a different type from the PremiumMapType used by
        // getDevicePremiumMap. No priority is taken.
        return BizOperationManager.execute(
            listener,
            FetchDeviceOMTCourseMapDataOperation(context, deviceId, courseGlobalID, buildID, mapType, this)
        )
    }

    /**
     * Retrieve the download path for green contour
     * @param buildId build version of the course
     * @param courseGlobalId global course id
     * @param priority bizClient priority status
     * @param listener listener for when the async request completes
     */
    fun fetchBriviVanDownloadPath(
            context: Context,
            buildId: Int,
            courseGlobalId: Int,
            priority: BizOperation.Priority,
            listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // Parameters here run buildId then courseGlobalId, the reverse of the other methods in
        // this class. Both are Int, so a call written in the usual order still compiles and swaps
        // the IDs.
        return BizOperationManager.execute(
            listener,
            FetchGreenContourDownloadPathOperation(context, buildId, courseGlobalId, priority, this)
        )
    }

    /**
     * Get a premium map from the device
     * @param context Context for accessing application resources
     * @param deviceId Device Id for device specific overhead
     * @param courseId current course id
     * @param buildId current course build id
     * @param mapType map type for the course download
     * @param isNonEnglishMap IF true request non english map variant. Defaults to null.
     *
     * @param listener listener for when the async request completes
     */
    fun getDevicePremiumMap(
        context: Context,
        deviceId: Long,
        courseId: Int,
        buildId: Int,
        mapType: PremiumMapType,
        isNonEnglishMap: Boolean? = null,
        listener: BizOperation.BizOperationResultListener<*>?
    ): Long {
        // isNonEnglishMap has a default but the listener after it does not. A caller relying on
        // the default must therefore pass listener by name. null is forwarded unchanged and stays
        // distinct from false.
        return BizOperationManager.execute(
            listener,
            GetDevicePremiumMapOperation(context, deviceId, courseId, buildId, mapType, isNonEnglishMap, this)
        )
    }
}

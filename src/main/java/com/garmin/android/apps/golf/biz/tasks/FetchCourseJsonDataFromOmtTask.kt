/*
 * Resolves the device course info for one course and build, preferring the copy stored in the
 * local database and falling back to the network. executeTask reads the stored row first and
 * parses a non-empty JSON. Otherwise, when online, it downloads by build id, or, when the build id
 * is not positive, asks for course update info and downloads each build listed there. When offline
 * it returns any stored build of the course. Downloaded data is written back to the database on a
 * background coroutine, and every outcome is reported through TaskCallback.onComplete with a
 * status instead of a return value.
 */
package com.garmin.android.apps.golf.biz.tasks

import android.content.Context
import com.garmin.android.apps.golf.courses.GolfCourseApiCaller
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.db.dao.CourseOmtDataDAO
import com.garmin.android.apps.golf.db.entity.CourseOMTDataEntity
import com.garmin.android.apps.golf.dto.omt.DeviceCourseInfo
import com.garmin.android.apps.golf.util.GsonUtil
import com.garmin.android.apps.golf.util.NetworkingUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask
import com.garmin.proto.generated.GDIInternationalGolf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * courseGlobalId and buildId select the stored row; a buildId of zero or less is treated as
 * unknown and triggers the update lookup. failOnError is only passed to the base task.
 */
class FetchCourseJsonDataFromOmtTask(
    val context: Context,
    val courseGlobalId: Int,
    val buildId: Int,
    operation: BizOperation<Any>,
    failOnError: Boolean,
    val callback: TaskCallback
) : BizOperationTask(
    operation, failOnError,
) {

    /**
     * Both network calls, the update check and the map data download, go through this reference.
     */
    private var mApiCaller = GolfCourseApiCaller

    companion object {
        private const val TAG = "FetchCourseJsonDataFromOmtTask"
    }

    public override fun executeTask() {
        val courseOmtDataDAO: CourseOmtDataDAO
        val courseEntity: CourseOMTDataEntity?
        try {
            // The database lookup has its own try so that a failure to open or query the database
            // ends the task with UNRECOVERABLE before any network work. courseOmtDataDAO is kept
            // for the offline fallback below.
            val db = GolfDatabase.getInstance(context)
            courseOmtDataDAO = db.getCourseOmtDataDAO()
            courseEntity = courseOmtDataDAO.findByCourseAndBuild(courseGlobalId, buildId)
        } catch (e: Exception) {
            e.printStackTrace()
            error(TAG, "$e")
            callback.onComplete(null, BizOperation.OperationStatus.UNRECOVERABLE)
            return
        }

        try {
            // A null or empty courseInfoJson counts as not stored, so a row with a blank JSON
            // leads to a download rather than a parse.
            if (courseEntity?.courseInfoJson?.isNotEmpty() == true) {
                debug(
                    TAG,
                    "Course info already exists in Database for course with globalId: $courseGlobalId and buildId: $buildId"
                )
                val deviceCourseInfo =
                    GsonUtil.gson.fromJson(courseEntity.courseInfoJson, DeviceCourseInfo::class.java)
                callback.onComplete(deviceCourseInfo, BizOperation.OperationStatus.SUCCESS)
            } else {
                if (NetworkingUtil.isNetworkAvailable()) {

                    // For example, buildId 1234 downloads that build directly, while 0 or -1 goes
                    // through checkForCourseUpdates to learn a build id first.
                    if (buildId > 0) {
                        debug(TAG, "Course Info not cached. Downloading from OMT...")
                        fetchCourseJson(buildId, courseGlobalId)
                    } else {
                        debug(
                            TAG,
                            "Course Info not cached and Build Id is invalid, checking for updated Build id..."
                        )
                        checkForCourseUpdates()
                    }
                } else {
                    debug(
                        TAG,
                        "Course Info not cached for course with globalId: $courseGlobalId " +
                                "and buildId: $buildId and Internet is not available."
                    )
                    // Try to get any build available in cache irrespective of build id
                    val anyBuildVersionEntity =
                        courseOmtDataDAO.findByCourseGlobalId(courseGlobalId)

                    // The stored entry may belong to a different build than requested but is still
                    // reported as SUCCESS; NO_NETWORK is used only when no stored copy of the
                    // course exists at all.
                    if (anyBuildVersionEntity?.courseInfoJson?.isNotEmpty() == true) {
                        val deviceCourseInfo =
                            GsonUtil.gson.fromJson(
                                anyBuildVersionEntity.courseInfoJson,
                                DeviceCourseInfo::class.java
                            )
                        debug(
                            TAG,
                            "Returning the first available course info " +
                                    "for the course with globalId: $courseGlobalId"
                        )
                        callback.onComplete(deviceCourseInfo, BizOperation.OperationStatus.SUCCESS)
                    } else {
                        error(TAG, "No cached course info for course with globalId: $courseGlobalId")
                        callback.onComplete(null, BizOperation.OperationStatus.NO_NETWORK)
                    }
                }
            }
        } catch (e: Exception) {
            // Reached when the stored JSON fails to parse, or when fetchCourseJson throws on the
            // direct download path. Both cases report UNRECOVERABLE, unlike the NO_DATA used
            // inside the helpers.
            e.printStackTrace()
            error(TAG, "$e")
            callback.onComplete(null, BizOperation.OperationStatus.UNRECOVERABLE)
        }
    }

    @SuppressWarnings("NestedBlockDepth")
    private fun checkForCourseUpdates() {
        try {
            // Build the proto for the description of what the Module needs updated
            val layoutInfo =
                GDIInternationalGolf.CourseUpdateRequestInfo.newBuilder()
                    .setBuildId(0)
                    .setGlobalId(courseGlobalId)
                    .setVersion(0)
                    .setPartNumber("")
                    .setGreenContourPartNumber("")
                    .build()
            val courseDetails = listOf(layoutInfo)

            // Fetch the course update info
            val response = mApiCaller.checkForCourseUpdates(courseDetails)
            // A null response, any status other than 200, or a cancel seen after the call returns
            // all end with NO_DATA.
            if (response?.statusCode == 200 && isCanceled().not()) {
                // Download each of the courses listed
                val newCoursesJson = response.body

                if (newCoursesJson != null && newCoursesJson.isNotEmpty()) {
                    val jsonArray = JSONArray(newCoursesJson)
                    var fetchedAny = false

                    // Each usable entry calls fetchCourseJson, which invokes the callback itself,
                    // so a reply with two usable entries produces two onComplete calls. An entry
                    // missing either key reads as -1 and is skipped; for example,
                    // [{"GlobalLayoutId":5}] fetches nothing and ends with NO_DATA.
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val globalId = jsonObject.optInt("GlobalLayoutId", -1)
                        // This local buildId shadows the constructor property for the rest of the
                        // loop body.
                        val buildId = jsonObject.optInt("BuildId", -1)

                        if (buildId != -1 && globalId != -1) {
                            debug(
                                TAG,
                                "checkForCourseUpdates : Downloading course with globalId: $globalId and buildId: $buildId from OMT."
                            )
                            fetchCourseJson(buildId, globalId)
                            fetchedAny = true
                        }
                    }
                    if (!fetchedAny) {
                        callback.onComplete(null, BizOperation.OperationStatus.NO_DATA)
                        error(
                            TAG,
                            "checkForCourseUpdates : No usable course entries for globalId: $courseGlobalId."
                        )
                    }
                } else {
                    callback.onComplete(null, BizOperation.OperationStatus.NO_DATA)
                    error(
                        TAG,
                        "checkForCourseUpdates : Failed to check for Course updates for globalId: $courseGlobalId, response is empty."
                    )
                }
            } else {
                callback.onComplete(null, BizOperation.OperationStatus.NO_DATA)
                error(
                    TAG,
                    "checkForCourseUpdates : Failed to check for Course updates for globalId: $courseGlobalId"
                )
            }

        } catch (e: Exception) {
            // Any exception here, including a body that is not a JSON array or a failure thrown
            // from fetchCourseJson, is reported as NO_DATA.
            callback.onComplete(null, BizOperation.OperationStatus.NO_DATA)
            error(
                TAG,
                "checkForCourseUpdates : Failed to check for Course updates for globalId: $courseGlobalId. Exception: $e"
            )
        }
    }

    /**
     * Cancellation is only observed through the isCanceled() checks made after each response
     * arrives.
     */
    public override fun cancelTask() {
    }

    @SuppressWarnings("NestedBlockDepth")
    private fun fetchCourseJson(buildId: Int, globalId: Int) {
        val response = mApiCaller.fetchCourseMapData(
            globalId,
            buildId,
            true,
            null,
            false
        )

        if (response != null) {
            if (response.statusCode == 200 &&
                isCanceled().not()
            ) {
                if (response.body?.isNotEmpty() == true) {
                    try {
                        val jsonToReturn = response.body
                        val deviceCourseInfo =
                            GsonUtil.gson.fromJson(jsonToReturn, DeviceCourseInfo::class.java)
                        debug(TAG, "fetchCourseJson: Success, fetched course data. Course: $deviceCourseInfo")
                        // Gson returns null for a body of "null", which is non-empty; the !! then
                        // throws, and the catch below turns that into NO_DATA.
                        updateCourseInDB(deviceCourseInfo!!)
                        // The callback fires right after the save is launched, so the upsert may
                        // not have finished yet when the caller runs.
                        callback.onComplete(deviceCourseInfo, BizOperation.OperationStatus.SUCCESS)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        error(TAG, "fetchCourseJson: Failed to decode Course json. Raw json: ${response.body}, Reason: $e")
                        callback.onComplete(null, BizOperation.OperationStatus.NO_DATA)
                    }
                } else {
                    error(TAG, "fetchCourseJson: Response is empty.")
                    callback.onComplete(null, BizOperation.OperationStatus.NO_DATA)
                }
            } else {
                error(TAG, "fetchCourseJson: Response status: ${response.statusCode}, didCancel: ${isCanceled()} result: ${response.body}.")
                callback.onComplete(null, BizOperation.OperationStatus.NO_DATA)
            }
        } else {
            error(TAG, "fetchCourseJson: Response is null.")
            callback.onComplete(null, BizOperation.OperationStatus.NO_DATA)
        }
    }

    private fun updateCourseInDB(courseInfo: DeviceCourseInfo) {
        // Each call starts a fresh IO scope and does not wait for it, so a failure in upsert never
        // reaches the callback. The row is keyed by the globalLayoutId and buildId inside the
        // parsed data, not by the requested ids, and stores the re-serialized JSON rather than the
        // raw body.
        CoroutineScope(Dispatchers.IO).launch {
            GolfDatabase.getInstance(context).getCourseOmtDataDAO().upsert(
                CourseOMTDataEntity(
                    courseInfo.globalLayoutId,
                    courseInfo.buildId,
                    GsonUtil.gson.toJson(courseInfo)
                )
            )
        }
    }

    /**
     * Every call with a status other than SUCCESS passes null for courseData.
     */
    interface TaskCallback {
        fun onComplete(
            courseData: DeviceCourseInfo?,
            status: BizOperation.OperationStatus
        )
    }
}

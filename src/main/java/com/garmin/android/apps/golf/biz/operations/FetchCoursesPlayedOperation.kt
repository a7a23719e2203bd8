/*
 * Requests one page of played courses through a fetch task, hands the listed course snapshots to a
 * cache task, and publishes DTOs rebuilt from the entities that task returns. The fetch callback
 * checks the response, parses it into CoursesPlayedJsonDTO, adds the cache task and sets totalRows
 * as a SOURCE result. The cache callback later sets the rebuilt list as a MIXED result, so
 * setResultData is called twice with values of different types.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import android.text.TextUtils
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.biz.tasks.CacheCoursesPlayedTask
import com.garmin.android.apps.golf.biz.tasks.FetchCoursesPlayedTask
import com.garmin.android.apps.golf.db.entity.CourseSnapshotPlayerEntity
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseSnapshotPlayerDTO
import com.garmin.android.apps.golf.dto.gcs.coursestats.CoursesPlayedJsonDTO
import com.garmin.android.apps.golf.util.LanguageUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.google.gson.reflect.TypeToken

class FetchCoursesPlayedOperation(
        context: Context,
        page: Int,
        listener: BizOperation.BizOperationListener
) : BizOperation<Any>(BizOperation.Priority.UI_PRIORITY, listener) {

    lateinit private var fetchCoursesPlayedTask: FetchCoursesPlayedTask
    lateinit private var cacheCoursesPlayedTask: CacheCoursesPlayedTask

    private val cacheCoursesPlayedTaskCallback = object : CacheCoursesPlayedTask.TaskCallback {

        override fun onTaskFailure() {
            debug(TAG, "cacheCoursesPlayedTask:onTaskFailure")
            taskComplete(cacheCoursesPlayedTask, OperationStatus.UNRECOVERABLE)
        }

        override fun onTaskSucceed(results: Any?) {
            // The status starts as UNRECOVERABLE and becomes SUCCESS only after every element is
            // converted. The finally block reports it exactly once, whether the block ends
            // normally or throws.
            var status = OperationStatus.UNRECOVERABLE
            try {
                if (results is ArrayList<*>) {
                    val reesultList = ArrayList<CourseSnapshotPlayerEntity>()
                    for (result in results) {
                        if (result is CourseSnapshotPlayerEntity) {
                            reesultList.add(result)
                        }
                    }
                    // The conversion is all or nothing. With 3 results of which 2 are entities,
                    // the sizes are 2 and 3, so no result is set and the status stays
                    // UNRECOVERABLE. An empty list gives 0 and 0 and succeeds with an empty
                    // result. A value that is not an ArrayList, null included, also stays
                    // UNRECOVERABLE.
                    if (reesultList.size == results.size) {
                        val coursesPlayed = ArrayList<CourseSnapshotPlayerDTO>()
                        for (playerEntity in reesultList) {
                            // An entity whose jsonString fails to parse throws before
                            // setResultData, so no partial list is published.
                            coursesPlayed.add(GolfGson.getDefaultInstance().fromJson(playerEntity.jsonString, CourseSnapshotPlayerDTO::class.java) as CourseSnapshotPlayerDTO)
                        }
                        setResultData(ResultSource.MIXED, coursesPlayed)
                        status = OperationStatus.SUCCESS
                    }
                }
            } catch (e: Exception) {
                error(TAG, "cacheCoursesPlayedTask:onTaskSucceed. Error.")
            } finally {
                taskComplete(cacheCoursesPlayedTask, status)
            }
        }
    }

    private val fetchCoursesPlayedTaskCallback = object : FetchCoursesPlayedTask.TaskCallback {

        override fun onTaskSucceed(json: Any?) {
            if (json == null) {
                debug(TAG, "Response body is null; returning NO_DATA.")
                taskComplete(fetchCoursesPlayedTask, OperationStatus.NO_DATA)
                return
            }

            // A null body gives NO_DATA, a non-String gives UNRECOVERABLE, and an empty String
            // gives NO_DATA.
            if (json !is String) {
                debug(TAG, "Response body is not String; returning UNRECOVERABLE.")
                taskComplete(fetchCoursesPlayedTask, OperationStatus.UNRECOVERABLE)
                return
            }

            if (TextUtils.isEmpty(json)) {
                debug(TAG, "Response body is empty; returning NO_DATA.")
                taskComplete(fetchCoursesPlayedTask, OperationStatus.NO_DATA)
                return
            }

            try {

                // Malformed JSON throws here, and the catch below reports it as UNRECOVERABLE.
                val coursesPlayedJson = GolfGson.getDefaultInstance().fromJson(json, CoursesPlayedJsonDTO::class.java) as CoursesPlayedJsonDTO

                val coursesPlayedList =
                        coursesPlayedJson.courseSnapshots

                cacheCoursesPlayedTask = CacheCoursesPlayedTask(context, coursesPlayedList, this@FetchCoursesPlayedOperation, cacheCoursesPlayedTaskCallback)
                addTask(cacheCoursesPlayedTask)
                // This is set only after the cache task is created and added, so a failure in that
                // constructor leaves no result set.
                setResultData(ResultSource.SOURCE, coursesPlayedJson.totalRows)

                taskComplete(fetchCoursesPlayedTask, OperationStatus.SUCCESS)
                debug(TAG, "Response parsed successfully. Result set and returned SUCCESS")

            } catch (e: Exception) {
                error(TAG, "Failed to parse result. Returning UNRECOVERABLE: " + e.message)
                taskComplete(fetchCoursesPlayedTask, OperationStatus.UNRECOVERABLE)
            }
        }
    }

    init {
        val locale = LanguageUtil.getGarminConnectServerLanguageCode(context)
        // page is passed through unchanged, and the locale comes from LanguageUtil for the given
        // context.
        fetchCoursesPlayedTask = FetchCoursesPlayedTask(context, 20, page, locale, this, fetchCoursesPlayedTaskCallback)
        addTask(fetchCoursesPlayedTask)
    }

    companion object {
        const val TAG = "FetchCoursesPlayedOpe"
    }

    /**
     * Uses a reified type parameter and an anonymous TypeToken subclass to capture a full generic
     * Type, such as ArrayList<CourseSnapshotPlayerDTO>. A plain class literal would lose the type
     * argument to erasure.
     */
    inline fun <reified T> genericType() = object: TypeToken<T>() {}.type
}

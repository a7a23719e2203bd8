/*
 * Exposes the signed-in user's downloaded golf courses, course details and premium map storage
 * size, reading from the Room database and writing to it. Course lists and the map size are cold
 * flows that recompute whenever the underlying tables emit, while detail lookups, saves and
 * deletions run once on the IO dispatcher. Course records hold their data as JSON, parsed with the
 * shared Gson instance on read and written from the DTO on save. Deleting a course clears rows in
 * three tables plus satellite imagery and the course's 3D file directory.
 */
package com.garmin.android.apps.golf.v3.database.repository

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.db.entity.CourseEntity
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dFileManager
import com.garmin.android.apps.golf.golfsimulator.repository.GolfSimFileManager
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.database.model.CourseInfo
import com.garmin.android.devicewifisettings.Glog
import com.garmin.camat.map.golf.CourseImagery
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class CourseRepositoryImpl{
    /**
     * Both the database and the profile id are captured once at construction, so an instance keeps
     * using the profile that was cached at that moment.
     */
    private val database: GolfDatabase = GolfDatabase.getDatabase(GarminGolfApplication.getAppContext())
    private val userProfileId: Long = UserBizMgr.getSignedInUserProfileIDFromCache()

    /**
     * Retrieves course info summary.
     */
    fun getDownloadedCourses(): Flow<List<CourseInfo>> {
        // The course DAO is queried with the profile id as a string, while the 3D DAO below takes
        // it as a Long.
        val courseEntities = database.getCourseDAO().observeCourses(userProfileId.toString())
        val course3dEntities = database.getCourse3dDAO().observeAllForUser(userProfileId)
        // combine emits again whenever either table emits, pairing the latest list from each
        // source.
        return combine(courseEntities, course3dEntities) { courses, course3ds ->
            val flatCourses = mutableListOf<CourseInfo>()
            courses.forEach { course ->
                val courseDto = GolfGson.getDefaultInstance().fromJson(course.jsonString, GolfCourseDTO::class.java)
                flatCourses.add(
                    CourseInfo(
                        course.courseGlobalId.toInt(),
                        course.buildId.toInt(),
                        userProfileId,
                        courseDto
                    )
                )
            }
            // A 3D record is added only when no regular course shares its global id. For example,
            // if course 5 is in both tables, the list holds one entry for it, built from the
            // regular course's JSON.
            course3ds.forEach { course ->
                val courseDto = GolfGson.getDefaultInstance().fromJson(course.courseJson, GolfCourseDTO::class.java)
                if (flatCourses.isEmpty() || flatCourses.none { it.courseGlobalId == course.courseGlobalId }) {
                    flatCourses.add(
                        CourseInfo(
                            course.courseGlobalId,
                            course.buildId,
                            userProfileId,
                            courseDto
                        )
                    )
                }
            }
            // Regular courses come first in the result, followed by courses known only from the 3D
            // table.
            flatCourses
        }
    }

    /**
     * Retrieves course detail.
     */
    suspend fun getCourseDetail(
        courseId: Int,
        profileId: Long
    ): GolfCourseDetailsDTO? {
        return withContext(Dispatchers.IO) {
            var courseDetailsDto: GolfCourseDetailsDTO? = null

            // The lookup yields null when no row matches; a missing row and a row without JSON
            // both lead to the warning and a null return.
            val course = database.getCourseDetailsDAO()
                .getCourseDetail(courseId.toString(), profileId.toString())
            val jsonString = course?.jsonString
            if(course != null && jsonString != null) {
                courseDetailsDto = GolfGson.getDefaultInstance().fromJson(jsonString, GolfCourseDetailsDTO::class.java)
            } else {
                warn("CourseRepositoryImpl", "Unable to find course detail with ID: $courseId")
            }
            courseDetailsDto
        }
    }

    /** Gets the Total Downloaded Device Premium Map Size in Bytes */
    fun getDownloadedDevicePremiumMapSizeInBytes(): Flow<Long> {
        // The count's value is ignored; each emission serves only as a trigger to recompute the
        // total size.
        val triggerFlow = database.getPremiumMapDAO().countAll()

        return triggerFlow.map {
        // Re-calculate size inside map
        var totalSize = 0L
        val db = database.openHelper.readableDatabase

        // Calculate database size
        try {
            // SQLite's dbstat virtual table lists the pages of each table, so summing pgsize gives
            // the bytes used by the golf_premium_map table.
            val cursor = db.query(
                "SELECT SUM(pgsize) FROM dbstat WHERE name = ?",
                arrayOf("golf_premium_map")
            )
            if (cursor.moveToFirst()) {
                totalSize = cursor.getLong(0)
            }
            cursor.close()

            // Add satellite imagery size if available
            try {
                // Imagery errors are caught separately so that the table size already read is
                // still returned.
                val courseImagery = CourseImagery.getInstance()
                if (courseImagery != null) {
                    totalSize += courseImagery.getTotalDownloadedSizeBytes().a.f()
                }
            } catch (e: Exception) {
                Glog.error6("CourseRepositoryImpl", "Error getting satellite imagery size: ${e.message}")
            }
        } catch (e: Exception) {
            // If the query itself fails, the flow emits whatever was accumulated, which is 0.
            Glog.error6("CourseRepositoryImpl", "Failed to get device premium map size: ${e.message}")
        }

        totalSize
    }.onStart {
        // An initial 0 gives collectors a value before the first trigger arrives from the DAO.
        emit(0L)
    }.flowOn(Dispatchers.IO)
    }

    /** Saves a course to the database. */
    suspend fun saveCourse(
        dto: GolfCourseDTO
    ) {
        // The stored JSON is the full serialized DTO, which getDownloadedCourses parses back into
        // a GolfCourseDTO.
        return withContext(Dispatchers.IO) {
            database.getCourseDAO().insert(
                CourseEntity().apply {
                    courseGlobalId = dto.globalLayoutID
                    buildId = dto.buildID
                    profileId = userProfileId
                    jsonString = GolfGson.getDefaultInstance().gson.toJson(dto)
                })
        }
    }

    /** Deletes a downloaded course by its ID from the device. */
    suspend fun deleteCourseById(
        courseId: Int
    ) {
        withContext(Dispatchers.IO) {
            val profileId = userProfileId
            // Clean up downloaded satellite imagery
            try {
                // If imagery deletion fails, the error is logged and the database and file cleanup
                // below still runs.
                val courseImagery = CourseImagery.getInstance()
                courseImagery?.deleteDownload(courseId)
            } catch (e: Exception) {
                Glog.error6("CourseRepositoryImpl", "Error deleting satellite imagery for course $courseId: ${e.message}")
            }
            database.getCourse3dDAO().deleteByUserAndCourse(courseId, profileId)
            database.getCourseDAO().deleteCourse(courseId, profileId.toString())
            // Premium map rows are removed by course id alone, unlike the two deletes above, which
            // are also filtered by profile.
            database.getPremiumMapDAO().deleteByCourse(courseId)
            GolfSimFileManager.deleteDirectory(File(Course3dFileManager.getCoursePath(courseId)))
        }
    }
}

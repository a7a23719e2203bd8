/*
 * Turns premium course maps into IMG files in the app's "courseMapImages" directory, registers
 * them with the map engine, and drives satellite imagery downloads and updates through
 * CourseImagery. Maps come from the premium map database table, or from a fresh download when they
 * are not cached. Each file is named course_<courseId>_map_<mapType>.img, and the cleanup paths
 * find a course's files by its "course_<id>_" prefix. Files are always registered before a
 * satellite download is requested, and the download waits until CourseInfo lists the course. Every
 * willRemoveMapFiles and addedMapFiles call is switched to Dispatchers.Main.
 */
package com.garmin.android.apps.golf.dune

import android.content.Context
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.courses.downloaded.CourseImageHelper
import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.db.dao.PremiumMapDAO
import com.garmin.android.apps.golf.db.entity.GolfPremiumMapEntity
import com.garmin.android.apps.golf.enums.PremiumMapType
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.util.toArrayList
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.lib.base.event.awaitNext
import com.garmin.android.lib.base.file.RelativePath
import com.garmin.camat.map.MapEnvironment
import com.garmin.camat.map.download.CourseImageryDownloadState
import com.garmin.camat.map.download.CourseImageryUpdateState
import com.garmin.camat.map.golf.CourseImagery
import com.garmin.camat.map.golf.CourseInfo
import com.garmin.connectenvironment.ConnectEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.io.File

object DuneUtil {

    /**
     * Writes the map's image bytes to course_<courseId>_map_<mapType>.img and returns the file's
     * path string, or null when the map is null or any exception is thrown. For example, courseId
     * 42 and mapType 1 give course_42_map_1.img, which matches the course_42_ prefix used by the
     * cleanup code. writeBytes replaces any existing file with that name.
     */
    private fun createImgFile(context: Context, map: GolfPremiumMapEntity?): String? {
        if (map != null) {
            try {
                val dir = File(context.filesDir, "courseMapImages")
                // The mkdirs result is not checked. If the directory can't be created, writeBytes
                // throws and the catch below returns null.
                if (!dir.exists()) dir.mkdirs()

                val fileName = "course_${map.courseId}_map_${map.mapType}.img"
                val file = File(dir, fileName)

                // Write the map image data to disk
                file.writeBytes(map.imageData)

                info("DuneUtil", "createImgFile: success for file: $fileName")
                return file.path
            } catch (e: Exception) {
                error(
                    "DuneUtil",
                    "createImgFile: error for course ID: ${map.courseId}, map type: ${map.mapType}: $e"
                )
                return null
            }
        } else {
            error("DuneUtil", "createImgFile: error: map is null")
            return null
        }
    }

    /**
     * Deletes every file whose name starts with this course's prefix. Before each delete, it tells
     * the map engine that the file is going away. A failure on one file is logged and the loop
     * moves on to the next. The trailing underscore in the prefix matters: for course 4 the prefix
     * is "course_4_", so course_42_map_1.img is not touched.
     */
    private suspend fun removeCourseImages(courseId: Int) {
        val context = GarminGolfApplication.appContext
        val dir = File(context.filesDir, "courseMapImages")
        if (!dir.exists()) return

        val prefix = "course_${courseId}_"
        val environment = MapEnvironment.getContent().getProductInstallPaths()
        // Find all IMG files associated with this course
        dir.listFiles()?.filter { it.name.startsWith(prefix) }?.forEach { file ->
            try {
                // Notify Dune to stop using this file
                val relativePath = RelativePath(file.path)
                // The removal notice goes to the map engine on the main thread before the file is
                // deleted from disk. The returned value is not used here.
                withContext(Dispatchers.Main) {
                    environment.willRemoveMapFiles(hashSetOf(relativePath))
                }

                file.delete()
                info("DuneUtil", "removeCourseImages: Removed course IMG file: ${file.name}")
            } catch (e: Exception) {
                error("DuneUtil", "removeCourseImages: Failed to remove course IMG file ${file.name}: $e")
            }
        }
    }

    /**
     * Removes map files and IMG files of all courses that are not in the given set of course IDs
     */
    suspend fun cleanUpImgFilesForCourses(courseIds: Set<Int>) {
        withContext(Dispatchers.IO) {
            val environment = MapEnvironment.getContent().getProductInstallPaths()
            val mapFiles = environment.getMapFiles()
            val filesToRemove = if (courseIds.isEmpty()) {
                // Remove all map files if no active courses
                mapFiles.toHashSet()
            } else {
                // Remove files for courses not in the active list
                mapFiles.filterTo(HashSet()) { file ->
                    val fileName = file.relativePath()
                    // Check if this file contains any course ID from our active list
                    courseIds.none { courseId ->
                        fileName.contains("course_${courseId}_")
                    }
                }
            }

            // The engine is called only when there is at least one file to unregister.
            if(filesToRemove.isNotEmpty()){
                val result = withContext(Dispatchers.Main) {
                    environment.willRemoveMapFiles(filesToRemove)
                }
                info("DuneUtil", "cleanUpImgFilesForCourses - result: ${result}")
            }

            // Clean up IMG files
            val context = GarminGolfApplication.appContext
            val imgDir = File(context.filesDir, "courseMapImages")
            if (imgDir.exists()) {
                // Any file in the directory whose name starts with no active prefix is deleted,
                // even if it doesn't follow the course_ naming. The result of delete is ignored.
                imgDir.listFiles()?.forEach { file ->
                    val shouldRemove = if (courseIds.isEmpty()) {
                        // Remove all course IMG files if no active courses
                        true
                    } else {
                        // Only remove IMG files for courses not in active list
                        courseIds.none { courseId ->
                            file.name.startsWith("course_${courseId}_")
                        }
                    }

                    if (shouldRemove) {
                        file.delete()
                    }
                }
            }
        }
    }

    /**
     * Returns FAILED without asking CourseImagery when the dev setting (the first value its flow
     * emits) is on, or when no CourseImagery instance exists. Otherwise it returns the state saved
     * by CourseImagery for the course.
     */
    suspend fun checkSatelliteImageryDownloadState(courseId: Int): CourseImageryDownloadState {
        val dataStore = GarminGolfApplication.appContext

        // Check for dev setting to force satellite download failure
        if (SettingsDataStore.forceSatelliteDownloadFailure(dataStore).first()) {
            info("DuneUtil", "checkSatelliteImageryDownloadState: Dev setting forcing satellite download failure for course: $courseId")
            return CourseImageryDownloadState.FAILED
        }

        // Always get the latest saved state from CourseImagery
        val courseImagery = CourseImagery.getInstance()
            ?: run {
                warn("DuneUtil","checkSatelliteImageryDownloadState: CourseImagery instance is null, cannot check the download status for course: $courseId")
                return CourseImageryDownloadState.FAILED
            }
        return courseImagery.getDownloadState(courseId).await()
    }

    /**
     * Returns one CHECK_FAILED or UPDATE_NEEDED per input id, in input order, for the forced and
     * null-instance cases. On the normal path the list is built from whatever checkUpdates
     * returns. If that result is null, every id gets CHECK_FAILED.
     */
    suspend fun checkForSatelliteImageryUpdate(courseIds: List<Int>): List<CourseImageryUpdateState> {
        val dataStore = GarminGolfApplication.appContext

        // Check for dev setting to force satellite update
        if (SettingsDataStore.forceSatelliteUpdateAvailable(dataStore).first()) {
            debug("DuneUtil","checkForSatelliteImageryUpdate:: Dev setting forcing satellite update needed for course: $courseIds"
            )
            return courseIds.map { CourseImageryUpdateState.UPDATE_NEEDED }
        }

        val courseImagery = CourseImagery.getInstance()
            ?: run {
                warn("DuneUtil","checkForSatelliteImageryUpdate:: CourseImagery instance is null, courseGlobalId=$courseIds.");
                return courseIds.map { CourseImageryUpdateState.CHECK_FAILED }
            }
        val future = courseImagery.checkUpdates(courseIds.toArrayList())
        val states = future.await()

        debug("DuneUtil","checkForSatelliteImageryUpdate: courseGlobalIds=$courseIds, state=$states")

        return states?.map { it.updateState } ?: courseIds.map { CourseImageryUpdateState.CHECK_FAILED }
    }

    suspend fun checkSatelliteImageryUpdateForCourse(courseId: Int): CourseImageryUpdateState {
        // Indexes 0 of the list, so it needs at least one element back. A single id gives exactly
        // one element on the forced, null-instance and null-result paths.
        return checkForSatelliteImageryUpdate(listOf(courseId))[0]
    }

    /**
     * Chooses the action from the saved state. COMPLETED triggers updateDownload only when the
     * update check says UPDATE_NEEDED; any other answer, including CHECK_FAILED, leaves it
     * COMPLETED. IN_PROGRESS sends no request. FAILED and NOT_STARTED both call startDownload.
     * When the dev failure setting is on, the state reads FAILED, so this path calls
     * startDownload. Throws if there is no CourseImagery instance.
     */
    private suspend fun doSatelliteDownload(courseId: Int): CourseImageryDownloadState {
        val courseImagery = CourseImagery.getInstance()
            ?: throw Exception("CourseImagery instance is null, cannot download satellite imagery for course: $courseId")

        // Log which courses are currently downloaded
        val downloadedCourses = courseImagery.getDownloadedCourseIds().await()
        info("DuneUtil","Currently downloaded course IDs: $downloadedCourses")
        return when (checkSatelliteImageryDownloadState(courseId)) {
            CourseImageryDownloadState.COMPLETED -> {
                if (checkSatelliteImageryUpdateForCourse(courseId) == CourseImageryUpdateState.UPDATE_NEEDED){
                    info("DuneUtil","Satellite imagery is not up-to-date for course $courseId")
                    return courseImagery.updateDownload(courseId).await()
                }
                info("DuneUtil","Satellite imagery already downloaded for course: $courseId")
                CourseImageryDownloadState.COMPLETED
            }

            CourseImageryDownloadState.IN_PROGRESS -> {
                info("DuneUtil","Satellite download already in progress for course: $courseId")
                CourseImageryDownloadState.IN_PROGRESS
            }

            CourseImageryDownloadState.FAILED -> {
                info(
                    "DuneUtil","Previous satellite download failed for course: $courseId, retrying...")
                courseImagery.startDownload(courseId).await()
            }

            CourseImageryDownloadState.NOT_STARTED -> {
                info("DuneUtil","Starting new satellite download for course: $courseId")
                courseImagery.startDownload(courseId).await()
            }
        }
    }

    /**
     * Registers the course's map files, waits for the map engine to list the course, then hands
     * off to doSatelliteDownload. It throws if no map file could be created or if getCourseInfo
     * returns null. If the course never appears, it returns FAILED. In the worst case this takes
     * about 1 s + 5 s + 1 s after the files are created.
     */
    suspend fun downloadSatelliteImagery(courseId: Int): CourseImageryDownloadState = withContext(Dispatchers.IO) {
        info("DuneUtil","Preparing to download satellite imagery for course: $courseId")

        // First, ensure the map files are loaded into MapEnvironment
        val mapFilesAdded = createMapImgFilesForCourse(courseId.toLong(), null)
        if (!mapFilesAdded) {
            throw Exception("Failed to load map files into MapEnvironment for course: $courseId")
        }

        // Wait for MapEnvironment to process the files and load the course
        delay(1000) // Wait 1 second for Dune internal processing

        // Verify MapEnvironment.getCourseInfo() has our course
        val mapCourseInfo = MapEnvironment.getCourseInfo()
            ?: throw Exception("MapEnvironment.getCourseInfo() returned null for course: $courseId")

        debug("DuneUtil","MapEnvironment.getCourseInfo() Course IDs = ${mapCourseInfo.getCourseIds()}")

        // Wait until the course is loaded
        if (waitForCourse(mapCourseInfo, courseId)) {
            // Course is loaded, now trigger the download
            return@withContext doSatelliteDownload(courseId)
        }

        // After waitForCourse times out, this waits one more second and checks the id list once
        // more before giving up.
        delay(1000)
        // After timeout, check what courses ARE available
        val currentCourses = mapCourseInfo.getCourseIds()
        if (courseId in currentCourses){
            info("DuneUtil","Course $courseId already loaded in MapEnvironment")
            return@withContext doSatelliteDownload(courseId)
        }
        // Course still not loaded after waiting
        error("DuneUtil","Course $courseId not loaded in MapEnvironment.")
        return@withContext CourseImageryDownloadState.FAILED
    }

    /**
     * Returns true at once if the course is already listed. Otherwise it re-reads the id list
     * after every courses-changed event until the id shows up, with the whole wait capped at 5000
     * ms. Events that don't bring the course just loop again.
     */
    suspend fun waitForCourse(info: CourseInfo, courseId: Int): Boolean {
        val result = withTimeoutOrNull(5000) {
            // Check if already loaded
            if (courseId in info.getCourseIds()) {
                return@withTimeoutOrNull true
            }

            // Wait for course change events until the course is loaded
            var loaded = false
            while (!loaded) {
                info.getCoursesChangedEvent().awaitNext()
                loaded = courseId in info.getCourseIds()
                if (!loaded) {
                    debug("DuneUtil","coursesChangedEvent fired but course $courseId not loaded yet. Available: ${info.getCourseIds()}")
                }
            }
            return@withTimeoutOrNull true
        }
        // The block only ever finishes with true, so null here means the timeout expired.
        if (result == null) {
            // Course load timed out
            warn("DuneUtil","Timeout waiting for course $courseId to load in MapEnvironment")
            return false
        } else {
            return true
        }
    }

    /**
     * Also returns false while the dev failure setting is on, because the state then reads FAILED.
     */
    suspend fun isSatelliteImageryDownloaded(courseId: Int): Boolean {
        return checkSatelliteImageryDownloadState(courseId) == CourseImageryDownloadState.COMPLETED
    }

    /**
     * Returns true when the state is anything other than IN_PROGRESS, because there is nothing to
     * cancel. Returns false only when there is no CourseImagery instance. Otherwise it calls
     * deleteDownload without awaiting it or reading its result, then returns true.
     */
    suspend fun cancelInProgressDownload(courseId: Int): Boolean {
        val currentState = checkSatelliteImageryDownloadState(courseId)
        if (currentState != CourseImageryDownloadState.IN_PROGRESS) {
            info(
                "DuneUtil",
                "cancelInProgressDownload: no download in progress for course: $courseId"
            )
            // Nothing to cancel
            return true
        }
        val courseImagery = CourseImagery.getInstance()
        if (courseImagery == null) {
            warn(
                "DuneUtil",
                "cancelInProgressDownload: CourseImagery instance is null, cannot delete in progress satellite imagery for course: $courseId"
            )
            return false
        }
        courseImagery.deleteDownload(courseId)
        info("DuneUtil", "cancelInProgressDownload: deleted download for courseGlobalId=$courseId")
        return true
    }

    // Fetches the latest map of the given type from the cache, downloading the course maps if it is missing
    private suspend fun fetchLatestMap(
        dao: PremiumMapDAO,
        globalLayoutId: Long,
        buildId: Int?,
        mapType: PremiumMapType
    ): GolfPremiumMapEntity? {
        // toInt keeps only the low 32 bits of the layout id, and the result is used as the course
        // id for every lookup below.
        val courseId = globalLayoutId.toInt()
        val apiEnv = AppAuthHelper.getConnectEnvironment()
        val isChina = apiEnv == ConnectEnvironment.CHINA || apiEnv == ConnectEnvironment.CHINA_TEST

        // Try region-based lookup first (for China), then build-specific, then latest
        var map = if (buildId != null && isChina) {
            dao.findByRegion(courseId, 1, mapType.protoValue.number)
        } else null

        if (map == null) {
            map = if (buildId != null) {
                dao
                    .findByBuildId(courseId, buildId, mapType.protoValue.number)
                    ?: dao.findLatest(courseId, mapType.protoValue.number)
            } else {
                dao.findLatest(courseId, mapType.protoValue.number)
            }
        }

        // On a cache miss, the course's premium maps are fetched and the first one of the
        // requested type is taken. In China, a region-1 map is preferred even when buildId is
        // null, unlike the cache lookup above.
        if (map == null) {
            debug(
                "DuneUtil",
                "fetchLatestMap: not in cache, downloading for courseId=$courseId, mapType=${mapType.protoValue.number}"
            )
            val maps = CourseImageHelper().prepareCoursePremiumMaps(courseId, buildId)
            debug(
                "DuneUtil",
                "fetchLatestMap: prepareCoursePremiumMaps returned ${maps.size} maps for courseId=$courseId"
            )
            // For China/CN, prefer mapRegion=1
            map = if (isChina) {
                // Elements of the returned list can be null, and null elements never match.
                maps.find { it?.mapType == mapType.protoValue.number && it.mapRegion == 1 } 
                    ?: maps.find { it?.mapType == mapType.protoValue.number }
            } else {
                maps.find { it?.mapType == mapType.protoValue.number }
            }
            debug("DuneUtil", "fetchLatestMap: found matching map with mapType=${mapType.protoValue.number}: ${map != null}")
        }
        if (map == null) {
            error("DuneUtil", "fetchLatestMap: globalLayoutId=$globalLayoutId, buildId=$buildId, mapType=${mapType.protoValue.number}: failed / map is null")
        } else {
            debug("DuneUtil", "fetchLatestMap: globalLayoutId=$globalLayoutId, buildId=$buildId, mapType=${mapType.protoValue.number}: success")
        }
        // Null means neither the cache nor the download had a map of this type. createImgFile then
        // returns null for it.
        return map
    }

    /**
     * Returns true if at least one of the two map files was written, even if the engine's
     * addedMapFiles result shows a failure, because that result is only logged. The course's old
     * files are unregistered and deleted before new ones with the same names are written and
     * added.
     */
    suspend fun createMapImgFilesForCourse(globalLayoutId: Long, buildId: Int?): Boolean {
        debug("DuneUtil", "createImgFilesForCourse: globalLayoutId=$globalLayoutId, buildId=$buildId")
        var hasMapFiles: Boolean = false

        withContext(Dispatchers.IO) {
            // Clean up old IMG files for this course first
            removeCourseImages(globalLayoutId.toInt())

            val context = GarminGolfApplication.appContext
            val dao = GolfDatabase.getDatabase(context).getPremiumMapDAO()

            val courseViewMap = fetchLatestMap(dao, globalLayoutId, buildId, PremiumMapType.COURSE_VIEW)
            val greenContourMap = fetchLatestMap(dao, globalLayoutId, buildId, PremiumMapType.GREEN_CONTOUR)
            val courseViewMapFile = createImgFile(context, courseViewMap)
            val greenContourMapFile = createImgFile(context, greenContourMap)
            debug("DuneUtil", "createMapImgFilesForCourse - courseViewMapFile: $courseViewMapFile, greenContourMapFile: $greenContourMapFile")
            // Maps that couldn't be written drop out here. Example: course view written and green
            // contour null gives a set of one path, and hasMapFiles becomes true.
            val mapFiles = listOfNotNull(
                courseViewMapFile?.let{RelativePath(it)},
                greenContourMapFile?.let{RelativePath(it)}
            ).toHashSet()
            hasMapFiles = mapFiles.isNotEmpty()
            if(mapFiles.isNotEmpty()) {
                val environment = MapEnvironment.getContent().getProductInstallPaths()
                // The files are added on the main thread, and the value returned there is awaited
                // afterwards on the IO context, only for the log line.
                val result =withContext(Dispatchers.Main) {
                    environment.addedMapFiles(mapFiles)
                }
                info("DuneUtil", "createImgFilesForCourse - result: ${result.await()}, mapFilesCount: ${mapFiles.size}")
            } else{

                error("DuneUtil", "createMapImgFilesForCourse - failed to create map files for course: $globalLayoutId")
            }
        }
        return hasMapFiles
    }
}

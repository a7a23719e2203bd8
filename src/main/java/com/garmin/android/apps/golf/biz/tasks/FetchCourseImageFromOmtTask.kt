/*
 * Checks whether a golf device's course view and green contour maps for one course need an update,
 * downloading newer maps from the server or falling back to maps already stored in the local
 * database. executeTask runs the course view step first and the green contour step second. Each
 * step records what it finds in the shared mCourseUpdateInfo, so a build ID set by the green
 * contour step replaces one set earlier. Server lookups go through GolfCourseApiCaller, downloaded
 * maps are cached as database entities through CourseImageHelper, and local lookups use
 * PremiumMapDAO. The callback receives mCourseUpdateInfo in a finally block before the task
 * completes as SUCCESS or NO_NETWORK.
 */
package com.garmin.android.apps.golf.biz.tasks

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.courses.GolfCourseApiCaller
import com.garmin.android.apps.golf.courses.downloaded.CourseImageHelper
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.db.dao.PremiumMapDAO
import com.garmin.android.apps.golf.db.entity.GolfPremiumMapEntity
import com.garmin.android.apps.golf.dto.omt.CourseImageDTO
import com.garmin.android.apps.golf.dto.omt.CourseUpdateInfo
import com.garmin.android.apps.golf.dto.omt.ImageIdentifierDTO
import com.garmin.android.apps.golf.enums.PremiumMapType
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.map.DeviceMapInfo
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.v3.database.model.MapRegion
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask
import com.garmin.glogger.Glogger
import com.garmin.proto.generated.GDIInternationalGolf

/**
 * Background task for a single device request; the constructor only stores inputs and opens the
 * DAO, and all work happens in executeTask.
 */
class FetchCourseImageFromOmtTask(
    operation: BizOperation<*>,
    isForeground: Boolean,
    private val mDeviceId: Long,
    private val mDeviceUpdateRequest: GDIInternationalGolf.CourseUpdateRequestInfo,
    private val mCourseUpdateCallBack: courseUpdateCallBack
) : BizOperationTask(operation, isForeground) {
    /**
     * Result handed to the callback: it starts from the request's course ID and is then updated in
     * place by the download and database-check methods.
     */
    private val mCourseUpdateInfo = CourseUpdateInfo(mDeviceUpdateRequest.globalId, 0, false, false)
    /**
     * The DAO is obtained once at construction from the application context and is used by both
     * database-check methods.
     */
    private val mDao: PremiumMapDAO = GolfDatabase.getDatabase(GarminGolfApplication.getAppContext()).getPremiumMapDAO()
    private val mApiCaller = GolfCourseApiCaller
    private val mImageHelper = CourseImageHelper()

    override fun executeTask() {
        // Starts true, and the catch below does not change it, so an exception thrown before any
        // result is assigned still ends as SUCCESS.
        var isSuccessful = true
        try {
            val globalId: Int = mDeviceUpdateRequest.globalId
            val isNonEnglishMapSet: Boolean = mDeviceUpdateRequest.hasIsNonEnglishMap()
            val isCvMapPartNbrSet: Boolean = mDeviceUpdateRequest.hasPartNumber()
            val isGcMapPartNbrSet: Boolean = mDeviceUpdateRequest.hasGreenContourPartNumber()
            val isCvVersionSet: Boolean = mDeviceUpdateRequest.hasVersion()
            val isGcVersionSet: Boolean = mDeviceUpdateRequest.hasGreenContourVersion()
            // Unset optional proto fields become null here, so the log and the PremiumMapInfo
            // request can tell a field the device never sent apart from a default such as 0 or
            // false.
            val isNonEnglishMap: Boolean? = if (isNonEnglishMapSet) mDeviceUpdateRequest.isNonEnglishMap else null
            val courseViewPartNbr: String? = if (isCvMapPartNbrSet) mDeviceUpdateRequest.partNumber else null
            val greenContourPartNbr: String? = if (isGcMapPartNbrSet) mDeviceUpdateRequest.greenContourPartNumber else null
            val courseViewVersion: Int? = if (isCvVersionSet) mDeviceUpdateRequest.version else null
            val greenContourVersion: Int? = if (isGcVersionSet) mDeviceUpdateRequest.greenContourVersion else null
            // log the map update request sent by the device
            Glog.debug2(TAG, "Device[$mDeviceId] map update request Course ID: $globalId, " +
                    "isNonEnglishMapSet: $isNonEnglishMapSet, isNonEnglishMap: $isNonEnglishMap, " +
                    "isCvMapPartNbrSet: $isCvMapPartNbrSet, Course view partNbr: $courseViewPartNbr, " +
                    "isGcMapPartNbrSet: $isGcMapPartNbrSet, Green contour partNbr: $greenContourPartNbr, " +
                    "isCvVersionSet: $isCvVersionSet, Course view version: $courseViewVersion, " +
                    "isGcVersionSet: $isGcVersionSet, Green contour version: $greenContourVersion")

            val mapList = ArrayList<DeviceMapInfo.PremiumMapInfo>()
            // This request carries only the course view version and part number; the green contour
            // fields go into a second request further down.
            val mapInfo = DeviceMapInfo.PremiumMapInfo(globalId, courseViewVersion, courseViewPartNbr, isNonEnglishMap)
            mapList.add(mapInfo)
            val courseUpdateInfo = mApiCaller.checkForImageUpdates(mapList)
            if (courseUpdateInfo == null || courseUpdateInfo.isEmpty()) {
                Glog.debug2(TAG, "Fails to check course update with course ID $globalId")
                // With no usable server answer, a newer map in the database makes this step
                // succeed; an empty but non-null answer also counts as success, so only a null
                // answer with no newer local map yields false.
                isSuccessful = checkAppHasNewerCourseViewMap() || courseUpdateInfo != null
            } else {
                // Only the first entry is read, since the request held a single map.
                val updateMap = courseUpdateInfo[0]
                val newPartNumber = updateMap.partNumber
                val mapType = PremiumMapType.COURSE_VIEW
                // If the server map is not newer than the device's map, or has no part number,
                // nothing is downloaded; the database check still runs so a newer stored map can
                // be flagged in mCourseUpdateInfo, but its return value is ignored and the step
                // succeeds.
                if (!needMapDownload(updateMap, mapType) || newPartNumber == null) {
                    checkAppHasNewerCourseViewMap()
                    isSuccessful = true
                } else {
                    val newGlobalId = updateMap.globalLayoutId
                    val newVersion = updateMap.version
                    Glog.debug2(TAG, "There's an course view update for device [$mDeviceId]: course $newGlobalId, partNbr $newPartNumber, version $newVersion")

                    // Returns the cached build ID, or null on any download or caching failure.
                    val newBuildId = downloadMap(newPartNumber, newGlobalId, newVersion, mapType)
                    if (newBuildId == null) {
                        // if download fail, still return the local map info
                        Glog.debug2(TAG, "Fails to download course view. Checking database to see if app has a newer map.")
                        isSuccessful = checkAppHasNewerCourseViewMap()
                    } else {
                        mCourseUpdateInfo.courseViewUpdateAvailable = true
                        mCourseUpdateInfo.buildId = newBuildId
                        isSuccessful = true
                    }
                }
            }

            // Use the course view part number when the device sent no green contour part number
            val groupPartNbr = if (isGcMapPartNbrSet) greenContourPartNbr else courseViewPartNbr
            val groupedMapInfo = DeviceMapInfo.PremiumMapInfo(globalId, greenContourVersion, groupPartNbr, isNonEnglishMap)
            val greenContourUpdateSuccessful = performGreenContourCheckAndDownload(groupedMapInfo)
            // The task as a whole succeeds if either the green contour step or the course view
            // step succeeded.
            isSuccessful = greenContourUpdateSuccessful || isSuccessful
        } catch (e: Exception) {
            Glog.error2(TAG, e.toString())
        } finally {
            // Runs on every path, including after an exception, so the caller always gets
            // mCourseUpdateInfo, possibly with no update flagged.
            mCourseUpdateCallBack.onResult(mCourseUpdateInfo)
            if (isSuccessful) {
                Glog.debug2(TAG, "result: SUCCESS")
                taskComplete(BizOperation.OperationStatus.SUCCESS)
            } else {
                Glog.debug2(TAG, "result: NO_NETWORK")
                // Every false result is reported as NO_NETWORK, whatever the actual cause.
                taskComplete(BizOperation.OperationStatus.NO_NETWORK)
            }
        }
    }

    /**
     * Gets the info in the database directly based on the given criteria.
     * @return true if an update is available
     */
    private fun checkAppHasNewerCourseViewMap(): Boolean {
        var courseViewMap: GolfPremiumMapEntity? = null
        val courseId = mDeviceUpdateRequest.globalId
        val mapRegion = MapRegion.fromNonEnglishMap(
            mDeviceUpdateRequest.isNonEnglishMap)
        val hasPartNumber = mDeviceUpdateRequest.hasPartNumber()
        val cvPartNrSuffix =
            if (hasPartNumber) extractPartNumberWithoutSuffix(mDeviceUpdateRequest.partNumber) else null

        // A part number with a dash is looked up by its prefix. Otherwise the lookup is by map
        // region, but only when the device sent the non-English flag and it resolves to a region.
        // With neither, no map is found and the result is false.
        if (cvPartNrSuffix != null) {
            courseViewMap = mDao.findByPartNumberPrefix(
                courseId, PremiumMapType.COURSE_VIEW.protoValue.number, "$cvPartNrSuffix%")
        } else if (mDeviceUpdateRequest.hasIsNonEnglishMap() && mapRegion != null) {
            courseViewMap = mDao.findByRegion(
                courseId, mapRegion.id, PremiumMapType.COURSE_VIEW.protoValue.number)
        }
        // A stored map counts as newer only when its version is strictly greater; if the device
        // sent no version, the proto getter yields 0, so any stored version above 0 qualifies.
        val hasNewerMap = courseViewMap != null
                && courseViewMap.version > mDeviceUpdateRequest.version
        if (hasNewerMap) {
            mCourseUpdateInfo.courseViewUpdateAvailable = true
            mCourseUpdateInfo.buildId = courseViewMap!!.buildId
        }
        Glog.debug2(TAG, "checkAppHasNewerCourseViewMap hasNewerMap=$hasNewerMap")
        return hasNewerMap
    }

    /**
     * Gets the info in the database directly based on the given criteria.
     * @return true if an update is available
     */
    private fun checkAppHasNewerGreenContourMap(): Boolean {
        var appHasNewerVersion: Boolean = false
        var greenContourMap: GolfPremiumMapEntity? = null
        val courseId = mDeviceUpdateRequest.globalId
        val mapRegion = MapRegion.fromNonEnglishMap(
            mDeviceUpdateRequest.isNonEnglishMap)
        val hasPartNumber = mDeviceUpdateRequest.hasGreenContourPartNumber()
        val gcPartNrSuffix =
            if (hasPartNumber) extractPartNumberWithoutSuffix(mDeviceUpdateRequest.greenContourPartNumber) else null

        if (gcPartNrSuffix != null) {
            greenContourMap = mDao.findByPartNumberPrefix(
                courseId, PremiumMapType.GREEN_CONTOUR.protoValue.number, "$gcPartNrSuffix%")
            // Only this branch compares versions against the device's green contour version.
            appHasNewerVersion = greenContourMap != null
                    && greenContourMap.version > mDeviceUpdateRequest.greenContourVersion
        } else if (mDeviceUpdateRequest.hasIsNonEnglishMap() && mapRegion != null) {
            greenContourMap = mDao.findByRegion(
                courseId, mapRegion.id, PremiumMapType.GREEN_CONTOUR.protoValue.number)
            // The region lookup has no version comparison: any stored green contour map for the
            // region counts as newer.
            appHasNewerVersion = greenContourMap != null
        } else {
            // fall back to the course view part number
            val cvPartNrSuffix = if (mDeviceUpdateRequest.hasPartNumber())
                extractPartNumberWithoutSuffix(mDeviceUpdateRequest.partNumber) else null
            if (cvPartNrSuffix != null) {
                // Finds a green contour map through the course view part-number prefix, passing
                // both map type numbers to the DAO; here too, any match counts as newer.
                greenContourMap = mDao.findGreenContourByBuild(courseId,
                    PremiumMapType.GREEN_CONTOUR.protoValue.number,
                    PremiumMapType.COURSE_VIEW.protoValue.number,
                    "$cvPartNrSuffix%"
                )
                appHasNewerVersion = greenContourMap != null
            }
        }
        // The build ID is recorded whenever a map was found, even one the part-number branch
        // judged not newer, while the flag takes appHasNewerVersion.
        if (greenContourMap != null) {
            mCourseUpdateInfo.greenContourUpdateAvailable = appHasNewerVersion
            mCourseUpdateInfo.buildId = greenContourMap.buildId
        }
        Glog.debug2(TAG, "checkAppHasNewerGreenContourMap appHasNewerVersion=$appHasNewerVersion")
        return appHasNewerVersion
    }

    private fun extractPartNumberWithoutSuffix(partNumber: String): String? {
        // Drops everything from the last dash on: "AB-1234-05" becomes "AB-1234". With no dash it
        // returns null, which callers treat as no usable part number.
        val lastDashIndex = partNumber.lastIndexOf("-")
        return if (lastDashIndex != -1) partNumber.substring(0, lastDashIndex) else null
    }

    private fun isGivenPartNumberSuffixGreater(givenPartNbr: String?, otherPartNbr: String?): Boolean {
        // Short or unparsable part numbers score -1, so a readable given suffix beats an
        // unreadable other one, and two unreadable ones give false.
        return determinePartNbrSuffix(givenPartNbr) > determinePartNbrSuffix(otherPartNbr)
    }

    private fun needMapDownload(updateMap: ImageIdentifierDTO, viewType: PremiumMapType): Boolean {
        val newPartNumber = updateMap.partNumber
        // For course view, the device version is compared first, then part-number suffixes; with
        // neither, a download is wanted only if the device sent the non-English flag. Map types
        // other than the two listed never trigger a download.
        return when (viewType) {
            PremiumMapType.COURSE_VIEW -> if (mDeviceUpdateRequest.hasVersion())
                mDeviceUpdateRequest.version < updateMap.version
            else if (mDeviceUpdateRequest.hasPartNumber())
                isGivenPartNumberSuffixGreater(newPartNumber, mDeviceUpdateRequest.partNumber)
            else
                mDeviceUpdateRequest.hasIsNonEnglishMap()
            PremiumMapType.GREEN_CONTOUR -> if (!mDeviceUpdateRequest.hasGreenContourVersion() &&
                mDeviceUpdateRequest.greenContourVersion != 0)
                if (mDeviceUpdateRequest.hasGreenContourPartNumber())
                    isGivenPartNumberSuffixGreater(newPartNumber, mDeviceUpdateRequest.greenContourPartNumber)
                else
                    mDeviceUpdateRequest.hasIsNonEnglishMap()
            else
                mDeviceUpdateRequest.greenContourVersion < updateMap.version
            else -> false
        }
    }

    private fun performGreenContourCheckAndDownload(mapSource: DeviceMapInfo.PremiumMapInfo): Boolean {
        var greenContourUpdateSuccessful: Boolean
        // Declared outside the try so the final return can tell whether the server answered at
        // all.
        var greenContourUpdateAvailable: List<ImageIdentifierDTO>? = null
        try {
            val mapList = ArrayList<DeviceMapInfo.PremiumMapInfo>()
            mapList.add(mapSource)
            greenContourUpdateAvailable = mApiCaller.checkForMapUpdates(mapList)
            // A null or empty server list skips the download and falls back to the database check.
            if (greenContourUpdateAvailable == null || greenContourUpdateAvailable.isEmpty()) {
                // no update info from the server: check the local database;
                // an empty (non-null) server answer still counts as success
                greenContourUpdateSuccessful = checkAppHasNewerGreenContourMap()
            } else {
                val updateMap = greenContourUpdateAvailable[0]
                val newPartNumber = updateMap.partNumber
                val mapType = PremiumMapType.GREEN_CONTOUR
                if (needMapDownload(updateMap, mapType) && newPartNumber != null) {
                    val newGlobalId = updateMap.globalLayoutId
                    val newVersion = updateMap.version
                    val buildId = downloadMap(newPartNumber, newGlobalId, newVersion, mapType)
                    greenContourUpdateSuccessful = buildId != null
                    Glog.debug2(TAG, "There's an green contour update for device [$mDeviceId]: course $newGlobalId, partNbr $newPartNumber, version $newVersion, buildId $buildId, successful $greenContourUpdateSuccessful")
                    if (greenContourUpdateSuccessful) {
                        mCourseUpdateInfo.greenContourUpdateAvailable = greenContourUpdateSuccessful
                        mCourseUpdateInfo.buildId = buildId!!
                    } else {
                        Glog.debug2(TAG, "Green Contour map download failed. Checking local cache to see if app has a newer Green Contour map.")
                        // Returns the database result directly and bypasses the server-answer rule
                        // in the final return, so a failed download with no newer local map yields
                        // false.
                        return checkAppHasNewerGreenContourMap()
                    }
                } else {
                    greenContourUpdateSuccessful = checkAppHasNewerGreenContourMap()
                }
            }
        } catch (e: Exception) {
            // An exception anywhere in this step is counted as success.
            greenContourUpdateSuccessful = true
            Glog.error2(TAG, e.toString())
        }
        // Any non-null server answer, even an empty one or one that led to no download, makes this
        // step succeed.
        return greenContourUpdateSuccessful || greenContourUpdateAvailable != null
    }

    private fun downloadMap(partNumber: String, globalLayoutId: Int, version: Int, viewType: PremiumMapType): Int? {
        // Stays null unless the downloaded data is cached, so callers read null as a failed
        // download.
        var buildId: Int? = null
        Glog.debug2(TAG, "Performing downloading the map, course id: " + globalLayoutId
                + " part number: " + partNumber
                + " version: " + version + " map type: " + viewType)
        try {
            var courseImageDTO: CourseImageDTO? = null
            // Each path template's placeholders match the arguments passed with it, and the map
            // type selects between the images and contour maps paths.
            when (viewType) {
                PremiumMapType.COURSE_VIEW ->
                    courseImageDTO = mApiCaller.fetchMapImageDataByPartNumber(
                        globalLayoutId, version, partNumber,
                        "CourseViewData/coursedata/images/{partNumber}/courses/{globalLayoutId}?version={version}")
                PremiumMapType.GREEN_CONTOUR -> courseImageDTO = mApiCaller.fetchMapImageDataByPartNumber(
                    globalLayoutId, version, partNumber,
                    "CourseViewData/coursedata/contourmaps/{partNumber}/courses/{globalLayoutId}?version={version}")
                else -> { /* keep this here so to make the when statement exhausted */ }
            }
            // A null body is logged as a successful download but leaves buildId null, so callers
            // still see a failure.
            if (courseImageDTO == null) {
                Glog.debug2(TAG, "Download Success but courseImageDTO is null")
                FirebaseEvent.logMapDownloadResult(viewType, globalLayoutId, partNumber, version, true, true)
            } else {
                // The region is derived only when the device sent the flag, so the cached entity
                // may get a null region.
                val mapRegion = if (mDeviceUpdateRequest.hasIsNonEnglishMap())
                    MapRegion.fromNonEnglishMap(mDeviceUpdateRequest.isNonEnglishMap) else null
                val entity = CourseImageHelper.cacheMapEntity(mapRegion, viewType, courseImageDTO)
                if (entity != null) {
                    buildId = entity.buildId
                    Glog.debug2(TAG, "Database insert success\n" + entity.toString())
                } else {
                    Glog.debug2(TAG, "Download Success but Database Insert failed.")
                    FirebaseEvent.logMapDownloadResult(viewType, globalLayoutId, partNumber, version, true, false)
                    // Thrown so the catch below also logs a failure event; the exception is not
                    // propagated, and null is returned.
                    throw Exception("Database insert failed")
                }
            }
        } catch (e: Exception) {
            Glog.error2(TAG, e.toString()
                    + " Fail to download the map, course id: " + globalLayoutId
                    + " part number: " + partNumber
                    + "version: " + version + "map type: " + viewType)
            // Logged for every caught exception, including the failed database insert, which has
            // already logged its own event above.
            FirebaseEvent.logMapDownloadResult(viewType, globalLayoutId, partNumber, version, false, false)
        }
        return buildId
    }

    override fun cancelTask() {
    }

    /**
     * Declared as a fun interface so callers can pass a lambda as the callback.
     */
    fun interface courseUpdateCallBack {
        fun onResult(info: CourseUpdateInfo)
    }

    /**
     * Parses everything from index 10 on as an integer: "AB1234567-12" has length 12, so the tail
     * "12" gives 12. Strings shorter than 11 characters or with a non-numeric tail give -1.
     */
    fun determinePartNbrSuffix(partNbr: String?): Int {
        if (partNbr == null || partNbr.length < 11) return -1
        val substr = partNbr.substring(10)
        return try {
            Integer.parseInt(substr)
        } catch (e: NumberFormatException) {
            Glog.error2(TAG, "Exception occurs: determinePartNbrSuffix: " + partNbr + " exception: " + e)
            -1
        }
    }

    companion object {
        private const val TAG: String = "FetchCourseImageFromOmtTask"
    }
}

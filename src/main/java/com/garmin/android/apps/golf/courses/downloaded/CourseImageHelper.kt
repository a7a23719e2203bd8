/*
 * Downloads premium course map images (course view and green contour) from the backend and stores
 * them, Base64-decoded, in the local database. prepareCoursePremiumMaps starts one concurrent
 * download per map type and language variant, choosing the variants from the build ID and the
 * Connect environment. Each download runs on the IO dispatcher and takes one of two routes: it
 * fetches directly by build ID, or it first runs an update check to learn the part number and
 * version and then fetches by part number. A missing update result or part number is logged and
 * gives a null entry. Downloaded images go to cacheMapEntity, which inserts a row only when no
 * matching row exists and returns the stored or found entity.
 */
package com.garmin.android.apps.golf.courses.downloaded

import android.util.Base64
import androidx.annotation.WorkerThread
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.courses.GolfCourseApiCaller
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.db.entity.GolfPremiumMapEntity
import com.garmin.android.apps.golf.dto.omt.CourseImageDTO
import com.garmin.android.apps.golf.enums.PremiumMapType
import com.garmin.android.apps.golf.map.DeviceMapInfo
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.database.model.MapRegion
import com.garmin.connectenvironment.ConnectEnvironment
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * The default GolfCourseApiCaller object does all network access, and another caller can be passed
 * in its place.
 */
class CourseImageHelper(val apiCaller: GolfCourseApiCaller = GolfCourseApiCaller) {

    /**
     * The results come back in launch order and hold a null wherever nothing was cached. Because
     * this uses coroutineScope, an exception thrown in any download cancels the rest and is
     * rethrown here. For example, with no build ID the two map types times two language variants
     * give four results.
     */
    suspend fun prepareCoursePremiumMaps(
        globalLayoutId: Int,
        buildId: Int?
    ): List<GolfPremiumMapEntity?> = coroutineScope {
        // In a China environment the build ID is ignored, and only the non-English map is
        // requested through the update check.
        val env = AppAuthHelper.getConnectEnvironment()
        val isChinaEnv =
            env == ConnectEnvironment.CHINA || env == ConnectEnvironment.CHINA_TEST

        // Jobs are appended per map type in launch order, so the result order follows the type
        // order and then the variant order.
        val deferred = mutableListOf<Deferred<GolfPremiumMapEntity?>>()
        for (pmt in PremiumMapType.entries) {
            val jobs = when {
                // Here there is one job per type: the build ID is replaced by null and the
                // non-English flag is set.
                buildId != null && isChinaEnv -> {
                    listOf(
                        async {
                            downloadAndCacheMap(
                                globalLayoutId = globalLayoutId,
                                mapType = pmt,
                                buildId = null,
                                requestNonEnglishMap = true
                            )
                        }
                    )
                }

                // Outside China, a known build ID is fetched directly, and the language flag stays
                // null.
                buildId != null -> {
                    listOf(
                        async {
                            downloadAndCacheMap(
                                globalLayoutId = globalLayoutId,
                                mapType = pmt,
                                buildId = buildId,
                                requestNonEnglishMap = null
                            )
                        }
                    )
                }

                else -> {
                    // Without a build ID, both the non-English and the English variants are
                    // requested at the same time.
                    listOf(
                        async {
                            downloadAndCacheMap(
                                globalLayoutId = globalLayoutId,
                                mapType = pmt,
                                buildId = null,
                                requestNonEnglishMap = true
                            )
                        },
                        async {
                            downloadAndCacheMap(
                                globalLayoutId = globalLayoutId,
                                mapType = pmt,
                                buildId = null,
                                requestNonEnglishMap = false
                            )
                        }
                    )
                }
            }
            deferred.addAll(jobs)
        }
        // awaitAll preserves the order of the deferred list and fails if any job throws.
        deferred.awaitAll()
    }

    /**
     * Download map image from backend and cache it to the database if no entry exists yet
     */
    private suspend fun downloadAndCacheMap(
        globalLayoutId: Int,
        mapType: PremiumMapType,
        buildId: Int? = null,
        requestNonEnglishMap: Boolean? = null
    ): GolfPremiumMapEntity? {
        // The when below yields the downloaded CourseImageDTO, or null after a logged failure.
        // Exceptions from the API caller are not caught here.
        val courseImage = withContext(Dispatchers.IO) {
            val tag = "downloadPremiumMap: CourseView "

            // The language flag is part of every error text, so log lines from the English and
            // non-English requests can be told apart.
            val errorReason =
                "map update from API (requestNonEnglishMap=$requestNonEnglishMap) but"
            val errorMessageReason1 = "$errorReason checkForPreloadedCourseImageUpdates returned null"
            val errorMessageReason2 = "$errorReason part number is null"

            // Version and part number are left null here because the update check supplies them.
            // Only the layout and the language flag are sent.
            val infoReason = DeviceMapInfo.PremiumMapInfo(
                courseId = globalLayoutId,
                version = null,
                partNumber = null,
                isNonEnglishMap = requestNonEnglishMap
            )

            // Exactly one package is checked, which is why only the first result of the update
            // check is used further down.
            val packageInfoList = listOf(infoReason)

            when (mapType) {
                PremiumMapType.COURSE_VIEW -> {
                    // With a build ID the update check is skipped, and the image is fetched by
                    // layout and build.
                    if (buildId != null) {
                        apiCaller.fetchMapImageData(
                            globalLayoutId = globalLayoutId,
                            buildId = buildId,
                            urlTemplate = "CourseViewData/coursedata/images/courses/{globalLayoutId}/build/{buildId}"
                        )
                    } else {
                        // Course view images use checkForImageUpdates, while green contours use
                        // checkForMapUpdates.
                        val infoList = apiCaller.checkForImageUpdates(packageInfoList)

                        if (infoList != null) {
                            val info = infoList.firstOrNull()
                            if (info != null) {
                                val partNumber = info.partNumber
                                if (partNumber != null) {
                                    // The layout ID and version for the fetch come from the update
                                    // response, not from the request.
                                    apiCaller.fetchMapImageDataByPartNumber(
                                        globalLayoutId = info.globalLayoutId,
                                        version = info.version,
                                        partNumber = partNumber,
                                        urlTemplate = "CourseViewData/coursedata/images/{partNumber}/courses/{globalLayoutId}?version={version}"
                                    )
                                } else {
                                    // An update result without a part number cannot form the
                                    // part-number URL, so the failure is logged and the branch
                                    // yields null.
                                    ScorecardShotsMapCallbacks.logError(
                                        tag,
                                        errorMessageReason2,
                                        TAG
                                    )
                                    null
                                }
                            } else {
                                // An empty result list and a null result are logged with the same
                                // reason.
                                ScorecardShotsMapCallbacks.logError(
                                    tag,
                                    errorMessageReason1,
                                    TAG
                                )
                                null
                            }
                        } else {
                            ScorecardShotsMapCallbacks.logError(tag, errorMessageReason1, TAG)
                            null
                        }
                    }
                }

                // This branch mirrors the course view branch, but uses the contourmaps URL paths
                // and checkForMapUpdates.
                PremiumMapType.GREEN_CONTOUR -> {
                    if (buildId != null) {
                        apiCaller.fetchMapImageData(
                            globalLayoutId = globalLayoutId,
                            buildId = buildId,
                            urlTemplate = "CourseViewData/coursedata/contourmaps/courses/{globalLayoutId}/build/{buildId}"
                        )
                    } else {
                        val tagV2 = "downloadPremiumMap: green contour "
                        val infoList = apiCaller.checkForMapUpdates(packageInfoList)
                        if (infoList != null) {
                            val info = infoList.firstOrNull()
                            if (info != null) {
                                val partNumber = info.partNumber
                                if (partNumber != null) {
                                    apiCaller.fetchMapImageDataByPartNumber(
                                        globalLayoutId = info.globalLayoutId,
                                        version = info.version,
                                        partNumber = partNumber,
                                        urlTemplate = "CourseViewData/coursedata/contourmaps/{partNumber}/courses/{globalLayoutId}?version={version}"
                                    )
                                } else {
                                    ScorecardShotsMapCallbacks.logError(
                                        tagV2,
                                        errorMessageReason2,
                                        TAG
                                    )
                                    null
                                }
                            } else {
                                ScorecardShotsMapCallbacks.logError(
                                    tagV2,
                                    errorMessageReason1,
                                    TAG
                                )
                                null
                            }
                        } else {
                            ScorecardShotsMapCallbacks.logError(tagV2, errorMessageReason1, TAG)
                            null
                        }
                    }
                }
            }
        }

        // The region comes from the language flag, so a null flag from the build ID path passes
        // through fromNonEnglishMap as null.
        return if (courseImage != null) {
            // A null language flag from the build ID path reaches the cache as whatever region
            // fromNonEnglishMap returns for null.
            cacheMapEntity(
                MapRegion.fromNonEnglishMap(requestNonEnglishMap),
                mapType,
                courseImage
            )
        } else {
            null
        }
    }

    companion object {
        /**
         * This tag is passed both to the log helpers and to ScorecardShotsMapCallbacks.logError.
         */
        private const val TAG = "CourseImageHelper"

        /**
         * Decode the map image and insert it into the database unless an entry for it already exists
         *
         * @param courseImage: map data, from API
         */
        @WorkerThread
        fun cacheMapEntity(
            region: MapRegion?,
            mapType: PremiumMapType,
            courseImage: CourseImageDTO
        ): GolfPremiumMapEntity? {
            val courseIdentifier = courseImage.courseIdentifier
            val globalLayoutId = courseIdentifier.globalLayoutId
            // A missing part number becomes an empty string, which selects the build ID lookup
            // below and is stored as the row's part number.
            val partNumber = courseIdentifier.partNumber ?: ""
            val version = courseIdentifier.version
            val buildId = courseIdentifier.buildId
            val logPrefix =
                "Course ID: $globalLayoutId, part number: $partNumber, version: $version, map type: ${mapType.name}, build ID: $buildId: "

            // A null image is only logged, and the method returns null without touching the
            // database.
            if (courseImage.image != null) {
                val app = GarminGolfApplication.appContext
                val db = GolfDatabase.getDatabase(app)
                val mapImageDAO = db.getPremiumMapDAO()
                // The database keys the map type by its proto enum number, not by its name.
                val dbMapType = mapType.protoValue.number

                var existMap: GolfPremiumMapEntity? = null

                try {
                    // With a part number, the row is matched on layout, type, build ID and part
                    // number. Without one, it is matched on layout, build ID and type only.
                    existMap = if (partNumber.isNotEmpty()) {
                        mapImageDAO.findByPartNumber(globalLayoutId, dbMapType, buildId, partNumber)
                    } else {
                        mapImageDAO.findByBuildId(globalLayoutId, buildId, dbMapType)
                    }

                    val mapData = courseImage.image
                    // An empty image string skips the insert, but any row found above is still
                    // returned.
                    if (!mapData.isNullOrEmpty()) {
                        // Any matching row blocks the insert, and no versions are compared; the
                        // matched row is what gets returned.
                        if (existMap == null) {
                            // Malformed Base64 throws here, which lands in the catch below and
                            // yields null.
                            val decodeImage: ByteArray = Base64.decode(mapData, Base64.DEFAULT)
                            // The region ID is null when no region was resolved.
                            existMap = GolfPremiumMapEntity(
                                globalLayoutId,
                                dbMapType,
                                partNumber,
                                version,
                                buildId,
                                region?.id,
                                decodeImage
                            )
                            mapImageDAO.insert(existMap)
                            info(TAG, "$logPrefix cached map to database successfully.")
                        } else {
                            error(
                                TAG,
                                "$logPrefix map in database is newer. Don't perform insert!"
                            )
                        }
                    } else {
                        warn(TAG, "$logPrefix Image is empty.")
                    }
                } catch (e: Exception) {
                    error(TAG, "$logPrefix Fail to cache image data, $e")
                    // Any failure in the lookup, decode or insert discards even a row that was
                    // already found, so the caller gets null.
                    existMap = null
                }
                return existMap
            } else {
                warn(TAG, "$logPrefix Fail to cache map data, image is null.")
            }

            // This line is reached only when the image was null.
            return null
        }
    }
}

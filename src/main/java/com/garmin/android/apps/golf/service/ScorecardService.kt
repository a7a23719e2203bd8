package com.garmin.android.apps.golf.service

import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.HandlerThread
import android.os.Messenger
import android.os.Process
import android.text.TextUtils
import android.util.SparseArray
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.CourseCacheBizMgr
import com.garmin.android.apps.golf.biz.managers.GolfCourseBizMgr
import com.garmin.android.apps.golf.biz.managers.LeaderboardBizMgr
import com.garmin.android.apps.golf.biz.managers.PlayerBizMgr
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import com.garmin.android.apps.golf.fit.FitScorecard
import com.garmin.android.apps.golf.fit.FitScorecardWrapper
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.framework.util.NetworkUtil
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.fit.CourseHoleInfoMesg
import com.garmin.fit.DateTime
import com.garmin.fit.GolfFairwayType
import com.garmin.fit.PlayerHoleStatsMesg
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.SortedMap
import java.util.TreeMap

class ScorecardService : Service() {

    companion object {

        const val TAG = "ScorecardService"

        /**
         * Volatile so that readers on any thread see the latest value without locking.
         */
        @Volatile
        private var sIsRecordingHoleResults = false

        @JvmStatic
        fun isRecordingHoleResults(): Boolean {
            return sIsRecordingHoleResults
        }

        internal const val BUNDLE_KEY_PLAYERS_FIT_CONTENT_MAP: String = "players.fit.content.map"
        internal const val BUNDLE_KEY_PLAYER_FIT_CONTENT: String = "player.fit.content"
        internal const val BUNDLE_KEY_PLAYER_PROFILE_ID: String = "player.profile.id"
        internal const val BUNDLE_KEY_ROUND_TIMESTAMP: String = "round.timestamp"
        const val BUNDLE_KEY_SCORECARD_ID: String = "player.scorecard.id"
        internal const val BUNDLE_KEY_TOURNAMENT_ID: String = "tournament.id"
        internal const val BUNDLE_KEY_COURSE_GLOBAL_ID: String = "course.global.id"
        internal const val BUNDLE_KEY_BOOL_WAS_GARMIN_DEVICE_INITIATED: String = "bool.was.garmin.device.initiated"
        const val EXTRA_CACHE_ONLY: String = "cache.only"

        const val EXTRA_EDIT_MODE: String = "edit.mode"
        @JvmField
        var EXTRA_RESUME_TO_SUMMARY: String = "resume.to.summary"
        @JvmField
        var EXTRA_PLAYERS_ROUND_OPTIONS_DTOS: String = "players.round.options.dtos"
        @JvmField
        var EXTRA_PLAYERS_END_ROUND_DTOS: String = "players.end.round.dtos"
        @JvmField
        var EXTRA_PLAYERS_HOLE_RESULTS_DTOS: String = "players.hole.results.dtos"
        @JvmField
        var EXTRA_GLOBAL_COURSE_ID: String = "global.course.id"
        @JvmField
        var EXTRA_DEVICE_ID: String = "device.id"
        @JvmField
        var EXTRA_COURSE_DETAILS_DTO: String = "course.details.dto"
        @JvmField
        var EXTRA_BACK_NINE_COURSE_DETAILS_DTO: String = "back.nine.course.details.dto"
        @JvmField
        var EXTRA_CACHED_SCORECARD_ID: String = "cached.scorecard.id"
        @JvmField
        var EXTRA_DEVICE_FIT_CONTENT: String = "device.fit.content"
        @JvmField
        var EXTRA_SCORECARD_DETAIL_DTO: String = "cached.scorecard.detail.dto"

        const val EXTRA_PROTO_DEVICE_ID: String = "proto.device.id"
        const val EXTRA_PROTO_OBJECT: String = "proto.object"
        const val EXTRA_PROTO_REQUEST_ID: String = "proto.request.id"

        internal const val BUNDLE_KEY_CLIENT_WHAT: String = "client.what"
        internal const val BUNDLE_KEY_GOLF_SIM_LEADERBOARD_ID: String = "golfsim.leaderboard.id"

        internal const val VIRTUAL_TOURNMENT_ROUND_ID = 1087
        internal const val ACTION_VIRTUAL_TOURNMENT_ROUND_CANCEL_NOTIFICATION =
            "ACTION_VIRTUAL_TOURNMENT_ROUND_CANCEL_NOTIFICATION"
    }

    fun interface CourseUpdateCallback {
        fun onComplete(courseDetailsDTO: GolfCourseDetailsDTO?)
    }

    fun interface OnCompleteCallback {
        fun onComplete()
    }

    internal var mServiceHandler: ServiceHandler? = null
    internal var mDiskWriterCloudUploaderHandler: DiskWriterCloudUploaderHandler? = null
    internal var mGolfCourseBizMgr: GolfCourseBizMgr? = null
    internal var mCourseCacheBizMgr: CourseCacheBizMgr? = null
    internal var mLeaderboardBizMgr: LeaderboardBizMgr? = null
    internal var mPlayerBizMgr: PlayerBizMgr? = null
    internal var mSignedInUserProfileID: Long = 0
    internal var mVersionCode: Int = -1

    internal var mFitScorecardWrapper: FitScorecardWrapper? = null

    internal var mClients: MutableList<Messenger?>? = null

    /**
     * Sorted by unit ID. The synchronized wrapper guards single put and remove calls. Iterating it
     * still requires holding the map's own lock.
     */
    private val mBluetoothConnectedUnitIDs: SortedMap<Long, String?> =
        Collections.synchronizedSortedMap(TreeMap<Long, String?>())

    private val mDeviceBluetoothConnectivityStateReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action: String? = intent.action
                // Broadcasts with a null or empty action are ignored.
                if (!TextUtils.isEmpty(action)) {
                    // A broadcast without a unit ID is recorded under -1.
                    val deviceUnitID: Long =
                        intent.getLongExtra("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID", -1)
                    val macAddress: String? =
                        intent.getStringExtra("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS")

                    when (action) {
                        "com.garmin.android.gdi.DEVICE_CONNECTED" -> {
                            mBluetoothConnectedUnitIDs.put(deviceUnitID, macAddress)
                            Glog.debug2(
                                TAG,
                                "mDeviceBluetoothConnectivityStateReceiver: device [" + deviceUnitID + "] connected"
                            )
                        }

                        "com.garmin.android.gdi.DEVICE_DISCONNECTED" -> {
                            mBluetoothConnectedUnitIDs.remove(deviceUnitID)
                            Glog.warn2(TAG, "mDeviceBluetoothConnectivityStateReceiver: device [" + deviceUnitID + "] disconnected")
                        }

                        ACTION_VIRTUAL_TOURNMENT_ROUND_CANCEL_NOTIFICATION -> {
                            val mNotificationManager =
                                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

                            mNotificationManager?.cancel(VIRTUAL_TOURNMENT_ROUND_ID)
                        }

                        else -> {
                            Glog.error2(
                                TAG,
                                "mDeviceBluetoothConnectivityStateReceiver: Fix me developer, I am not handling action ["
                                        + action + "]. Why did you register this action?"
                            )
                        }
                    }
                }
            }
        }

    internal var mNinePlusNineScorecardUpdater: NinePlusNineScorecardUpdater? = null

    /**
     * Creates the background handler thread on first use only, then reuses the handler. Returns
     * false if the thread or handler could not be built, and leaves the field null so the next
     * call retries.
     */
    private fun checkDiskWriterCloudUploaderHandler(): Boolean {
        if (mDiskWriterCloudUploaderHandler == null) {
            try {
                val thread =
                    HandlerThread(
                        "ScorecardService_DiskWriterCloudUploader",
                        Process.THREAD_PRIORITY_BACKGROUND
                    )
                thread.start()

                mDiskWriterCloudUploaderHandler = DiskWriterCloudUploaderHandler(thread.looper)
                return true
            } catch (e: Exception) {
                Glog.error2(TAG, "checkDiskWriterCloudUploaderHandler couldn't create due to $e")
                return false
            }
        }
        return true
    }

    private fun cacheCourseDetails(
        frontCourseDetailsDto: GolfCourseDetailsDTO?,
        backCourseDetailsDto: GolfCourseDetailsDTO?
    ) {
        var count: Int

        // Without front details nothing is written to the wrapper or the cache. Only the analytics
        // event and a warning are emitted.
        if (frontCourseDetailsDto == null) {
            var logMessage = "Unable to fetch course details! Returning early from cacheCourseDetails(). "
            if (NetworkUtil.isNetworkAvailable(this)) {
                logMessage += "Network is available."
            } else {
                logMessage += "Network is not available."
            }

            val context = GarminGolfApplication.appContext

            val bundle: Bundle = ScorecardShotsMapCallbacks.newBundleWithPair(
                2,
                "content_type",
                "Null Course Details In Scorecard Service",
                "content",
                logMessage
                )

            FirebaseLogger.getInstance(context).logAnalyticsEvent(
                context,
                FirebaseEvent.CustomFirebaseEventNames.NULL_COURSE_DETAILS_IN_SCORECARD_SERVICE_EVENT,
                bundle
            )
            Glog.warn2(TAG, logMessage)
            return
        }
        count = frontCourseDetailsDto.Holes.size
        if (backCourseDetailsDto != null) {
            count = count + backCourseDetailsDto.Holes.size
        }

        // Holds one image URL per hole, front holes first. A 9-hole front with a 9-hole back gives
        // 18 slots.
        mFitScorecardWrapper!!.strings = arrayOfNulls<String>(count)

        for (l in 0 until count) {
            if (l < frontCourseDetailsDto.Holes.size) {
                mFitScorecardWrapper!!.strings!![l] =
                    frontCourseDetailsDto.Holes[l].ImageUrlHighDef
            } else {
                // Reached only when the back course is non-null, because count exceeds the front
                // hole count only in that case. Back hole 0 lands at index frontSize.
                mFitScorecardWrapper!!.strings!![l] = backCourseDetailsDto!!
                    .Holes[l - frontCourseDetailsDto.Holes.size].ImageUrlHighDef
            }
        }

        if (mCourseCacheBizMgr == null) {
            mCourseCacheBizMgr = CourseCacheBizMgr()
        }
        mCourseCacheBizMgr!!.saveCourseDetailsToCache(
            this,
            frontCourseDetailsDto,
            BizOperation.Priority.BACKGROUND_PRIORITY,
            null
        )
        if (backCourseDetailsDto != null) {
            mCourseCacheBizMgr!!.saveCourseDetailsToCache(
                this,
                backCourseDetailsDto,
                BizOperation.Priority.BACKGROUND_PRIORITY,
                null
            )
        }

        val holeImageArray = mFitScorecardWrapper!!.strings
        // An empty hole list skips image caching, so the listener never runs for this call.
        if (holeImageArray!!.size > 0) {
            val callback = mSaveCourseHoleImagesToCacheListener

            if (backCourseDetailsDto == null) {
                mCourseCacheBizMgr!!.saveCourseHoleImagesToCache(
                    this,
                    frontCourseDetailsDto.GlobalLayoutId,
                    frontCourseDetailsDto.BuildId,
                    false,
                    frontCourseDetailsDto.Name,
                    holeImageArray,
                    BizOperation.Priority.BACKGROUND_PRIORITY,
                    callback)
            } else {
                // The combined array is split back into two ranges. With a 9-hole front this is
                // [0, 9) for the front course and [9, count) for the back course.
                mCourseCacheBizMgr!!.saveCourseHoleImagesToCache(
                    this,
                    frontCourseDetailsDto.GlobalLayoutId,
                    frontCourseDetailsDto.BuildId,
                    frontCourseDetailsDto.Name,
                    Arrays.copyOfRange(
                        holeImageArray,
                        0,
                        frontCourseDetailsDto.Holes.size
                    ),
                    backCourseDetailsDto.GlobalLayoutId,
                    backCourseDetailsDto.BuildId,
                    backCourseDetailsDto.Name,
                    Arrays.copyOfRange(
                        mFitScorecardWrapper!!.strings,
                        frontCourseDetailsDto.Holes.size,
                        count
                    ),
                    false,
                    BizOperation.Priority.BACKGROUND_PRIORITY,
                    callback)
            }
        }
    }

    private fun checkForCourseUpdates(
        fitScorecardWrapper: FitScorecardWrapper,
        callback: OnCompleteCallback
    ) {
        Glog.debug2(TAG, "checkForCourseUpdates:")
        // Looks up the scorecard by mSignedInUserProfileID, whereas signInUserScorecard uses the
        // ID cached in UserBizMgr.
        val fitScorecard = fitScorecardWrapper.scorecardsByUser.get(mSignedInUserProfileID)
        if (fitScorecard != null) {
            val mesg = fitScorecard.roundInfo
            if (mesg != null && mesg.k(0) != null) {
                checkForUpdatesForCourse(
                    mesg.k(0),
                    CourseUpdateCallback { courseDetailsDTO ->
                        if (courseDetailsDTO != null) {
                            Glog.debug2(
                                TAG,
                                "checkForUpdatesForCourse callback courseDetailsDTO.BuildId=" + courseDetailsDTO.BuildId
                            )
                            Glog.debug2(
                                TAG,
                                "checkForUpdatesForCourse callback courseDetailsDTO.NumberOfHoles=" + courseDetailsDTO.NumberOfHoles
                            )
                        }

                        // Runs on every lookup outcome, including a null result. It re-caches the
                        // details already stored on the scorecard, not the newly fetched DTO.
                        cacheCourseDetails(
                            fitScorecard.getFrontNineCourseDetailsDTO(),
                            fitScorecard.getBackNineCourseDetailsDTO()
                        )

                        fitScorecard.setUpdateAvailable(true)
                        fitScorecard.setLatestCourseData(
                            EXTRA_COURSE_DETAILS_DTO,
                            courseDetailsDTO
                        )

                        callback.onComplete()
                    }
                )
                return
            }
        }
        // Every path invokes the callback exactly once: either here or after the course lookup
        // finishes.
        callback.onComplete()
    }

    private fun checkForUpdatesForCourse(globalLayoutId: Long, callback: CourseUpdateCallback) {
        Glog.debug2(TAG, "checkForUpdatesForCourse")
        // The layout ID is narrowed to Int for the cache lookup.
        GolfCourseBizMgr().fetchCourseDetailsFromCache(
            this, globalLayoutId.toInt(),
            null, BizOperation.Priority.BACKGROUND_PRIORITY, object : BizOperation.BizOperationResultListener {
                var mCourseDetailsDTO: GolfCourseDetailsDTO? = null

                override fun onComplete(
                    requestId: Long,
                    operationStatus: BizOperation.OperationStatus
                ) {
                    // Passes on whatever onResults stored, or null if no result arrived before
                    // completion. Both Course3dRepository outcomes end in exactly one callback.
                    Course3dRepository.checkForCourseUpdate(
                        mCourseDetailsDTO,
                        object : Course3dRepository.Course3dQueryCallback<GolfCourseDetailsDTO?> {
                            override fun onFound(
                                requestId: Int,
                                courseDetailsDTO: GolfCourseDetailsDTO?
                            ) {
                                callback.onComplete(courseDetailsDTO)
                            }

                            override fun onNotFound(requestId: Int) {
                                callback.onComplete(null)
                            }
                        }
                    )
                }

                override fun onResults(requestId: Long, source: BizOperation.ResultSource, data: Any) {
                    // The cast throws ClassCastException if the cache returns anything other than
                    // a GolfCourseDetailsDTO.
                    mCourseDetailsDTO = data as GolfCourseDetailsDTO
                }
            }
        )
    }

    /**
     * Null when the wrapper, its map or the signed-in user's entry is missing.
     */
    private val signInUserScorecard: FitScorecard?
        get() {
            if (mFitScorecardWrapper != null) {
                if (mFitScorecardWrapper!!.scorecardsByUser != null && mFitScorecardWrapper!!
                        .scorecardsByUser.get(UserBizMgr.signedInUserProfileIDFromCache) != null
                ) {
                    return mFitScorecardWrapper!!.scorecardsByUser
                        .get(UserBizMgr.signedInUserProfileIDFromCache)
                }
            }
            return null
        }

    private fun initializePlayerHoleStatsMesgArray(
        courseHoleInfoMesgSparseArray: SparseArray<CourseHoleInfoMesg?>,
        itemHoleStatsMesgSparseArray: SparseArray<PlayerHoleStatsMesg?>,
        playerProfileID: Int
    ): SparseArray<PlayerHoleStatsMesg?> {
        // Runs only when there are fewer stats entries than course holes. If there are already at
        // least as many, the array is returned unchanged.
        val numberOfHoles = courseHoleInfoMesgSparseArray.size()
        if (itemHoleStatsMesgSparseArray.size() < numberOfHoles) {
            // Every entry created in this pass shares this single timestamp.
            val dateTime = DateTime(Date())
            for (l in 0 until numberOfHoles) {
                val sparseArrayKey = courseHoleInfoMesgSparseArray.keyAt(l)
                // Entries are keyed by the course hole keys, not by position, so gaps in hole
                // numbering are kept.
                var itemHoleStatsMesg: PlayerHoleStatsMesg? = itemHoleStatsMesgSparseArray[sparseArrayKey]
                val defaultFairwayType = GolfFairwayType.INVALID
                if (itemHoleStatsMesg == null) {
                    itemHoleStatsMesg = PlayerHoleStatsMesg()

                    // The hole key and the player profile ID are narrowed to Short here.
                    itemHoleStatsMesg.x(sparseArrayKey.toShort())
                    itemHoleStatsMesg.a(dateTime)

                    itemHoleStatsMesg.y(playerProfileID.toShort())

                    itemHoleStatsMesg.u(defaultFairwayType)
                    itemHoleStatsMesg.v(255.toByte())

                    itemHoleStatsMesgSparseArray.put(sparseArrayKey, itemHoleStatsMesg)
                } else {
                    // Existing entries keep their values. Only a null fairway type is replaced
                    // with INVALID.
                    if (itemHoleStatsMesg.t() == null) {
                        itemHoleStatsMesg.u(defaultFairwayType)
                    }
                }
            }
        }
        return itemHoleStatsMesgSparseArray
    }

    internal val mSaveCourseHoleImagesToCacheListener: BizOperation.BizOperationResultListener =
        object : BizOperation.BizOperationResultListener {
            override fun onComplete(
                requestId: Long,
                operationStatus: BizOperation.OperationStatus
            ) {
                Glog.debug2(TAG, "mSaveCourseHoleImagesToCacheListener:onComplete: status = $operationStatus")
            }

            override fun onResults(requestId: Long, source: BizOperation.ResultSource, data: Any) {
                Glog.info2(TAG, "mSaveCourseHoleImagesToCacheListener:onResults: data = $data")
                val array = mFitScorecardWrapper!!.strings
                // A null array counts as zero, which leads to the early return below.
                val oldUriCount = if (array != null) array.size else 0

                var logInfo: String
                if (data is Array<*> && data.isArrayOf<String>()) {
                    @Suppress("UNCHECKED_CAST")
                    val cachedUriArray = data as Array<String?>

                    // A count mismatch or an empty array leaves the wrapper's existing URIs
                    // untouched rather than reordering a partial result.
                    if (oldUriCount == 0 || cachedUriArray.size != oldUriCount) {
                        logInfo =
                            "mSaveCourseHoleImagesToCacheListener:onResults: Cached URI count does not match FitWrapper URI Count. defaulting back to FitWrapper URIs"
                        Glog.warn2(TAG, logInfo)
                        return
                    }

                    var index: Int? = null
                    for (i in 0 until oldUriCount) {
                        if (null != cachedUriArray.get(i)) {
                            index = i
                            break
                        }
                    }

                    // All cached URIs are null, so there is nothing to compare or reorder.
                    if (index == null) {
                        return
                    }

                    val uri1: String? = cachedUriArray.get(index)
                    val courseBuildID1 = acquireCourseBuildId(uri1!!)
                    // Becomes true if any other URI equals the first non-null URI or has a
                    // different build ID. When true, the first nine entries are treated as the
                    // front nine and the rest as the back nine. Otherwise every entry is placed as
                    // a single course.
                    var bNeither9HoleCourses = false
                    for (i in 0 until oldUriCount) {
                        if (index != i) {
                            val uri2 = cachedUriArray.get(i)
                            val equality = uri2 != null && uri2 == uri1
                            val isDifferentBuildId: Boolean

                            // With no build ID on either side the pair never counts as different,
                            // though an equal URI still sets the flag.
                            if (courseBuildID1 == null || uri2 == null) {
                                //Cannot determine build id
                                isDifferentBuildId = false
                            } else {
                                val courseBuildID2 = acquireCourseBuildId(uri2)
                                //Allow null build IDs to indicate differences
                                //Set true if build IDs aren't equal
                                isDifferentBuildId = !courseBuildID1.equals(courseBuildID2)
                            }

                            if ( (uri2 != null && equality) ||
                                (uri2 != null && isDifferentBuildId)) {
                                bNeither9HoleCourses = true
                                break
                            }
                        }
                    }

                    val frontNineUris = java.util.ArrayList<String?>()
                    val backNineUris = java.util.ArrayList<String?>()

                    for (i in 0 until oldUriCount) {
                        val string = cachedUriArray.get(i)

                        if (!bNeither9HoleCourses) {
                            frontNineUris.add(string)
                        } else {
                            // Only the first nine positions go to the front list. With 18 URIs,
                            // positions 0-8 are front and 9-17 are back.
                            if (i < 9) {
                                frontNineUris.add(string)
                            } else {
                                backNineUris.add(string)
                            }
                        }
                    }

                    var integer: Int?
                    val frontSize = frontNineUris.size
                    for (i in 0 until frontSize) {
                        val uri = frontNineUris[i]
                        integer = parseHoleNumber(uri)
                        if (integer == null) {
                            continue
                        }

                        try {
                            // Hole numbers are 1-based. Hole 5 goes to index 4. A number outside
                            // the array is logged and skipped, leaving that slot as it was.
                            mFitScorecardWrapper!!.strings!![integer - 1] = uri
                        } catch (e: ArrayIndexOutOfBoundsException) {
                            logInfo = "Hole Number is invalid!"
                            Glog.debug2(TAG, logInfo)
                        }
                    }

                    if (bNeither9HoleCourses) {
                        val backSize = backNineUris.size
                        for (i in 0 until backSize) {
                            val uri = backNineUris[i]
                            integer = parseHoleNumber(uri)
                            if (integer == null) {
                                continue
                            }

                            try {
                                // Back-nine hole numbers restart at 1, so adding 8 places hole 1
                                // at index 9 and hole 9 at index 17, right after the front nine.
                                mFitScorecardWrapper!!.strings!![integer + 8] = uri
                            } catch (e: ArrayIndexOutOfBoundsException) {
                                logInfo = "Hole Number is invalid!"
                                Glog.debug2(TAG, logInfo)
                            }
                        }
                    }

                    logInfo =
                        "mSaveCourseHoleImagesToCacheListener:onResults sorted uris = " + mFitScorecardWrapper!!.strings
                    Glog.info2(TAG, logInfo)
                } else {
                    logInfo =
                        "mSaveCourseHoleImagesToCacheListener:onResults: There was a problem caching hole images. Defaulting back to FitWrapper URIs"
                    Glog.error2(TAG, logInfo)
                }
            }

            private fun acquireCourseBuildId(uri: String): String? {
                var courseBuildIdIndexOf = uri.indexOf("/courseHoleImages/")
                val courseBuildIdLastIndexOf = uri.lastIndexOf("/")

                if (courseBuildIdIndexOf == -1 || courseBuildIdLastIndexOf == -1) {
                    return null
                }

                // Skips past the 18 characters of "/courseHoleImages/", so
                // ".../courseHoleImages/123/holeImage5.png" yields "123", the text between the
                // marker and the final slash.
                courseBuildIdIndexOf += 18
                return uri.substring(courseBuildIdIndexOf, courseBuildIdLastIndexOf)
            }

            private fun parseHoleNumber(uri: String?): Int? {
                if (uri == null)  return null

                val lastSlashIndex = uri.lastIndexOf("/")
                val lastDotIndex = uri.lastIndexOf(".")

                if (lastSlashIndex == -1 || lastDotIndex == -1) {
                    return null
                }

                // "holeImage12.png" becomes "12". Anything left that is not a plain integer makes
                // this return null.
                val holeNumberText = uri.substring(lastSlashIndex + 1, lastDotIndex)
                    .replace("holeImage", "")
                val holeNumber: Int

                try {
                    holeNumber = holeNumberText.toInt()

                    var logInfo =
                        "The parsed hole number: $holeNumber"
                    Glog.debug2(TAG, logInfo)
                    return holeNumber
                } catch (e: NumberFormatException) {
                    var logInfo =
                        "Invalid string for parsing to int!"
                    Glog.debug2(TAG, logInfo)
                    return null
                }
            }
        }

    internal val mClientMessenger: Messenger = Messenger(ClientMessageHandler())
}

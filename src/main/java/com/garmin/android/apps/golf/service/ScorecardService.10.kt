package com.garmin.android.apps.golf.service

import android.app.Service
import android.os.Handler
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import com.garmin.android.apps.golf.fit.FitScorecardWrapper
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponse
import com.garmin.android.library.gcsgolfrestapi.PlayersFitContentMap
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONArray
import org.json.JSONException

class ScorecardService : Service() {
    companion object {
        private const val TAG: String = "ScorecardService"
    }

    /**
     * Callbacks read this without checking it, so it must be assigned before any cloud reply
     * arrives; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var mFitScorecardWrapper: FitScorecardWrapper

    /*==========================================================
        Interfaces
    ==========================================================*/
    interface OnCompleteCallback {
        fun onComplete()
    }

    interface CourseUpdateCallback {
        fun onComplete(course: GolfCourseDetailsDTO?)
    }

    /**
     * Result codes sent to clients. Each operation has a success code and a failure code that
     * differs from it by one, e.g. START_ROUND_SUCCESS 100 and START_ROUND_FAIL 101.
     */
    interface IServiceResponseMessage {
        companion object {
            const val GET_FIT_SCORECARD_WRAPPER_RESPONSE: Int = 200
            const val GET_FIT_SCORECARD_WRAPPER_WITH_UPDATE_CHECK_RESPONSE: Int = 201

            const val START_ROUND_SUCCESS: Int = 100
            const val START_ROUND_FAIL: Int = 101

            const val END_ROUND_SUCCESS: Int = 500
            const val END_ROUND_FAILURE: Int = 501
            const val END_ROUND_DELETE_SUCCESS: Int = 502
            const val END_ROUND_DELETE_FAILURE: Int = 503

            const val UPDATE_ROUND_OPTIONS_SUCCESS: Int = 400
            const val UPDATE_ROUND_OPTIONS_FAILURE: Int = 401

            const val RESUME_ROUND_SUCCESS: Int = 600
            const val RESUME_ROUND_FAIL: Int = 601

            const val RECEIVED_FIT_SCORECARD_UPDATE_FROM_DEVICE: Int = 700

            const val RECORD_PLAYERS_HOLE_RESULTS_SUCCESS: Int = 300
            const val RECORD_PLAYERS_HOLE_RESULTS_FAILURE: Int = 301
        }
    }

    /**
     * Sub codes that travel with a result code to give a reason. NONE (-1) means no reason was
     * attached.
     */
    interface IServiceResponseSubMessage {
        companion object {
            const val RESUME_TO_SUMMARY: Int = 907
            const val NONE: Int = -1
            const val NETWORK_NOT_AVAILABLE: Int = 900
            const val USER_NOT_AUTHENTICATED: Int = 901
            const val USER_NOT_AUTHORIZED_TO_PERFORM_ACTION: Int = 902
            const val SERVER_ERROR: Int = 903
            const val RESOURCE_GONE: Int = 904
            const val UNKNOWN_ERROR: Int = 905
            const val FIT_FILE_PARSE_ERROR: Int = 906
            const val WAS_DEVICE_INITIATED_TRUE: Int = 908
            const val WAS_DEVICE_INITIATED_FALSE: Int = 909
        }
    }

    /**
     * SOURCE retention: the annotation only groups constants and is not kept after compilation.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Broadcast {
        companion object {
            const val ROUND_STARTED: String = "round.started"
            const val ROUND_ENDED: String = "round.ended"
            const val HIDE_RESUME_OVERLAY: String = "hide.resume.overlay"
        }
    }

    /**
     * Operation codes for this handler. Only the upload and delete codes can reach the callback
     * class below.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class DiskWriterCloudUploaderHandlerWhat {
        companion object {
            const val WHAT_SAVE_FIT_CONTENT_TO_DISK: Int = 1
            const val WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD: Int = 2
            const val WHAT_DELETE_FIT_CONTENT_FROM_CLOUD: Int = 3
        }
    }

    // Handles the results of saving FIT content to disk and of uploading it to or deleting it from the cloud
    inner class DiskWriterCloudUploaderHandler : Handler() {
        /**
         * Carries one request's context (client code, operation, payload) into the asynchronous
         * cloud result. Each failure callback notifies clients first and only then runs the
         * failure handling, passing the same sub code to both.
         */
        inner class DiskWriterCloudUploaderCallback : FitContentCloudBase.Callback {
            internal var mClientWhat = -1

            internal var mDiskWriterCloudUploaderWhat = -1

            internal var logMsgPrefix = ""

            internal var mPlayersFitContentMap: PlayersFitContentMap? = null // referenced by only DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD

            internal var mTimestamp = 0L

            internal var mScorecardID = 0L // referenced by only DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD

            /**
             * Private so that callers must use an upload or a delete constructor.
             * mDiskWriterCloudUploaderWhat is therefore always WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD or
             * WHAT_DELETE_FIT_CONTENT_FROM_CLOUD, never WHAT_SAVE_FIT_CONTENT_TO_DISK.
             */
            private constructor(clientWhat: Int, diskWriterCloudUploaderWhat: Int) {
                this.mClientWhat = clientWhat
                this.mDiskWriterCloudUploaderWhat = diskWriterCloudUploaderWhat

                // Built once so every log line names the client request and the operation, e.g.
                // "mDiskWriterCloudUploaderHandler: [<client>][<op>] > ".
                logMsgPrefix = ("mDiskWriterCloudUploaderHandler: ["
                        + getReadableClientWHAT(clientWhat)) + "][" + getReadableDiskWriterCloudUploaderWHAT(diskWriterCloudUploaderWhat) + "] > "
            }

            /**
             * The upload constructor is the only one that sets mPlayersFitContentMap, which is why
             * the upload branches below can use !! on it.
             */
            constructor(clientWhat: Int, playersFitContentMap: PlayersFitContentMap, timestamp: Long) : this(clientWhat, DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD) {
                this.mPlayersFitContentMap = playersFitContentMap
                this.mTimestamp = timestamp
            }

            /**
             * The delete constructor leaves mPlayersFitContentMap null and sets only mScorecardID
             * and mTimestamp.
             */
            constructor(clientWhat: Int, scorecardId: Long, timestamp: Long) : this(clientWhat, DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD) {
                this.mScorecardID = scorecardId
                this.mTimestamp = timestamp
            }

            override fun onSucceed(apiResponse: GCSGolfAPIResponse, wasDeviceInitiated: Boolean) {
                if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD) {
                    var subWhat: Int = IServiceResponseSubMessage.Companion.NONE
                    // Only client code 1 reports WAS_DEVICE_INITIATED_TRUE; every other client
                    // gets NONE even when the device started the upload.
                    if (wasDeviceInitiated && this.mClientWhat == 1) {
                        subWhat = IServiceResponseSubMessage.Companion.WAS_DEVICE_INITIATED_TRUE
                    }

                    notifyClients(convertClientWhatToServiceResponseMessage(this.mClientWhat, true, this.mDiskWriterCloudUploaderWhat), subWhat)

                    // For client code 4 the service is torn down right after notifying, so the
                    // cloud response is never applied to local scorecards.
                    if (this.mClientWhat == 4) {
                        destroyMe()
                        return
                    }

                    // parseSuccessfulCloudResponse runs once for each scorecard whose
                    // userProfileId is null or -1. With two such scorecards the same response is
                    // applied twice; with none, nothing is applied.
                    val size = mFitScorecardWrapper.scorecardsByUser.size()
                    for (i in 0..<size) {
                        val fitScorecard = mFitScorecardWrapper.scorecardsByUser.valueAt(i)
                        if (fitScorecard != null) {
                            if ((fitScorecard.userProfileId == null) || (fitScorecard.userProfileId == -1L)) {
                                parseSuccessfulCloudResponse(apiResponse)
                            }
                        }
                    }
                } else if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD) {
                    // A successful delete notifies clients before destroyMe, so the reply is sent
                    // while the service is still alive.
                    notifyClients(convertClientWhatToServiceResponseMessage(this.mClientWhat, true, this.mDiskWriterCloudUploaderWhat), IServiceResponseSubMessage.Companion.NONE)
                    destroyMe()
                }
            }

            override fun onFitFileParseError() {
                Glog.warn2(TAG, logMsgPrefix + "failed due to 'FIT file parse error'")
                notifyClients(convertClientWhatToServiceResponseMessage(this.mClientWhat, false, this.mDiskWriterCloudUploaderWhat), IServiceResponseSubMessage.Companion.FIT_FILE_PARSE_ERROR)
                if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD) {
                    // The FIT parse error is both sent to clients and handed to the failure
                    // handler along with the original timestamp.
                    handleFitContentCloudUploaderResultFailure(this.mClientWhat, this.mPlayersFitContentMap!!, IServiceResponseSubMessage.Companion.FIT_FILE_PARSE_ERROR,
                            mTimestamp)
                    FirebaseEvent.logFitFileParseError("DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD")
                } else if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD) {
                    handleFitContentCloudUploaderDeleteResultFailure(this.mClientWhat, this.mScorecardID, IServiceResponseSubMessage.Companion.FIT_FILE_PARSE_ERROR)
                    FirebaseEvent.logFitFileParseError("DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD")
                }
            }

            override fun onNetworkNotAvailable() {
                Glog.warn2(TAG, logMsgPrefix + "failed due to 'network not available'")
                notifyClients(convertClientWhatToServiceResponseMessage(this.mClientWhat, false, this.mDiskWriterCloudUploaderWhat), IServiceResponseSubMessage.Companion.NETWORK_NOT_AVAILABLE)
                if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD) {
                    handleFitContentCloudUploaderResultFailure(this.mClientWhat, this.mPlayersFitContentMap!!, IServiceResponseSubMessage.Companion.NETWORK_NOT_AVAILABLE, mTimestamp)
                    FirebaseEvent.logNetworkNotAvailable("DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD")
                } else if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD) {
                    handleFitContentCloudUploaderDeleteResultFailure(this.mClientWhat, this.mScorecardID, IServiceResponseSubMessage.Companion.NETWORK_NOT_AVAILABLE)
                    FirebaseEvent.logNetworkNotAvailable("DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD")
                }
            }

            override fun onUserNotAuthenticated() {
                Glog.warn2(TAG, logMsgPrefix + "failed due to 'user not authenticated'")
                notifyClients(convertClientWhatToServiceResponseMessage(this.mClientWhat, false, this.mDiskWriterCloudUploaderWhat), IServiceResponseSubMessage.Companion.USER_NOT_AUTHENTICATED)
                if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD) {
                    handleFitContentCloudUploaderResultFailure(this.mClientWhat, this.mPlayersFitContentMap!!, IServiceResponseSubMessage.Companion.USER_NOT_AUTHENTICATED, mTimestamp)
                    FirebaseEvent.logUserNotAuthenticated("DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD")
                } else if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD) {
                    handleFitContentCloudUploaderDeleteResultFailure(this.mClientWhat, this.mScorecardID, IServiceResponseSubMessage.Companion.USER_NOT_AUTHENTICATED)
                    FirebaseEvent.logUserNotAuthenticated("DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD")
                }
            }

            override fun onUserNotAuthorizedToPerformAction() {
                Glog.warn2(TAG, logMsgPrefix + "failed due to 'user not authorized to perform action'")
                notifyClients(convertClientWhatToServiceResponseMessage(this.mClientWhat, false, this.mDiskWriterCloudUploaderWhat), IServiceResponseSubMessage.Companion.USER_NOT_AUTHORIZED_TO_PERFORM_ACTION)
                if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD) {
                    handleFitContentCloudUploaderResultFailure(this.mClientWhat, this.mPlayersFitContentMap!!, IServiceResponseSubMessage.Companion.USER_NOT_AUTHORIZED_TO_PERFORM_ACTION, mTimestamp)
                    FirebaseEvent.logUserNotAuthorizedToPerformAction("DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD")
                } else if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD) {
                    handleFitContentCloudUploaderDeleteResultFailure(this.mClientWhat, this.mScorecardID, IServiceResponseSubMessage.Companion.USER_NOT_AUTHORIZED_TO_PERFORM_ACTION)
                    FirebaseEvent.logUserNotAuthorizedToPerformAction("DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD")
                }
            }

            override fun onServerError() {
                Glog.warn2(TAG, logMsgPrefix + "failed due to 'server error'")
                notifyClients(convertClientWhatToServiceResponseMessage(this.mClientWhat, false, this.mDiskWriterCloudUploaderWhat), IServiceResponseSubMessage.Companion.SERVER_ERROR)
                if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD) {
                    handleFitContentCloudUploaderResultFailure(this.mClientWhat, this.mPlayersFitContentMap!!, IServiceResponseSubMessage.Companion.SERVER_ERROR, mTimestamp)
                    FirebaseEvent.logServerError("DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD")
                } else if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD) {
                    handleFitContentCloudUploaderDeleteResultFailure(this.mClientWhat, this.mScorecardID, IServiceResponseSubMessage.Companion.SERVER_ERROR)
                    FirebaseEvent.logServerError("DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD")
                }
            }

            override fun onResourceGone() {
                Glog.warn2(TAG, logMsgPrefix + "failed due to 'resource gone'")
                notifyClients(convertClientWhatToServiceResponseMessage(this.mClientWhat, false, this.mDiskWriterCloudUploaderWhat), IServiceResponseSubMessage.Companion.RESOURCE_GONE)
                if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD) {
                    handleFitContentCloudUploaderResultFailure(this.mClientWhat, this.mPlayersFitContentMap!!, IServiceResponseSubMessage.Companion.RESOURCE_GONE, mTimestamp)
                    FirebaseEvent.logResourceGone("DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD")
                } else if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD) {
                    handleFitContentCloudUploaderDeleteResultFailure(this.mClientWhat, this.mScorecardID, IServiceResponseSubMessage.Companion.RESOURCE_GONE)
                    FirebaseEvent.logResourceGone("DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD")
                }
            }

            override fun onUnknownError(e: Exception) {
                Glog.warn2(TAG, logMsgPrefix + "failed due to 'unknown error'")
                notifyClients(convertClientWhatToServiceResponseMessage(this.mClientWhat, false, this.mDiskWriterCloudUploaderWhat), IServiceResponseSubMessage.Companion.UNKNOWN_ERROR)
                if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD) {
                    handleFitContentCloudUploaderResultFailure(this.mClientWhat, this.mPlayersFitContentMap!!, IServiceResponseSubMessage.Companion.UNKNOWN_ERROR, mTimestamp)
                    FirebaseEvent.logUnknownError("DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD")
                } else if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD) {
                    handleFitContentCloudUploaderDeleteResultFailure(this.mClientWhat, this.mScorecardID, IServiceResponseSubMessage.Companion.UNKNOWN_ERROR)
                    FirebaseEvent.logUnknownError("DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD")
                }
            }
        }

        // Applies the scorecard IDs returned by the cloud to the matching local scorecards and caches their options
        fun parseSuccessfulCloudResponse(apiResponse: GCSGolfAPIResponse) {
            if (apiResponse.data == null) {
                Glog.error2(TAG, "parseSuccessfulCloudResponse: apiResponse.getData() is null")
                return
            }

            if (apiResponse.data !is String) {
                Glog.error2(TAG, "parseSuccessfulCloudResponse: apiResponse.getData() is not instance of java.lang.String")
                return
            }

            try {
                // The reply is expected to be a JSON array of objects, each holding "id" (cloud
                // scorecard id) and "playerProfileId".
                val json = JSONArray(apiResponse.data as String?)
                for (i in 0..<json.length()) {
                    val playerProfile = json.getJSONObject(i)

                    // Missing keys default to 0, so an entry lacking either id is skipped by the
                    // check below rather than failing.
                    val scorecardId = playerProfile.optLong("id", 0)
                    val playerProfileId = playerProfile.optLong("playerProfileId", 0)

                    if ((scorecardId <= 0) || (playerProfileId <= 0)) continue

                    // scorecardsByUser is keyed by player profile id; an unknown id leaves that
                    // entry unapplied.
                    val fitScorecard = mFitScorecardWrapper.scorecardsByUser.get(playerProfileId)

                    if (fitScorecard != null) {
                        val roundInfoMesg = fitScorecard.roundInfo

                        if ((roundInfoMesg != null) && (roundInfoMesg.x() != null)) {
                            roundInfoMesg.x().c()
                            val startTimeStamp: Long? = roundInfoMesg.x().c()

                            // Every local scorecard of the round with this start timestamp is
                            // tagged with the cloud scorecard id, stored in userProfileId.
                            for (scorecard in findRoundScorecardsByStartTimeStamp(startTimeStamp!!)) {
                                scorecard.userProfileId = scorecardId
                            }

                            // updateScorecardIsTournament is called only when the scorecard has no
                            // flagD; the preference written below still stores false in that case.
                            if (fitScorecard.flagD == null) {
                                updateScorecardIsTournament(playerProfileId, scorecardId)
                            }

                            val scorecardIdStr = scorecardId.toString()

                            // These options are cached per cloud scorecard id, and booleans are
                            // stored as strings. A null flagB is saved as "false".
                            PreferencesCacheHelper.getPreferencesByName(scorecardIdStr).edit()
                                .putString("isPrivateScorecard", (if (fitScorecard.flagB != null) fitScorecard.flagB else false).toString())
                                .apply()
                            PreferencesCacheHelper.getPreferencesByName(scorecardIdStr).edit()
                                .putString("isLiveScoring", (if (fitScorecard.flagC != null) fitScorecard.flagC else false).toString())
                                .apply()
                            PreferencesCacheHelper.setScorecardIsTournament(scorecardIdStr, if (fitScorecard.flagD != null) fitScorecard.flagD!! else false)

                            // A null cachedUserProfileId is stored as -1.
                            PreferencesCacheHelper.getPreferencesByName(scorecardIdStr).edit()
                                .putLong("golfSimLeaderboardId", if (fitScorecard.cachedUserProfileId != null) fitScorecard.cachedUserProfileId!! else -1L)
                                .apply()

                            PreferencesCacheHelper.setScorecardDeviceId(scorecardIdStr, mFitScorecardWrapper.cachedValue)
                            if (mFitScorecardWrapper.fileId != null) {
                                // The start time is cached only when fileId exists; otherwise no
                                // start time is written for this scorecard.
                                PreferencesCacheHelper.setScorecardStartTime(scorecardId, mFitScorecardWrapper.fileId.t())
                            }

                            // Renames the on-disk round file from key NONE (-1L) to the new
                            // scorecard id. RESUME_ROUND_SUCCESS is sent only if that rename
                            // reports true.
                            if (renameRoundScorecardInDisk(
                                    scorecardId,
                                    IServiceResponseSubMessage.Companion.NONE.toLong(),
                                    startTimeStamp
                                )
                            ) {
                                notifyClients(IServiceResponseMessage.Companion.RESUME_ROUND_SUCCESS, IServiceResponseSubMessage.Companion.NONE)
                            }
                        }
                    }
                }
            } catch (e: JSONException) {
                // A parse error stops the loop, but entries already processed keep their new ids
                // and cached options.
                Glog.error2(TAG, "DiskWriterCloudUploaderHandler: parseSuccessfulCloudResponse: $e")

                val context = GarminGolfApplication.getAppContext()
                val bundle = ScorecardShotsMapCallbacks.newBundleWithPair(
                    3,
                    FirebaseAnalytics.Param.CONTENT_TYPE,
                    "JSON Parsing Exception",
                    "content",
                    "DiskWriterCloudUploaderHandler: parseSuccessfulCloudResponse"
                )
                bundle.putString("Exception", e.message)
                FirebaseLogger.getInstance(context).logAnalyticsEvent(
                    context,
                    FirebaseEvent.CustomFirebaseEventNames.JSON_EXCEPTION_EVENT,
                    bundle
                )
            }
        }
    }
}

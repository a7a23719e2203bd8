package com.garmin.android.apps.golf.service

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.LongSparseArray
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.biz.managers.DeviceBizMgr
import com.garmin.android.apps.golf.biz.managers.GolfCourseBizMgr
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.deviceInteraction.util.DeviceUtil
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.fit.FitScorecard
import com.garmin.android.apps.golf.fit.FitScorecardWrapper
import com.garmin.android.apps.golf.protobufimpl.ProtobufRequestManager
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.android.library.gcsgolfrestapi.PlayersFitContentMap
import com.garmin.device.protobuf.handler.ProtobufResponseListener
import com.garmin.fit.Bool
import com.garmin.proto.generated.GDISmartProto
import java.util.ArrayList
import java.util.Collections
import java.util.SortedMap
import java.util.TreeMap

open class ScorecardService : Service() {

    companion object {
        @JvmField
        var EXTRA_SCORECARD_DETAIL_DTO = "cached.scorecard.detail.dto"

        @JvmStatic
        fun isServiceRunningInForeground(context: Context, serviceClassName: String): Boolean {
            // "activity" is the string value of Context.ACTIVITY_SERVICE.
            val systemService = context.getSystemService("activity") as ActivityManager?
            if (systemService != null) {
                // Int.MAX_VALUE keeps the list from being cut short before the service is found.
                for (info in systemService.getRunningServices(Int.MAX_VALUE)) {
                    if (serviceClassName == info.service.className) {
                        // from API 31 on, a running service is reported as in the foreground
                        return Build.VERSION.SDK_INT >= 31 || info.foreground
                    }
                }
            }
            // Also reached when the activity manager is unavailable.
            return false
        }
    }

    var mFitScorecardWrapper: FitScorecardWrapper? = null
    var mDiskWriterCloudUploaderHandler: DiskWriterCloudUploaderHandler? = null
    var mSignedInUserProfileID: Long = 0L
    /**
     * Maps unit ID to BLE MAC address, sorted by unit ID, so broadcasts go out in ascending
     * unit-ID order.
     */
    private val mBluetoothConnectedUnitIDs: SortedMap<Long, String> = Collections.synchronizedSortedMap(TreeMap<Long, String>())

    /**
     * Callback fired when an operation has completed.
     */
    interface OnCompleteCallback {
        fun onComplete()
    }

    /**
     * True if any player's scorecard is a simulation. False when there is no wrapper or no
     * scorecards.
     */
    private fun isSimulationRound(): Boolean {
        val fitScorecardWrapper = mFitScorecardWrapper
        if (fitScorecardWrapper != null) {
            val scorecardsByUser = fitScorecardWrapper.scorecardsByUser
            if (scorecardsByUser != null) {
                val scorecardSetSize = scorecardsByUser.size()
                for (i in 0..scorecardSetSize - 1) {
                    val fitScorecard = scorecardsByUser.valueAt(i)
                    if (fitScorecard.isSimulation()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * The merge is done before clients are told, so code 700 is sent only after the app scorecards
     * are updated.
     */
    private fun _lambda_backgroundTaskFITScorecardReceived(deviceFITScorecards: LongSparseArray<FitScorecard>,
                                                           appScorecards: LongSparseArray<FitScorecard>) {
        updateAppScorecard(deviceFITScorecards, appScorecards)
        notifyClients(700, -1)
    }

    private fun _lambda_checkForCourseUpdatesCompleted(dto: GolfCourseDetailsDTO, callback: OnCompleteCallback,
                                                       updatedDto: GolfCourseDetailsDTO?) {
        cacheCourseDetails(dto, updatedDto)
        callback.onComplete()
    }

    /**
     * When field 15 is set, caching waits for the update check and the callback fires afterwards.
     * Otherwise the details are cached with no update and the callback fires at once. Either way
     * it fires once.
     */
    private fun _lambda_checkForCourseUpdates(scorecard: FitScorecard, callback: OnCompleteCallback,
                                              dto: GolfCourseDetailsDTO) {
        if (scorecard.roundInfo.k(15) != null) {
            checkForUpdatesForCourse(scorecard.roundInfo.k(15), CourseUpdateCallback { updatedDto ->
                _lambda_checkForCourseUpdatesCompleted(dto, callback, updatedDto)
            })
            return
        }
        cacheCourseDetails(dto, null)
        callback.onComplete()
    }

    private fun updateAppScorecard(deviceFITScorecards: LongSparseArray<FitScorecard>,
                                   appScorecards: LongSparseArray<FitScorecard>)
    {
        val minimumScorecardsToProcess = deviceFITScorecards.size()
        // Nothing is merged or scheduled unless both sides hold the same number of players; on a
        // mismatch the method returns before the upload step.
        if (minimumScorecardsToProcess != appScorecards.size()) {
            return
        }
        val listEmptyScorecardsUserProfileIds = ArrayList<Long>()
        for (j in 0..(minimumScorecardsToProcess - 1)) {
            // retrieve athlete user profile ID
            val userProfileID = deviceFITScorecards.keyAt(j)
            val deviceScorecard = deviceFITScorecards.get(userProfileID)
            val appScorecard = appScorecards.get(userProfileID)
            // Players missing from either side are skipped. They are not added to the upload list.
            if (deviceScorecard == null || appScorecard == null)
                continue
            val deviceRICScoringMethod = deviceScorecard.roundInfo.w()
            val appRICScoringMethod = appScorecard.roundInfo.w()
            /*
             * *******************
             * round info section
             * ******************* */
            if (deviceRICScoringMethod != null) {
                // set scoring method
                if (appRICScoringMethod != deviceRICScoringMethod) {
                    val appRic = appScorecard.roundInfo
                    // The device wins when the two values differ. When the device sends none, the
                    // app's field 5 is left unchanged.
                    appRic.p(5, 65535, deviceRICScoringMethod.a)
                }
            }
            // set player course handicap
            if (deviceScorecard.roundInfo.h(20) == null) {
                val handicap = appScorecard.roundInfo.h(20)
                if (handicap != null) {
                    deviceScorecard.roundInfo.C(handicap)
                    Glog.warn2("ScorecardService", "backgroundTaskFITScorecardReceived: device did not send the player course handicap, set it using app's value [" + handicap.toInt() + "]")
                } else {
                    val newHandicap: Byte = 0
                    appScorecard.roundInfo.C(newHandicap)
                    deviceScorecard.roundInfo.C(newHandicap)
                    Glog.warn2("ScorecardService", "backgroundTaskFITScorecardReceived: device did not send the player course handicap, app's is null too, set both app and device value to zero")
                }
            }
            // calculate handicap allotted strokes
            calculateAndAssignHandicapAllottedStrokes(deviceScorecard)
            /*
            * ***********************
            * player hole stats section
            * *********************** */
            // retrieve athlete's "PHS" (player hole stats) from the device
            val devicePHS = deviceScorecard.playerHoleStats
            if (devicePHS != null) {
                // number of holes with player hole stats
                val numHoles = devicePHS.size()
                // if there are "PHS" for any hole, update the app scorecard "PHS"
                if (numHoles > 0) {
                    val appPHS = appScorecard.playerHoleStats
                    for (k in 0..(numHoles - 1)) {
                        // retrieve hole number
                        val holeNum = devicePHS.keyAt(k)
                        // retrieve "PHS" for hole
                        val phs = devicePHS.get(holeNum)
                        val appPhsForHole = appPHS.get(holeNum)
                        // A hole the app has no stats for takes the device's stats as they are.
                        // The rest of the loop body is skipped for that hole.
                        if (appPhsForHole == null) {
                            // add the device "PHS" for this hole
                            appPHS.put(holeNum, phs)
                            continue
                        }
                        // compare timestamp of the device PHS to the App PHS, the newer data is kept
                        val deviceTimeStamp = phs.getTimestamp()
                        val appTimeStamp = appPhsForHole.getTimestamp()
                        // device timestamp newer than app timestamp, replace the app "PHS" with the device
                        // value
                        if (deviceTimeStamp != null && appTimeStamp != null) {
                            if (deviceTimeStamp.compareTo(appTimeStamp) > 0) {
                                appPHS.put(holeNum, phs)
                                ScorecardShotsMapCallbacks.logBuilderWithString(StringBuilder("backgroundTaskFITScorecardReceived: app scorecard exists, replaced app 'PlayerHoleStatsMesg' with the device instance for hole nbr [").append(holeNum).append("] > device timestamp [").append(deviceTimeStamp.c()).append("] newer than app timestamp [").append(appTimeStamp.c()), "]", "ScorecardService")
                            }
                        }
                        // copy field 8 of the device hole stats to the app hole stats
                        appPhsForHole.w(phs.h(8))
                    }
                    appScorecard.playerHoleStats = appPHS
                    // This is constructed only for its effect on appScorecard. It runs only when
                    // the device sent stats for at least one hole.
                    FitRoundResultsUpdater(appScorecard)
                }
                // collect the user profile id for serialization and upload
                listEmptyScorecardsUserProfileIds.add(deviceScorecard.getUserProfileId())
                // Defaults to FALSE when the device round info is absent or carries no field 24.
                var useHandicapScoring: Bool? = null
                val roundInfoMesg = deviceScorecard.roundInfo
                // device FIT scorecard does not have value to use handicap, use default of false
                if (roundInfoMesg != null && roundInfoMesg.l(24)?.let { Bool.a(it) } != null) {
                    val value = deviceScorecard.roundInfo.l(24)
                    if (value != null)
                        useHandicapScoring = Bool.a(value)
                } else {
                    useHandicapScoring = Bool.FALSE
                }
                val appRoundInfoMesg = appScorecard.roundInfo
                // if the round info is null, 'useHandicapScoring' cannot be updated
                if (appRoundInfoMesg != null) {
                    appRoundInfoMesg.p(24, 65535, useHandicapScoring!!.a)
                    // copy field 7 of the device round info
                    if (deviceScorecard.roundInfo != null && deviceScorecard.roundInfo
                            .z() != null
                    ) {
                        val handicapScoringType = deviceScorecard.roundInfo.z()
                        appScorecard.roundInfo.p(7, 65535, handicapScoringType.a)
                    }
                    // copy field 30 of the device round info
                    if (deviceScorecard.roundInfo != null && deviceScorecard.roundInfo.l(30) != null) {
                        appScorecard.roundInfo.p(30, 65535, deviceScorecard.roundInfo.l(30))
                    }
                }
            }
        }
        // Only players whose device scorecard had a player hole stats collection are listed. If no
        // player qualifies, an empty list is still scheduled.
        scheduleSerializationAndPartialCloudUpload(listEmptyScorecardsUserProfileIds, listEmptyScorecardsUserProfileIds, 2,
                true, false)
    }

    /**
     * Only units whose handshake has completed are recorded. Without a proxy instance the map
     * stays empty, so broadcasts reach no unit.
     */
    private fun _lambda_onCreate() {
        if (GolfGDIProxy.getInstance() != null) {
            for(device in GolfGDIProxy.getHandshakeCompletedRemoteDevices())
                mBluetoothConnectedUnitIDs.put(device.unitId, device.bleMacAddress)
        } else {
            Glog.warn2("ScorecardService", "GolfGDIProxy.isInitialized() = false! Cannot add devices to mBluetoothConnectedUnitIds!")
        }
    }

    /**
     * On any status other than SUCCESS, the cache lookup falls back to fetching the course from
     * OMT.
     */
    private fun preloadCourseHoleImagesFromCache(globalCourseId:Long, scorecardId:Long) {

        Glog.debug2("ScorecardService", "preloadCourseHoleImages: loading images for scorecardId = " + scorecardId)
        val golfCourseBizMgr = GolfCourseBizMgr()
        golfCourseBizMgr.fetchCourseDetailsFromCache(this, globalCourseId.toInt(), null,
                BizOperation.Priority.BACKGROUND_PRIORITY, object : BizOperation.BizOperationResultListener {
            override fun onResults(operationId: Long, source: BizOperation.ResultSource, result: Any) {
                val dto = result as GolfCourseDetailsDTO
                // Slot i holds the high-definition image URL of hole i, so the array length equals
                // the hole count. Entries may be null.
                val imageUrlsArray = arrayOfNulls<String>(dto.Holes.size)
                for ((index, holeDTO) in dto.Holes.withIndex())
                    imageUrlsArray[index] = holeDTO.ImageUrlHighDef
                // Requires mFitScorecardWrapper to still be set when the result arrives.
                mFitScorecardWrapper!!.strings = imageUrlsArray
            }

            override fun onComplete(l: Long, operationStatus: BizOperation.OperationStatus) {
                if (operationStatus == BizOperation.OperationStatus.SUCCESS) {
                    Glog.warn2("ScorecardService", "preloadCourseHoleImagesFromCache.fetchCourseDetailsFromCache : course hole images loaded from cache successfully!")
                } else {
                    Glog.error2("ScorecardService", "preloadCourseHoleImagesFromCache.fetchCourseDetailsFromCache : failed to load course hole images from cache. Status = $operationStatus")
                    preloadCourseHoleImagesFromOMTStatic(this@ScorecardService, globalCourseId)
                }
            }
        })
    }

    private fun preloadCourseHoleImagesFromOMT(courseId:Long) {
        val golfCourseBizMgr = GolfCourseBizMgr()
        golfCourseBizMgr.fetchCourseDetails(this@ScorecardService, courseId.toInt(), null,
                BizOperation.Priority.BACKGROUND_PRIORITY, object : BizOperation.BizOperationResultListener {
            override fun onResults(operationId: Long, source: BizOperation.ResultSource, result: Any) {
                val dto = result as GolfCourseDetailsDTO
                val imageUrlsArray = arrayOfNulls<String>(dto.Holes.size)
                for ((index, holeDTO) in dto.Holes.withIndex())
                    imageUrlsArray[index] = holeDTO.ImageUrlHighDef
                mFitScorecardWrapper!!.strings = imageUrlsArray
            }

            override fun onComplete(l: Long, operationStatus: BizOperation.OperationStatus) {
                if (operationStatus == BizOperation.OperationStatus.SUCCESS) {
                    Glog.warn2("ScorecardService", "preloadCourseHoleImagesFromCache.fetchCourseDetails : course hole images loaded successfully!")
                } else {
                    Glog.error2("ScorecardService", "preloadCourseHoleImagesFromCache.fetchCourseDetails : failed to load course hole images from OMT. Status = $operationStatus")
                }
            }
        })
    }

    private fun sendDiskWriterCloudUploaderMessage(what:Int, obj:Any?) {
        val msg = Message.obtain(mDiskWriterCloudUploaderHandler, what, obj)
        // If the handler check fails, the message is not sent and that write or upload does not
        // happen.
        if (msg != null && checkDiskWriterCloudUploaderHandler())
            msg.sendToTarget()
    }

    /**
     * The round info's field 1 is passed when present, otherwise null.
     */
    private fun updateForegroundNotification(scorecard: FitScorecard?, updating: Boolean) {
        if (scorecard != null) {
            val roundInfo = scorecard.roundInfo
            if (roundInfo != null && roundInfo.m(1) != null) {
                moveServiceToForeground(scorecard.roundInfo.m(1), updating)
                return
            }
        }
        moveServiceToForeground(null, updating)
    }

    private fun writeFitScorecardToDisk(clientWhat:Int, playerProfileId:Long, courseGlobalId:Long, fitContent:ByteArray, wasGarminDeviceInitiated:Boolean, timestamp:Long) {
        val playersFitContentMap = PlayersFitContentMap(courseGlobalId)
        playersFitContentMap.addContent(playerProfileId, fitContent)
        // Sized for the six keys put below. Message 1 carries it to the disk writer.
        val bundle = Bundle(6)
        bundle.putInt("client.what", clientWhat)
        bundle.putLong("player.profile.id", playerProfileId)
        bundle.putLong("course.global.id", courseGlobalId)
        bundle.putByteArray("player.fit.content", fitContent)
        bundle.putBoolean("bool.was.garmin.device.initiated", wasGarminDeviceInitiated)
        bundle.putLong("round.timestamp", timestamp)
        sendDiskWriterCloudUploaderMessage(1, bundle)
    }

    /**
     * Requires mFitScorecardWrapper to be set; the !! below throws otherwise.
     */
    open fun backgroundTaskEndEditRound(intent: Intent) {
        Glog.error2("ScorecardService", "backgroundTaskEndEditRound() ...")
        var fitScorecard :FitScorecard? = null
        val scorecardDetailDTO = intent.getParcelableExtra<ScorecardDetailDTO>(EXTRA_SCORECARD_DETAIL_DTO)
        if (scorecardDetailDTO == null) {
            Glog.error2("ScorecardService", "Cannot end edit round without reference to a scorecard!")
            return
        }
        // The profile ID is narrowed to Int and widened back, so only its low 32 bits remain:
        // 4294967297 becomes 1. The same value keys the preferences and the disk deleter.
        val index = scorecardDetailDTO.playerProfileId.toInt().toLong()
        val sparseArray = mFitScorecardWrapper!!.scorecardsByUser
        fitScorecard = sparseArray[index]
        if (fitScorecard != null) {
            // Only a scorecard with an ID above zero has its preferences, wrapper entry, image
            // URLs and disk content cleared.
            if (fitScorecard.scorecardId != null && fitScorecard.scorecardId!! > 0) {
                // clear preferences
                PreferencesCacheHelper.clearPreferences(index.toString())
                mFitScorecardWrapper!!.scorecardsByUser.delete(index)
                mFitScorecardWrapper!!.strings = null
                mFitScorecardWrapper!!.fileCreator = null
                val id = fitScorecard.roundInfo.x().c()
                var fitContentDiskDeleter = FitContentDiskDeleter(this@ScorecardService.applicationContext,
                        index, fitScorecard.scorecardId, id, "in_progress")

                fitContentDiskDeleter.execute()
            }
        }
        // Reached whether or not a matching scorecard was found, once the DTO is present.
        destroyMe()
    }

    private fun sendTournamentInfoProtoToDevice(
            pbMsgId: Int,
            unitId: Long,
            sendProtoToDevice: GDISmartProto.Smart
    ) {
        // Only when both IDs are -1 is this a broadcast, sent as a notification to every connected
        // unit. Any other pair answers request pbMsgId on that single unit.
        if (pbMsgId == -1 && unitId == -1L) {
            for(connectedDeviceUnitId in mBluetoothConnectedUnitIDs.keys) {
                // Units with no paired name are logged and skipped. The broadcast carries on to
                // the rest.
                val macAddress = DeviceUtil.getPairedDeviceName(connectedDeviceUnitId)
                if (macAddress != null) {
                    ProtobufRequestManager.getInstance().initiateNotification(sendProtoToDevice, macAddress)
                    Glog.debug2("ScorecardService", "TournamentInfoResponse: send TournamentInfoResponse to unit: $connectedDeviceUnitId")
                } else {
                    Glog.debug2("ScorecardService", "TournamentInfoResponse: Unable to send TournamentInfoResponse to unit: " +
                                    "$connectedDeviceUnitId, Mac Address is null.")
                }
            }
        } else {
            // retrieve device Mac address associated with unit ID
            val macAddressFromUnitID = DeviceUtil.getPairedDeviceName(unitId)
            if (macAddressFromUnitID != null) {
                ProtobufRequestManager.getInstance().respondToRequest(pbMsgId, macAddressFromUnitID, sendProtoToDevice)
                Glog.debug2("ScorecardService", "TournamentInfoResponse: send TournamentInfoResponse to unit: $unitId")
            } else {
                Glog.debug2("ScorecardService", "TournamentInfoResponse: Unable to send TournamentInfoResponse to unit: $unitId, Mac Address is null.")
            }
        }
    }

    private fun sendEndRoundRequest(protoToDevice: GDISmartProto.Smart, unitId: Long) {
        val macAddressFromUnitID = DeviceUtil.getPairedDeviceName(unitId)
        if (macAddressFromUnitID != null) {
            // Both the response and the failure are ignored; the request is sent without waiting
            // on the outcome.
            ProtobufRequestManager.getInstance().initiateRequest(protoToDevice, macAddressFromUnitID, object : ProtobufResponseListener {
                override fun onResponseReceived(pbMsgId: Int, protobufPayload: GDISmartProto.Smart) {
                }

                override fun onResponseFailed(pbMsgId: Int) {
                }
            })
            Glog.debug2("ScorecardService", "initiateEndRoundRequest: Proto request handed off to 'ProtoRequestManager' for delivery to Garmin unit ID [$unitId].")
        } else {
            Glog.debug2("ScorecardService", "initiateEndRoundRequest: Unable to send Proto request to Garmin unit ID [$unitId]. Mac Address is null.")
        }
    }

    /**
     * Sync is allowed by default. It is refused only when the signed-in user's scorecard has
     * restrictLimitedDeviceSync true, round info field 16 set, and the unit's product number
     * listed in DeviceBizMgr.capabilityLimitedDevice.
     */
    private fun shouldSyncWithDevice(unitId: Long): Boolean {
        var shouldSync: Boolean = true
        if (mFitScorecardWrapper != null) {
            if (mFitScorecardWrapper!!.scorecardsByUser != null) {
                if (mFitScorecardWrapper!!.scorecardsByUser.get(mSignedInUserProfileID) != null) {
                    val fitScorecard = mFitScorecardWrapper!!.scorecardsByUser.get(mSignedInUserProfileID)
                    if (fitScorecard != null) {
                        if (fitScorecard.restrictLimitedDeviceSync != null && fitScorecard.restrictLimitedDeviceSync == true) {
                            if (fitScorecard.roundInfo.m(16) != null) {
                                if (DeviceBizMgr.capabilityLimitedDevice.contains(DeviceDAO.getInstance().selectQuery.getProductNumber(unitId))) {
                                    shouldSync = false
                                }
                            }
                        }
                    }
                }
            }
        }
        return shouldSync
    }

}

/*
 * Answers one international-golf protobuf request from a paired device: run reads the service
 * extension from the Smart message and passes the first sub-request it finds to a single handler.
 * Course-list and course-update requests are answered from the downloaded-course table and from
 * background check operations. Get-course requests fetch map data through GolfCourseBizMgr, and
 * scorecard, round and tournament requests are handed on to a data transfer or to
 * ScorecardService. Each reply is wrapped in a new Smart message and sent through
 * ProtobufRequestManager under this handler's requestId. Several replies are built inside
 * asynchronous callbacks after the handler method has returned.
 */
package com.garmin.android.apps.golf.protobufimpl

import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.newBundleWithPair
import com.garmin.android.apps.golf.biz.managers.DeviceFitFileXferBizMgr
import com.garmin.android.apps.golf.biz.managers.GolfCourseBizMgr
import com.garmin.android.apps.golf.biz.managers.PlayerBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.operations.GolfCourseCourseViewGreenContourUpdateCheckOperation
import com.garmin.android.apps.golf.biz.operations.GolfCourseDetailsUpdateCheckOperation
import com.garmin.android.apps.golf.biz.operations.GolfCourseMediumMapTypeUpdateCheckOperation
import com.garmin.android.apps.golf.courses.downloaded.DownloadedCourseDistanceComparator
import com.garmin.android.apps.golf.db.entity.GolfPremiumMapEntity
import com.garmin.android.apps.golf.deviceInteraction.util.DeviceUtil
import com.garmin.android.apps.golf.dto.omt.CourseUpdateInfo
import com.garmin.android.apps.golf.enums.PremiumMapType
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProviderCompat
import com.garmin.android.apps.golf.service.ScorecardService
import com.garmin.android.apps.golf.service.ScorecardServiceWorker
import com.garmin.android.apps.golf.ui.layoututils.ResponseStatsToDeviceListener
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.GolfServiceCompat
import com.garmin.android.apps.golf.util.Units
import com.garmin.android.deviceinterface.Gdi
import com.garmin.android.framework.util.math.FP32
import com.garmin.android.framework.util.math.SemicircleMath
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.BizOperationListener
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.BizOperationResultListener
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.OperationStatus
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.ResultSource
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.garmin.android.library.connectdatabase.dao.GolfDownloadedCourseDAO
import com.garmin.android.library.connectdatabase.dto.GolfDownloadedCourseDatabaseRecord
import com.garmin.device.datatransfer.DataTransferService
import com.garmin.proto.generated.GDIDataTypes
import com.garmin.proto.generated.GDIDataTypes.ScPoint
import com.garmin.proto.generated.GDIInternationalGolf
import com.garmin.proto.generated.GDIInternationalGolf.CourseUpdateRequest
import com.garmin.proto.generated.GDIInternationalGolf.CourseUpdateRequestInfo
import com.garmin.proto.generated.GDIInternationalGolf.CourseUpdateResponse
import com.garmin.proto.generated.GDIInternationalGolf.CourseUpdateResponseInfo
import com.garmin.proto.generated.GDIInternationalGolf.EndRoundRequest
import com.garmin.proto.generated.GDIInternationalGolf.GetGolfCourseListRequest
import com.garmin.proto.generated.GDIInternationalGolf.GetGolfCourseListResponse
import com.garmin.proto.generated.GDIInternationalGolf.GetGolfCourseRequest
import com.garmin.proto.generated.GDIInternationalGolf.GetGolfCourseResponse
import com.garmin.proto.generated.GDIInternationalGolf.GolfCourseInfo
import com.garmin.proto.generated.GDIInternationalGolf.InternationalGolfService
import com.garmin.proto.generated.GDIInternationalGolf.MapType
import com.garmin.proto.generated.GDIInternationalGolf.RoundSettingsRequest
import com.garmin.proto.generated.GDIInternationalGolf.ScorecardDataNotification
import com.garmin.proto.generated.GDIInternationalGolf.TournamentInfoRequest
import com.garmin.proto.generated.GDIInternationalGolf.VirtualTournamentRequest
import com.garmin.proto.generated.GDIInternationalGolfExtension
import com.garmin.proto.generated.GDISmartProto
import com.garmin.proto.generated.GDISmartProto.Smart
import com.google.protobuf.ByteString
import java.util.Collections

/**
 * One instance serves one request. deviceId, requestId and the Smart message go to
 * ProtoBaseRequestHandler, and deviceId and requestId are read back below as inherited members.
 * macAddress is kept here, and contextRef.get() is checked for null before a context is used.
 */
class IntlGolfProtoRequestHandler(
    context: Context,
    deviceId: Long,
    macAddress: String,
    requestId: Int,
    smart: GDISmartProto.Smart
) :
    ProtoBaseRequestHandler(context, deviceId, requestId, smart) {

    /**
     * Device address used to look up the DataTransferService capability. In the course-view path
     * it is also the destination of the reply instead of the paired device name.
     */
    private val macAddress: String = macAddress
    /**
     * Holds the GolfCourseBizMgr created by the latest get-course request. Each such request
     * replaces it with a new instance just before starting its fetch.
     */
    private var golfCourseBizMgr: GolfCourseBizMgr? = null;

    /**
     * Maps the protobuf map type to the integer used to query the downloaded-course table. MEDIUM
     * or null gives 0, MEDIUM_PLUS gives 1 and COURSE_VIEW gives 2. Any other value, GREEN_CONTOUR
     * included, keeps the initial 0. Only the medium update path calls it.
     */
    private fun convertProtoToDatabaseObj(type: MapType?): Int {
        var dbMapType: Int = 0
        if (type == MapType.MEDIUM || type == null) {
            dbMapType = 0
        } else if (type == MapType.MEDIUM_PLUS) {
            dbMapType = 1;
        } else if (type == MapType.COURSE_VIEW) {
            dbMapType = 2;
        }

        return dbMapType
    }

    /**
     * Replies with the downloaded courses nearest to the request position, at most numCourses of
     * them, each with build id, global id, name and position. A request with no count, a count of
     * zero or less, or no position gets no reply at all, only a log line. After replying, it
     * queues one medium-map update check that covers every downloaded course, not only the ones
     * returned.
     */
    private fun handleGetGolfCourseListRequest(
        golfCourseListRequest: GetGolfCourseListRequest,
        context: Context?
    ) {
        if (!golfCourseListRequest.hasNumCourses()) {
            Glog.error2("IntlGolfProtoReqHandler", "Aborting. Number of courses not set.")
            return
        } else if (golfCourseListRequest.getNumCourses() <= 0) {
            Glog.error2(
                "IntlGolfProtoReqHandler",
                "Aborting. Number of courses requested [" + golfCourseListRequest.getNumCourses() + "]."
            )
            return
        }
        if (!golfCourseListRequest.hasPosition()) {
            Glog.error2("IntlGolfProtoReqHandler", "Aborting. Position not set.")
            return
        }
        // Starts empty, so the update check after the reply is skipped when the query throws
        // before assigning a result.
        var dbCourseList: MutableList<GolfDownloadedCourseDatabaseRecord> = ArrayList()
        val responseBuilder = GetGolfCourseListResponse.newBuilder()
        try {
            // A SQLException here skips the distance work and the course list, and the reply goes
            // out with DATABASE_ERROR and no courses.
            dbCourseList = GolfDownloadedCourseDAO.retrieveUniqueByDownloadStatus()
            if (dbCourseList.isNotEmpty()) {
                // The request position is point 2 and each stored course is point 1 in the
                // distance formula below.
                val lat2 = golfCourseListRequest.position.lat
                val long2 = golfCourseListRequest.position.lon

                // Calculate the distance for each course find above
                for (golfCourse in dbCourseList) {
                    val lat1 = golfCourse.semiCircleLatitude
                    val long1 = golfCourse.semiCircleLongitude

                    // cosine of the mean latitude, evaluated on an angle reduced to +/- 45 degrees
                    val shiftedLat = ((lat1 + lat2) shr 1) + 0x60000000
                    // The top two bits of shiftedLat pick the quadrant, and the low 30 bits,
                    // recentred by subtracting 0x20000000, give reducedAngle. Example: with a mean
                    // latitude of 0, shiftedLat is 0x60000000, quadrant is 1 and reducedAngle is
                    // 0, so the cosine branch runs on a zero angle. The mean is taken with shr 1,
                    // which rounds a negative sum toward negative infinity.
                    val quadrant = (shiftedLat shr 30) and 3
                    val reducedAngle = (shiftedLat and 0x3fffffff) - 0x20000000
                    var scaleFactor: Int = when (quadrant) {
                        0 -> FP32.sineFP32(reducedAngle)
                        1 -> FP32.cosineFP32(reducedAngle)
                        2 -> -FP32.sineFP32(reducedAngle)
                        else -> -FP32.cosineFP32(reducedAngle)
                    }
                    // A scale factor below SemicircleMath.MIN_COSINE, including any negative one,
                    // is raised to that minimum. The longitude difference therefore always keeps
                    // at least that weight in the distance.
                    val minScaleFactor = SemicircleMath.MIN_COSINE.toInt()
                    if (scaleFactor < minScaleFactor) {
                        scaleFactor = minScaleFactor
                    }

                    // The Int difference is widened to Long before the multiplication, so the
                    // product of two Int values fits. shr 31 then treats scaleFactor as a fraction
                    // with 31 fractional bits, and toInt keeps only the low 32 bits of the scaled
                    // result.
                    val long1ScaledMeters =
                        (((long2 - long1).toLong() * scaleFactor) shr 31).toInt().toLong()
                    val lat1Meters = (lat2 - lat1).toLong()
                    // Squared straight-line distance in raw coordinate units, Pythagoras-style,
                    // with the longitude side already scaled by the latitude factor.
                    val sqrDistance = lat1Meters * lat1Meters + long1ScaledMeters * long1ScaledMeters

                    // integer square root, rounded to the nearest value
                    var remainder = sqrDistance
                    // The trial bit starts at the largest power of four a signed Long holds and
                    // moves down two bit positions per pass, settling one bit of the root each
                    // time. When the loop ends, remainder equals sqrDistance minus root squared.
                    var bit = 4611686018427387904L
                    var root = 0L
                    do {
                        val trial = root + bit
                        if (trial <= remainder) {
                            remainder -= trial
                            root = trial + bit
                        }
                        root = root shr 1
                        bit = bit shr 2
                    } while (bit != 0L)
                    // The true root lies above root + 0.5 exactly when remainder exceeds root, so
                    // this rounds to nearest. Example: for 13 the loop gives root 3 and remainder
                    // 4, and 4 > 3 makes it 4. For 12 it gives root 3 and remainder 3, so the root
                    // stays 3.
                    if (remainder > root) {
                        root += 1L
                    }
                    // Scales the rounded root by a fixed integer ratio, multiplying first so the
                    // integer division truncates only once. The result is stored on the record
                    // itself rather than in a separate list.
                    golfCourse.distanceFromOrigin = root * 2002735018L / 214748364800L
                }

                // sort the list in ascending order by distance
                val sortedCourseList: List<GolfDownloadedCourseDatabaseRecord> = dbCourseList
                // sortedCourseList is the same list object as dbCourseList. This sort therefore
                // reorders dbCourseList in place, and the update-check loop after the reply also
                // walks the courses in sorted order.
                Collections.sort(sortedCourseList, DownloadedCourseDistanceComparator())

                // add maps to the response message
                var courseCount: Int = golfCourseListRequest.numCourses
                if (sortedCourseList.size < courseCount) {
                    courseCount = sortedCourseList.size
                }

                // The range is half-open, so indices 0 through courseCount - 1 are read from the
                // front of the sorted list, nearest first.
                for (i in 0..<courseCount) {
                    val courseInfo = sortedCourseList.get(i)

                    val omtPoint = ScPoint.newBuilder()
                    omtPoint.setLat(courseInfo.semiCircleLatitude)
                    omtPoint.setLon(courseInfo.semiCircleLongitude)

                    val golfCourseInfo: GolfCourseInfo.Builder =
                        GolfCourseInfo.newBuilder()
                    golfCourseInfo.setBuildId(courseInfo.buildId)
                    golfCourseInfo.setGlobalId(courseInfo.globalLayoutId)
                    golfCourseInfo.setName(courseInfo.name)
                    golfCourseInfo.setPosition(omtPoint)

                    responseBuilder.addCourseList(golfCourseInfo)
                }
            }

            // OK is also sent when nothing is downloaded, with an empty course list.
            responseBuilder.setStatus(GetGolfCourseListResponse.ResponseStatus.OK)
        } catch (e: SQLException) {
            Glog.error2("IntlGolfProtoReqHandler", e.message)
            responseBuilder.setStatus(GetGolfCourseListResponse.ResponseStatus.DATABASE_ERROR)
        }

        // send the response
        val deviceName = DeviceUtil.getPairedDeviceName(deviceId)
        // Without a paired device name, neither the reply nor the follow-up update check happens.
        if (deviceName != null) {
            val smartProto: Smart.Builder = Smart.newBuilder().setExtension(
                GDIInternationalGolfExtension.internationalGolfService,
                InternationalGolfService.newBuilder().setGetGolfCourseListResponse(
                    responseBuilder
                ).build()
            )
            // requestId ties this reply to the device's original request; the reply carries only
            // the status and the course list.
            ProtobufRequestManager.getInstance().respondToRequest(
                requestId,
                deviceName,
                smartProto.build()
            )

            // Runs only after the reply has been sent, so the device gets its answer before any
            // update work is queued. The check receives only build ids and global ids.
            if (dbCourseList.isNotEmpty()) {
                val courseInfoList: MutableList<CourseUpdateRequestInfo> =
                    ArrayList<CourseUpdateRequestInfo>()

                // Every downloaded record goes into the medium-map check, not only the courses
                // placed in the reply. The operation is queued through BizOperationManager, and
                // nothing in this method waits for its outcome.
                for (golfCourse in dbCourseList) {

                    val requestInfo: CourseUpdateRequestInfo.Builder =
                        CourseUpdateRequestInfo.newBuilder()
                    requestInfo.setBuildId(golfCourse.buildId)
                    requestInfo.setGlobalId(golfCourse.globalLayoutId)
                    courseInfoList.add(requestInfo.build())
                }

                // check the downloaded courses for medium map updates
                BizOperationManager.execute(
                    null,
                    GolfCourseMediumMapTypeUpdateCheckOperation(
                        context!!,
                        courseInfoList,
                        MapType.MEDIUM,
                        null,
                        deviceId
                    )
                )
            }
        }
    }

    /**
     * Starts pulling the scorecard file the device announced, using the id and byte size from the
     * notification. The transfer runs asynchronously and reports to the callback from
     * DeviceFitFileXferBizMgr. When the device offers no DataTransferService, the scorecard is not
     * fetched; the failure is only logged and sent as a Firebase analytics event. The notification
     * must be non-null, as !! throws otherwise.
     */
    private fun handleIncomingScorecardNotification(dataNotification: ScorecardDataNotification?) {
        val fitFileRefID = dataNotification!!.id
        val fitFileByteSize = dataNotification.size
        Glog.debug2(
            "IntlGolfProtoReqHandler",
            "handleIncomingScorecardNotification: fitFileRefID " + fitFileRefID + ", fitFileByteSize " + fitFileByteSize
        )

        // The capability is looked up per macAddress, so a device that lacks it yields null and
        // takes the error branch.
        val gdi = GolfServiceCompat.getGdi(GarminGolfApplication.getAppContext())
        val dataTransferService =
            gdi.getCapability<DataTransferService>(macAddress, DataTransferService::class.java)

        if (dataTransferService != null) {
            DataTransferCompat.receive(
                deviceId,
                dataTransferService,
                dataNotification.id,
                fitFileByteSize,
                DeviceFitFileXferBizMgr.getInstance().getCallback()
            )
        } else {
            val error =
                "handleIncomingScorecardNotification: DataTransferService is null. Skipping scorecard transfer from connected device to phone. \nDeviceId = $deviceId"
            Glog.error2("IntlGolfProtoReqHandler", error)
            val appContext = GarminGolfApplication.getAppContext()
            // The content_type and content pairs tell the analytics event which lookup failed and
            // carry the same text as the log line.
            val bundle = newBundleWithPair(
                2,
                "content_type",
                "DataTransferService : Gdi.getInstance(context).getCapability(macAddress, DataTransferService.class)",
                "content",
                error
            )
            FirebaseLogger.getInstance(appContext).logAnalyticsEvent(
                appContext,
                FirebaseEvent.CustomFirebaseEventNames.DATATRANSFERSERVICE_IS_NULL_EVENT,
                bundle
            )
        }
    }

    /**
     * Asks PlayerBizMgr for performance stats in the user's golf distance unit, handing the device
     * id and request id to ResponseStatsToDeviceListener. Does nothing when the context has
     * already been released.
     */
    private fun handlePerformanceStatsRequest() {
        val contextObj = contextRef.get()
        if (contextObj != null) {
            // Local copies of the inherited ids, taken before the asynchronous fetch starts.
            val deviceId = this.deviceId
            val requestId: Int = this.requestId

            val lengthUnit = UserBizMgr.getUserGolfDistanceUnitFromCache()

            // Yards is the default: a cached unit of null or YARD keeps it, and any other unit
            // switches the string to meters.
            var lengthUnitString = contextObj.getString(R.string.unit_parameter_yards)
            if (lengthUnit != null && lengthUnit != Units.LengthUnit.YARD) {
                lengthUnitString = contextObj.getString(R.string.unit_parameter_meters)
            }

            val playerBizMgr = PlayerBizMgr()
            val callbacks = ResponseStatsToDeviceListener(deviceId, requestId)
            playerBizMgr.fetchPerformanceStats(
                contextObj,
                null,
                null,
                null,
                null,
                lengthUnitString,
                BizOperation.Priority.DEFAULT_PRIORITY,
                callbacks
            )
        }
    }

    /**
     * Forwards a round-settings request to ScorecardService, packing the request and both ids into
     * the intent. A request without a global course id is dropped with only a log line and gets no
     * reply from this class.
     */
    private fun handleRoundSettingsRequest(settingsRequest: RoundSettingsRequest?) {
        if (!settingsRequest!!.hasGlobalCourseId()) {
            Glog.error2(
                "IntlGolfProtoReqHandler",
                "handleRoundSettingsRequest: global course ID is not set"
            )
            return
        }

        // The end-round and tournament handlers use the same three extra keys: request id, device
        // id and the protobuf object under proto.object. Only the intent action differs between
        // these forwarded requests.
        val bundle = Bundle(3)
        bundle.putInt("proto.request.id", requestId)
        bundle.putLong("proto.device.id", deviceId)
        bundle.putSerializable("proto.object", settingsRequest)

        Glog.error2(
            "IntlGolfProtoReqHandler", "handleRoundSettingsRequest:contextRef = " +
                    contextRef + " deviceId=" +
                    deviceId + " requestId=" + requestId
        )

        val intent = Intent(contextRef.get(), ScorecardService::class.java)
        intent.action = "respond.to.proto.round.settings.request"
        intent.putExtras(bundle)

        // startService either enqueues unique work or starts a foreground service, depending on
        // the Android version.
        startService(contextRef.get()!!, intent)
    }

    /**
     * Same forwarding as round settings but with the end-round action. No field is checked, and
     * even a null request is put into the bundle.
     */
    private fun handleEndRoundRequest(endRoundRequest: EndRoundRequest?) {
        val bundle = Bundle(3)
        bundle.putInt("proto.request.id", requestId)
        bundle.putLong("proto.device.id", deviceId)
        bundle.putSerializable("proto.object", endRoundRequest)

        Glog.error2(
            "IntlGolfProtoReqHandler", "handleEndRoundRequest:contextRef = " +
                    contextRef + " deviceId=" +
                    deviceId + " requestId=" + requestId
        )

        val intent = Intent(contextRef.get(), ScorecardService::class.java)
        intent.action = "respond.to.proto.end.round.request"
        intent.putExtras(bundle)

        startService(contextRef.get()!!, intent)
    }

    /**
     * Forwards a tournament-info request with its own action and without any field check.
     */
    private fun handleTournamentInfoRequest(tournamentInfoRequest: TournamentInfoRequest?) {
        val bundle = Bundle(3)
        bundle.putInt("proto.request.id", requestId)
        bundle.putLong("proto.device.id", deviceId)
        bundle.putSerializable("proto.object", tournamentInfoRequest)

        Glog.error2(
            "IntlGolfProtoReqHandler", "HandleTournamentInfoRequest:contextRef = " +
                    contextRef + " deviceId=" +
                    deviceId + " requestId=" + requestId
        )

        val intent = Intent(contextRef.get(), ScorecardService::class.java)
        intent.action = "respond.to.proto.tournament.info.request"
        intent.putExtras(bundle)

        startService(contextRef.get()!!, intent)
    }

    /**
     * Forwards a virtual-tournament request with its own action and without any field check.
     */
    private fun handleVirtualTournamentRequest(virtualTournamentRequest: VirtualTournamentRequest?) {
        val bundle = Bundle(3)
        bundle.putInt("proto.request.id", requestId)
        bundle.putLong("proto.device.id", deviceId)
        bundle.putSerializable("proto.object", virtualTournamentRequest)

        Glog.error2(
            "IntlGolfProtoReqHandler", "handleVirtualTournamentRequest:contextRef = " +
                    contextRef + " deviceId=" +
                    deviceId + " requestId=" + requestId
        )

        val intent = Intent(contextRef.get(), ScorecardService::class.java)
        intent.action = "respond.to.proto.virtual.tournament.request"
        intent.putExtras(bundle)

        startService(contextRef.get()!!, intent)
    }

    /**
     * Answers a course-view or green-contour get-course request. When the context, a premium map
     * type and a DataTransferService are all available, it asks GolfCourseBizMgr for the device's
     * premium map and builds the reply in the listener. onResults sends the image over
     * DataTransferService and records the transfer item, and onComplete sets the status and
     * replies to macAddress. Otherwise it replies at once with UNKNOWN_RESPONSE_STATUS.
     */
    private fun respondToGetCourseRequestCourseViewMapType(
        request: GetGolfCourseRequest
    ) {
        val context = contextRef.get()
        var listener: BizOperation.BizOperationResultListener<GolfPremiumMapEntity>
        // Only COURSE_VIEW and GREEN_CONTOUR map to a premium type. Any other map type yields
        // null, which leads to the immediate UNKNOWN_RESPONSE_STATUS reply.
        val premiumMapType: PremiumMapType? = when (request.getMapType()) {
            MapType.COURSE_VIEW -> PremiumMapType.COURSE_VIEW
            MapType.GREEN_CONTOUR -> PremiumMapType.GREEN_CONTOUR
            else -> null
        }
        val dataTransferService: DataTransferService? = if (context != null) {
            Gdi.getInstance(context).getCapability(
                macAddress, DataTransferService::class.java
            )
        } else {
            null
        }
        // One builder is shared by both listener callbacks, so whatever onResults sets is still
        // present when onComplete adds the status and sends. If onResults never runs, the reply
        // holds only the status.
        var response = GetGolfCourseResponse.newBuilder()

        if (context != null && premiumMapType != null && dataTransferService != null) {
            listener = object : BizOperationResultListener<GolfPremiumMapEntity> {
                override fun onResults(id: Long, source: ResultSource, result: GolfPremiumMapEntity) {
                    response.setGlobalId(result.courseId)
                    response.setPartNumber(result.partNumber)

                    // The default latency is set with the same feature name that the send call
                    // below passes.
                    dataTransferService.setDefaultLatency(sourceFeatureCVOrGCDownload)

                    val IMGfileData = result.imageData
                    // send the image data to the device and append its transfer item to the response
                    val fileId = dataTransferService.send(
                        IMGfileData,
                        null,
                        null,
                        sourceFeatureCVOrGCDownload
                    )

                    // The reply does not carry the image bytes themselves; it carries the id
                    // returned from send and the image's byte size.
                    val courseViewMapData =
                        GDIDataTypes.DataTransferItem.newBuilder().setId(fileId)
                            .setSize(IMGfileData.size)
                    response.setGolfCourseFile(courseViewMapData)

                    Glog.debug2(
                        TAG, "respondToGetCourseRequestCourseViewMapType: globalID " + response.getGlobalId() +
                                ", partNbr " + response.getPartNumber() + ", GMA " + response.getGolfCourseGmaData().size() +
                                " bytes, UNL " + response.getGolfCourseUnlData().size() + " bytes, IMG " +
                                IMGfileData.size + " bytes"
                    )
                    // The reply echoes the requested map type and takes its version from the
                    // fetched map entity.
                    response.setMapType(request.getMapType())
                    response.setVersion(result.version)
                }

                override fun onComplete(id: Long, result: OperationStatus) {
                    // Any status other than SUCCESS, whatever its cause, becomes
                    // COURSE_NOT_AVAILABLE in this path.
                    if (result == OperationStatus.SUCCESS) {
                        Glog.info2(
                            "IntlGolfProtoReqHandler",
                            "respondToGetCourseRequestIntermediateMapType: onComplete OK"
                        )
                        response.setStatus(GetGolfCourseResponse.ResponseStatus.OK)
                    } else {
                        Glog.warn2(
                            "IntlGolfProtoReqHandler",
                            "respondToGetCourseRequestIntermediateMapType: onComplete Course Not Available"
                        )
                        response.setStatus(GetGolfCourseResponse.ResponseStatus.COURSE_NOT_AVAILABLE)
                    }

                    if (macAddress != null) {
                        Glog.info2(
                            "IntlGolfProtoReqHandler",
                            "respondToGetCourseRequestIntermediateMapType: onComplete send response to macAddress " +
                                    macAddress + "..."
                        )
                        val smartProto = Smart.newBuilder().setExtension(
                            GDIInternationalGolfExtension.internationalGolfService,
                            InternationalGolfService.newBuilder().setGetGolfCourseResponse(response)
                                .build()
                        )
                            .build()

                        // This reply is addressed to macAddress, whereas the medium and
                        // course-list paths address the paired device name from DeviceUtil.
                        ProtobufRequestManager.getInstance().respondToRequest(
                            requestId, macAddress,
                            smartProto
                        )
                    }
                }
            }

            // A missing build id is passed as 0 and a missing non-English flag as null. run only
            // calls this method when the build id is present.
            val buildId: Int = if (request.hasBuildId()) {
                request.getBuildId()
            } else {
                0
            }
            val nonEnglishMap: Boolean? = if (request.hasIsNonEnglishMap()) {
                request.getIsNonEnglishMap()
            } else {
                null
            }

            // A new manager is created and stored in the field before each fetch, replacing the
            // one from any earlier request.
            golfCourseBizMgr = GolfCourseBizMgr()
            golfCourseBizMgr?.getDevicePremiumMap(
                context,
                deviceId,
                request.getGlobalId(),
                buildId, premiumMapType, nonEnglishMap, listener
            )
        } else {
            // This path replies synchronously within the call, without starting any fetch.
            response.setStatus(GetGolfCourseResponse.ResponseStatus.UNKNOWN_RESPONSE_STATUS)
            if (macAddress != null) {
                Glog.info2(
                    "IntlGolfProtoReqHandler",
                    "respondToGetCourseRequestIntermediateMapType: sending response to macAddress " +
                            macAddress + "..."
                )
                val smartProto = Smart.newBuilder().setExtension(
                    GDIInternationalGolfExtension.internationalGolfService,
                    InternationalGolfService.newBuilder().setGetGolfCourseResponse(response).build()
                )
                    .build()

                ProtobufRequestManager.getInstance().respondToRequest(
                    requestId, macAddress,
                    smartProto
                )
            }
        }
    }

    /**
     * Fetches medium or medium-plus map bytes for the requested course and replies once the fetch
     * completes. The listener keeps the bytes from onResults and, in onComplete, maps the
     * operation status to a reply status. SUCCESS with data gives OK plus the data, global id and
     * map type, while SUCCESS without data gives COURSE_NOT_AVAILABLE. UNRECOVERABLE gives
     * DATABASE_ERROR, and any other failure gives COURSE_NOT_AVAILABLE.
     */
    private fun respondToGetCourseRequestMediumOrMediumPlusMapType(
        request: GetGolfCourseRequest,
        context: Context?
    ) {
        // Captured into a local so the listener uses the id of this request.
        val requestId: Int = this.requestId
        val onOperationComplete: BizOperation.BizOperationResultListener<Any> =
            object : BizOperationResultListener<Any> {
                // Stays null until onResults delivers a non-empty array. An empty array also
                // leaves it null, which onComplete reports as COURSE_NOT_AVAILABLE.
                private var courseData: ByteString? = null
                override fun onComplete(id: Long, result: OperationStatus) {
                    val response = GetGolfCourseResponse.newBuilder()
                    if (result == OperationStatus.SUCCESS) {
                        if (courseData == null) {
                            Glog.error2(
                                "IntlGolfProtoReqHandler",
                                "respondToGetCourseRequestMediumOrMediumPlusMapType: Course Binary data is Null or Empty."
                            )
                            response.setStatus(GetGolfCourseResponse.ResponseStatus.COURSE_NOT_AVAILABLE)
                        } else {
                            response.setGolfCourseData(courseData!!)
                            response.setGlobalId(request.getGlobalId())
                            response.setMapType(request.getMapType())
                            response.setStatus(GetGolfCourseResponse.ResponseStatus.OK)
                        }
                    } else {
                        Glog.error2(
                            "IntlGolfProtoReqHandler",
                            "respondToGetCourseRequestMediumOrMediumPlusMapType: Failed to fetch Course data. Status: $result"
                        )
                        response.setStatus(if (result == OperationStatus.UNRECOVERABLE) GetGolfCourseResponse.ResponseStatus.DATABASE_ERROR else GetGolfCourseResponse.ResponseStatus.COURSE_NOT_AVAILABLE)
                    }

                    // send response
                    val deviceName = DeviceUtil.getPairedDeviceName(this@IntlGolfProtoRequestHandler.deviceId)
                    // Without a paired device name the reply is dropped and only logged.
                    if (deviceName != null) {
                        val smartProto: Smart.Builder =
                            Smart.newBuilder().setExtension(
                                GDIInternationalGolfExtension.internationalGolfService,
                                InternationalGolfService.newBuilder().setGetGolfCourseResponse(
                                    response
                                ).build()
                            )
                        ProtobufRequestManager.getInstance().respondToRequest(
                            requestId,
                            deviceName,
                            smartProto.build()
                        )
                    } else {
                        Glog.error2(
                            "IntlGolfProtoReqHandler",
                            "respondToGetCourseRequestMediumOrMediumPlusMapType: Device MacAddress is null. Failed to send response to device."
                        )
                    }
                }

                override fun onResults(id: Long, source: ResultSource, result: Any) {
                    // The fetch must deliver a ByteArray, or this cast throws. ByteString.copyFrom
                    // copies the bytes, so later changes to the array do not reach the reply.
                    val bytes = result as ByteArray
                    courseData = if (bytes.isEmpty()) null else ByteString.copyFrom(bytes)
                }
            }

        // get the golf course as per downloaded maps
        if (request.hasGlobalId() && request.hasMapType()) {
            // A missing build id becomes 0, as in the course-view path.
            val buildId: Int = if (request.hasBuildId()) request.getBuildId() else 0
            golfCourseBizMgr = GolfCourseBizMgr()
            golfCourseBizMgr?.fetchDeviceOMTCourseMapData(
                context!!,
                deviceId,
                request.getGlobalId(),
                buildId,
                request.getMapType(),
                onOperationComplete
            )
        } else {
            // A request without a global id or map type gets no reply, only this log line.
            Glog.error2(
                "IntlGolfProtoReqHandler", "respondToGetCourseRequestMediumOrMediumPlusMapType: " +
                        "Request missing Course global id or map type. Request = $request"
            )
        }
    }

    /**
     * Answers a course-view or green-contour update request by running
     * GolfCourseCourseViewGreenContourUpdateCheckOperation over the installed courses the device
     * listed. onResults turns the returned map into one response entry per listed course.
     * onComplete then fetches the device subscription data, adds the subscription type and end
     * time, maps the operation status and sends the reply. A details update check is also queued
     * for each listed course, independently of the reply.
     */
    private fun respondToCourseUpdateRequestCourseViewAndGreenContourMapType(
        courseUpdateRequest: CourseUpdateRequest,
        context: Context
    ) {
        Glog.debug2(
            "IntlGolfProtoReqHandler",
            "respondToCourseUpdateRequestCourseViewAndGreenContourMapType : ..."
        )
        val listener: BizOperationListener

        // The same list drives the check operation, the per-course loop in onResults and the
        // details checks at the end.
        val coursesToCheck = courseUpdateRequest.getInstalledCoursesList()

        val responseCourseInfoList: MutableList<CourseUpdateResponseInfo> =
            ArrayList<CourseUpdateResponseInfo>()
        val getGolfCourseListResponse = CourseUpdateResponse.newBuilder()
        // OK is the starting status. It stays in place for any completion status other than
        // SUCCESS, UNRECOVERABLE and NO_NETWORK.
        getGolfCourseListResponse.setStatus(CourseUpdateResponse.ResponseStatus.OK)
        listener = object : BizOperationListener {
            override fun onResults(
                operation: BizOperation<*>,
                source: ResultSource,
                results: Any
            ) {
                // The operation must deliver a map keyed by global course id, or the cast fails. A
                // course missing from the map is reported with both flags false and the build id
                // the device sent. A course present in the map always takes the map's build id.
                // Example: the device sends build 7 and the map entry holds build 9 with a
                // course-view update, so the reply says an update is available at build 9.
                val courseUpdateInfoMap = results as HashMap<Int, CourseUpdateInfo>

                for (course: GDIInternationalGolf.CourseUpdateRequestInfo in coursesToCheck) {
                    val globalId = course!!.getGlobalId()
                    val updateInfo = CourseUpdateResponseInfo.newBuilder()
                    updateInfo.setGlobalId(globalId)

                    val courseViewUpdateInfo = courseUpdateInfoMap.get(globalId)
                    val courseViewUpdate =
                        courseViewUpdateInfo != null && courseViewUpdateInfo.courseViewUpdateAvailable
                    val greenContourUpdate =
                        courseViewUpdateInfo != null && courseViewUpdateInfo.greenContourUpdateAvailable
                    val buildId: Int = if (courseViewUpdateInfo != null) {
                        courseViewUpdateInfo.buildId
                    } else {
                        course.getBuildId()
                    }
                    updateInfo.setUpdateAvailable(courseViewUpdate)
                    updateInfo.setGreenContourUpdateAvailable(greenContourUpdate)
                    updateInfo.setBuildId(buildId)
                    Glog.debug2(
                        "IntlGolfProtoReqHandler", "Course update response course ID : " +
                                globalId + " build ID: " + buildId + " course view update available " +
                                courseViewUpdate + " green contour update available " + greenContourUpdate
                    )

                    // The list is only read in onComplete, so results must arrive before
                    // completion. If onResults never runs, the reply lists no courses.
                    responseCourseInfoList.add(updateInfo.build())
                }
            }

            override fun onComplete(operation: BizOperation<*>) {
                // The reply is sent only from inside this subscription callback, after the
                // operation has completed.
                SubscriptionProviderCompat.getDeviceSubscriptionDataAsync { consumerSubscriptionData ->
                    val golfSubscriptionType: GDIInternationalGolf.GolfSubscriptionType =
                        consumerSubscriptionData.subscriptionType

                    Glog.debug2(
                        "IntlGolfProtoReqHandler",
                        "GolfCourseGreenContourMapTypeUpdateCheckOperation: endTime=" +
                                consumerSubscriptionData.endTime + ", subscriptionType=" +
                                golfSubscriptionType
                    )
                    getGolfCourseListResponse.clearGolfSubscriptionType()
                    getGolfCourseListResponse.setGolfSubscriptionType(golfSubscriptionType)

                    val garminSubscriptionEndTime: Long? =
                        consumerSubscriptionData.garminSubscriptionEndTime
                    if (garminSubscriptionEndTime != null) {
                        // toInt keeps the low 32 bits of the Long, so an end time above 2147483647
                        // wraps to a negative number. A null end time leaves the field unset.
                        val endTime: Int = garminSubscriptionEndTime.toInt()
                        getGolfCourseListResponse.setGolfSubscriptionEndTime(endTime)
                        Glog.debug2(
                            "IntlGolfProtoReqHandler",
                            "GolfCourseGreenContourMapTypeUpdateCheckOperation: garminEndTime=" + endTime
                        )
                    }
                    if (operation.status == BizOperation.OperationStatus.SUCCESS) {
                        Glog.info2(
                            "IntlGolfProtoReqHandler",
                            "GolfCourseGreenContourMapTypeUpdateCheckOperation : SUCCESS"
                        )
                        getGolfCourseListResponse.setStatus(CourseUpdateResponse.ResponseStatus.OK)
                    } else if (operation.status == BizOperation.OperationStatus.UNRECOVERABLE) {
                        Glog.info2(
                            "IntlGolfProtoReqHandler",
                            "GolfCourseGreenContourMapTypeUpdateCheckOperation : UNRECOVERABLE"
                        )
                        getGolfCourseListResponse.setStatus(CourseUpdateResponse.ResponseStatus.ERROR)
                    } else if (operation.status == BizOperation.OperationStatus.NO_NETWORK) {
                        Glog.info2(
                            "IntlGolfProtoReqHandler",
                            "GolfCourseGreenContourMapTypeUpdateCheckOperation : NO_NETWORK"
                        )
                        getGolfCourseListResponse.setStatus(CourseUpdateResponse.ResponseStatus.ERROR)
                    }
                    // Added after the status is decided, so the course list goes into the reply
                    // whatever the operation's outcome.
                    getGolfCourseListResponse.addAllInstalledCourses(responseCourseInfoList)

                    // send the response
                    val deviceName = DeviceUtil.getPairedDeviceName(this@IntlGolfProtoRequestHandler.deviceId)
                    if (deviceName != null) {
                        Glog.info2(
                            "IntlGolfProtoReqHandler",
                            "respondToCourseUpdateRequestCourseViewAndGreenContourMapType : responding to device..."
                        )
                        val smartProto: Smart.Builder =
                            Smart.newBuilder().setExtension(
                                GDIInternationalGolfExtension.internationalGolfService,
                                InternationalGolfService.newBuilder().setCourseUpdateResponse(
                                    getGolfCourseListResponse
                                ).build()
                            )
                        ProtobufRequestManager.getInstance().respondToRequest(
                            requestId,
                            deviceName,
                            smartProto.build()
                        )
                    }
                }
            }
        }

        // This local shadows the golfCourseBizMgr field, which this method leaves untouched.
        val golfCourseBizMgr = GolfCourseCourseViewGreenContourUpdateCheckOperation(
            context,
            deviceId,
            coursesToCheck,
            listener
        )
        BizOperationManager.execute(null, golfCourseBizMgr)

        // The details checks are queued right after the update check and do not wait for its
        // outcome or for the reply.
        for (course: GDIInternationalGolf.CourseUpdateRequestInfo in coursesToCheck) {
            val detailsOperation = GolfCourseDetailsUpdateCheckOperation(
                context, course, null
            )
            BizOperationManager.execute(null, detailsOperation)
        }
    }

    /**
     * Answers a medium or medium-plus update request from the local downloaded-course table. For
     * each installed course it looks up the stored record of the same map type. A completed record
     * with a higher build id or version means an update is available, and a missing or incomplete
     * record marks the course for a fresh check. The reply is sent inside the subscription
     * callback, and each marked course then gets a medium-map update check and a details check.
     */
    private fun respondToCourseUpdateRequestMediumOrMediumPlusMapType(
        protoGetGolfCourseListRequest: CourseUpdateRequest,
        context: Context
    ) {
        // Computed once, so every lookup in the loop uses the request's map type: medium gives 0
        // and medium plus gives 1.
        val dbMapType: Int =
            convertProtoToDatabaseObj(protoGetGolfCourseListRequest.getMapType())

        val coursesToCheck = protoGetGolfCourseListRequest.getInstalledCoursesList()
        val courseUpdateInfoList: MutableList<CourseUpdateRequestInfo> =
            ArrayList<CourseUpdateRequestInfo>()
        val getGolfCourseListResponse = CourseUpdateResponse.newBuilder()
        // OK is the only status this path ever sets.
        getGolfCourseListResponse.setStatus(CourseUpdateResponse.ResponseStatus.OK)

        SubscriptionProviderCompat.getDeviceSubscriptionDataAsync { consumerSubscriptionData ->
            val golfSubscriptionType: GDIInternationalGolf.GolfSubscriptionType =
                consumerSubscriptionData.subscriptionType

            Glog.debug2(
                "IntlGolfProtoReqHandler",
                "respondToCourseUpdateRequestMediumOrMediumPlusMapType: endTime=" + consumerSubscriptionData.endTime + ", subscriptionType=" + golfSubscriptionType
            )
            getGolfCourseListResponse.clearGolfSubscriptionType() // clear existing setting
            getGolfCourseListResponse.setGolfSubscriptionType(golfSubscriptionType)
            val garminSubscriptionEndTime: Long? = consumerSubscriptionData.garminSubscriptionEndTime
            if (garminSubscriptionEndTime != null) {
                val intGarminSubscriptionEndTime: Int = garminSubscriptionEndTime.toInt()
                getGolfCourseListResponse.setGolfSubscriptionEndTime(intGarminSubscriptionEndTime)
                Glog.debug2(
                    "IntlGolfProtoReqHandler",
                    "respondToCourseUpdateRequestMediumOrMediumPlusMapType: garminEndTime=" + intGarminSubscriptionEndTime
                )
            }

            val dbadapter = GolfDownloadedCourseDAO.getInstance()
            for (courseUpdateRequestInfo: CourseUpdateRequestInfo in coursesToCheck) {
                val courseGlobalID: Int = courseUpdateRequestInfo.getGlobalId()

                val updateResponseInfo: CourseUpdateResponseInfo.Builder =
                    CourseUpdateResponseInfo.newBuilder()
                updateResponseInfo.setGlobalId(courseGlobalID)

                val dbData: GolfDownloadedCourseDatabaseRecord? = GolfDownloadedCourseDAO.retrieveByGlobalLayoutId(
                    dbMapType,
                    Integer.valueOf(courseGlobalID)
                )

                var checkForUpdate = false
                var updateAvailable = false
                if (dbData != null) {
                    // download status 5 marks a completed download
                    if (dbData.statusEnum == 5) {
                        // Either a newer build or a newer version is enough. Example: the device
                        // reports build 10, version 3. A completed record with build 12 is an
                        // update and the reply carries build 12. A record with build 10 and
                        // version 3 is neither an update nor queued for checking.
                        if (dbData.buildId > courseUpdateRequestInfo.getBuildId() ||
                            dbData.version > courseUpdateRequestInfo.getVersion()
                        ) {
                            updateAvailable = true
                            Glog.info2(
                                "IntlGolfProtoReqHandler",
                                "respondToCourseUpdateRequestMediumOrMediumPlusMapType : courseGlobalID : " + courseGlobalID + " UPDATE AVAILABLE!"
                            )
                        }
                    } else {
                        // A record that is not complete is queued for the network check. It is
                        // reported with updateAvailable false and the device's own build id.
                        checkForUpdate = true
                        Glog.info2(
                            "IntlGolfProtoReqHandler",
                            "respondToCourseUpdateRequestMediumOrMediumPlusMapType : courseGlobalID : " + courseGlobalID + " status is NOT complete, or buildId is unchanged. Set checkForUpdate flag = true"
                        )
                    }
                } else {
                    checkForUpdate = true
                    Glog.info2(
                        "IntlGolfProtoReqHandler",
                        "respondToCourseUpdateRequestMediumOrMediumPlusMapType : no db record for courseGlobalID : " + courseGlobalID + " set checkForUpdate flag = true"
                    )
                }
                if (checkForUpdate) {
                    courseUpdateInfoList.add(courseUpdateRequestInfo)
                }
                updateResponseInfo.setUpdateAvailable(updateAvailable)
                // dbData!! is only evaluated when updateAvailable is true, which requires a
                // record, so it is never null there.
                updateResponseInfo.setBuildId(if (updateAvailable) dbData!!.buildId else courseUpdateRequestInfo.getBuildId())
                getGolfCourseListResponse.addInstalledCourses(updateResponseInfo.build())
            }

            // With no paired device name, neither the reply nor any of the update checks happen.
            val deviceName = DeviceUtil.getPairedDeviceName(deviceId)
            if (deviceName != null) {
                // send response
                val smartProto: Smart.Builder =
                    Smart.newBuilder().setExtension(
                        GDIInternationalGolfExtension.internationalGolfService,
                        InternationalGolfService.newBuilder().setCourseUpdateResponse(
                            getGolfCourseListResponse
                        ).build()
                    )
                ProtobufRequestManager.getInstance().respondToRequest(
                    requestId,
                    deviceName,
                    smartProto.build()
                )
                // initiate the medium and medium plus map update and the course details data update as required
                if (!courseUpdateInfoList.isEmpty()) {
                    // The medium-map check receives only the courses marked above, together with
                    // the request's protobuf map type rather than the converted database value.
                    var bizOperation = GolfCourseMediumMapTypeUpdateCheckOperation(
                        context,
                        courseUpdateInfoList,
                        protoGetGolfCourseListRequest.getMapType(),
                        null,
                        deviceId
                    )
                    BizOperationManager.execute(null, bizOperation)

                    for (course: CourseUpdateRequestInfo in courseUpdateInfoList) {
                        val detailsOperation = GolfCourseDetailsUpdateCheckOperation(
                            context, course, null
                        )
                        BizOperationManager.execute(null, detailsOperation)
                    }
                }
            }
        }
    }

    /**
     * Aborts when the context is gone. Otherwise it reads the international golf extension and
     * handles only the first sub-request present, in the order listed here. A message with none of
     * them gets an error log and no reply.
     */
    override fun run() {
        val context = contextRef.get()
        if (context == null) {
            Glog.error2("IntlGolfProtoReqHandler", "Aborting. Context is null.")
            return
        }
        // An unset protobuf extension reads as its default instance, so every has-check below is
        // false and the message ends in the unknown-request branch.
        val request: InternationalGolfService = requestMsg.getExtension(
            GDIInternationalGolfExtension.internationalGolfService
        )

        if (request.hasGetGolfCourseListRequest()) {
            Glog.info2(
                "IntlGolfProtoReqHandler",
                "IntlGolfProtoRequestHandler.run : hasGetGolfCourseListRequest "
            )
            handleGetGolfCourseListRequest(request.getGetGolfCourseListRequest(), context)
        } else if (request.hasGetGolfCourseRequest()) {
            val protoGetGolfCourseRequest = request.getGetGolfCourseRequest()
            Glog.info2(
                "IntlGolfProtoReqHandler",
                "IntlGolfProtoRequestHandler.run : hasGetGolfCourseRequest, map type: " + protoGetGolfCourseRequest.getMapType()
            )
            // All three fields must be present; otherwise nothing is fetched and no reply is sent.
            if (protoGetGolfCourseRequest.hasMapType() &&
                protoGetGolfCourseRequest.hasGlobalId() &&
                protoGetGolfCourseRequest.hasBuildId()
            ) {
                // Medium and medium plus share one handler, and course view and green contour
                // share another. Any other map type is silently ignored.
                when (protoGetGolfCourseRequest.getMapType()) {
                    MapType.MEDIUM -> {
                        respondToGetCourseRequestMediumOrMediumPlusMapType(
                            protoGetGolfCourseRequest,
                            context
                        )
                    }

                    MapType.MEDIUM_PLUS -> {
                        respondToGetCourseRequestMediumOrMediumPlusMapType(
                            protoGetGolfCourseRequest,
                            context
                        )
                    }

                    MapType.COURSE_VIEW -> {
                        respondToGetCourseRequestCourseViewMapType(protoGetGolfCourseRequest)
                    }

                    MapType.GREEN_CONTOUR -> {
                        respondToGetCourseRequestCourseViewMapType(protoGetGolfCourseRequest)
                    }

                    else -> {
                    }
                }
            } else {
                Glog.error2(
                    "IntlGolfProtoReqHandler",
                    "IntlGolfProtoRequestHandler.run : get golf course request: either mapType, globalId, or buildId is missing"
                )
            }
        } else if (request.hasCourseUpdateRequest()) {
            val courseUpdateRequest = request.getCourseUpdateRequest()
            Glog.info2(
                "IntlGolfProtoReqHandler",
                "IntlGolfProtoRequestHandler.run : hasCourseUpdateRequest, map type: " + courseUpdateRequest.getMapType()
            )
            // A course update request without a map type is dropped with no log line and no reply.
            if (courseUpdateRequest.hasMapType()) {
                when (courseUpdateRequest.getMapType()) {
                    MapType.MEDIUM -> {
                        respondToCourseUpdateRequestMediumOrMediumPlusMapType(
                            courseUpdateRequest,
                            context
                        )
                    }

                    MapType.MEDIUM_PLUS -> {
                        respondToCourseUpdateRequestMediumOrMediumPlusMapType(
                            courseUpdateRequest,
                            context
                        )
                    }

                    MapType.COURSE_VIEW -> {
                        respondToCourseUpdateRequestCourseViewAndGreenContourMapType(
                            courseUpdateRequest,
                            context
                        )
                    }

                    MapType.GREEN_CONTOUR -> {
                        respondToCourseUpdateRequestCourseViewAndGreenContourMapType(
                            courseUpdateRequest,
                            context
                        )
                    }

                    else -> {
                        // Other map types are only logged, and the device gets no reply.
                        Glog.error2(
                            "IntlGolfProtoReqHandler",
                            "course update request: map type [" + courseUpdateRequest.getMapType().name + "] not yet implemented"
                        )
                    }
                }
            }
        } else if (request.hasScorecardDataNotification()) {
            Glog.info2(
                "IntlGolfProtoReqHandler",
                "IntlGolfProtoRequestHandler.run : request.hasScorecardDataNotification - calling handleIncomingScorecardNotification()"
            )
            handleIncomingScorecardNotification(request.getScorecardDataNotification())
        } else if (request.hasRoundSettingsRequest()) {
            Glog.info2(
                "IntlGolfProtoReqHandler",
                "IntlGolfProtoRequestHandler.run : request.hasRoundSettingsRequest - calling handleRoundSettingsRequest()"
            )
            handleRoundSettingsRequest(request.getRoundSettingsRequest())
        } else if (request.hasEndRoundRequest()) {
            Glog.info2(
                "IntlGolfProtoReqHandler",
                "IntlGolfProtoRequestHandler.run : request.hasEndRoundRequest - calling handleEndRoundRequest()"
            )
            handleEndRoundRequest(request.getEndRoundRequest())
        } else if (request.hasVirtualTournamentRequest()) {
            Glog.info2(
                "IntlGolfProtoReqHandler",
                "IntlGolfProtoRequestHandler.run : request.hasVirtualTournamentRequest - calling handleVirtualTournamentRequest()"
            )
            handleVirtualTournamentRequest(request.getVirtualTournamentRequest())
        } else if (request.hasTournamentInfoRequest()) {
            Glog.info2(
                "IntlGolfProtoReqHandler",
                "IntlGolfProtoRequestHandler.run : request.hasTournamentInfoRequest - calling handleTournamentInfoRequest()"
            )
            handleTournamentInfoRequest(request.getTournamentInfoRequest())
        } else if (request.hasPerformanceStatsRequest()) {
            Glog.info2(
                "IntlGolfProtoReqHandler",
                "IntlGolfProtoRequestHandler.run : request.hasPerformanceStatsRequest - calling handlePerformanceStatsRequest()"
            )
            handlePerformanceStatsRequest()
        } else {
            Glog.error2("IntlGolfProtoReqHandler", "Aborting. Unknown request message.")
        }
    }

    companion object {
        /**
         * Log tag, also used as the unique WorkManager work name in startService.
         */
        private const val TAG: String = "IntlGolfProtoReqHandler";
        /**
         * Feature name passed both to the latency setting and to the image send in the course-view
         * path.
         */
        private const val sourceFeatureCVOrGCDownload: String = "CourseViewOrGreenContourDownload";

        /**
         * On Android 12 and later, every forwarded request shares the unique work name TAG with
         * APPEND_OR_REPLACE. New work is therefore appended after any pending work and runs in
         * order, or starts a new chain if the existing one failed or was cancelled. Earlier
         * versions start ScorecardService as a foreground service with the same intent.
         */
        private fun startService(context: Context, intent: Intent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12+: schedule the work through WorkManager instead of starting a foreground service
                WorkManager.getInstance(context)
                    .beginUniqueWork(
                        TAG,
                        ExistingWorkPolicy.APPEND_OR_REPLACE,
                        ScorecardServiceWorker.scheduleJob(intent)
                    )
                    .enqueue();
            } else {
                ContextCompat.startForegroundService(context, intent);
            }
        }
    }
}

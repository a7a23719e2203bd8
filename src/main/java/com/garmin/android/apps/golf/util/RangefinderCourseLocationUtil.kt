/*
 * Detects which hole of a golf course the user is on from live device locations, and turns
 * rangefinder measurements into a ranged distance and green front/back offsets. One shared
 * instance is set up by initializeCourseDetails, which checks permission and round type, then
 * fetches the front course and, when the course id differs from the round id, the back course.
 * Once fetching succeeds, determineCurrentHole densifies every hole line into holeLineMap and
 * connects a location client. Each onLocationChanged matches the location to the nearest hole
 * point, while drawArcAndCalculateGreenDistances uses the current hole and last location. Results
 * go out through LiveData and local broadcasts, some held as timestamped pending intents (the
 * hole-number intent always, the others only while backgrounded) and replayed by onForegrounded;
 * stopHoleDetection clears all of this state.
 */
package com.garmin.android.apps.golf.util

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.GolfCourseBizMgr
import com.garmin.android.apps.golf.biz.managers.LogHelpers
import com.garmin.android.apps.golf.deviceInteraction.util.DeviceUtil
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType
import com.garmin.android.apps.golf.dto.omt.DeviceCourseHoleInfo
import com.garmin.android.apps.golf.dto.omt.DeviceCourseInfo
import com.garmin.android.apps.golf.dto.omt.DeviceCourseLineInfo
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.db.entity.DeviceLocationDataEntity
import com.garmin.android.apps.golf.fit.FitScorecardWrapper
import com.garmin.android.apps.golf.golfsimulator.model.RangeFinderInfoModel
import com.garmin.android.apps.golf.map.BackgroundLocationClient
import com.garmin.android.apps.golf.map.GolfLocationRequest
import com.garmin.android.apps.golf.protobufimpl.EventSharingHandler
import com.garmin.android.apps.golf.protobufimpl.RangefinderEventHandler
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy
import com.garmin.android.apps.golf.ui.activities.findmygear.DeviceLocationDataDTO
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.fit.GolfRoundType
import com.garmin.proto.generated.GDIEventSharingProto
import com.google.android.gms.maps.model.LatLng
import com.garmin.android.apps.golf.util.LocationUtil.Companion.distanceBetween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.tan
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Utility class to detect FIT file Hole transitions based on course location data.
 */
class RangefinderCourseLocationUtil : BackgroundLocationClient.ForegroundLocationCallback,
        ForegroundListener.Listener {

    /**
     * Holds the single shared instance and the stateless helpers that build the per-hole point
     * lists; determineCurrentHole is called from the fetch listeners with the instance passed in.
     */
    companion object {

        private const val TAG = "RangefinderCourseLocationUtil"

        // Number of points interpolated between two consecutive line points
        private const val INTERPOLATION_STEPS = 100

        /**
         * Double-checked locking: the unsynchronized read of the volatile field skips the lock
         * once an instance exists, and the second read inside the lock stops two threads that both
         * saw null from each creating one.
         */
        fun getInstance(): RangefinderCourseLocationUtil {
            val current = instance
            if (current == null) {
                synchronized(this) {
                    var created = instance
                    if (created == null) {
                        created = RangefinderCourseLocationUtil()
                        instance = created
                    }
                    return created
                }
            }
            return current
        }

        @Volatile
        private var instance: RangefinderCourseLocationUtil? = null

        /**
         * Densifies a polyline: each consecutive pair of points yields its start point,
         * INTERPOLATION_STEPS points spaced evenly in longitude on the straight latitude/longitude
         * line between them, and its end point. Example: a line of 3 points gives 2 segments of
         * 102 locations each, 204 in all, with the shared middle point listed twice. A line with
         * fewer than 2 points yields an empty list.
         */
        private fun interpolateLine(line: DeviceCourseLineInfo): List<Location> {
            val result = mutableListOf<Location>()

            (0 until line.points.size-1).forEach { i ->
                val pt1 = line.points[i].location
                val pt2 = line.points[i+1].location

                // Add the starting point of the segment
                result.add(pt1)

                // Calculate the slope
                val slope = (pt2.latitude - pt1.latitude) / (pt2.longitude - pt1.longitude)

                // Define the step size for longitude
                val step = (pt2.longitude - pt1.longitude) / (INTERPOLATION_STEPS + 1)

                // Iterate over the number of steps to calculate intermediate points
                var currentLongitude = pt1.longitude
                // The step divides the longitude span by INTERPOLATION_STEPS + 1, so the last of
                // the 100 added points stops one step short of pt2. Example: longitudes 0.0 to
                // 0.000101 give a step of 0.000001 and intermediate longitudes 0.000001 through
                // 0.0001.
                repeat(INTERPOLATION_STEPS) {
                    currentLongitude += step
                    // Latitude follows the segment's slope from pt1, so each point lies on the
                    // straight line joining the two ends in degree space.
                    val yIntermediate = pt1.latitude + slope * (currentLongitude - pt1.longitude)
                    // Only latitude and longitude are set; distanceTo in onLocationChanged uses
                    // nothing else from these locations.
                    val locIntermediate = Location("").apply {
                        latitude = yIntermediate
                        longitude = currentLongitude
                    }
                    result.add(locIntermediate)
                }

                // Add the ending point of the segment
                result.add(pt2)
            }

            // Returns a read-only copy, which determineCurrentHole appends into each hole's list.
            return result.toList()
        }

        /**
         * Rebuilds holeLineMap from the fetched front and back course data, then starts location
         * updates. The map is cleared and refilled inside the write lock, so onLocationChanged,
         * which reads under the read lock, never sees a half-built map. A hole with no lines maps
         * to an empty list and so can never be matched.
         */
        fun determineCurrentHole(thisRef: RangefinderCourseLocationUtil) {
            val mapToModify = thisRef.holeLineMap
            debug(TAG, "determineCurrentHole: Starting detection logic to determine starting Hole number.")
            thisRef.holeMapLock.write {
                // Clearing first means a rebuild replaces earlier results instead of adding to
                // them.
                mapToModify.clear()

                // Interpolate course lines between points for a denser distance check
                thisRef.frontCourseInfo?.holes?.forEach { hole ->
                    val interpolatedLine = mutableListOf<Location>()
                    hole.line.forEach { line ->
                        interpolatedLine.addAll(interpolateLine(line))
                    }
                    mapToModify[hole] = interpolatedLine
                }
                // Back-course holes join the same map with their own hole numbers;
                // onLocationChanged adds 9 to a match afterwards under the conditions checked
                // there.
                thisRef.backCourseInfo?.holes?.forEach { hole ->
                    val interpolatedLine = mutableListOf<Location>()
                    hole.line.forEach { line ->
                        interpolatedLine.addAll(interpolateLine(line))
                    }
                    mapToModify[hole] = interpolatedLine
                }

            }
            // The client is connected only once; while a client exists, a repeated call only
            // rebuilds the map. detectionStarted is set here and cleared when a fetch fails or
            // detection stops.
            if (thisRef.locationClient == null) {
                thisRef.detectionStarted = true
                // This instance is passed as the foreground location callback, so
                // onLocationChanged receives the updates.
                thisRef.locationClient = BackgroundLocationClient.connect(GarminGolfApplication.appContext,
                        GolfLocationRequest(10000L), thisRef)
            }
        }
    }

    /**
     * Round, course and tee ids come from initializeCourseDetails; courseId is compared with
     * roundId to decide whether a back course is fetched.
     */
    private var roundId: Long? = null
    private var courseId: Long? = null
    private var teeId: Int? = null
    private val golfCourseBizMgr: GolfCourseBizMgr = GolfCourseBizMgr()

    /**
     * Course data delivered to the fetch listeners' onResults; null until then and after
     * stopHoleDetection, and the ?. chains in determineCurrentHole skip a null course.
     */
    private var frontCourseInfo: DeviceCourseInfo? = null
    private var backCourseInfo: DeviceCourseInfo? = null
    private var scorecardWrapper: FitScorecardWrapper? = null
    /**
     * Maps each hole to its densified line points; read by onLocationChanged and rewritten by
     * determineCurrentHole and stopHoleDetection, in each case under holeMapLock.
     */
    private val holeLineMap: MutableMap<DeviceCourseHoleInfo, MutableList<Location>> =
            mutableMapOf()
    private val holeMapLock = ReentrantReadWriteLock()

    private var locationClient: BackgroundLocationClient? = null
    private var eventSharingHandler: EventSharingHandler? = null
    private var rangefinderEventHandler: RangefinderEventHandler? = null

    /**
     * True from the time location updates are requested until a fetch fails or stopHoleDetection
     * runs.
     */
    internal var detectionStarted = false
    /**
     * Current hole number, 0 meaning none detected yet; back-course holes are stored as 10 and up
     * once 9 has been added.
     */
    private var currentHole = 0
    /**
     * User location at the last rangefinder measurement; its bearing orients the ranged point, and
     * moving more than 25 m from it marks it stale.
     */
    private var lastRangedLocation: Location? = null
    /**
     * Set by onLocationChanged when the 25 m limit is passed; the ranged result is then cleared
     * and the flag reset in the same call.
     */
    private var rangedLocationStale: Boolean = false

    /**
     * Request ids of the course fetches, -1 until a fetch has been started; stopHoleDetection
     * cancels only ids that are not -1.
     */
    private var frontFetchId: Long = -1
    private var backFetchId: Long = -1

    // Store last intents with timestamp while backgrounded, will broadcast those when coming foreground
    private var pendingHoleIntent: Pair<Intent, Long>? = null
    /**
     * Each slot keeps only the latest intent of its kind; the Long is System.currentTimeMillis
     * when it was stored and orders the replay.
     */
    private var pendingRangedIntent: Pair<Intent, Long>? = null
    private var pendingGreenIntent: Pair<Intent, Long>? = null
    private var pendingLocationIntent: Pair<Intent, Long>? = null

    // Hole Number LiveData
    private val holeNumberData: MutableLiveData<Int> by lazy { MutableLiveData() }

    /**
     * Holds no hole until the first detection (currentHole starts at 0).
     */
    fun getHoleNumberLiveData(): LiveData<Int> {
        return holeNumberData
    }

    /** The detected hole number, writable so that a screen which switched to it can clear it. */
    val mutableHoleNumberChanged: MutableLiveData<Int>
        get() = holeNumberData

    // Location LiveData
    private val userLocationData: MutableLiveData<Location> by lazy { MutableLiveData() }

    /**
     * Fed on every location update; stopHoleDetection posts null to it.
     */
    fun getUserLocationLiveData(): LiveData<Location> {
        return userLocationData
    }

    // Rangefinder Info LiveData
    private val rangeFinderInfoData: MutableLiveData<RangeFinderInfoModel?> =
            MutableLiveData(null)
    /**
     * Starts as null; stopHoleDetection and an expired ranged location post a zero-distance model
     * with both flags false.
     */
    val rangeFinderInfoLiveData: LiveData<RangeFinderInfoModel?>
        get() = rangeFinderInfoData

    /**
     * Starts hole detection for a round. It returns without side effects when fine-location
     * permission is missing, when there are no scorecards, or when the first scorecard's round
     * type is virtual, simulation or invalid. Otherwise it registers for foreground changes,
     * attaches to a paired rangefinder, stores the ids and starts the front-course fetch, whose
     * listener continues the setup.
     */
    fun initializeCourseDetails(roundId: Long, compositeCourseId: Int?, scorecardCourseId: Long?, teeBoxSettingId: Int?,
                                scorecardWrapper: FitScorecardWrapper) {
        val appContext = GarminGolfApplication.appContext

        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            error(TAG, "initializeCourseDetails: Location Permission not provided. Aborting Hole detection.")
            return
        }
        val scorecards = scorecardWrapper.scorecardsByUser
        if (scorecards == null || scorecards.size() == 0) {
            error(TAG, "initializeCourseDetails: No scorecards available. Aborting Hole detection.")
            return
        }
        // A missing round info or round type counts as INVALID, which the next check rejects.
        val roundType = scorecardWrapper.scorecardsByUser?.valueAt(0)?.roundInfo?.v() ?: GolfRoundType.INVALID
        val isGolfRound = roundType != GolfRoundType.VIRTUAL && roundType != GolfRoundType.SIMULATION &&
                roundType != GolfRoundType.INVALID

        if (!isGolfRound) {
            error(TAG, "initializeCourseDetails: Not a Live scoring round. Aborting Hole detection!")
            return
        }

        // Registered before the fetch so that intents held while backgrounded are replayed by
        // onForegrounded.
        ForegroundListener.getInstance().listeners.add(this)
        subscribeToRangefinder()

        this.roundId = roundId
        this.courseId = scorecardCourseId
        this.teeId = teeBoxSettingId
        this.scorecardWrapper = scorecardWrapper

        debug(TAG, "Initializing Course Details...")

        // The returned request id lets stopHoleDetection cancel this fetch.
        frontFetchId = golfCourseBizMgr.fetchCourseDoglegInfoFromOMT(appContext, roundId.toInt(), compositeCourseId, frontCourseFetchBizOpListener)
    }

    /**
     * Returns true whenever courseId is set; with no courseId it returns whether the first
     * scorecard's round info yields a value for the field read below.
     */
    private fun hasBackNineCourse(): Boolean {
        if (courseId == null) {
            val trueCourseId = scorecardWrapper?.scorecardsByUser?.valueAt(0)?.roundInfo?.getFieldLongValue(15)
            return trueCourseId != null
        }
        return true
    }

    private fun subscribeToRangefinder() {
        // Uses the first paired device whose product number is a rangefinder; with no such device,
        // or no friendly name for it, both handlers stay null and later sends to the rangefinder
        // are skipped with an error log.
        val pairedDevices = DeviceDAO.getInstance().selectQuery.retrieveAllPaired()
        pairedDevices?.let {
            pairedDevices.stream().filter { d -> GolfDeviceType.isRangefinder(d.productNumber) }
                    .findFirst().orElse(null)?.let {
                val pairedDeviceFriendlyName = DeviceUtil.getPairedDeviceName(it.unitID)
                if (pairedDeviceFriendlyName != null) {
                    eventSharingHandler = GolfGDIProxy.getRegistry().getCapability(pairedDeviceFriendlyName, EventSharingHandler::class.java)
                    rangefinderEventHandler = GolfGDIProxy.getRegistry().getCapability(pairedDeviceFriendlyName, RangefinderEventHandler::class.java)
                    // Subscribes to rangefinder measurement alerts with an empty callback.
                    eventSharingHandler?.subscribeAlertNotification(GDIEventSharingProto.AlertType.RANGEFINDER_MEASUREMENT, { })
                }
            }
        }
    }

    /**
     * Returns the instance to its unstarted state: stops location updates, posts cleared location
     * and ranged results, drops course data, the hole map, currentHole and all pending intents,
     * unregisters from foreground changes and the rangefinder, and cancels started fetches.
     */
    fun stopHoleDetection() {
        debug(TAG, "stopHoleDetection: Stopping Hole detection logic.")
        // Nulling the client lets determineCurrentHole connect a new one next time.
        locationClient?.disableFusedClient()
        locationClient = null
        userLocationData.postValue(null)
        rangeFinderInfoData.postValue(RangeFinderInfoModel(0F, false, false))
        lastRangedLocation = null
        rangedLocationStale = false
        detectionStarted = false
        frontCourseInfo = null
        backCourseInfo = null
        roundId = null
        courseId = null
        teeId = null
        scorecardWrapper = null
        holeMapLock.write {
            holeLineMap.clear()
        }
        currentHole = 0
        pendingHoleIntent = null
        pendingRangedIntent = null
        pendingGreenIntent = null
        pendingLocationIntent = null
        // Removed so a stopped instance no longer replays intents on foreground.
        ForegroundListener.getInstance().listeners.remove(this)
        eventSharingHandler?.unsubscribeAlertNotification(GDIEventSharingProto.AlertType.RANGEFINDER_MEASUREMENT, { })
        eventSharingHandler = null
        rangefinderEventHandler = null
        if (frontFetchId != -1L) golfCourseBizMgr.cancel(frontFetchId)
        if (backFetchId != -1L) golfCourseBizMgr.cancel(backFetchId)
    }

    /**
     * Runs for every location update. It first expires a ranged result once the user has moved
     * more than 25 m from where it was measured, then publishes the location, then finds the
     * nearest hole point within 75 m and announces a change of hole. Because it sets LiveData
     * values directly, it has to run on the main thread.
     */
    override fun onLocationChanged(location: Location) {

        // The ranged location becomes stale once the user moved more than 25 m away from it
        if (!rangedLocationStale) {
            lastRangedLocation?.let {
                // Example: a measurement taken at a spot now 30 m away marks it stale; at 20 m
                // nothing changes. With no ranged location there is nothing to expire.
                rangedLocationStale = it.distanceTo(location) > 25.0F
            }
        }
        userLocationData.value = location

        // Captured before the reset below, so the broadcast steps still know this update expired
        // the ranged result.
        val isRangedLocationStale = rangedLocationStale
        if (rangedLocationStale) {
            rangeFinderInfoData.postValue(RangeFinderInfoModel(0F, false, false))
            lastRangedLocation = null
            rangedLocationStale = false
        }

        // A zero distance with flag lock false is how an expired ranged result is announced; it is
        // sent or held only when this update expired one.
        val spatialLocUpdate = Intent("broadcast_did_receive_user_location_update").apply { putExtra("extra_user_location", location) }
        val rangefinderReceivedUpdate = Intent("broadcast_did_receive_ranged_distance_info").apply {
            putExtra("extra_ranged_flat_distance", 0.0F)
            putExtra("extra_ranged_is_flag_locked", false)
        }

        // In the background only the newest location intent is kept, overwriting earlier ones.
        if (ForegroundListener.getInstance().isForeground) {
            // Send Local Broadcast Only if Activity is in the Foreground
            LocalBroadcastManager.getInstance(GarminGolfApplication.appContext).sendBroadcast(spatialLocUpdate)
            if (isRangedLocationStale) {
                LocalBroadcastManager.getInstance(GarminGolfApplication.appContext).sendBroadcast(rangefinderReceivedUpdate)
                lastRangedLocation = null
                rangedLocationStale = false
            }
        } else {
            pendingLocationIntent = Pair(spatialLocUpdate, System.currentTimeMillis())
            if (isRangedLocationStale) {
                pendingRangedIntent = Pair(rangefinderReceivedUpdate, System.currentTimeMillis())
                lastRangedLocation = null
                rangedLocationStale = false
            }
        }

        // Remembered to detect a change of hole at the end.
        val startingHoleNumber = currentHole

        // Find the hole whose line point is closest to the user location, within 75 m
        var intersectHole =
                holeMapLock.read {
                    // Track the closest line point found so far.
                    var maxHole = 0
                    // -1 marks that no point has been seen yet. The result follows the single
                    // closest point over all holes and becomes 0 when that point is more than 75 m
                    // away. Example: closest points 40 m on hole 3 and 60 m on hole 4 give 3; if
                    // the closest is 80 m the result is 0 and currentHole is left unchanged.
                    var maxDistOnline = -1F
                    holeLineMap.forEach { (hole, line) ->
                        line.forEach {
                            val locDist = location.distanceTo(it)
                            if (maxDistOnline == -1F || locDist < maxDistOnline) {
                                maxDistOnline = locDist
                                maxHole = if (locDist <= 75) hole.holeNumber else 0
                            }
                        }
                    }
                    maxHole
                }

        // 0 means no hole close enough, so the previous hole stays current.
        if (intersectHole > 0) {
            scorecardWrapper?.let { swrapper ->
                val scorecard = swrapper.scorecardsByUser?.valueAt(0)
                val hole = scorecard?.playerHoleStats?.get(intersectHole)
                val courseId = hole?.getFieldShortValue(4)
                val trueCourseId: Short = courseId ?: 0

                // Adds 9 when a back course applies and the scorecard entry for this hole has a
                // positive value in the field read above. Example: hole 2 matched with both
                // conditions true becomes hole 11.
                if (hasBackNineCourse() && trueCourseId > 0) {
                    intersectHole += 9
                }
            }

            this.currentHole = intersectHole
        }

        // Announces only changes: the first detection (0 to a hole) or a move to a different hole;
        // staying on the same hole sends nothing.
        if (this.currentHole > 0 && startingHoleNumber != this.currentHole) {

            LogHelpers.logWithNumber(this.currentHole, "onLocationChanged: Transitioning to new Hole with number: ", TAG)
            // Direct setValue, so observers see the new hole at once on the main thread.
            holeNumberData.value = this.currentHole

            val rollingAutoCalculatedHoleNumber = Intent("broadcast_did_receive_auto_detected_hole_number")
            rollingAutoCalculatedHoleNumber.putExtra("extra_detected_hole_number", this.currentHole)
            // The hole intent is always stored pending rather than broadcast, even in the
            // foreground; onForegrounded is what sends it.
            pendingHoleIntent = Pair(rollingAutoCalculatedHoleNumber, System.currentTimeMillis())
        }
    }

    /**
     * Handles one rangefinder measurement. It records the user's current location against the
     * first rangefinder device in a background coroutine, then, once a hole is known, builds the
     * green outline, works out front and back offsets of the ranged point on the green, and
     * publishes the ranged distance with whether those offsets were shown.
     */
    fun drawArcAndCalculateGreenDistances(rangeFinderInfoModel: RangeFinderInfoModel) {
        // This coroutine runs independently of the rest of the method, so the record is written
        // even when no hole has been detected.
        CoroutineScope(Dispatchers.IO).launch {
            userLocationData.value?.let {
                val trackedDevice = DeviceDAO.getInstance().selectQuery.findAll()?.firstOrNull {
                    device ->
                    GolfDeviceType.isRangefinder(device.productNumber)
                }
                if (trackedDevice != null) {
                    val currentTime = DateTime.now().millis
                    val deviceLocationDataEntity = DeviceLocationDataEntity(trackedDevice.unitID, it.latitude, it.longitude, currentTime)
                    GolfDatabase.getDatabase(GarminGolfApplication.appContext).deviceLocationDataDAO.insert(deviceLocationDataEntity)

                    val updatedDeviceLocationData = DeviceLocationDataDTO(trackedDevice, it.latitude, it.longitude, currentTime)
                    val intent = Intent("broadcast_did_receive_device_location_update")
                    intent.putExtra("extra_tracked_gear", updatedDeviceLocationData)
                    LocalBroadcastManager.getInstance(GarminGolfApplication.appContext).sendBroadcast(intent)
                }
            }
        }
        // Without a detected hole there is no course data to measure against, so neither the
        // ranged LiveData nor the ranged broadcast is updated.
        if (currentHole == 0) {
            debug(TAG, "No Hole detected yet, don't draw arc or calculate the Green distances.")
            return
        }

        // 0. Get the ranged flat distance
        val rangedFlatDistanceInYards = rangeFinderInfoModel.arcDistance

        debug(TAG, "Received Ranged distance from the Rangefinder")

        // Recorded before computing so that its bearing feeds the offset calculation and so that
        // onLocationChanged can later expire this result.
        lastRangedLocation = userLocationData.value

        // 1. Get Current hole
        val currentHoleFrontNineData = if (hasBackNineCourse() && currentHole > 9) currentHole - 9 else currentHole
        val courseInfo = if (hasBackNineCourse() && currentHole > 9) backCourseInfo else frontCourseInfo
        val holeInfo = courseInfo?.holes?.first { ci -> ci.holeNumber == currentHoleFrontNineData }

        // 2. Build the outline of the green from its radii around the last line point of the longest line
        val geoCenterOfGreen = holeInfo?.line?.maxByOrNull { ci -> ci.length ?: 0 }?.points?.maxByOrNull { p -> p.pointNumber }

        val radii: MutableList<Location> = mutableListOf()

        var showFrontAndBack = false

        holeInfo?.greenRadii?.let { greenOffsetRadii ->
            geoCenterOfGreen?.let {
                // The radii are spread evenly around a full turn, starting at angle 2π, the same
                // direction as 0. Example: 8 radii are placed every π/4. Each offset is added to
                // the center's semicircle coordinates, and the rounded result is turned back into
                // decimal degrees.
                val angleUnit = Math.PI * 2
                val angleOffset = angleUnit / greenOffsetRadii.size
                greenOffsetRadii.forEachIndexed { index, radius ->
                    val angItrn = angleUnit + (index * angleOffset)
                    val xLocation = it.latitudeSemicircle + (radius * cos(angItrn)) * 107.17318796639702
                    val yLocation = it.longitudeSemicircle + (radius * sin(angItrn)) * 107.17318796639702
                    // bring it from Semicircles to Decimal
                    val locRadius = Location("").apply {
                        latitude = GPSUtil.fromSemicircles(xLocation.roundToInt(), 32)
                        longitude = GPSUtil.fromSemicircles(yLocation.roundToInt(), 32)
                    }
                    radii.add(locRadius)
                }

                // Stays null when the user location is unknown, in which case nothing is broadcast
                // for the green.
                var greenOffsetDistances: Pair<Float, Float>? = null

                debug(TAG, "drawArcAndCalculateGreenDistances: Calculating Green offset distances...")
                val user = userLocationData.value?.let { LatLng(it.latitude, it.longitude) }
                // The bearing stored with the location at the time of the measurement is the
                // direction used for the ranged point.
                val bearing = lastRangedLocation?.bearing
                val greenCoordinates = radii.toList().map { LatLng(it.latitude, it.longitude) }

                if (user != null) {
                    // First method: place the ranged point along the bearing from the user,
                    // require it to lie inside the green outline, and measure from it to where the
                    // line of play crosses the outline. Each return of null falls through to the
                    // second method below.
                    val fromUser: Pair<Float, Float>? = run fromUser@{
                        if (bearing == null) {
                            debug("GreenComputations", "calculateGreenOffsetDistancesFromUser: Last Ranged Location is null, falling back to old method.")
                            return@fromUser null
                        }
                        val rangedLatLng = destinationPoint(user, bearing, rangedFlatDistanceInYards)

                        // Geodesic point-in-polygon test of the ranged location against the green outline
                        var pinOnGreen = false
                        // An empty outline leaves pinOnGreen false, which sends the calculation to
                        // the fallback.
                        if (greenCoordinates.isNotEmpty()) {
                            val lat3 = Math.toRadians(rangedLatLng.latitude)
                            val lng3 = Math.toRadians(rangedLatLng.longitude)
                            val previous = greenCoordinates[greenCoordinates.size - 1]
                            var lat1 = Math.toRadians(previous.latitude)
                            var lng1 = Math.toRadians(previous.longitude)
                            var crossings = 0
                            var onVertex = false
                            for (point in greenCoordinates) {
                                var dLng3 = lng3 - lng1
                                // Wraps the longitude difference into the range from -π up to but
                                // not including π, so differences are compared on one range.
                                if (!(dLng3 >= -Math.PI) || !(dLng3 < Math.PI)) {
                                    dLng3 = ((dLng3 + Math.PI) % (2 * Math.PI) + 2 * Math.PI) % (2 * Math.PI) - Math.PI
                                }
                                // A ranged point that coincides exactly with a vertex counts as
                                // inside.
                                if (lat3 == lat1 && dLng3 == 0.0) {
                                    onVertex = true
                                    break
                                }
                                val lat2 = Math.toRadians(point.latitude)
                                val lng2 = Math.toRadians(point.longitude)
                                var dLng2 = lng2 - lng1
                                if (!(dLng2 >= -Math.PI) || !(dLng2 < Math.PI)) {
                                    dLng2 = ((dLng2 + Math.PI) % (2 * Math.PI) + 2 * Math.PI) % (2 * Math.PI) - Math.PI
                                }
                                // Counts an edge only when the point's longitude lies within the
                                // edge's longitude span and no latitude involved is at a pole;
                                // each edge starts at the previous point, beginning from the last
                                // outline point so the closing edge is included.
                                if ((!(dLng3 >= 0.0) || !(dLng3 >= dLng2)) && (!(dLng3 < 0.0) || !(dLng3 < dLng2)) &&
                                        !(lat3 <= -Math.PI / 2) && !(lat1 <= -Math.PI / 2) && !(lat2 <= -Math.PI / 2) &&
                                        !(lat1 >= Math.PI / 2) && !(lat2 >= Math.PI / 2) && !(dLng2 <= -Math.PI)) {
                                    val dLng23 = dLng2 - dLng3
                                    // linearLat is the edge latitude at the point's longitude by
                                    // straight interpolation. With both ends north of the equator
                                    // a point below it is not counted, with both south a point at
                                    // or above it is counted; otherwise the tangent comparison
                                    // decides whether the point lies at or north of the
                                    // great-circle edge, which counts as a crossing.
                                    val linearLat = (lat2 * dLng3 + lat1 * dLng23) / dLng2
                                    if (!(lat1 >= 0.0) || !(lat2 >= 0.0) || !(lat3 < linearLat)) {
                                        if ((!(lat1 <= 0.0) || !(lat2 <= 0.0) || !(lat3 >= linearLat)) && !(lat3 >= Math.PI / 2)) {
                                            if (tan(lat3) >= (tan(lat2) * sin(dLng3) + sin(dLng23) * tan(lat1)) / sin(dLng2)) {
                                                crossings++
                                            }
                                        } else {
                                            crossings++
                                        }
                                    }
                                }
                                lat1 = lat2
                                lng1 = lng2
                            }
                            // An odd crossing count means inside. Example: a point with 1 counted
                            // edge is inside; with 0 or 2 it is outside.
                            pinOnGreen = onVertex || (crossings and 1) != 0
                        }
                        if (!pinOnGreen) {
                            debug("GreenComputations", "calculateGreenOffsetDistancesFromUser: Last Ranged Location indicated a pin outside the green, falling back to old method.")
                            return@fromUser null
                        }

                        // Intersect the line from the user beyond the ranged location with the green outline
                        val farLatLng = destinationPoint(user, bearing, 100.0F + rangedFlatDistanceInYards)
                        val userLine = Pair(user, farLatLng)
                        val intersections = ArrayList<LatLng>()
                        val greenSize = greenCoordinates.size
                        // Each edge runs from one outline point to the next, wrapping from the
                        // last back to the first; longitude is x and latitude y for a flat
                        // segment-segment test.
                        for (index in 0 until greenSize) {
                            val edgeStart = greenCoordinates[index]
                            val edgeEnd = greenCoordinates[(index + 1) % greenCoordinates.size]
                            val x1 = userLine.first.longitude
                            val y1 = userLine.first.latitude
                            val x2 = userLine.second.longitude
                            val y2 = userLine.second.latitude
                            val x3 = edgeStart.longitude
                            val y3 = edgeStart.latitude
                            val x4 = edgeEnd.longitude
                            val y4 = edgeEnd.latitude
                            val dx12 = x1 - x2
                            val dy34 = y3 - y4
                            val dy12 = y1 - y2
                            val dx34 = x3 - x4
                            // A zero denominator means the two segments are parallel, and that
                            // edge is skipped.
                            val denominator = dx12 * dy34 - dy12 * dx34
                            if (denominator != 0.0) {
                                val dx13 = x1 - x3
                                val dy13 = y1 - y3
                                val t = (dx13 * dy34 - dy13 * dx34) / denominator
                                val u = -(dx12 * dy13 - dy12 * dx13) / denominator
                                // t places the hit on the user segment and u on the edge; both
                                // within 0 to 1 means the segments cross, and the hit is rebuilt
                                // from t along the user segment. Example: t = 0.5 is the midpoint
                                // between the user and the far point.
                                if (0.0 <= t && t <= 1.0 && 0.0 <= u && u <= 1.0) {
                                    intersections.add(LatLng((y2 - y1) * t + y1, (x2 - x1) * t + x1))
                                }
                            }
                        }
                        // With two or more hits, front is the distance from the ranged point to
                        // the hit nearest the user and back to the hit farthest from the user.
                        // Example: hits 90 and 110 from the user with the ranged point at 100 give
                        // front 10 and back 10.
                        if (intersections.size >= 2) {
                            var minDistance = Float.MAX_VALUE
                            var maxDistance = Float.MIN_VALUE
                            var nearestIndex = 0
                            var farthestIndex = 0
                            for (index in 0 until intersections.size) {
                                val distance = user.distanceBetween(intersections[index])
                                if (distance < minDistance) {
                                    nearestIndex = index
                                    minDistance = distance
                                }
                                if (distance > maxDistance) {
                                    farthestIndex = index
                                    maxDistance = distance
                                }
                            }
                            return@fromUser Pair(rangedLatLng.distanceBetween(intersections[nearestIndex]),
                                    rangedLatLng.distanceBetween(intersections[farthestIndex]))
                        }
                        debug("GreenComputations", "calculateGreenOffsetDistancesFromUser: There were not at least two points from user which intersected with the green, falling back to old method.")
                        null
                    }

                    if (fromUser != null) {
                        debug("GreenComputations", "calculateGreenOffsetDistancesFromUser: greenFrontOffsetDistance: ${fromUser.first}, greenBackOffsetDistance: ${fromUser.second}")
                        greenOffsetDistances = fromUser
                    } else {
                        // Fall back to the nearest and farthest green outline points from the user
                        var greenFrontOffsetDistance = -1.0F
                        // Second method: uses the outline points nearest and farthest from the
                        // user. Offsets are set only when the ranged distance lies strictly
                        // between the two; otherwise front and back stay -1, as they also do for
                        // an empty outline. Example: nearest 20, farthest 35 and ranged 28 give
                        // front 8 and back 7; ranged 40 gives -1 and -1.
                        var minDistance = -1.0F
                        var maxDistance = -1.0F
                        for (coordinate in greenCoordinates) {
                            val distance = user.distanceBetween(coordinate)
                            if (minDistance == -1.0F || distance < minDistance) {
                                minDistance = distance
                            }
                            if (maxDistance == -1.0F || distance > maxDistance) {
                                maxDistance = distance
                            }
                        }
                        val greenBackOffsetDistance: Float
                        if (rangedFlatDistanceInYards > minDistance && rangedFlatDistanceInYards < maxDistance) {
                            greenFrontOffsetDistance = rangedFlatDistanceInYards - minDistance
                            greenBackOffsetDistance = maxDistance - rangedFlatDistanceInYards
                        } else {
                            greenBackOffsetDistance = -1.0F
                        }
                        debug("GreenComputations", "calculateGreenOffsetDistancesByGreen: greenFrontOffsetDistance: $greenFrontOffsetDistance, greenBackOffsetDistance: $greenBackOffsetDistance")
                        greenOffsetDistances = Pair(greenFrontOffsetDistance, greenBackOffsetDistance)
                    }
                } else {
                    debug("GreenComputations", "calculateGreenOffsetDistancesFromUser: User Location is null, unable to calculate green distances.")
                }

                // Only offsets that are both positive are published, so the -1 results of the
                // fallback and a zero offset send nothing.
                greenOffsetDistances?.let { distances ->

                    // Only positive front and back offset distances are shown
                    if (distances.first > 0 && distances.second > 0) {
                        debug(TAG, "Green Front Offset distance: ${distances.first}, Back offset distance: ${distances.second}")
                        val intent = Intent("broadcast_did_calculate_green_distances")
                        intent.putExtra("extra_green_front_distance", distances.first)
                        intent.putExtra("extra_green_back_distance", distances.second)
                        if (ForegroundListener.getInstance().isForeground) {
                            // Send Local Broadcast Only if Activity is in the Foreground
                            LocalBroadcastManager.getInstance(GarminGolfApplication.appContext).sendBroadcast(intent)
                        } else {
                            pendingGreenIntent = Pair(intent, System.currentTimeMillis())
                        }
                        // The rangefinder is sent the hole number and both offsets off the main
                        // thread; with no handler only an error is logged.
                        rangefinderEventHandler?.let { handler ->
                            CoroutineScope(Dispatchers.IO).launch {
                                handler.sendGolfStateChangedNotification(currentHole, distances.first, distances.second)
                            }
                        } ?: run {
                            error(TAG, "drawArcAndCalculateGreenDistances: RangeFinderEventHandler is Null. Unable to send GolfStateChanged notification to the Rangefinder.")
                        }
                        // Becomes the flag-locked value in the model and broadcast below.
                        showFrontAndBack = true
                    }
                }
            }
        }

        // Posted for every measurement once a hole is known, even when the green could not be
        // evaluated; showFrontAndBack is then false.
        val model = RangeFinderInfoModel(rangedFlatDistanceInYards, showFrontAndBack, true)
        rangeFinderInfoData.postValue(model)

        val intent = Intent("broadcast_did_receive_ranged_distance_info")
        intent.putExtra("extra_ranged_flat_distance", rangedFlatDistanceInYards)
        intent.putExtra("extra_ranged_is_flag_locked", showFrontAndBack)

        if (ForegroundListener.getInstance().isForeground) {
            // Send Local Broadcast Only if Activity is in the Foreground
            LocalBroadcastManager.getInstance(GarminGolfApplication.appContext).sendBroadcast(intent)
        } else {
            pendingRangedIntent = Pair(intent, System.currentTimeMillis())
        }
    }

    /**
     * Continues setup after the front-course fetch. On success it fetches the back course when
     * courseId is set and differs from roundId, otherwise it builds the hole map straight away; on
     * failure detection is marked not started and nothing further happens.
     */
    val frontCourseFetchBizOpListener = object : BizOperation.BizOperationResultListener<Any> {
        override fun onComplete(requestId: Long, status: BizOperation.OperationStatus) {
            when (status) {
                BizOperation.OperationStatus.SUCCESS -> {
                    // courseId here is the scorecard course id given to initializeCourseDetails.
                    val backNineCourseId: Long? = courseId?.takeIf {
                      it != roundId
                    }

                    if (backNineCourseId != null) {
                        // The back fetch is requested with the tee id, and its listener builds the
                        // hole map when it succeeds.
                        backFetchId = golfCourseBizMgr.fetchCourseDoglegInfoFromOMT(GarminGolfApplication.appContext, backNineCourseId.toInt() , teeId, backCourseFetchBizOpListener)
                    } else {
                        determineCurrentHole(this@RangefinderCourseLocationUtil)
                    }
                }
                else -> {
                    error(TAG, "frontCourseFetchBizOpListener: Unable to find course in cache or download course. Operation Status = $status")
                    detectionStarted = false
                }
            }
        }

        // Stores the result only when it is a DeviceCourseInfo; any other data sets
        // frontCourseInfo to null, which leaves the front holes out of the map.
        override fun onResults(requestId: Long, source: BizOperation.ResultSource, data: Any) {
            frontCourseInfo = data as? DeviceCourseInfo
        }
    }

    /**
     * Builds the hole map after a successful back-course fetch, with whatever front course data is
     * stored; on failure detection is marked not started.
     */
    private val backCourseFetchBizOpListener = object : BizOperation.BizOperationResultListener<Any> {
        override fun onComplete(requestId: Long, status: BizOperation.OperationStatus) {
            when (status) {
                BizOperation.OperationStatus.SUCCESS -> {
                    determineCurrentHole(this@RangefinderCourseLocationUtil)
                }
                else -> {
                    error(TAG, "backCourseFetchBizOpListener: Unable to find course in cache or download course. Operation Status = $status")
                    detectionStarted = false
                }
            }
        }

        override fun onResults(requestId: Long, source: BizOperation.ResultSource, data: Any) {
            backCourseInfo = data as? DeviceCourseInfo
        }
    }

    /**
     * Replays the held intents, oldest first by stored timestamp. Example: location at 1000, green
     * at 1500 and ranged at 1200 are sent as location, ranged, green.
     */
    override fun onForegrounded() {

        debug(TAG, "onBecameForeground: Broadcasting any pending intents.")

        // Order of broadcast at "foreground" is based on the timestamp (second in the pair) from oldest first
        val pendingIntents = listOfNotNull(
            pendingHoleIntent,
            pendingRangedIntent,
            pendingLocationIntent,
            pendingGreenIntent
        ).sortedBy { it.second }

        // Read before the loop clears pendingHoleIntent; when a hole change is being replayed, the
        // ranged intent is posted 300 ms later on the main looper instead of being sent at once.
        val sanitizeHoleIntent = pendingHoleIntent != null

        for (intentPair in pendingIntents) {

            val (intent, timeStamp) = intentPair
            // An intent without an action is skipped and its slot stays set.
            val action = intent.action ?: continue

            when (action) {
                "broadcast_did_receive_auto_detected_hole_number" -> {
                    LocalBroadcastManager.getInstance(GarminGolfApplication.appContext).sendBroadcast(intent)
                    debug(TAG, "broadcastAnyPendingIntents: Broadcasting intent to auto transition the hole map view. Intent: $timeStamp")
                    pendingHoleIntent = null
                }

                "broadcast_did_receive_ranged_distance_info" -> {
                    if (sanitizeHoleIntent) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            LocalBroadcastManager.getInstance(GarminGolfApplication.appContext).sendBroadcast(intentPair.first)
                        }, 300L)
                    } else {
                        LocalBroadcastManager.getInstance(GarminGolfApplication.appContext).sendBroadcast(intent)
                    }
                    LogHelpers.logWithObject(timeStamp, "broadcastAnyPendingIntents: Broadcasting intent to draw arc on the hole map view. Intent: ", TAG)
                    // Clears a ranged location still marked stale when the held ranged intent goes
                    // out.
                    if (rangedLocationStale) {
                        lastRangedLocation = null
                        rangedLocationStale = false
                    }
                    pendingRangedIntent = null
                }

                "broadcast_did_calculate_green_distances" -> {
                    LogHelpers.logWithObject(timeStamp, "broadcastAnyPendingIntents: Broadcasting intent to display Green distances on the hole map view. Intent: ", TAG)
                    LocalBroadcastManager.getInstance(GarminGolfApplication.appContext).sendBroadcast(intent)
                    pendingGreenIntent = null
                }

                "broadcast_did_receive_user_location_update" -> {
                    LogHelpers.logWithObject(timeStamp, "broadcastAnyPendingIntents: Broadcasting intent to update user's location on the hole map view. Intent: ", TAG)
                    LocalBroadcastManager.getInstance(GarminGolfApplication.appContext).sendBroadcast(intent)
                    pendingLocationIntent = null
                }

                else -> {
                    debug(TAG, "Unsupported Intent.")
                }
            }
        }
    }
}

/*
 * Hosts a Unity player inside a hole map fragment and keeps it in step with the native app through
 * plugin callbacks. Unity reports its lifecycle by notification name, and postNotificationNoValue
 * and postNotificationStringValue map those names to GolfSimState values held in
 * mCurrentGolfSimState. On UnityInterfaceReady the fragment looks up course details and 3D
 * download paths for the front nine, then an optional back nine, through Course3dRepository on an
 * IO coroutine. Unity also calls back for decryption keys, built from URL segments, cached
 * encrypted preferences and the AsymmetricEncryptionManager. Teardown always ends in
 * quitUnityPlayer, and while resumed, filtered accelerometer and magnetometer readings feed the
 * view model.
 */
package com.garmin.unity.apps.golf

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.golfsimulator.AsymmetricEncryptionManager
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dFileManager
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository
import com.garmin.android.apps.golf.ui.activities.playcourse.model.Start3DHoleMapsRequest
import com.garmin.android.apps.golf.ui.fragments.playcourse.BaseHoleMapFragment
import com.garmin.android.apps.golf.util.UnitySettingUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.util.trace
import com.garmin.android.apps.golf.util.warn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.atomic.AtomicReference

/**
 * Hole map fragment that shows the interactive 3D hole maps rendered by Unity.
 */
class UnityGolfHolesFragment() : BaseHoleMapFragment(), NotificationUnityPluginListener,
    DecryptionUnityPluginListener, SensorEventListener {

    /**
     * Lifecycle of the Unity side as seen by this fragment; only setCurrentState writes it, and
     * terminateSafelyAndExecute and quitUnityPlayer branch on the current value to decide whether
     * to stop, unload or destroy the player.
     */
    enum class GolfSimState {
        INITIAL,
        UNITY_INTERFACE_READY,       // When UnityInterfaceReady message is received from the Unity app.
        GOLF_SIM_STARTING_OR_RESTORING, // When InteractiveHoleMapsSceneWillLoad message is received from the Unity app.
        GOLF_SIM_STARTED,            // When InteractiveHoleMapsDidStart message is received from the Unity app.
        GOLF_SIM_START_FAILURE,      // When InteractiveHoleMapsDidFailToStart message is received from the Unity app.
        UNITY_SCENE_LOADED,          // When InteractiveHoleMapsSceneDidLoad message is received from the Unity app.
        UNITY_SCENE_LOAD_FAILURE,    // When InteractiveHoleMapsSceneDidFailToLoad message is received from the Unity app.
        GOLF_SIM_STOPPED,            // When GolfSimulatorDidStop message is received from the Unity app.
        UNITY_INTERFACE_DESTROYED;   // When quitUnityPlayer is invoked.
    }

    /**
     * Created and mounted in onCreateView, so it stays null before the view exists and every use
     * goes through a safe call.
     */
    @Keep
    internal var mUnityPlayer: GarminUnityPlayer? = null

    /**
     * Resolved lazily on first use, which is onResume in practice; requireActivity throws if the
     * fragment is not attached at that moment.
     */
    private val sensorManager by lazy {
        requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }
    /**
     * Null on devices without this sensor; onResume, onPause and onDestroy then skip registration
     * and only log.
     */
    private val accelerometer: Sensor? by lazy {
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }
    private val magnetometer: Sensor? by lazy {
        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    }

    /**
     * The view model receives the filtered raw sensor arrays and emits deviceDirection, the
     * heading consumed in onResume.
     */
    private val viewModel: UnityGolfHolesViewModel by viewModels {
        UnityGolfHolesViewModelFactory()
    }

    private lateinit var mUnityPlayerContainer: FrameLayout
    /**
     * Used to post the saved termination task onto the main thread from quitUnityPlayer, whatever
     * thread Unity calls back on.
     */
    private val mMainHandler = Handler(Looper.getMainLooper())
    private lateinit var mAsymmetricEncryptionManager: AsymmetricEncryptionManager
    /**
     * Held in an AtomicReference so a state set by a Unity notification is seen as one consistent
     * value by the lifecycle and termination methods.
     */
    private val mCurrentGolfSimState = AtomicReference(GolfSimState.INITIAL)

    private var mFirstRun = true
    /**
     * Latest heading from deviceDirection, kept so changeToAlignToCompassMode can apply it without
     * waiting for the next emission.
     */
    private var mLastDeviationFromNorth = 0f

    /* Heading subscription made in onResume and released in onPause. */
    private var mDeviceDirectionSubscription: Subscription? = null

    /* Saves the callback from the caller of terminateSafelyAndExecute(postTerminationTask). */
    private var mPostTerminationTask: Runnable? = null

    /**
     * Runs from onCreateView; getDecryptionKey and getBriviVanEncryptionKey read
     * mAsymmetricEncryptionManager, which is lateinit, so key requests before this point would
     * throw.
     */
    private fun addUnityInstrumentation() {
        val notifyPlugin = NotificationUnityPlugin.getInstance()
        notifyPlugin.registerNotificationListener(this)

        val decryptPlugin = DecryptionUnityPlugin.getInstance()
        decryptPlugin.registerDecryptionListener(this)

        // Created fresh for each view; the decrypt calls in the key callbacks depend on initialize
        // having run first.
        mAsymmetricEncryptionManager = AsymmetricEncryptionManager()
        mAsymmetricEncryptionManager.initialize()

        UnityStringLocalization.enableLocalization()
    }

    /*
    * time-domain low pass filter - 0< alpha <1.0 where 0=infinite/forever past 1.0=no filtering
    */
    private fun applyLowPassFilter(input: FloatArray, outputPrev: FloatArray?): FloatArray? {
        // First sample for a sensor: the input array itself becomes the filtered state, which is
        // why callers pass a clone of the event values.
        if (outputPrev == null) {
            return input
        }
        // A small alpha gives heavy smoothing: each new sample moves the output only 5% of the way
        // toward the raw reading.
        val alpha = 0.05f
        for (i in input.indices) {
            // Updates the previous output in place, e.g. prev 0 and input 10 give 0 + 0.05 * (10 -
            // 0) = 0.5, and the next input 10 gives 0.5 + 0.05 * 9.5 = 0.975.
            outputPrev[i] = outputPrev[i] + alpha * (input[i] - outputPrev[i])
        }
        return outputPrev
    }

    /**
     * Pushes the app's unit choices to Unity; called from onUnityInitialized once the scene has
     * loaded, so each scene load resends them.
     */
    private fun configureUnityUnitsOfMeasureSettings() {
        UnitySettingUtil.applyMeasurementSystem()
        UnitySettingUtil.applyDistanceUnit()
        UnitySettingUtil.applyElevationUnit()
        UnitySettingUtil.applySpeedUnit()
    }

    /**
     * Terminal step of every successful lookup path in onUnityInterfaceReady: a non-null request
     * is serialized with the shared Gson instance, and a null request is reported as a warning
     * instead.
     */
    private fun handle3dMapRequest(start3DMapsReq: Start3DHoleMapsRequest?, courseID: Int) {
        if (start3DMapsReq != null) {
            // The JSON text, not a file path, is what load3DMapScene receives as its argument.
            val reqJsonStr = GolfGson.getDefaultInstance().gson.toJson(start3DMapsReq)
            info(TAG, "onUnityInterfaceReady: created Start 3D Maps request.\n$reqJsonStr")
            load3DMapScene(reqJsonStr)
        } else {
            val excStr =
                "onUnityInterfaceReady:Course3dRepository.retrieve3DDownloadBasePath.onFound: empty result for CourseId $courseID!"
            Log.wtf(TAG, excStr)
            holeMapDelegate.reportWarning(excStr)
        }
    }

    private fun handleAlignToCompassMode(deviationAngle: Float) {
    }

    /**
     * Compares against a single snapshot of the atomic state; two calls in a row may see different
     * values if a notification arrives between them.
     */
    private fun isCurrentState(expectedCurrentGolfSimState: GolfSimState): Boolean {
        return mCurrentGolfSimState.get() == expectedCurrentGolfSimState
    }

    /**
     * True once Unity has reported the simulator stopped or quitUnityPlayer has run; only logged
     * in quitUnityPlayer here.
     */
    private fun isShuttingDown() =
            isCurrentState(GolfSimState.GOLF_SIM_STOPPED) || isCurrentState(GolfSimState.UNITY_INTERFACE_DESTROYED)

    /**
     * Hides the loading indicator only when the request string is non-empty and isMainThreadSafe
     * holds; in every other case it shows a failure with the course id.
     */
    private fun load3DMapScene(s3DMapDataPath: String?) {
        debug(TAG, "onUnityInterfaceReady path to 3D Map data = $s3DMapDataPath")

        if (!s3DMapDataPath.isNullOrEmpty() && isMainThreadSafe) {
            hideLoadingIndicator(3)
        } else {
            val unloadable = "onUnityInterfaceReady unable to load unity 3D live scoring scene. CourseId = ${holeMapDelegate.getCourseId()}"
            Log.wtf(TAG, unloadable)
            holeMapDelegate.showFailure(unloadable)
        }
    }

    /*
    * Notification from Unity
    *   InteractiveHoleMapsSceneDidLoadHole message is received from the Unity app.
    *       -> The requested hole has been loaded in Unity, so the loading indicator
    *           is hidden if it is the selected hole.
    */
    private fun onUnityHoleLoaded(requestedHoleNumber: String?) {
        // Unity sends a one-based hole number as text, e.g. "3" becomes index 2; non-numeric text
        // gives null, which never matches selectedHoleIndex, so the indicator stays.
        if (requestedHoleNumber != null) {
            val requestedIndex = requestedHoleNumber.toIntOrNull()?.minus(1)
            if (requestedIndex == selectedHoleIndex) {
                hideLoadingIndicator(3)
            }
        }
    }

    private fun onUnityInitialized() {
        debug(TAG, "onUnityInitialized")
        // Index 0 is skipped, so navigation only happens when a later hole was selected; force =
        // true bypasses the same-index check in navigateToHole.
        if (selectedHoleIndex > 0) {
            // Move to the correct hole number
            selectedHoleIndex.let { navigateToHole(it, true) }
        }
        configureUnityUnitsOfMeasureSettings()
    }

    /*
    * Looks up the course details and 3D map paths (front and, if any, back nine)
    * and then loads the 3D map scene.
    * */
    private fun onUnityInterfaceReady() {

        // Shown before the lookups start and hidden in load3DMapScene on success; the not-found
        // branches below only report warnings.
        showLoadingIndicator(3)

        debug(TAG, "onUnityInterfaceReady:...")
        // Repository lookups run off the main thread; the nested callbacks form a chain where each
        // step starts only after the previous one found data.
        CoroutineScope(Dispatchers.IO).launch {

            // A missing course id skips the whole chain and falls to the run block below.
            holeMapDelegate.getCourseId()?.let {
                Course3dRepository.retrieveCourseDetails(
                    it.toInt(),
                    object : Course3dRepository.Course3dQueryCallback<GolfCourseDetailsDTO> {
                        override fun onFound(
                            courseGlobalIdReceived: Int,
                            courseDetails: GolfCourseDetailsDTO
                        ) {
                            // Captured by the nested callbacks below; the back-nine details are
                            // stored before the back-nine path lookup needs them.
                            var backNineCourseDetailsDTO: GolfCourseDetailsDTO? = null
                            var start3DMapsReq: Start3DHoleMapsRequest? = null
                            debug(
                                TAG,
                                "onUnityInterfaceReady - Course3dRepository.retrieveCourseDetails returned: ${courseDetails.Name}"
                            )
                            Course3dRepository.retrieve3DDownloadBasePath(
                                courseGlobalIdReceived,
                                object : Course3dRepository.Course3dQueryCallback<String> {
                                    override fun onFound(
                                        pathCourseGlobalIdReceived: Int,
                                        path3DReceived: String
                                    ) {
                                        debug(
                                            TAG,
                                            "onUnityInterfaceReady - Course3dRepository.retrieve3DDownloadBasePath onFOUND $path3DReceived"
                                        )

                                        // Front-nine-only request built first, so every back-nine
                                        // failure branch can still load the front nine with it.
                                        start3DMapsReq =
                                            holeMapDelegate.createStart3DRequest(
                                                courseDetails,
                                                null,
                                                path3DReceived,
                                                null
                                            )
                                        // When getBackNineCourseId yields null the elvis at the
                                        // end of this chain sends the front-nine request straight
                                        // to handle3dMapRequest.
                                        holeMapDelegate.getBackNineCourseId()
                                            ?.toLong()?.let { backNineCourseId ->
                                                Course3dRepository.retrieveCourseDetails(
                                                    backNineCourseId.toInt(),
                                                    object :
                                                        Course3dRepository.Course3dQueryCallback<GolfCourseDetailsDTO> {
                                                        override fun onFound(
                                                            courseBack9GlobalIdReceived: Int,
                                                            courseDetails2: GolfCourseDetailsDTO
                                                        ) {
                                                            // Saved into the outer variable so the combined
                                                            // request can be built once the back-nine path
                                                            // arrives.
                                                            backNineCourseDetailsDTO = courseDetails2
                                                            Course3dRepository.retrieve3DDownloadBasePath(
                                                                backNineCourseId.toInt(),
                                                                object :
                                                                    Course3dRepository.Course3dQueryCallback<String> {
                                                                    override fun onFound(
                                                                        courseBack9GlobalIdReceived: Int,
                                                                        path3DBack9Received: String
                                                                    ) {
                                                                        // Replaces the front-only request with one carrying
                                                                        // both courses' details and both download paths.
                                                                        start3DMapsReq =
                                                                            holeMapDelegate.createStart3DRequest(
                                                                                courseDetails,
                                                                                backNineCourseDetailsDTO,
                                                                                path3DReceived,
                                                                                path3DBack9Received
                                                                            )

                                                                        handle3dMapRequest(
                                                                            start3DMapsReq,
                                                                            courseGlobalIdReceived
                                                                        )
                                                                    }

                                                                    // Missing back-nine path falls back to the
                                                                    // front-nine request built earlier.
                                                                    override fun onNotFound(
                                                                        courseBack9GlobalIdReceived: Int
                                                                    ) {
                                                                        handle3dMapRequest(
                                                                            start3DMapsReq,
                                                                            courseGlobalIdReceived
                                                                        )
                                                                        // NOT A CRITICAL ERROR -- Back nine course can be null.
                                                                        debug(
                                                                            TAG,
                                                                            "The download base path of back nine course is not available $backNineCourseId"
                                                                        )
                                                                    }
                                                                })
                                                        }

                                                        // Missing back-nine details also fall back to the
                                                        // front-nine request; no back-nine path lookup is
                                                        // attempted.
                                                        override fun onNotFound(
                                                            courseBack9GlobalIdReceived: Int
                                                        ) {
                                                            handle3dMapRequest(
                                                                start3DMapsReq,
                                                                courseGlobalIdReceived
                                                            )
                                                            // NOT A CRITICAL ERROR -- Back nine course can be null.
                                                            debug(
                                                                TAG,
                                                                "The back nine course detail is not available $backNineCourseId"
                                                            )
                                                        }
                                                    }
                                                )
                                            }
                                            ?: handle3dMapRequest(start3DMapsReq, courseGlobalIdReceived)
                                    }

                                    // Without a front-nine path no request is built at all, so the
                                    // scene is never loaded for this course.
                                    override fun onNotFound(pathCourseGlobalIdReceived: Int) {
                                        val excStr =
                                            "onUnityInterfaceReady: retrieve3DDownloadBasePath - CourseId $pathCourseGlobalIdReceived not found"
                                        Log.wtf(TAG, excStr)
                                        holeMapDelegate.reportWarning(excStr)
                                    }
                                })
                        }

                        override fun onNotFound(courseGlobalIdReceived: Int) {
                            val excStr =
                                "onUnityInterfaceReady: retrieveCourseDetails - CourseId $courseGlobalIdReceived not found"
                            Log.wtf(TAG, excStr)
                            holeMapDelegate.reportWarning(excStr)
                        }
                    })
            } ?: run {

                // The message names getCourseGlobalId, while the lookup above uses getCourseId.
                val excStr = "onUnityInterfaceReady:holeMapDelegate.getCourseGlobalId(): Null result!"
                Log.wtf(TAG, excStr)
                holeMapDelegate.reportWarning(excStr)

            }
        }

    }

    /*
    * Notification from Unity
    *   InteractiveHoleMapsSceneWillLoadHole message is received from the Unity app.
    *       - This is the cue to show a loading animation
    */
    private fun onUnityWillLoadHole(requestedHoleNumber: String?) {
        if (requestedHoleNumber != null) {
            val requestedIndex = requestedHoleNumber.toIntOrNull()?.minus(1)
            if (requestedIndex == selectedHoleIndex) {
                showLoadingIndicator(3)
            }
        }
    }

    /**
     * Reached from onDestroy, from the GolfSimulatorDidStop notification and directly from
     * terminateSafelyAndExecute; it unregisters this fragment from the Unity plugin singletons
     * before touching the player.
     */
    private fun quitUnityPlayer() {
        NotificationUnityPlugin.getInstance().unregisterNotificationListener()
        DecryptionUnityPlugin.getInstance().unregisterDecryptionListener()
        UIUnityPlugin.getInstance().unregisterUIListener()
        UnityStringLocalization.disableLocalization()

        info(TAG, "quitUnityPlayer: currentState = $mCurrentGolfSimState")
        info(TAG, "quitUnityPlayer: isShuttingDown = ${isShuttingDown()}")

        // Post the saved termination callback to the main thread.
        mPostTerminationTask?.let {
            // Clearing the field after posting means each saved task runs at most once, even
            // though this method can run again from onDestroy.
            mMainHandler.post(it)
            mPostTerminationTask = null
        }

        // E.g. after GolfSimulatorDidStop the state is GOLF_SIM_STOPPED, so the player is
        // unloaded; a later onDestroy then finds UNITY_INTERFACE_DESTROYED and destroys it.
        if (mCurrentGolfSimState.get() == GolfSimState.UNITY_SCENE_LOADED
            || mCurrentGolfSimState.get() == GolfSimState.UNITY_INTERFACE_DESTROYED
        ) {
            mUnityPlayer?.destroy()
        } else {
            mUnityPlayer?.unload()
        }

        // Set last, so the destroy-or-unload choice above sees the state from before this call.
        setCurrentState(GolfSimState.UNITY_INTERFACE_DESTROYED)
    }

    /**
     * Only writer of the state; every Unity lifecycle notification and quitUnityPlayer go through
     * here.
     */
    private fun setCurrentState(newState: GolfSimState) {
        debug(TAG, "setCurrentState() : newState=$newState")
        mCurrentGolfSimState.set(newState)
    }

    /**
     * Reapplies the last known heading immediately after the base class switches modes.
     */
    override fun changeToAlignToCompassMode() {
        super.changeToAlignToCompassMode()
        handleAlignToCompassMode(mLastDeviationFromNorth)
    }

    /**
     * Called by Unity for an encrypted hole archive; returns the decrypted per-round key followed
     * by a fixed suffix decoded from Base64.
     */
    override fun getDecryptionKey(holeURL: String?): String {
        debug(TAG, "getDecryptionKey : holeURL = $holeURL")

        // Decoded as UTF-8 on every call; it is always appended after the looked-up part.
        val unityHardCodedKey = String(Base64.decode("ZDgwMjk4OWEtYzM3My00M2ZiLWFmYTAtZWE4MzFhOTA1Yjll", Base64.NO_WRAP), Charsets.UTF_8)
        var realHardCodedKey: String? = null
        if (holeURL != null) {
            // Only URLs that contain a "course3d" segment and end with a ".zip" segment are
            // handled; since that last segment is not "course3d", the segment after "course3d"
            // always exists.
            val urlSections = holeURL.split("/")
            if (urlSections.contains("course3d") && !urlSections.isNullOrEmpty() && urlSections.last()
                    .endsWith(".zip")
            ) {
                val index = urlSections.indexOf("course3d")
                if (index != -1) {
                    // The section after "course3d" is the round type; tournaments have their own key.
                    val gameType = urlSections[index + 1]
                    var encryptedKey: String? = null
                    // E.g. a path of course3d/tournament/holes.zip uses the stored key of the
                    // selected tournament, while course3d/abc/holes.zip reads key "abc" from the
                    // "omt_normal_round" preferences.
                    if (gameType == "tournament") {
                        encryptedKey = PreferencesCacheHelper.getSelectedTournamentKey()
                    } else {
                        val preferences = PreferencesCacheHelper.getPreferencesByName("omt_normal_round")
                        encryptedKey = preferences.getString(gameType, null)
                    }

                    // A missing stored key leaves the looked-up part null and skips decryption.
                    if (encryptedKey != null) {
                        realHardCodedKey = mAsymmetricEncryptionManager.decrypt(encryptedKey)
                    }
                }
            }
        }

        // Kotlin renders a null left side of a String? plus as the text "null", so an unmatched
        // URL yields "null" followed by the suffix.
        return realHardCodedKey + unityHardCodedKey
    }

    /**
     * Same URL rules and return shape as getDecryptionKey, but the segment after "course3d" keys
     * into the "omt_green_contours" preferences and there is no tournament case.
     */
    override fun getBriviVanEncryptionKey(briviVanUrl: String?): String {
        debug(TAG, "getBriviVanEncryptionKey")

        val unityHardCodedKey = String(Base64.decode("ZDgwMjk4OWEtYzM3My00M2ZiLWFmYTAtZWE4MzFhOTA1Yjll", Base64.NO_WRAP), Charsets.UTF_8)
        var realHardCodedKey: String? = null
        if (briviVanUrl != null) {
            val urlSections = briviVanUrl.split("/")
            if (urlSections.contains("course3d") && !urlSections.isNullOrEmpty() && urlSections.last()
                    .endsWith(".zip")
            ) {
                val index = urlSections.indexOf("course3d")
                if (index != -1) {
                    // The section after "course3d" is the key into the green contours preferences.
                    val globalId = urlSections[index + 1]

                    val preferences = PreferencesCacheHelper.getPreferencesByName("omt_green_contours")
                    val encryptedKey = preferences.getString(globalId, null)
                    if (encryptedKey != null) {
                        realHardCodedKey = mAsymmetricEncryptionManager.decrypt(encryptedKey)
                    }
                }
            }
        }

        // As in getDecryptionKey, a URL that does not match or has no stored key produces "null"
        // followed by the fixed suffix.
        return realHardCodedKey + unityHardCodedKey
    }

    /**
     * Looks up the back-nine details and download path, then forces a reload of the current hole;
     * the loading indicator is hidden on both found and not-found outcomes of each lookup.
     */
    override fun loadBackNine3dMaps() {
        super.loadBackNine3dMaps()
        showLoadingIndicator(3)

        // With no back-nine id none of the lookups run and the loading indicator shown above is
        // left as is.
        holeMapDelegate.getBackNineCourseId()?.toLong()?.let { backNineCourseId ->
            Course3dRepository.retrieveCourseDetails(
                backNineCourseId.toInt(),
                object : Course3dRepository.Course3dQueryCallback<GolfCourseDetailsDTO> {
                    override fun onFound(
                        globalIdReceived: Int,
                        backNineCourse: GolfCourseDetailsDTO
                    ) {
                        Course3dRepository.retrieve3DDownloadBasePath(
                            backNineCourseId.toInt(),
                            object : Course3dRepository.Course3dQueryCallback<String> {
                                override fun onFound(
                                    globalIdReceived: Int,
                                    path3DMapZip: String
                                ) {
                                    // Back nine course request received from repository
                                    hideLoadingIndicator(3)

                                    // Builds the greens archive path from the back-nine build id,
                                    // layout id and download base path.
                                    val pathString = Course3dFileManager.getGreensZipPath(backNineCourse.BuildId, backNineCourse.GlobalLayoutId.toInt(), path3DMapZip)

                                    // create json request
                                    val reqJson = holeMapDelegate.createCourseParams(backNineCourse, pathString)

                                    debug(
                                        TAG,
                                        "Back nine request json: " + GolfGson.getDefaultInstance().gson.toJson(reqJson)
                                    )

                                    // force = true makes navigateToHole rebroadcast the index even
                                    // though it is unchanged.
                                    navigateToHole(
                                        selectedHoleIndex,
                                        true
                                    )
                                }

                                override fun onNotFound(globalIdReceived: Int) {
                                    hideLoadingIndicator(3)
                                    error(
                                        TAG,
                                        "The download base path of back nine course is not available $backNineCourseId"
                                    )
                                }
                            })
                    }

                    override fun onNotFound(globalIdReceived: Int) {
                        hideLoadingIndicator(3)
                        error(TAG, "The back nine course detail is not available $backNineCourseId")
                    }
                }
            )
        }
    }

    /**
     * Clamps and wraps the requested index, stores it as selectedHoleIndex and announces it by
     * local broadcast; it returns true on every path.
     */
    override fun navigateToHole(holeIndex: Int, force: Boolean): Boolean {
        val ctx: Context? = activity

        // Rejects a detached fragment, a repeat of the current hole unless forced, and any index
        // below -1.
        if (ctx == null || (selectedHoleIndex == holeIndex && !force) || holeIndex < -1) {
            warn(
                TAG,
                "navigateToHole: Halted. Bad entrance criteria." +
                        " selectedHoleIndex=$selectedHoleIndex, holeIndex=$holeIndex"
            )
            return true
        }
        courseHoleMapURIs.let { courseHoleMapURIs ->
            val length = courseHoleMapURIs.size
            // Wraps around the hole list: with 18 holes, -1 becomes 17 and 18 becomes 0, while 5
            // stays 5.
            selectedHoleIndex =
                if (holeIndex < 0) length - 1 else if (holeIndex >= length) 0 else if (holeIndex > length) return true else holeIndex
            debug(TAG, "navigateToHole: selectedHoleIndex - $selectedHoleIndex")
            // Listeners for this action receive the new index under "extra.hole.index", the same
            // key newInstance uses for the starting hole.
            val intent = Intent("com.garmin.android.apps.golf.ui.widget.scoring.hole.data.change")

            intent.putExtra("extra.hole.index", selectedHoleIndex)
            LocalBroadcastManager.getInstance(ctx.applicationContext).sendBroadcast(intent)

            // Hole numbers are one-based for display; the par lookup uses the zero-based index and
            // expects courseHolePars to be at least as long as the hole list.
            val currentHoleNumber = selectedHoleIndex + 1
            info(
                TAG,
                "change hole to $currentHoleNumber. A Par ${courseHolePars[selectedHoleIndex]}"
            )
        }
        return true
    }


    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // nothing for now
    }

    /**
     * Forwarded only once the player has a view, i.e. after onCreateView mounted it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (mUnityPlayer?.view != null) {
            mUnityPlayer?.configurationChanged(newConfig)
        }
    }

    /**
     * Creates a new player for each view and mounts it into the layout's Unity container before
     * registering the plugin listeners.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_scorecard_holes_3d, container, false)
        mUnityPlayerContainer = view.findViewById(R.id.unityContainer)
        // The player is built on the host activity obtained from the activity property.
        val player = GarminUnityPlayer(activity)
        player.mountUnityPlayer(mUnityPlayerContainer)
        mUnityPlayer = player

        // Must follow creation of the player so that Unity's early notifications and key requests
        // reach this fragment.
        addUnityInstrumentation()

        return view
    }

    /**
     * Sensor listeners are removed again here as well as in onPause; unregistering a listener that
     * is not registered does nothing.
     */
    override fun onDestroy() {
        warn(TAG, "onDestroy : ...isMainThreadSafe = $isMainThreadSafe")
        accelerometer?.also { accel ->
            sensorManager.unregisterListener(this, accel)
        }
        magnetometer?.also { mag ->
            sensorManager.unregisterListener(this, mag)
        }
        // Runs before super.onDestroy so any saved termination task is posted and the player is
        // destroyed or unloaded while the fragment still exists.
        quitUnityPlayer()
        super.onDestroy()
    }

    /**
     * Mirrors onResume: pauses rendering, drops the heading subscription and stops sensor delivery
     * so no updates arrive while not visible.
     */
    override fun onPause() {
        super.onPause()
        mUnityPlayer?.pause()
        mDeviceDirectionSubscription?.unsubscribe()
        mDeviceDirectionSubscription = null
        accelerometer?.also { accelerometer ->
            sensorManager.unregisterListener(this, accelerometer)
        }
        magnetometer?.also { magnetometer ->
            sensorManager.unregisterListener(this, magnetometer)
        }
    }

    /**
     * Registers both sensors at UI rate, subscribes to the heading stream and resumes the player;
     * each of these is undone in onPause.
     */
    override fun onResume() {
        super.onResume()

        accelerometer?.also { accel ->
            sensorManager.registerListener(this, accel, SensorManager.SENSOR_DELAY_UI)
        } ?: run {
            debug(TAG, "sensorManager.registerListener: Accelerometer is Null")
        }
        magnetometer?.also { mag ->
            sensorManager.registerListener(this, mag, SensorManager.SENSOR_DELAY_UI)
        } ?: run {
            debug(TAG, "sensorManager.registerListener: Magnetometer is Null")
        }

        // Each emission updates mLastDeviationFromNorth before being applied, so a later switch to
        // compass mode can reuse it.
        mDeviceDirectionSubscription = viewModel.deviceDirection
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { deviation ->
                mLastDeviationFromNorth = deviation
                handleAlignToCompassMode(deviation)
            }

        mUnityPlayer?.resume()

        // Cleared after the first resume.
        mFirstRun = false
    }

    /**
     * Routes each reading by sensor type; a null event or sensor matches no branch and is dropped.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        when (event?.sensor?.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                // The clone gives the filter its own array, because on the first reading the
                // filter returns that array as the stored state and later mutates it in place.
                val accelerometerRawData =
                    applyLowPassFilter(event.values.clone(), viewModel.rawAccelData.value)
                viewModel.rawAccelData.onNext(accelerometerRawData)
            }
            Sensor.TYPE_MAGNETIC_FIELD -> {
                val magnetometerRawData =
                    applyLowPassFilter(event.values.clone(), viewModel.rawMagnetData.value)
                viewModel.rawMagnetData.onNext(magnetometerRawData)
            }
        }
    }

    @Keep
    override fun postNotificationFloatValue(name: String?, value: Float) {
        error(TAG, ">>> postNotificationFloatValue : Not handled. $name")
    }

    @Keep
    override fun postNotificationIntValue(name: String?, value: Int) {
        warn(TAG, "postNotificationIntValue : unity message rcvd = $name value = $value")
    }

    /**
     * Entry point for most lifecycle messages from Unity; each handled name sets the matching
     * GolfSimState and triggers its follow-up work.
     */
    @Keep
    override fun postNotificationNoValue(name: String?) {
        debug(TAG, "postNotificationNoValue : name = $name")
        name?.let {
            // Names are matched through UnityNotificationName.valueOf, so the else branch only
            // handles resolved names that have no case here.
            when (UnityNotificationName.valueOf(it)) {
                UnityNotificationName.InteractiveHoleMapsDidFailToStart -> {
                    error(
                        TAG,
                        ">>> postNotificationNoValue InteractiveHoleMapsDidFailToStart"
                    )
                    val errorMsg =
                        "Unity->Native : postNotificationNoValue : InteractiveHoleMapsDidFailToStart. CourseId = ${holeMapDelegate.getCourseId()}"
                    // This state lets terminateSafelyAndExecute quit the player directly instead
                    // of asking the simulator to stop.
                    setCurrentState(GolfSimState.GOLF_SIM_START_FAILURE)
                    holeMapDelegate.showFailure(errorMsg)
                }

                UnityNotificationName.UnityInterfaceReady -> {
                    info(TAG, ">>> postNotificationNoValue UnityInterfaceReady")
                    setCurrentState(GolfSimState.UNITY_INTERFACE_READY)
                    // Starts the course lookup chain that eventually loads the 3D scene.
                    onUnityInterfaceReady()
                }

                UnityNotificationName.InteractiveHoleMapsSceneWillLoad -> {
                    info(
                        TAG,
                        ">>> postNotificationNoValue InteractiveHoleMapsSceneWillLoad"
                    )
                    // A termination request in this state is ignored; the saved task then waits
                    // for a later quitUnityPlayer.
                    setCurrentState(GolfSimState.GOLF_SIM_STARTING_OR_RESTORING)
                }

                UnityNotificationName.InteractiveHoleMapsSceneDidLoad -> {
                    info(
                        TAG,
                        ">>> postNotificationNoValue InteractiveHoleMapsSceneDidLoad"
                    )
                    // Set before onUnityInitialized runs, so a later quitUnityPlayer from this
                    // state destroys rather than unloads the player.
                    setCurrentState(GolfSimState.UNITY_SCENE_LOADED)
                    onUnityInitialized()
                }

                UnityNotificationName.InteractiveHoleMapsDidStart -> {
                    info(TAG, ">>> postNotificationNoValue InteractiveHoleMapsDidStart")
                    setCurrentState(GolfSimState.GOLF_SIM_STARTED)
                }

                UnityNotificationName.InteractiveHoleMapsSceneDidFailToLoad -> {
                    val errorMsg =
                        "Unity->Native : postNotificationNoValue : InteractiveHoleMapsSceneDidFailToLoad. CourseId = ${holeMapDelegate.getCourseId()}"
                    Log.wtf(TAG, errorMsg)
                    setCurrentState(GolfSimState.UNITY_SCENE_LOAD_FAILURE)
                    holeMapDelegate.showFailure(errorMsg)
                }

                UnityNotificationName.InteractiveHoleMapsSceneDidFailToLoadHole -> {
                    val errorMsg =
                        "Unity->Native : postNotificationNoValue : 3D Hole failed to load. CourseId = ${holeMapDelegate.getCourseId()} hole number = ${selectedHoleIndex + 1}"
                    Log.wtf(TAG, errorMsg)
                    holeMapDelegate.reportWarning(errorMsg)
                }

                // Completes the two-step shutdown started by stopGolfSimulator in
                // terminateSafelyAndExecute; quitUnityPlayer then posts the saved task.
                UnityNotificationName.GolfSimulatorDidStop -> {
                    info(TAG, ">>> postNotificationNoValue InteractiveHoleMapsDidStop")

                    // set this fragment state
                    setCurrentState(GolfSimState.GOLF_SIM_STOPPED)

                    quitUnityPlayer()
                }
                else -> {
                    warn(
                        TAG,
                        ">>> postNotificationNoValue : Not handled. Investigate. Msg name = $name"
                    )
                }
            }
        }
    }

    /**
     * Handles messages that carry a text value; a null name is ignored entirely.
     */
    @Keep
    override fun postNotificationStringValue(name: String?, value: String?) {
        name?.let {
            debug(TAG, "postNotificationStringValue : unity message rcvd = $name value = $value")
            when (UnityNotificationName.valueOf(it)) {
                UnityNotificationName.InteractiveHoleMapsSceneWillLoadHole -> {
                    info(
                        TAG,
                        ">>> postNotificationStringValue InteractiveHoleMapsSceneWillLoadHole"
                    )
                    onUnityWillLoadHole(value)
                }
                UnityNotificationName.InteractiveHoleMapsSceneDidLoadHole -> {
                    info(
                        TAG,
                        ">>> postNotificationStringValue InteractiveHoleMapsSceneDidLoadHole hole number = $value"
                    )
                    onUnityHoleLoaded(value)
                }
                UnityNotificationName.InteractiveHoleMapsCameraDefaultPosition -> {
                    info(
                        TAG,
                        ">>> postNotificationStringValue InteractiveHoleMapsCameraDefaultPosition isCameraAtDefaultPosition = $value"
                    )
                    // Unity sends the flag as text; only the exact string "True" counts as true.
                    holeMapDelegate.setCameraAtDefault(value == "True")
                }
                UnityNotificationName.InteractiveHoleMapsCameraDeviationAngleDidChange -> {
                    info(
                        TAG,
                        ">>> postNotificationStringValue InteractiveHoleMapsCameraDeviationAngleDidChange deviationAngle = $value"
                    )
                    // Text that does not parse as a float is ignored and the delegate keeps its
                    // previous angle.
                    val deviationAngle = value?.toFloatOrNull()
                    deviationAngle?.let {
                        holeMapDelegate.setDeviationAngle(it)
                    }
                }
                // Unlike the no-value form of this message, this branch leaves the golf sim state
                // unchanged.
                UnityNotificationName.InteractiveHoleMapsDidFailToStart -> {
                    // Extract a message about why 3D map in Unity failed.
                    val errorMsg =
                        "Unity->Native : postNotificationStringValue : InteractiveHoleMapsDidFailToStart. CourseId = ${holeMapDelegate.getCourseId()}, Reason: $value"
                    Log.e(TAG, errorMsg)

                    holeMapDelegate.showFailure(errorMsg)
                }
                else -> {
                    warn(
                        TAG,
                        ">>> postNotificationStringValue : Not handled. Investigate. Msg name = $name"
                    )
                }
            }
        }
    }

    /**
     * Stores the task and either quits Unity now or stops the simulator first; the task runs only
     * from quitUnityPlayer, posted to the main thread.
     */
    override fun terminateSafelyAndExecute(postTerminationTask: Runnable) {
        trace(
            TAG,
            "terminateSafelyAndExecute() : received termination request when currentState=$mCurrentGolfSimState"
        )

        // Save/Overwrite the callback in the event of multiple repeated calls of this method.
        // The last one wins.
        mPostTerminationTask = postTerminationTask
        // INITIAL, GOLF_SIM_STARTING_OR_RESTORING, GOLF_SIM_STOPPED and UNITY_INTERFACE_DESTROYED
        // fall to the else branch; the task stays saved and runs when quitUnityPlayer is next
        // reached, e.g. from onDestroy.
        when (mCurrentGolfSimState.get()) {
            GolfSimState.UNITY_INTERFACE_READY,
            GolfSimState.GOLF_SIM_START_FAILURE
            -> {
                trace(TAG, "terminateSafelyAndExecute() : quit Unity!")
                quitUnityPlayer()
            }

            // In these states the simulator is asked to stop, and quitUnityPlayer waits for the
            // GolfSimulatorDidStop notification.
            GolfSimState.GOLF_SIM_STARTED,
            GolfSimState.UNITY_SCENE_LOADED,
            GolfSimState.UNITY_SCENE_LOAD_FAILURE
            -> {
                trace(TAG, "terminateSafelyAndExecute() : stop GolfSimulator & quit Unity!")
                // will call quitUnityPlayer() once 'GolfSimulatorDidStop' callback is received.
                GolfSimulatorUnityPlugin.stopGolfSimulator()
            }

            // In any other state the termination request is ignored.
            else -> warn(
                TAG,
                "terminateSafelyAndExecute() : " +
                        "termination request ignored - invoked at invalid golf sim state ($mCurrentGolfSimState)"
            )
        }
    }

    /**
     * Hands the URIs and pars to the base class, then assigns the pars to this instance's
     * courseHolePars, which navigateToHole reads.
     */
    override fun update3DMapsAndPars(
        course3DHoleMapURIs: Array<String>,
        courseHolePars: ShortArray
    ) {
        super.updateMapsAndPars(course3DHoleMapURIs, courseHolePars)

        this.courseHolePars = courseHolePars
    }


    companion object {
        const val TAG = "UnityGolfHolesFragment"

        /**
         * Packs the hole map URIs, pars and optional starting hole index into the fragment
         * arguments.
         */
        @JvmStatic
        fun newInstance(
                holeMapURIs: Array<String>,
                courseHolePars: ShortArray,
                selectedHoleIndex: Int?
        ): UnityGolfHolesFragment {
            // Capacity hint for the three keys written below.
            val args = Bundle(3)
            args.putStringArray("extra.course.map.uris", holeMapURIs)
            args.putShortArray("extra.course.hole.pars", courseHolePars)
            // The index is stored only when given, so its absence can be told apart from hole
            // index 0.
            selectedHoleIndex?.let { args.putInt("extra.hole.index", it) }

            val fragment = UnityGolfHolesFragment()
            fragment.arguments = args
            return fragment
        }
    }

}

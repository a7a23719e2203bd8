/*
 * Embeds a Unity player in a fragment and relays Unity's notifications to the host activity, which
 * must implement IUnityInterface and may also implement ISolriNoUnityGateway. onAttach captures
 * those interfaces. onCreateView shows the loading indicator, mounts the player and registers the
 * fragment as the notification listener. onViewCreated then starts collecting the mode state and
 * builds the air pressure manager. After that, Unity drives the flow: UnityInterfaceReady starts
 * training mode from the gateway's asset path, TrainingModeSceneDidLoad applies settings and hides
 * the indicator on the UI thread, and TrainingModeDidStop tears everything down. onDestroy repeats
 * that teardown and cancels the fragment's coroutine job.
 */
package com.garmin.unity.apps.golf

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoModeDTO
import com.garmin.android.apps.golf.ui.activities.solrino.interfaces.ISolriNoUnityGateway
import com.garmin.android.apps.golf.ui.fragments.solrino.SolriNoBaseFragment
import com.garmin.android.apps.golf.util.AirPressureManager
import com.garmin.android.apps.golf.util.UnitySettingUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.util.trace
import com.garmin.android.apps.golf.util.warn
import com.garmin.util.extensions.isRtl
import java.util.Locale
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Unity visualization fragment instance for providing a 3D view within the App View
 */
class UnitySolriNoFragment : SolriNoBaseFragment(), NotificationUnityPluginListener {
    /***********************************************
     * Members
     ***********************************************/
    @Keep
    internal var mUnityPlayer: GarminUnityPlayer? = null
    /**
     * Container from the current view's layout; onCreateView clears the previous one before
     * replacing this reference.
     */
    private var mUnityPlayerContainer: FrameLayout? = null
    /**
     * Stays true until the first onResume finishes, so only later resumes re-push the unit
     * settings.
     */
    private var mFirstRun = true

    /**
     * Created in init, started in onResume and stopped in onPause; a new view stops the old
     * manager before replacing it.
     */
    private var mAirPressureManager: AirPressureManager? = null
    private var mIUnitySolriNoGateway: ISolriNoUnityGateway? = null
    private var mUnityInterface: IUnityInterface? = null
    /**
     * Set only by notifyUnityInitialized; while true, init replays the initialized steps for a
     * newly created view.
     */
    private var mUnityInitialized = false

    /**
     * Pairs each showLoadingIndicator(3) with at most one hideLoadingIndicator(3), because several
     * notification paths try to hide it.
     */
    private var mIsLoadingIndicatorShown = false

    /**
     * Holds the latest value emitted by modeState; it is overwritten on each emission while the
     * view is STARTED.
     */
    private var mCurrentMode: SolriNoModeDTO = SolriNoModeDTO()

    /**
     * Parent job of mCoroutineScope; onDestroy cancels it, which also cancels any coroutine still
     * pending in that scope.
     */
    private val mJob: CompletableJob = Job()
    private var mCoroutineScope = CoroutineScope(mJob + Dispatchers.IO)

    /**
     * The early return means repeated calls from scene loaded, scene failed, training stopped and
     * quit do nothing after the first.
     */
    private fun hideUnityLoadingIndicator() {
        if (!mIsLoadingIndicatorShown) return
        this.hideLoadingIndicator(3)
        mIsLoadingIndicatorShown = false
    }

    /**
     * initialization
     */
    private fun init() {
        // When Unity was already initialized before this view existed, the UI-thread setup runs
        // again, which hides the indicator that onCreateView just showed.
        if (mUnityInitialized) {
            onUnityInitialized()
        }
        initViewModel()
        // The old manager is stopped before it is replaced, so it does not keep listening. Without
        // a context, the existing manager is kept.
        context?.let { ctx ->
            mAirPressureManager?.stopListening()
            mAirPressureManager = AirPressureManager(ctx)
        }
    }

    private fun initViewModel() {
        // Collection is bound to the view lifecycle: it stops below STARTED and restarts on
        // return. It ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mSolriNoModeViewModel.modeState.collect { mode ->
                    mCurrentMode = mode
                }
            }
        }
    }

    private fun onShotSimulationFinished(json: String?) {
        debug(TAG, "onShotSimulationFinished :this=$this $json")
        activity?.let { activity ->
            if (json.isNullOrEmpty() || activity !is ISolriNoUnityGateway) {
                debug(
                    TAG,
                    "onShotSimulationFinished : json is null or empty, or parent activity does not implement ITMGateway. You are misconfigured. Disregarding shot."
                )
                return
            }
            mUnityInterface?.onUnityShotDataReady(json)
        }

    }

    /***********************************************
     * private methods that initialze fragment
     ***********************************************/
    /**
     * Executed when Unity UI is shown. It means all Unity content is mounted and ready to be used.
     */
    private fun onUnityInitialized() {
        debug(TAG, "onUnityInitialized: activity = $activity mUnityPlayer = $mUnityPlayer")
        // runOnUiThread runs the steps at once when called on the UI thread, and otherwise posts
        // them. With no activity nothing runs, and mUnityInitialized stays false.
        activity?.let { activity ->
            activity.runOnUiThread { notifyUnityInitialized(activity, this) }
        }
    }

    /**
     * Executed when training mode is initialized.
     */
    private fun onUnityInterfaceReady() {
        // The asset path comes from the gateway. A missing gateway gives null, which the next
        // check treats like an empty path.
        val pathToUnityAssets = mIUnitySolriNoGateway?.getUnityMessage()
        warn(TAG, "onUnityInterfaceReady path to 3D Map data = $pathToUnityAssets")

        if (pathToUnityAssets.isNullOrEmpty()) {
            error(
                TAG,
                "onUnityInterfaceReady unable to load map data! Cannot start trainingmode!"
            )
            return
        }

        // Mirror mode is set before training mode starts with the asset path.
        SettingsUnityPlugin.setExternalDisplayMirrorMode(true)
        TrainingModeUnityPlugin.startTrainingMode(pathToUnityAssets)
    }

    /**
     * Tears down the Unity player after training mode is done
     */
    private fun quitUnityPlayer() {
        // Can run twice, from TrainingModeDidStop and again from onDestroy. The indicator flag and
        // the try/catch in destroyUnityPlayer keep repeats harmless. Unregistering comes before
        // teardown so no further notifications reach this fragment.
        hideUnityLoadingIndicator()
        NotificationUnityPlugin.getInstance().unregisterNotificationListener()
        UnityStringLocalization.disableLocalization()
        activity?.let {
            // The player step is posted to the UI thread; with no activity it is skipped.
            it.runOnUiThread(FragmentTaskRunnable(this, 1))
        }
    }


    /***********************************************
     * Fragment life cycle
     ***********************************************/
    override fun onAttach(context: Context) {
        super.onAttach(context)
        info(TAG, "onAttach() : $context")
        // The activity must implement IUnityInterface, otherwise attaching fails.
        // ISolriNoUnityGateway is optional and is simply left null when the activity does not
        // implement it.
        if (activity !is IUnityInterface) {
            throw ClassCastException(activity.toString() + " must implement IUnityStateReceiver")
        }

        mUnityInterface = activity as IUnityInterface
        if (activity is ISolriNoUnityGateway) {
            mIUnitySolriNoGateway = activity as ISolriNoUnityGateway
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        info(TAG, "onCreateView : $context")
        // The indicator is shown before the layout inflates, and the flag records it so
        // hideUnityLoadingIndicator will act.
        showLoadingIndicator(3)
        mIsLoadingIndicatorShown = true
        val view = inflater.inflate(R.layout.fragment_unity_view_tm, container, false)
        // Empties the container of the previous view, if any, before the new view's container
        // replaces it.
        mUnityPlayerContainer?.let { it.removeAllViews() }
        UnityStringLocalization.enableLocalization()

        mUnityPlayerContainer = view.findViewById<View>(R.id.unityContainer) as FrameLayout
        mUnityPlayerContainer?.let {
            // The player outlives view recreation: an existing instance is remounted into the new
            // container, and a new one is created only on the first view.
            if (mUnityPlayer != null) {
                mUnityPlayer?.mountUnityPlayer(it)
            } else {
                GarminUnityPlayer(activity).also { unityPlayer ->
                    unityPlayer.mountUnityPlayer(it)
                    mUnityPlayer = unityPlayer
                }
            }
            // Registration happens on every view creation, and the matching unregister is in
            // quitUnityPlayer.
            NotificationUnityPlugin.getInstance().registerNotificationListener(this)
        } ?: debug(TAG, "onCreateView : Super-Fail. Check unity container. game over.")
        return view
    }

    override fun onDestroy() {
        warn(TAG, "onDestroy : ...")
        // Teardown runs before the job is cancelled and before super.onDestroy.
        quitUnityPlayer()
        mJob.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        warn(TAG, "onPause() : ...")
        // Pauses the player and the pressure listener while the fragment is not resumed; onResume
        // reverses both.
        mUnityPlayer?.pause()
        mAirPressureManager?.stopListening()
    }

    override fun onResume() {
        super.onResume()
        warn(TAG, "onResume() : ...")
        // The first resume skips these four unit settings, because notifyUnityInitialized applies
        // them once Unity is up. Every later resume pushes them again.
        if (!mFirstRun) {
            UnitySettingUtil.applyMeasurementSystem()
            UnitySettingUtil.applyDistanceUnit()
            UnitySettingUtil.applyElevationUnit()
            UnitySettingUtil.applySpeedUnit()
        }
        mUnityPlayer?.resume()
        mAirPressureManager?.startListening()
        mFirstRun = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        info(TAG, "onViewCreated() : $context")
        // init runs here rather than earlier because initViewModel needs viewLifecycleOwner.
        init()
    }

    /**
     * Body of companion object typically contains key and arguments and helper functions used by parent activity
     */
    companion object {
        const val TAG = "UnitySolriNoFragment"

        /** The Unity-initialized steps of [fragment], run on [activity]'s UI thread. */
        @JvmStatic
        fun notifyUnityInitialized(activity: FragmentActivity, fragment: UnitySolriNoFragment) {
            // Pushes the same four unit settings as onResume, then passes right-to-left layout
            // from the activity and the LIGHT theme as its ordinal integer.
            UnitySettingUtil.applyMeasurementSystem()
            UnitySettingUtil.applyDistanceUnit()
            UnitySettingUtil.applyElevationUnit()
            UnitySettingUtil.applySpeedUnit()
            SettingsUnityPlugin.setRTL(activity.isRtl())
            TrainingModeUnityPlugin.setCurrentTheme(IUnityInterface.CurrentTheme.LIGHT.ordinal)
            // The activity is notified before the flag is set, and the indicator is hidden last.
            fragment.mUnityInterface?.onUnityInitialized()
            fragment.mUnityInitialized = true
            fragment.hideUnityLoadingIndicator()
        }

        /** The UI-thread part of quitUnityPlayer: destroys [fragment]'s player. */
        @JvmStatic
        fun destroyUnityPlayer(fragment: UnitySolriNoFragment) {
            // Any exception from destroy is logged and swallowed so teardown during onDestroy does
            // not crash.
            try {
                fragment.mUnityPlayer?.destroy()
                trace(TAG, "quitUnityPlayer() : UnityPlayer.quit() executed")
            } catch (e: Exception) {
                error(TAG, "quitUnityPlayer() : Preventing crash: ${e.message}")
            }
        }

        /**
         * Create new instance
         */
        fun newInstance(): UnitySolriNoFragment {
            // Attaches an empty arguments bundle; nothing reads arguments in this class.
            val args = Bundle()
            val fragment = UnitySolriNoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /***********************************************
     * NotificationUnityPluginListener interface
     ***********************************************/
    /**
     * Handles only integer value type messages received from Unity
     */
    @Keep
    override fun postNotificationIntValue(eventName: String?, eventValue: Int) {
        eventName?.let { name ->
            when (UnityNotificationName.valueOf(name)) {
                UnityNotificationName.TrainingModeShotSelected -> {
                    mUnityInterface?.onShotSelected(eventValue)
                    warn(TAG, ">>> postNotificationIntValue : TrainingModeShotSelected - shotNumber = $eventValue")
                }

                UnityNotificationName.TrainingModeShotDeselected -> {
                    mUnityInterface?.onShotDeselected(eventValue)
                    warn(TAG, ">>> postNotificationIntValue : TrainingModeShotDeselected - shotNumber = $eventValue")
                }

                else -> {
                    warn(TAG, ">>> postNotificationIntValue : Not handled. Investigate")
                }
            }
        }
    }

    /**
     * Handles only float value type messages received from Unity
     */
    @Keep
    override fun postNotificationFloatValue(eventName: String?, eventValue: Float) {
        // Float notifications are only logged, at error level.
        error(TAG, ">>> postNotificationFloatValue : Not handled. $eventName")
    }

    /**
     * Handles only no value type messages received from Unity
     */
    @Keep
    override fun postNotificationNoValue(name: String?) {
        warn(TAG, "postNotificationNoValue : name = $name")
        name?.let {
            // Same valueOf rule as the other listeners: an unknown name throws instead of reaching
            // the else branch.
            when (UnityNotificationName.valueOf(name)) {
                UnityNotificationName.UnityInterfaceReady -> {
                    info(TAG, ">>> postNotificationNoValue TrainingModeInterfaceReady")
                    onUnityInterfaceReady()
                }

                UnityNotificationName.TrainingModeShotProcessedEnd -> {
                    // Main overrides the scope's IO dispatcher, so resetUnity runs on the main
                    // thread. It will not run once mJob is cancelled.
                    mCoroutineScope.launch(Dispatchers.Main) {
                        mIUnitySolriNoGateway?.resetUnity()
                    }
                }

                UnityNotificationName.TrainingModeSceneDidLoad -> {
                    debug(TAG, ">>> postNotificationNoValue TrainingModeSceneDidLoad")
                    // Takes the same UI-thread path that init replays for an already initialized
                    // Unity.
                    onUnityInitialized()
                }

                UnityNotificationName.TrainingModeSceneFailedToLoad -> {
                    error(TAG, ">>> postNotificationNoValue TrainingModeSceneFailedToLoad")
                    // A failed scene only hides the indicator; mUnityInitialized stays false.
                    hideUnityLoadingIndicator()
                }

                UnityNotificationName.TrainingModeDidStop -> {
                    info(TAG, ">>> postNotificationNoValue TrainingModeDidStop")
                    hideUnityLoadingIndicator()
                    // Teardown happens before the activity learns training mode stopped.
                    quitUnityPlayer()
                    mUnityInterface?.onTrainingModeStopped()
                }

                // Both camera lock states are accepted explicitly, so they do not fall into the
                // warning branch.
                UnityNotificationName.TrainingModeCameraLocked,
                UnityNotificationName.TrainingModeCameraUnlocked -> {
                    // Camera lock changes are ignored
                }

                else -> warn(TAG, ">>> postNotificationNoValue : Not handled. Investigate")
            }
        }
    }


    /**
     * Handles only string value type messages received from Unity
     */
    @Keep
    override fun postNotificationStringValue(eventName: String?, eventValue: String?) {
        eventName?.let { name ->
            val messageType = UnityNotificationName.valueOf(name)
            when (messageType) {
                UnityNotificationName.ShotSimulationDidFinish -> {
                    // The raw value, possibly null, is passed on; onShotSimulationFinished rejects
                    // null or empty JSON.
                    onShotSimulationFinished(eventValue)
                }

                UnityNotificationName.TrainingModeCameraStateChange -> {
                    // The value is uppercased with Locale.ROOT before lookup, so "abc" is looked
                    // up as "ABC". A name that is not a CameraMode constant makes valueOf throw,
                    // and a null value is ignored.
                    eventValue?.let { state ->
                        mIUnitySolriNoGateway?.setCameraMode(IUnityInterface.CameraMode.valueOf(state.uppercase(Locale.ROOT)))
                    }
                }

                else -> warn(
                    TAG,
                    ">>> postNotificationStringValue : Message ($messageType) Not handled. Investigate"
                )
            }
        }
    }

}

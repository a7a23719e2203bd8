/*
 * Hosts a Unity player inside a fragment and relays messages between the app and Unity scenes.
 * onAttach requires the activity to implement IUnityStateReceiver and stores it in shared
 * companion state. onCreateView builds or reuses the player and mounts it with touch forwarding,
 * and lifecycle callbacks pause, resume and forward configuration and focus changes. Unity reports
 * back through the notification plugin registered in onViewCreated and through onUnityInitialized.
 * A back press, onDestroy or a ClubTrackDidStop notification unregisters the listener and destroys
 * the player on the UI thread.
 */
package com.garmin.unity.apps.golf

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.annotation.Keep
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.util.trace
import com.garmin.android.apps.golf.util.warn
import com.unity3d.player.UnityPlayer

class ClubTrackFragment : BaseGolfFragment(), NotificationUnityPluginListener {

    /**
     * Created once per fragment in onCreateView and reused when the view is recreated; null until
     * the first view is created.
     */
    @Keep
    internal var mUnityPlayer: GarminUnityPlayer? = null

    private var mUnityPlayerContainer: FrameLayout? = null

    private var mFirstRun = true

    /**
     * Can run more than once, from the back callback, onDestroy and ClubTrackDidStop. The listener
     * is unregistered at once, while the teardown is posted to the UI thread.
     */
    private fun quitUnityPlayer() {
        NotificationUnityPlugin.getInstance().unregisterNotificationListener()

        activity?.runOnUiThread(FragmentTaskRunnable(this, 0))
    }

    // Implemented by the parent activity, which is assigned as receiver in onAttach.
    interface IUnityStateReceiver {
        fun setSceneName(sceneName: String)
        fun onUnityInitialized()
    }

    companion object {
        const val TAG = "ClubTrackFragment"

        // Factory method used to instantiate new fragment
        @JvmStatic
        fun newInstance(): ClubTrackFragment {
            debug(TAG, "newInstance")
            return ClubTrackFragment()
        }

        /**
         * This lives in the companion object, so all instances share it. It is set in onAttach and
         * cleared in onDetach when it still holds the detaching fragment's activity.
         */
        private var mUnityStateReceiver: IUnityStateReceiver? = null

        /**
         * A companion field, so the last scene name set by any instance is seen by all of them.
         */
        var mDefaultSceneName: String? = null

        /**
         * The UI-thread part of quitUnityPlayer: destroys [fragment]'s player and finishes its
         * activity.
         */
        @JvmStatic
        fun quitUnityPlayerOf(fragment: ClubTrackFragment) {
            // Exceptions from destroy or finish are caught here, so a failing teardown does not
            // crash the app.
            try {
                fragment.mUnityPlayer?.destroy()
                fragment.activity?.finish()

                trace(TAG, "quitUnityPlayer() : UnityPlayer.quit() executed")
            } catch (e: Exception) {
                a_2.v(e, "quitUnityPlayer() : Preventing crash: ", TAG)
            }
        }
    }

    private fun setSceneName(sceneName: String) {
        mDefaultSceneName = sceneName
    }

    /**
     * The name is stored even when no player view exists yet; the message to Unity's Main Camera
     * object is sent only once the player has a view.
     */
    fun changeUnity3DScene(sceneName: String) {
        setSceneName(sceneName)
        ScorecardShotsMapCallbacks.logError("changeUnity3DScene()  sceneName = ", mDefaultSceneName, TAG)
        if (mUnityPlayer?.view != null)
            UnityPlayer.UnitySendMessage("Main Camera", "ChangeScene", sceneName)
    }

    /**
     * Sends the JSON to the Initialize method of a Unity object named after the scene; silently
     * skipped when the player has no view.
     */
    fun initializeUnity3DScene(sceneName: String, jsonString: String) {
        debug(TAG, "initializeUnity3DScene : sceneName = $sceneName \nJSON:\n$jsonString")
        if (mUnityPlayer?.view != null)
            UnityPlayer.UnitySendMessage(sceneName, "Initialize", jsonString)
    }

    /**
     * Unlike the other senders, this does not check for a player view before sending.
     */
    internal fun initializeUnityTranslations(unityTranslationsPayload: String) {
        UnityPlayer.UnitySendMessage("PUTTING", "UpdateTranslations", unityTranslationsPayload)
    }

    // Forwards the activity's configuration change to the Unity player
    fun onActivityConfigurationChanged(config: Configuration) {
        if (mUnityPlayer?.view != null)
            mUnityPlayer?.configurationChanged(config)
    }

    fun onActivityWindowFocusChanged(hasFocus: Boolean) {
        debug(TAG, "onActivityWindowFocusChanged : hasFocus = $hasFocus")
        if (isMainThreadSafe()  && (mUnityPlayer?.view != null)) {
            debug(TAG, "onActivityWindowFocusChanged : hasFocus step 2")
            mUnityPlayer?.windowFocusChanged(hasFocus)

            // Resume the Unity player if the application has regained focus.
            if (hasFocus) {
                mUnityPlayer?.windowFocusChanged(true)
                mUnityPlayer?.resume()
            }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        warn(TAG, "onAttach() : context")
        // Fails fast with ClassCastException when the host activity lacks the interface, so the
        // fragment never runs without a receiver.
        mUnityStateReceiver = if (activity is IUnityStateReceiver) {
            activity as IUnityStateReceiver
        } else {
            throw ClassCastException("$activity must implement IUnityStateReceiver")
        }

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Handle the back button
                warn(TAG, "onBackPressed() called")
                quitUnityPlayer()
                // Disabling before re-dispatching lets the dispatcher skip this callback and run
                // the next handler or the default back behaviour; otherwise the call would come
                // straight back here.
                this.isEnabled = false
                this@ClubTrackFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mUnityPlayer?.configurationChanged(newConfig)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_clubtrack_chart, container, false)
        // Clears a container left from an earlier view of this fragment before the new one
        // replaces it.
        mUnityPlayerContainer?.removeAllViews()

        mUnityPlayerContainer = view.findViewById<View>(R.id.clubTrackContainer) as FrameLayout
        mUnityPlayerContainer?.let { itContainer ->
            if (mUnityPlayer == null) {
                // The player is built with the activity context on the first view creation only;
                // later views remount the same instance.
                mUnityPlayer = GarminUnityPlayer(activity)
                mUnityPlayer?.mountUnityPlayer(itContainer)
            } else {
                mUnityPlayer?.mountUnityPlayer(itContainer)
            }

            // Not null here, because the branches above either just created the player or already
            // held it.
            itContainer.forwardTouchEvents(mUnityPlayer!!)
        }
        return view
    }

    override fun onDestroy() {
        warn(TAG, "onDestroy : ...")
        quitUnityPlayer()
        super.onDestroy()
    }

    override fun onDetach() {
        // Identity check: another instance may since have stored a different activity in the
        // shared field, and that one must not be cleared.
        if (mUnityStateReceiver === activity) {
            mUnityStateReceiver = null
        }
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        mUnityPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        warn(TAG, "onResume() : ...")
        mUnityPlayer?.resume()
        mFirstRun = false
    }

    // ClubTrackFragment started.
    override fun onStart() {
        super.onStart()
        warn(TAG, "onStart() : ...")
    }

    @Keep
    fun onUnityInitialized(args: String?) {
        debug(TAG, ">>> signalReady UNITY IS READY TO ROCK! mUnityStateReceiver = $mUnityStateReceiver args: $args")
        // Forwards readiness to the receiver stored at attach time; does nothing if it was cleared
        // on detach.
        mUnityStateReceiver?.onUnityInitialized()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This registration pairs with the unregistration in quitUnityPlayer.
        NotificationUnityPlugin.getInstance().registerNotificationListener(this)
    }

    override fun postNotificationFloatValue(name: String?, value: Float) {
        TODO("Not yet implemented")
    }

    override fun postNotificationIntValue(name: String?, value: Int) {
        TODO("Not yet implemented")
    }

    override fun postNotificationNoValue(name: String?) {
        // Notification names must match the UnityNotificationName enum values.
        name?.let { itName ->
            when (UnityNotificationName.valueOf(itName)) {

                // Trigger the startup of ClubTrack.
                UnityNotificationName.UnityInterfaceReady -> {
                    info(TAG, "postNotificationNoValue UnityInterfaceReady")
                    // The start message is sent only when the player has a view; otherwise an
                    // error is logged instead.
                    if (mUnityPlayer?.view != null) {
                        // For now an empty string is passed, parameters could be added to this call.
                        UnityPlayer.UnitySendMessage("ClubTrack", "StartClubTrack", "")
                    }
                    else
                        error(TAG, "postNotificationNoValue mUnityPlayer is null")
                }

                // Called by unity to indicate that the loading of a ClubTrack scene has completed.
                UnityNotificationName.ClubTrackSceneDidLoad -> {
                    info(TAG, "postNotificationNoValue ClubTrackSceneDidLoad")
                }

                // Called by unity to indicate that the ClubTrack process has stopped.
                UnityNotificationName.ClubTrackDidStop -> {
                    info(TAG, "postNotificationNoValue ClubTrackDidStop")
                    // Unity stopping ClubTrack triggers the same teardown as a back press, which
                    // also finishes the activity.
                    quitUnityPlayer()
                }

                else -> warn(TAG, "postNotificationNoValue, unknown event name. $name")
            }
        }
    }

    override fun postNotificationStringValue(name: String?, value: String?) {
        TODO("Not yet implemented")
    }
}

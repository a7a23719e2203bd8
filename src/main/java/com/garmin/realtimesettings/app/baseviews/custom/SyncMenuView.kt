package com.garmin.realtimesettings.app.baseviews.custom

import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.garmin.android.apps.golf.R
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.transforms.delegates.MenuDeviceSyncOperationListener
import com.garmin.realtimesettings.app.transforms.menu.MenuDeviceSyncTransform
import com.garmin.realtimesettings.app.util.LogUtil

/**
 * Shows a spinning sync icon on a toolbar menu item and restores that state when the view is
 * rebuilt while a sync is already running.
 */
class SyncMenuView(
    private val settingsDeviceFragment: SettingsDeviceFragment,
    transform: MenuDeviceSyncTransform,
    private val menuItem: MenuItem
) : MenuDeviceSyncOperationListener {
    private val logger = LogUtil(javaClass.simpleName)
    private val transform: MenuDeviceSyncTransform
    private var view: View? = null

    init {
        // This can be null if there is no activity or the menu item is not laid out yet;
        // findMenuItemView() looks it up again later.
        this.view = settingsDeviceFragment.activity?.findViewById(menuItem.itemId)

        transform.bindSyncView(this)
        this.transform = transform

        logger.logDebug("handleSyncValidations")
        // A sync already in progress keeps the item visible, but it only spins when the transform
        // also reports it as visible.
        if (transform.isSyncing) {
            findMenuItemView()?.visibility = View.VISIBLE
            if (transform.isSyncVisible) {
                startSyncAnimation()
            }
        } else {
            findMenuItemView()?.run {
                clearAnimation()
                isClickable = true
            }

            findMenuItemView()?.visibility = View.INVISIBLE
        }
    }

    /**
     * Finds the menu item view in the container activity and caches it once found.
     */
    fun findMenuItemView(): View? {
        // Only a found view is cached, so each call retries the lookup until the view exists.
        if (view == null) {
            view = settingsDeviceFragment.activity?.findViewById(menuItem.itemId)
        }
        return view
    }

    fun startSyncAnimation() {
        findMenuItemView()?.let { view ->
            // Make sure the view is visible
            if (view.visibility != View.VISIBLE) {
                findMenuItemView()?.visibility = View.VISIBLE
            }

            // Load the animation of the menu item
            val rotation: Animation = AnimationUtils.loadAnimation(view.context, R.anim.rotation)
            rotation.apply {
                // The rotation repeats until something calls clearAnimation().
                repeatCount = Animation.INFINITE
            }

            // Play the animation
            view.startAnimation(rotation)

            // Clicks stay disabled while the icon spins. Every path that clears the animation
            // turns them back on.
            view.isClickable = false
        }
    }

    override fun onDispose() {
        // Disposing this view cancels the sync in the transform.
        transform.onSyncCancelled()
    }

    /**
     * Raises when the current transfer is completed.
     */
    fun onSyncComplete() {
        logger.logDebug("syncComplete")

        findMenuItemView()?.run {
            clearAnimation()
            isClickable = true
        }
    }

    fun onSyncStarted() {
        logger.logDebug("syncStarted")
        startSyncAnimation()
    }

    /** Takes the named events the sync transform raises on this view. */
    val eventHandler = EventHandler()

    inner class EventHandler {
        /**
         * "syncError": the sync ended without completing, so it is logged and the item stops
         * spinning as on completion. Other names are only logged.
         */
        fun handleEvent(event: String, data: Any?) {
            when (event) {
                "syncError" -> {
                    logger.logError("syncError: $data")
                    onSyncComplete()
                }
                else -> logger.logDebug("unhandled event $event")
            }
        }
    }

    /**
     * Updates the visibility of the sync menu item.
     */
    fun updateSyncMenuItemVisibility(isVisible: Boolean) {
        logger.logVerbose("updateSyncMenuItemVisibility: sync visibility changed to $isVisible")

        if (isVisible) {
            findMenuItemView()?.visibility = View.VISIBLE
        } else {
            // The animation is cleared before hiding because Android still draws a view that has
            // an attached animation, even when it is INVISIBLE.
            findMenuItemView()?.run {
                clearAnimation()
                isClickable = true
            }
            findMenuItemView()?.visibility = View.INVISIBLE
        }
    }
}

package com.garmin.realtimesettings.app.transforms.menu

import android.content.Context
import com.garmin.realtimesettings.app.baseviews.custom.SyncMenuView

/**
 * Transform for a sync menu item used to show UI for a device sync process
 */
abstract class MenuDeviceSyncTransform(context: Context) : MenuItemTransform(context) {
    /**
     * Final and empty, so menu attributes never change a sync item and subclasses cannot override
     * this.
     */
    final override fun applyAttributes(menuItemAttributeMap: Map<*, *>) {}

    /**
     * Whether the sync view should be visible
     */
    abstract val isSyncVisible: Boolean

    /**
     * Whether a sync is in progress
     */
    abstract val isSyncing: Boolean

    /**
     * Updates the sync view to the current syncing status
     */
    abstract fun bindSyncView(syncView: SyncMenuView)

    /**
     * Start and cancel hooks that every sync transform must implement.
     */
    abstract fun onSyncStarted()

    abstract fun onSyncCancelled()
}

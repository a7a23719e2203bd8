package com.garmin.android.apps.golf.ui.adapters.devicesetup

import app.clicks.ClickDispatcher
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.DeviceBizMgr
import com.garmin.android.apps.golf.biz.retrofit.DevicesRetrofitManager
import com.garmin.android.apps.golf.deviceInteraction.DeviceItemSyncState
import com.garmin.android.apps.golf.dto.device.DeviceItemDTO
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceSharingUtil
import com.garmin.android.apps.golf.ui.widget.image.GolfImageLoader
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.v3.device.BluetoothDeviceUtils
import com.garmin.android.framework.util.DisplayMetricsUtil
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord
import com.garmin.util.SingleExecutionPerTimeInterval
import java.util.TreeSet

/**
 * Adapts data retrieved from database for use in the devices list.
 */
class DeviceListAdapter(private val mContext: Context,
                        private val mCallback: DevicesDashboardAdapterCallback)
    : BaseAdapter() {

    companion object {
        /**
         * Exposed to Java as a static field.
         */
        @JvmField
        var TAG: String = "DeviceListAdapter"

        /**
         * Types of Views
         */
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_GCM_SEPARATOR = 1

        /**
         * Forwards a click on the item at the given position.
         */
        fun notifyItemClicked(deviceListAdapter: DeviceListAdapter, position: Int) {
            // Companion-level entry point that forwards to the private handler.
            deviceListAdapter.handleItemClick(position)
        }
    }

    /**
     * Listener invoked by clicking on the Sync Now click area.
     */
    private val mSyncNowClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            // Position tag set on the sync layout in getView.
            val position = view.getTag(R.id.device_dashboard_item_connection_icon_listview_position) as Int
            val dto: DeviceItemDTO? = getItem(position) as DeviceItemDTO?
            if (dto != null) {
                // Read before the callback, because the callback receives the same dto. The switch
                // below acts on the state from before the click.
                val currentSyncState = dto.syncState
                mCallback.onDeviceSyncNowClicked(dto)
                when (currentSyncState) {
                    DeviceItemSyncState.FINISHED_FAILURE, DeviceItemSyncState.NONE, DeviceItemSyncState.FINISHED_SUCCESS -> {
                        // Marks the row as initiated straight away. The delayed check only reverts a
                        // state of INITIATED to NONE. It runs on this thread's Looper 10 seconds
                        // later.
                        dto.syncState = DeviceItemSyncState.INITIATED
                        // Reset the state if the sync is still only initiated after the timeout.
                        Handler().postDelayed({
                            if (dto.syncState === DeviceItemSyncState.INITIATED) {
                                dto.syncState = DeviceItemSyncState.NONE
                                notifyDataSetChanged()
                            }
                        }, 10000L)
                        // Two levels up is expected to be the row's ConstraintLayout. The focus
                        // event makes accessibility services announce the row after the tap.
                        // Nothing is sent if that ancestor is another type.
                        val accessibilityEnabledView: ConstraintLayout? = view.parent?.parent as? ConstraintLayout
                        accessibilityEnabledView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                    else -> {
                        // Any other state, such as a sync already running, ignores the tap but
                        // still notifies the callback above.
                        Glog.warn2(TAG, "mSyncNowClickListener.onClick SyncState preventing action. SyncState ordinal = ${dto.syncState!!.ordinal}")
                    }
                }
            } else {
                Glog.warn2(TAG, "mSyncNowClickListener.onClick dto is null! Halting.")
            }
            // Redraws on every path, including a null dto or a blocked sync state.
            notifyDataSetChanged()
        } // end of onClick
    } // end of mSyncNowClickListener

    private val mLongClickAreaListener: View.OnLongClickListener = object : View.OnLongClickListener {
        override fun onLongClick(view: View): Boolean {
            // A long click on a position whose item is null is still consumed.
            return when (val dto = getItem(view.tag as Int) as DeviceItemDTO?) {
                null -> true
                else -> mCallback.onDeviceLongClicked(dto)
            }
        }

    }

    /**
     * Listener invoked by clicking the status icon.
     */
    private val mStatusIconClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            val listViewPos = view.getTag(R.id.device_dashboard_item_connection_icon_listview_position) as Int
            val connectionIconResourceID = view.getTag(R.id.device_dashboard_item_connection_icon_resource_id) as Int
            val dto = getItem(listViewPos) as DeviceItemDTO?
            if (dto != null) {
                mCallback.onDeviceStatusIconClicked(dto, connectionIconResourceID)
            }
        }
    }

    /**
     * Number of pixels by which the touch area of the status icon is expanded on each side.
     */
    private val mNbrPixelsExpandStatusIconTouchArea: Int = DisplayMetricsUtil.dpToPixels(15, mContext)
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * A null entry marks a separator. Its index is recorded in mSeparatorsSet, and the two must
     * stay in step for getItemViewType and isEnabled to match the data.
     */
    private val mDeviceSet: MutableList<DeviceItemDTO?> = ArrayList(3)

    // Sections support
    private val mSeparatorsSet = TreeSet<Int>()


    /**
     * Drawable used for the progress horizontal bar.
     */
    private val mDrawableSyncInProgress: Drawable = mContext.resources
            .getDrawable(R.drawable.progress_horizontal_device_item_default)
    private val mDrawableSyncComplete: Drawable = mContext.resources
            .getDrawable(R.drawable.progress_horizontal_device_item_sync_successful)

    /**
     * Pass through for setting the item's clicked state in the adapter.
     *
     * @param position Position of the device item clicked.
     */
    private fun handleItemClick(position: Int) {
        val dto: DeviceItemDTO? = getItem(position) as DeviceItemDTO?
        if (dto != null) {
            mCallback.onDeviceClicked(dto)
        }
    }

    /**
     * Sets the photo for the specified view.
     *
     * @param view The view which should receive the produced photo.
     * @param url  The url containing the photo to fetch.
     */
    private fun setDeviceImage(view: ImageView, url: String?) {
        if (url != null) {
            val imageLoader = GolfImageLoader(view.context)
            imageLoader.setPlaceholder(R.drawable.gcm3_icon_device_default)
            imageLoader.setModel(url)
            imageLoader.loadIntoImageView(view)
        }
    }

    /**
     * Update the ViewHolder for a device item that isn't paired. Called from `getView`.
     */
    private fun updateDeviceItemViewsPairedNo(vh: ViewHolder, dto: DeviceItemDTO) {
        // Unpaired rows prefer the product display name. Paired rows prefer the user display name.
        vh.mFriendlyName?.text = if (!TextUtils.isEmpty(dto.deviceDatabaseRecord.productDisplayName)) dto.deviceDatabaseRecord.productDisplayName else dto.deviceDatabaseRecord.displayName

        // Clear out status
        vh.image?.visibility = View.GONE
        vh.mConnectStatus?.visibility = View.GONE

        // Do not show the status icon for unpaired devices
        vh.mStatusIcon?.visibility = View.GONE
        vh.mStatusIcon?.setOnClickListener(null)
        // Clears tags so a recycled view cannot report a stale position to the icon listener.
        vh.mStatusIcon?.setTag(R.id.device_dashboard_item_connection_icon_listview_position, null)
        vh.mStatusIcon?.setTag(R.id.device_dashboard_item_connection_icon_resource_id, null)
        // Hide sync now area
        vh.mSyncNowLayout?.visibility = View.INVISIBLE
        // Binding an unpaired row also resets its sync state.
        dto.syncState = DeviceItemSyncState.NONE
    }

    /**
     * Update the ViewHolder for a device item that's paired. Called from `getView`.
     */
    private fun updatePaired(vh: ViewHolder?, position: Int, dto: DeviceItemDTO?, isLiveScoringDevice: Boolean) {

        vh?.let {
            it.image?.visibility = View.VISIBLE

            val device = dto?.deviceDatabaseRecord
            if (dto != null && device != null) {

                // If the row has no image view, this returns from updatePaired entirely and skips
                // the rest of the update.
                setDeviceImage(it.image ?: return, device.imageURL)
                // When the SKU lookup delivers an image URL, it replaces the one from the record.
                // A null URL leaves the image as it is.
                DevicesRetrofitManager.getInstance().getDeviceSkuInfo(device.unitID, device.productNumber, device.productDisplayName) { _: String?, imageUrl: String? ->
                    setDeviceImage(it.image ?: return@getDeviceSkuInfo, imageUrl)
                }
                it.macAddress = device.bleMacAddress
                val isDeviceCapableForOBWR = DeviceSharingUtil.isRegisteredDeviceLiveScoringCapable(device.unitID)

                // Runs after the pending layout pass, so getHitRect below returns real bounds
                // rather than an empty rect. It also lets the friendly name and sync views be set
                // in the same deferred step.
                it.deviceStatusIconParentView?.post {
                    val displayName = if (!TextUtils.isEmpty(device.displayName)) device.displayName else device.productDisplayName
                    it.mFriendlyName?.text = displayName

                    val connectionResourceIDs = dto.connectionResourceIDs
                    // Slots of connectionResourceIDs as used here: 0 is the status text string
                    // resource, 1 the status icon resource, 2 the sync icon resource and 3 the
                    // sync command resource. -1 in any slot means "none".
                    val showSyncButton = connectionResourceIDs[0]
                    var showStatusIconResourceID = connectionResourceIDs[1]
                    val syncNowIconResourceId = connectionResourceIDs[2]
                    val syncCommandResourceId = connectionResourceIDs[3]

                    // The sync area is hidden when there is neither a sync icon nor a sync
                    // command, and always for live-scoring devices.
                    if ((syncNowIconResourceId == -1 && syncCommandResourceId == -1) || isLiveScoringDevice) {
                        it.mSyncNowLayout?.visibility = View.INVISIBLE
                        it.mStatusIcon?.visibility = View.VISIBLE
                    } else {
                        val syncIcon = it.mSyncNowIcon
                        syncIcon?.setImageResource(syncNowIconResourceId)
                        it.mSyncNowLayout?.visibility = View.VISIBLE
                    }

                    // Sync Now or current Sync message (e.g. Retry, In progress, Complete)
                    if (showSyncButton == -1) {
                        it.mConnectStatus?.visibility = View.INVISIBLE
                    } else {
                        it.mConnectStatus?.setText(showSyncButton)
                        it.mConnectStatus?.visibility = View.VISIBLE
                    }

                    // Spoken label is the display name followed by the help label.
                    it.mStatusIcon?.contentDescription = StringBuilder()
                            .append(displayName)
                            .append(" ")
                            .append(mContext.getString(R.string.lbl_help))
                            .toString()

                    // Represent Sync status to user.

                    // Based on status either start or stop the sync icon animation.
                    val syncIcon = it.mSyncNowIcon
                    when (showSyncButton) {
                        R.string.devices_sync_in_progress -> {
                            syncIcon?.startAnimation(it.mRotateAnimation)

                            Glog.debug2(TAG, "sync in progress for " + dto.deviceDatabaseRecord.productDisplayName + ": " + dto.syncPercentDone + "%")
                        }
                        R.string.common_retry -> {
                            Glog.warn2(TAG, "sync failed for " + device.productDisplayName + " (callback notified)")

                            syncIcon?.clearAnimation()
                        }
                        R.string.devices_sync_complete -> {
                            // Fires each time a completed row is drawn, not just once per sync.
                            mCallback.onSyncFinishedSuccessItemDrawn(device.unitID)

                            // Clear sync icon animation
                            syncIcon?.clearAnimation()
                            Glog.debug2(TAG, "sync complete/success for " + device.productDisplayName + ": " + dto.syncPercentDone + "%" + " (callback notified)")
                        }
                        R.string.devices_sync_sending_software_update -> {
                            // Change the sync icon animation to be much slower
                            it.mRotateAnimation?.duration = 5000L
                            // and repeat infinitely
                            it.mRotateAnimation?.repeatCount = Animation.INFINITE
                            // Start slow rotation
                            syncIcon?.startAnimation(it.mRotateAnimation)


                            Glog.debug2(TAG, "sending software update to " + dto.deviceDatabaseRecord.productDisplayName + ": " + dto.syncPercentDone + "%")
                        }
                        else -> {
                            syncIcon?.clearAnimation()
                        }
                    }

                    // No status icon for a bonded device that isn't an aggregate
                    if (!device.isAggregate && device.bleMacAddress?.let { mac -> BluetoothDeviceUtils.isDeviceBonded(mac) } == true) {
                        showStatusIconResourceID = -1
                    }


                    // With no status icon resource, the icon is still kept visible for a
                    // live-scoring device that is not OBWR capable. The click then passes -1 as
                    // the resource id.
                    if (showStatusIconResourceID == -1 && (!isLiveScoringDevice || isDeviceCapableForOBWR)) {
                        it.mStatusIcon?.visibility = View.GONE
                        it.mStatusIcon?.setOnClickListener(null)
                        it.mStatusIcon?.setTag(R.id.device_dashboard_item_connection_icon_listview_position, null)
                        it.mStatusIcon?.setTag(R.id.device_dashboard_item_connection_icon_resource_id, null)
                    } else {
                        val deviceStatusIconHitRect = Rect()

                        it.mStatusIcon?.visibility = View.VISIBLE
                        it.mStatusIcon?.setOnClickListener(this.mStatusIconClickListener)
                        it.mStatusIcon?.setTag(R.id.device_dashboard_item_connection_icon_listview_position, position)
                        it.mStatusIcon?.setTag(R.id.device_dashboard_item_connection_icon_resource_id, showStatusIconResourceID)
                        // Expand the touch area of the status icon through its parent.
                        it.mStatusIcon?.getHitRect(deviceStatusIconHitRect)
                        // Each side grows by mNbrPixelsExpandStatusIconTouchArea. At density 2.0
                        // that is 30 px, so a 48x48 px icon gets a 108x108 px touch target. The
                        // rect is in the parent's coordinates, which is why the delegate is set on
                        // the parent.
                        deviceStatusIconHitRect.top -= this.mNbrPixelsExpandStatusIconTouchArea
                        deviceStatusIconHitRect.bottom += this.mNbrPixelsExpandStatusIconTouchArea
                        deviceStatusIconHitRect.left -= this.mNbrPixelsExpandStatusIconTouchArea
                        deviceStatusIconHitRect.right += this.mNbrPixelsExpandStatusIconTouchArea
                        val touchDelegate = TouchDelegate(deviceStatusIconHitRect, it.mStatusIcon)
                        (it.mStatusIcon?.parent as View).touchDelegate = touchDelegate
                    }
                }
            }
        }
    }

    /**
     * Render the separator view with its section text.
     */
    private fun updateSeparatorViews(vh: ViewHolder) {
        vh.mIsSeparatorView = true
        vh.mFriendlyName?.setText(R.string.devices_not_paired_title)
    }

    fun addItem(item: DeviceItemDTO) {
        mDeviceSet += item
        notifyDataSetChanged()
    }

    // For use before adding "not paired" devices
    fun addSeparatorItem() {
        mDeviceSet += null
        // Index of the null just appended.
        mSeparatorsSet.add(mDeviceSet.size - 1)
        notifyDataSetChanged()
    }

    /**
     * No notifyDataSetChanged here. The list redraws on the next addItem or addSeparatorItem call.
     */
    fun clearAll() {
        mDeviceSet.clear()
        mSeparatorsSet.clear()
    }

    /**
     * Get the number of items in the content set.
     *
     * @return Number of content items.
     */
    override fun getCount(): Int = mDeviceSet.size

    /**
     * Get the generic content item at the given position index.
     *
     * @param position Item position to return.
     * @return The generic content item.
     */
    override fun getItem(position: Int): Any? = mDeviceSet[position]

    /**
     * Get the item id for the content at the specified index.
     *
     * @param position Position index of content item to retrieve the item id for.
     * @return The item id.
     */
    override fun getItemId(position: Int): Long {
        // Every row reports id 0, so ids do not identify rows.
        return 0L
    }

    override fun getItemViewType(position: Int): Int {
        return if (mSeparatorsSet.contains(position)) VIEW_TYPE_GCM_SEPARATOR else VIEW_TYPE_ITEM
    }

    /**
     * Get the view that will be rendered for the current device.
     *
     * @param position    Position of content item that is rendered.
     * @param convertView View that should be modified for the item to render.
     * @param parent      Parent viewgroup of view to be modified.
     * @return Updated view.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view: View? = convertView
        // A new holder is built on every call, and all child views are looked up again. The tag on
        // a recycled view is simply replaced.
        var vh: ViewHolder = ViewHolder()

        val type = getItemViewType(position)
        when (type) {
            VIEW_TYPE_GCM_SEPARATOR -> {
                // ListView recycles by getItemViewType, so a non-null convertView here is already
                // of the matching layout.
                if (view == null) {
                    view = mInflater.inflate(R.layout.devices_dashboard_item_separator, parent, false)
                }

                // Although there are view changes for the separator, the majority will be in the normal item.
                vh.mFriendlyName = view!!.findViewById(R.id.section_text) as TextView
            }
            VIEW_TYPE_ITEM -> {
                if (view == null) {
                    view = mInflater.inflate(R.layout.devices_dashboard_item, parent, false)
                }
                val mClickAreaSafe = view!!.findViewById<View?>(R.id.click_area) as ConstraintLayout?
                vh.mClickArea = mClickAreaSafe
                // Limit item clicks to one per time interval.
                val singleExecutionPerTimeInterval = SingleExecutionPerTimeInterval {
                    notifyItemClicked(this, position)
                }
                mClickAreaSafe!!.setOnClickListener(ClickDispatcher(singleExecutionPerTimeInterval, 15))
                mClickAreaSafe.setOnLongClickListener(mLongClickAreaListener)
                // Read back as the position by mLongClickAreaListener.
                mClickAreaSafe.setTag(position)
                vh.image = view!!.findViewById(R.id.device_image) as ImageView
                vh.mFriendlyName = view!!.findViewById(R.id.device_friendly_name) as TextView
                vh.mConnectStatus = view!!.findViewById(R.id.device_connection_status) as TextView
                // Mirrors the sync icon horizontally.
                vh.mSyncNowIcon = view!!.findViewById<ImageView>(R.id.device_sync_icon).apply { scaleX = -1f }
                vh.mStatusIcon = view!!.findViewById(R.id.device_status_icon) as ImageView
                vh.mSyncNowLayout = view!!.findViewById(R.id.sync_now_layout) as LinearLayout
                vh.mSyncNowLayout?.setOnClickListener(this.mSyncNowClickListener)
                vh.deviceStatusIconParentView = view!!.findViewById(R.id.device_status_icon_parent_view)
                // Loaded per bind, so duration changes made for a software update stay on this
                // row's binding. fillAfter keeps the final rotation when the animation stops.
                vh.mRotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate).apply { fillAfter = true }
            }
        }

        view?.tag = vh

        if (type == VIEW_TYPE_GCM_SEPARATOR) {
            updateSeparatorViews(vh)
            // Separators carry no dto and no listeners.
            return view!!
        }

        val dto = getItem(position) as DeviceItemDTO?
        // Attach a position to the sync now item since there are scenarios where the animation on it needs
        // be updated regardless of visibility.
        vh.mSyncNowLayout?.setTag(R.id.device_dashboard_item_connection_icon_listview_position, position)
        // Separator positions returned earlier. Every other position was filled by addItem, which
        // takes a non-null item.
        val device = dto!!.deviceDatabaseRecord

        if (null != device) {
            val isLiveScoringDevice = DeviceBizMgr.isGCMOnlyGolfCapableDevice(device)
            when {
                // A live-scoring device counts as paired if it has a BLE MAC address (a bonded one
                // always has). Other devices rely on the record's isPaired flag.
                isLiveScoringDevice && device.bleMacAddress != null -> updatePaired(vh, position, dto, true)
                device.isPaired && !isLiveScoringDevice -> updatePaired(vh, position, dto, false)
                else -> updateDeviceItemViewsPairedNo(vh, dto)
            }
        }

        return view!!
    }

    /**
     * Get the total number of view types available.
     *
     * @return Count of view types.
     */
    override fun getViewTypeCount(): Int = 2

    /**
     * Check if the specified content item is enabled.
     *
     * @param positionSafe Position of content item to check.
     * @return True if the content item is enabled, false otherwise.
     */
    override fun isEnabled(positionSafe: Int): Boolean {
        // Separators are not enabled
        return (!mSeparatorsSet.contains(positionSafe))
    }


    /**
     * Resets the sync state of the given device once its sync has finished.
     *
     * If finished with failure or success
     * * Set the sync state to none and call `notifyDataSetChanged()`.
     *
     * @param unitID device for which the sync is finished
     */
    fun resetAfterDeviceSyncFinished(unitID: Long) {
        // Resets only the first matching device whose sync has finished, then stops.
        if (mDeviceSet.isNotEmpty()) {
            var dto: DeviceItemDTO?
            var device: DeviceDatabaseRecord?
            for (i in mDeviceSet.indices) {
                dto = mDeviceSet[i]
                if (dto != null) {
                    device = dto.deviceDatabaseRecord
                    if (device != null && device.unitID == unitID) {
                        // If finished (failed or succeeded) then reset to none.
                        if (dto.syncState === DeviceItemSyncState.FINISHED_FAILURE || dto.syncState === DeviceItemSyncState.FINISHED_SUCCESS) {
                            dto.setSyncStateFinishedTimestamp(-1L)
                            dto.syncState = DeviceItemSyncState.NONE
                            notifyDataSetChanged()
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the sync state of the given device to 'started'.
     *
     * @param unitID device for which the sync is started
     */
    fun syncStarted(unitID: Long) {
        if (mDeviceSet.isNotEmpty()) {
            var dto: DeviceItemDTO?
            var device: DeviceDatabaseRecord?
            for (i in mDeviceSet.indices) {
                dto = mDeviceSet[i]
                if (dto != null) {
                    device = dto.deviceDatabaseRecord
                    if (device != null && device.unitID == unitID) {
                        // Progress is reset even when the state is left unchanged.
                        dto.syncPercentDone = 0
                        // Only the first two declared DeviceItemSyncState values move to STARTED.
                        // This depends on the enum's declaration order.
                        if (dto.syncState!!.ordinal < 2) {
                            dto.syncState = DeviceItemSyncState.STARTED
                            notifyDataSetChanged()
                        }
                        break
                    }
                }
            }
        }
    }

    fun updateSoftwareUpdateStarted(unitID: Long) {
        var doUpdate = false
        // Every matching entry is updated, with a single redraw at the end and none if nothing
        // changed.
        for (dto in mDeviceSet) {
            if (dto != null && dto.deviceDatabaseRecord != null && dto.deviceDatabaseRecord.unitID == unitID) {
                if (dto.syncState !== DeviceItemSyncState.IN_PROGRESS_SUB_STATUS_SENDING_SOFTWARE_UPDATE_TO_DEVICE) {
                    doUpdate = true
                    dto.syncState = DeviceItemSyncState.IN_PROGRESS_SUB_STATUS_SENDING_SOFTWARE_UPDATE_TO_DEVICE
                }
            }
        }
        if (doUpdate) {
            notifyDataSetChanged()
        }
    }

    /**
     * Interface to communicate changes back to the parent class.
     */
    interface DevicesDashboardAdapterCallback {
        /**
         * Called when the device is clicked on the list.
         *
         * @param dto The device clicked.
         */
        fun onDeviceClicked(dto: DeviceItemDTO)

        /**
         * Called when the device is held down on the list.
         */
        fun onDeviceLongClicked(dto: DeviceItemDTO): Boolean

        fun onDeviceStatusIconClicked(deviceDto: DeviceItemDTO, buttonType: Int)

        fun onDeviceSyncNowClicked(deviceDto: DeviceItemDTO)

        /**
         * Called when the sync complete/successful icon/bar is drawn
         *
         * @param unitID the unitID of the device that just finished syncing ok
         */
        fun onSyncFinishedSuccessItemDrawn(unitID: Long)
    }

    class ViewHolder {
        var mClickArea: ConstraintLayout? = null
        var image: ImageView? = null
        var mFriendlyName: TextView? = null
        var mConnectStatus: TextView? = null
        var mSyncNowIcon: ImageView? = null
        var mStatusIcon: ImageView? = null
        var mSyncNowLayout: LinearLayout? = null

        // Sections support - marks the separator view
        var mIsSeparatorView: Boolean = false

        /**
         * Animation to select when its status is synchronizing.
         */
        var mRotateAnimation: Animation? = null
        var macAddress: String? = null
        var deviceStatusIconParentView: View? = null
    } // end of ViewHolder
}// End DeviceListAdapter class

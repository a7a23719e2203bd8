package com.garmin.android.apps.golf.ui.activities.devicesetup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.DeviceBizMgr
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.activities.pairsync.AddGolfDeviceFromListActivity
import com.garmin.android.apps.golf.ui.widget.devicesetup.HighlightedDeviceRow
import com.garmin.android.apps.golf.ui.widget.image.GolfImageLoader
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.toContentDescription
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.garmin.device.pairing.devices.DeviceDTO

/**
 * Offers a short list of highlighted devices, two per row. If the fetch returns nothing, it goes
 * straight to the full device list and closes.
 */
class HighlightedDevicesActivity : BaseGolfActivity() {

    private var imageSize: Int = 0

    private val deviceRows = HashMap<Int, HighlightedDeviceRow>()
    /**
     * Keys matched against applicationKey in showPickSixList when no fetched device has a positive
     * golfDisplayOrder.
     */
    private val highlightedProductNames = arrayListOf(
        "marqGolfer",
        "approachS62",
        "approachS40",
        "approachZ82",
        "approachG80",
        "approachG30"
    )
    internal var deviceList: ArrayList<DeviceDTO> = ArrayList()
    private var highlightedDevices: ArrayList<DeviceDTO> = ArrayList()
    /**
     * -1 means no fetch is pending. It is set when a fetch starts and cleared in onComplete or
     * when onStop cancels it.
     */
    private var fetchOperationId = -1L

    private var restartFetchOnStart = false

    private lateinit var mDeviceListLinearLayout: LinearLayout

    private lateinit var mOtherDevicesButton: Button

    private lateinit var scrollView: ScrollView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentFrame(R.layout.device_pick_six_list)
        setToolbarTitle(R.string.startup_select_your_device)

        mDeviceListLinearLayout = findViewById(R.id.highlighted_device_list_parent)
        scrollView = findViewById(R.id.highlighted_device_list_scroll_view)
        mOtherDevicesButton = findViewById(R.id.otherDevicesButton)

        mOtherDevicesButton.setOnClickListener {
            // Passes true only when the launch request code was 101. A missing extra reads as 0,
            // which gives false.
            AddGolfDeviceFromListActivity.start(activity, intent.getIntExtra(REQUEST_CODE_EXTRA, 0) == 101)
        }

        imageSize = (resources.displayMetrics.widthPixels - 20) / 2

        // Skips starting a second fetch while one is still pending.
        if (fetchOperationId != -1L) {
            return
        }

        startFetch()
    }

    override fun onStop() {
        // Cancels a fetch that is still running so its listener does not act after the activity
        // stops.
        if (fetchOperationId != -1L) {
            BizOperationManager.instance.cancelOperation(fetchOperationId)
            fetchOperationId = -1L
            restartFetchOnStart = true
        }
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        if (restartFetchOnStart && fetchOperationId == -1L) {
            restartFetchOnStart = false
            startFetch()
        }
    }

    private fun startFetch() {
        showLoadingIndicator(0)
        fetchOperationId = DeviceBizMgr.instance.getDeviceInfoByProductNumber(
            fetchDeviceListListener, false, false
        )
    }

    /**
     * onResults stores and sorts the fetched devices, and onComplete then builds the UI from them.
     */
    private val fetchDeviceListListener = object : BizOperation.BizOperationResultListener<List<DeviceDTO>> {
        override fun onComplete(submittedOperationId: Long, status: BizOperation.OperationStatus) {
            // Cleared first so onStop no longer tries to cancel an operation that has already
            // finished.
            fetchOperationId = -1L
            // Without a UI handler, the result is only logged and no view is touched.
            mUIHandler?.let { _ ->
                if (deviceList.isEmpty()) {
                    hideLoadingIndicator(0)
                    AddGolfDeviceFromListActivity.start(activity, intent.getIntExtra(REQUEST_CODE_EXTRA, 0) == 101)
                    finish()
                } else {
                    //We have a list of devices to be used to populate the buttons. Lets get started
                    deviceList.sortWith(compareBy<DeviceDTO> { it.productDisplayName })
                    highlightedDevices?.let { list ->
                        if (list.isEmpty()) {
                            showPickSixList(deviceList)
                            return
                        }
                        populateHighlightedRows(list)
                    } ?: run {
                        showPickSixList(deviceList)
                    }

                    hideLoadingIndicator(0)
                }
            }
            ?: run {
                warn(TAG, "mFetchDeviceListListener.onComplete - no UIHandler. Halting.")
            }
        }

        override fun onResults(submittedOperationId: Long, resultSource: BizOperation.ResultSource, data: List<DeviceDTO>) {
            // Keeps the first device for each applicationKey and drops later duplicates.
            deviceList = data.distinctBy { it.applicationKey }.toCollection(ArrayList())
            if (deviceList.isNotEmpty()) {
                deviceList.sortWith(compareBy<DeviceDTO> { it.productDisplayName })

                // Only devices with a positive golfDisplayOrder are highlighted. The sort is
                // stable, so devices with equal order keep their name order.
                highlightedDevices = deviceList.filter { it.golfDisplayOrder > 0 }.toCollection(ArrayList())

                //sort the list of highlighted devices so user is left to RIGHT, TOP to BOTTOM
                highlightedDevices.sortWith(compareBy<DeviceDTO> { it.golfDisplayOrder })
                ScorecardShotsMapCallbacks.logWithNumber(highlightedDevices.size, "mFetchDeviceListListener.onResults : highlighted devices found = ", TAG)
            }
            else {
                warn(TAG, "mFetchDeviceListListener.onResults : mDeviceList returned empty. No need to sort.")
            }
        }
    }

    /**
     * This takes in a list of highlighted devices sorted in left to right, top to bottom order
     * then creates columns and rows (2 to a row) from scratch and populates them iteratively.
     *
     * @param deviceList
     */
    private fun populateHighlightedRows(deviceList: ArrayList<DeviceDTO>) {
        //Find Number of rows needed
        val rowsNeeded = (deviceList.size / 2) + (deviceList.size % 2)

        //Create rows from scratch. 2 per row.
        for (i in 0 until rowsNeeded) {
            // Row i holds device indices 2i and 2i+1. For example, 5 devices need 5/2 + 5%2 = 3
            // rows.
            deviceRows.put(i, HighlightedDeviceRow(this, null, 0))
            mDeviceListLinearLayout.addView(deviceRows[i])
        }

        val listToPopulateImages = ArrayList<DeviceDTO>()

        // Holds the devices in the order they are placed, so each index maps to its row and column.
        for (dev in deviceList.listIterator()) {
            listToPopulateImages.add(dev)

            // Position of this device in placement order. For example, index 3 gives row 1 and the
            // right button.
            val aTempIndex = listToPopulateImages.size - 1

            val rowIndex = aTempIndex / 2
            val isEven = (aTempIndex % 2) == 0
            val rowReference = deviceRows[rowIndex]

            // Even indices fill the left button and odd indices fill the right one.
            val buttonToLoad: Button? = if (isEven) rowReference?.deviceLeft else rowReference?.deviceRight

            if (buttonToLoad != null) {
                with(buttonToLoad) {
                    visibility = View.VISIBLE
                    text = dev.productDisplayName
                    contentDescription = dev.toContentDescription()
                    loadBitmapToButton(dev.imageUrl, buttonToLoad)
                    setOnClickListener {
                        // Every highlighted button opens the same full device list, whatever
                        // device was tapped.
                        AddGolfDeviceFromListActivity.start(activity, intent.getIntExtra(REQUEST_CODE_EXTRA, 0) == 101)
                    }
                }
            }
        }
    }

    /**
     * Loads the device image into the top drawable of the button.
     *
     * @param imageURL
     * @param deviceButton
     */
    private fun loadBitmapToButton(imageURL: String, deviceButton: Button) {
        //Resize images before showing them to user
        debug(TAG, "loadBitmapToDrawable : new size = $imageSize")

        // The image is resized to imageSize in both width and height before it is shown.
        val golfImageLoader = GolfImageLoader(this).apply {
            setModel(imageURL)
            builder.setPlaceholder(deviceButton.compoundDrawablesRelative[1])

            builder.setPlaceholder(R.drawable.gcm3_icon_device_nodevice_lrg)

            // this will set the image size
            builder.overrideWidth = imageSize
            builder.overrideHeight = imageSize
        }
        golfImageLoader.loadIntoButton(deviceButton)
    }

    /**
     * Picks devices whose applicationKey is in highlightedProductNames. Names with no matching
     * device are dropped, and the rest are ordered by golfDisplayOrder.
     */
    private fun showPickSixList(deviceList: ArrayList<DeviceDTO>) {
        val modifiedDeviceList = ArrayList<DeviceDTO>()

        // keep only the devices whose key is one of the highlighted product names
        highlightedProductNames.listIterator().forEach { productName ->
            deviceList.firstOrNull { it.applicationKey == productName }?.let {
                modifiedDeviceList.add(it)
            }
        }

        //sort the list of highlighted devices so user is left to RIGHT, TOP to BOTTOM
        modifiedDeviceList.sortWith(compareBy<DeviceDTO> { it.golfDisplayOrder })

        // If no key matches, the list is empty and no button gets filled.
        populateHighlightedRows(modifiedDeviceList)

        hideLoadingIndicator(0)
    }

    companion object {
        private const val TAG = "HighlightedDevicesAct"
        private const val REQUEST_CODE_EXTRA = "REQUEST_CODE"

        /**
         * The request code is passed as an extra and later compared with 101 when the device list
         * is opened.
         */
        fun launch(requestCode: Int, context: Context) {
            context.startActivity(Intent(context, HighlightedDevicesActivity::class.java).apply {
                putExtra(REQUEST_CODE_EXTRA, requestCode)
            })
        }
    }
}

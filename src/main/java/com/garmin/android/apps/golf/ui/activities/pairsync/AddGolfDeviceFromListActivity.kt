/*
 * Shows a list of golf devices, taken from a parcelable array in the intent or requested from
 * DeviceBizMgr. For a request, onResults removes devices whose display name repeats and sorts the
 * rest. onComplete then fills the RecyclerView, or shows an error dialog when nothing arrived. The
 * adapter callbacks either finish with result code 200 or check that the companion app is
 * installed and compatible before prompting. deviceRequestId keeps at most one request in flight
 * and is cancelled in onStop.
 */
package com.garmin.android.apps.golf.ui.activities.pairsync

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.DeviceBizMgr
import com.garmin.android.apps.golf.databinding.AddGolfDeviceLayoutBinding
import com.garmin.android.apps.golf.ui.adapters.devicesetup.GolfDeviceListAdapter
import com.garmin.android.apps.golf.ui.fragments.dialog.PromptInstallGCMFragment
import com.garmin.android.apps.golf.ui.fragments.dialog.PromptUpgradeGCMFragment
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.apps.golf.util.AndroidUtil
import com.garmin.android.apps.golf.util.GolfUtility
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.device.pairing.devices.DeviceDTO
import java.util.ArrayList
import java.util.HashSet

class AddGolfDeviceFromListActivity : AppCompatActivity() {

    companion object {
        fun start(context: Activity, launchedFromDeviceList: Boolean) {
            val intent = Intent(context, AddGolfDeviceFromListActivity::class.java).apply {
                putExtra("arg_launched_from_device_list", launchedFromDeviceList)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var adapter :GolfDeviceListAdapter
    private lateinit var binding : AddGolfDeviceLayoutBinding
    /**
     * Replaced as a whole by onResults or by the intent array, never changed in place.
     */
    private var devices: List<DeviceDTO> = ArrayList()
    /**
     * -1L means no device request is pending.
     */
    private var deviceRequestId: Long = -1L

    private val fetchDeviceListListener = object : BizOperation.BizOperationResultListener<Any> {
        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            deviceRequestId = -1L
            // The status is not checked. Any outcome that leaves devices empty, whether a failure
            // or an empty result, shows the error dialog.
            if (devices.isNotEmpty()) {
                populateDeviceList()
            }
            else {
                AlertDialogADABuilder(this@AddGolfDeviceFromListActivity, 0)
                    .setTitle(R.string.common_no_network_connection_generic_error)
                    .setMessage(R.string.epoch_try_again_msg)
                    .setPositiveButton(
                        android.R.string.ok, 
                        DialogInterface.OnClickListener { _, _ -> }
                    )
                    .show()
            }
        }

        override fun onResults(
            sequenceNumber: Long,
            resultsSource: BizOperation.ResultSource,
            results: Any
        ) {
            @Suppress("UNCHECKED_CAST")
            val deviceList = results as List<DeviceDTO>
            // HashSet.add returns false for a name already seen, so the first device with each
            // productDisplayName is kept. For example, [A, B, A2], where A2 has A's name, becomes
            // [A, B].
            val compatibleDevices = HashSet<String>()
            val filteredDeviceList = ArrayList<DeviceDTO>()

            for (device in deviceList) {
                // Remove duplicates
                if (compatibleDevices.add(device.productDisplayName)) {
                    filteredDeviceList.add(device)
                }
            }

            // devices refers to the same ArrayList, so the in-place sort that follows still
            // applies. Lowercasing makes the order ignore case.
            devices = filteredDeviceList
            filteredDeviceList.sortBy {
                it.productDisplayName.lowercase()
            }
        }
    }

    private fun populateDeviceList() {
        if (devices.isNotEmpty()) {
            val launchedFromDeviceList = intent.getBooleanExtra("arg_launched_from_device_list", false)
            adapter = GolfDeviceListAdapter(this, devices, launchedFromDeviceList, adapterListener)

            val layoutManager = LinearLayoutManager(this@AddGolfDeviceFromListActivity)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapter
            // This method runs on every resume in the intent branch. The check keeps the dividers
            // from stacking.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(DividerItemDecoration(binding.recyclerView.context, DividerItemDecoration.VERTICAL))
            }
        }
    }

    private val adapterListener = object : GolfDeviceListAdapter.Callback {
        override fun loadDontSeeDevicePage() {
            // Finishing with result code 200 hands control back to the caller for the "don't see
            // device" path.
            setResult(200)
            finish()
        }

        override fun loadGCMDevices() {
            if (AndroidUtil.isConnectMobileInstalled(this@AddGolfDeviceFromListActivity)) {
                if (AndroidUtil.isConnectMobileCompatible(this@AddGolfDeviceFromListActivity)) {
                    GolfUtility.showDoNotShowAgainDialog(R.string.leave_golf_app_alert_subtitle,
                        supportFragmentManager,
                        PairingDialogListener(this@AddGolfDeviceFromListActivity, 3))
                } else {
                    PromptUpgradeGCMFragment().show(supportFragmentManager, "PromptUpgradeGCMFrag")
                }
            } else {
                PromptInstallGCMFragment().show(supportFragmentManager, "PromptInstallGCMFragment")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AddGolfDeviceLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.addDeviceToolbar)

        // A centered custom view replaces the default title. The transparent icon and background
        // leave only that text visible.
        val supportActionBar = supportActionBar
        val customView: View = View.inflate(this, R.layout.compatible_devices_list_title, null)
        val layoutParams = ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        val actionBarTitle = customView.findViewById<TextView>(R.id.action_bar_title)
        actionBarTitle.setText(R.string.startup_compatible_devices)

        supportActionBar?.apply {
            setBackgroundDrawable(ContextCompat.getDrawable(this@AddGolfDeviceFromListActivity, android.R.color.transparent))
            setCustomView(customView, layoutParams)
            setDisplayShowCustomEnabled(true)
            setDisplayShowTitleEnabled(false)
            setIcon(android.R.color.transparent)
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(false)
        }

    }

    override fun onResume() {
        super.onResume()

        // This branch runs on every resume and rebuilds the list from the intent each time.
        if (intent.getBooleanExtra("family_based_devices", false)) {
            val pairableDevices = intent.getParcelableArrayExtra("arg_pairable_devices")
            pairableDevices?.let {
                val deviceArray = arrayOfNulls<DeviceDTO>(pairableDevices.size)
                // Copies the Parcelable array element by element into a DeviceDTO array, so it can
                // be turned into a typed list.
                System.arraycopy(pairableDevices, 0, deviceArray, 0, pairableDevices.size)
                @Suppress("UNCHECKED_CAST")
                devices = deviceArray.toList() as List<DeviceDTO>
            }
            // Called even when the extra is absent. populateDeviceList does nothing while devices
            // is empty.
            populateDeviceList()
        } 
        else {
            // A request already in flight is not started again, for example when the screen
            // resumes before the request completes.
            if (deviceRequestId != -1L) {
                return
            }
            deviceRequestId = DeviceBizMgr.instance
                .getDeviceInfoByProductNumber(fetchDeviceListListener, false, true)
        }
    }

    override fun onStop() {
        // The id is reset after cancelling, so the next onResume issues a fresh request.
        if (deviceRequestId != -1L) {
            DeviceBizMgr.instance.cancel(deviceRequestId)
            deviceRequestId = -1L
        }

        super.onStop()
    }
}

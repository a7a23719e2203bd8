/*
 * Shows pairable devices grouped by family, or a page for devices that are not listed, in the
 * activity's one content frame. onCreate registers the back callback, stores the launch target
 * from the intent and picks the first page. The families come from the intent's pairable device
 * array. Back either returns to the family list or finishes the activity. A result for request 100
 * can open the not-listed page or the user devices screen. The launch target is kept in the
 * companion object, so every instance reads the value set by the latest onCreate.
 */
package com.garmin.android.apps.golf.ui.activities.devicesetup

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.activities.pairsync.UserDevicesActivity
import com.garmin.device.pairing.devices.DeviceDTO

class DeviceFamilyActivity : BaseGolfActivity(), DeviceFamilyCallback {

    companion object {

        /**
         * Value 101 means the activity opened directly on the not-listed page; any other value,
         * including the default 0, starts on the family list.
         */
        var sLaunchTarget: Int = 0
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            // When launched straight into the "don't see device" page there is no family list to go back to
            when {
                // With target 101, back always finishes, even if entries were pushed onto the back
                // stack later.
                supportFragmentManager.backStackEntryCount > 0 && sLaunchTarget != 101 -> {
                    supportFragmentManager.popBackStack()
                    // Reloading restores the family title, which showDontSeeDevicePage replaced.
                    showDeviceFamilies()
                }
                else -> {
                    finish()
                }
            }
        }
    }


    fun showDontSeeDevicePage(addToBackStack: Boolean) {
        setToolbarTitle(R.string.device_cat_notlisted)

        loadFragment(
            DontSeeDeviceFragment(),
            mContentFrame.id,
            addToBackStack,
            "DONTSEEDEVICE_FRAGMENT_TAG"
        )
    }

    fun showDeviceFamilies() {
        setToolbarTitle(R.string.golf_lbl_other_devices)

        val devices =
            intent.getParcelableArrayExtra("arg_pairable_devices")

        // Without the extra nothing is loaded, and the frame stays empty under the new title.
        if (devices != null) {

            val deviceArray = Array(devices.size) { i -> devices[i] as DeviceDTO }
            val launchedFromDevicelist = intent.getBooleanExtra("arg_launched_from_device_list", false)

            loadFragment(
                DeviceFamilyFragment().apply {
                    arguments = Bundle().apply {
                        putParcelableArray("arg_pairable_devices", deviceArray)
                        putBoolean("arg_launched_from_device_list", launchedFromDevicelist)
                    }
                },
                mContentFrame.id,
                false,
                null
            )
        }
    }

    override fun onDontSeeDeviceRequested() {
        showDontSeeDevicePage(true)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        when (requestCode) {

            100 -> {

                if (resultCode == 200) {
                    showDontSeeDevicePage(true)
                }

                if (resultCode == 300) {
                    UserDevicesActivity.start(this)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentFrame(R.layout.generic_frame_layout)

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        sLaunchTarget = intent.getIntExtra("DONTSEEDEVICE_FRAGMENT_TAG", 0)

        if (sLaunchTarget == 101) {
            showDontSeeDevicePage(false)
        } else {
            showDeviceFamilies()
        }
    }
}

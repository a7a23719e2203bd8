/*
 * Shows the device upload switch: a click on the view sends the switch's checked state to the
 * shared ConsentViewModel, and view-state changes go to a DeviceUploadViewFragmentCallback.
 */
package com.garmin.android.consent.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garmin.android.apps.golf.R
import com.garmin.android.consent.ui.view.DeviceUploadConsentView

class DeviceUploadViewFragment: Fragment() {
    /**
     * This is assigned in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceUploadView: DeviceUploadConsentView
    val viewModel by activityViewModels<ConsentViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.device_upload_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        deviceUploadView = view
            .findViewById<DeviceUploadConsentView>(R.id.device_upload_view)
            .apply {
                setOnClickListener {
                    // Clicks are ignored while the switch is hidden, so no update is sent until
                    // the switch is shown again.
                    if (deviceUploadSwitch.visibility == View.VISIBLE) {
                        viewModel.updateDeviceUploadConsent(deviceUploadSwitch.isChecked)
                    }
                }
            }

        // Shows the fetched value, and the switch again once an update has been answered.
        viewModel.viewState.observe(viewLifecycleOwner, DeviceUploadViewFragmentCallback(this, 1)::invoke)
    }

    /**
     * Resets the switch with initSwitch, hides the progress indicator, then flips the switch once
     * with toggle and shows it, so the flip inverts whatever checked state initSwitch left.
     */
    fun updateDeviceUploadView() {
        deviceUploadView.apply {
            initSwitch()
            progress.visibility = View.GONE
            deviceUploadSwitch.also {
                it.toggle()
                it.visibility = View.VISIBLE
            }
        }
    }
}

package com.garmin.android.consent.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garmin.android.apps.golf.R

class DeviceUploadConsentFragment: Fragment() {

    private val viewModel by activityViewModels<ConsentViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.consent_feature_screen, container, false)
        return view
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not only on creation, so returning to this fragment marks the
        // shared screen again.
        viewModel.screen.value = ConsentScreen.DEVICE_UPLOAD
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Replace rather than add, so a recreated view still ends up with one child in the
        // container.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.consent_feature_fragment_container, DeviceUploadViewFragment(), "DeviceUploadViewFragment")
            commit()
        }

        // A data-storage-required state triggers another fetch of the device upload consent.
        viewModel.viewState.observe(viewLifecycleOwner, {
            when (it) {
                is ConsentViewState.ShowDeviceUploadDataStorageRequired -> viewModel.fetchDeviceUploadConsent()
                else -> {
                    // Other fragments handle other states.
                }
            }
        })

        // Fetch only after both observers are registered.
        viewModel.fetchDeviceUploadConsent()
    }

}

/*
 * Hosts the device upload consent screen: it inflates a container layout, places a
 * DeviceUploadViewFragment inside it, and marks the shared activity-scoped ConsentViewModel as
 * showing ConsentScreen.DEVICE_UPLOAD. It watches the view state only for the
 * data-storage-required case, answers that with a dialog, and then starts fetching the device
 * upload consent once the observer is registered.
 */
package com.garmin.android.consent.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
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
        // This runs on every start, so the screen value is set again whenever this fragment
        // becomes visible.
        viewModel.screen.value = ConsentScreen.DEVICE_UPLOAD
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        childFragmentManager.beginTransaction().apply {
            // replace swaps out any child already in the container, so a recreated view does not
            // stack a second copy.
            replace(R.id.consent_feature_fragment_container, DeviceUploadViewFragment(), "DeviceUploadViewFragment")
            commit()
        }

        // A data-storage-required state asks the user to give data storage consent first: Cancel
        // puts the switch back, Continue opens that consent.
        viewModel.viewState.observe(viewLifecycleOwner, {
            when (it) {
                is ConsentViewState.ShowDeviceUploadDataStorageRequired -> AlertDialog.Builder(requireContext())
                    .setCancelable(false)
                    .setTitle(R.string.gdpr_data_storage_required_alert_title)
                    .setMessage(R.string.gdpr_data_storage_required_alert_msg)
                    .setPositiveButton(R.string.consent_lib_lbl_continue, DeviceUploadDialogClickListener(this, 1))
                    .setNegativeButton(R.string.consent_lib_lbl_cancel, DeviceUploadDialogClickListener(this, 0))
                    .show()
                else -> {
                    // Other fragments handle other states.
                }
            }
        })

        viewModel.fetchDeviceUploadConsent()
    }

}

/*
 * Acts as a single-method callback bound to a fragment and a numeric callback type. Type 0 expects
 * a Boolean and passes it to the fragment's view model as a DeviceUploadToggled action. Every
 * other type expects a ConsentViewState and changes the fragment's device upload view directly.
 * Only the states and error types matched below cause any change; all others are dropped.
 */
package com.garmin.android.consent.ui

import android.view.View
import com.garmin.android.consent.Glog

class DeviceUploadViewFragmentCallback(
    private val fragment: DeviceUploadViewFragment,
    private val callbackType: Int,
) : (Any?) -> Unit {
    // Type 0 forwards device upload toggles, any other type handles consent view state changes
    override fun invoke(value: Any?) {
        when (callbackType) {
            0 -> {
                // This cast throws if value is null or not a Boolean, so callers must pair type 0
                // with Boolean input.
                val enabled = value as Boolean
                // The toggle goes to the view model as an action instead of changing the switch
                // here.
                fragment.viewModel.actions.value = ConsentAction.DeviceUploadToggled(enabled)
            }

            else -> (value as ConsentViewState).let {
                Glog.debug("DeviceUploadViewFragment", "consentViewState = $it")
                when (it) {
                    is ConsentViewState.ShowDeviceUploadConsent -> {
                        // setDeviceUploadChecked also creates the switch when needed and hides the
                        // progress bar.
                        fragment.deviceUploadView.setDeviceUploadChecked(it.deviceUploadEnabled)
                    }

                    is ConsentViewState.DeviceUploadConsentUpdateSuccess -> {
                        // After an upload consent update succeeds, the switch is shown again with
                        // its checked state left unchanged.
                        fragment.deviceUploadView.let { view ->
                            view.initSwitch()
                            view.deviceUploadSwitch.visibility = View.VISIBLE
                            view.progress.visibility = View.GONE
                        }
                    }

                    is ConsentViewState.ConsentUpdateSuccess -> {
                        // Only an ENABLED result checks the switch; any other result unchecks it.
                        fragment.deviceUploadView.setDeviceUploadChecked(it.deviceUploadResult == DeviceUploadActionResult.ENABLED)
                    }

                    is ConsentViewState.ConsentError -> when (val consentErrorType = it.consentErrorType) {
                        is ConsentErrorType.DeviceUploadConsentFetchError -> fragment.deviceUploadView.let { view ->
                            view.initSwitch()
                            // When the fetch fails, the switch is still shown in whatever state it
                            // already holds.
                            view.deviceUploadSwitch.visibility = View.VISIBLE
                            view.progress.visibility = View.GONE
                        }

                        is ConsentErrorType.DeviceUploadConsentUpdateError -> fragment.updateDeviceUploadView()

                        is ConsentErrorType.ConsentFetchError -> fragment.updateDeviceUploadView()

                        else -> {
                            // No-Op
                        }
                    }

                    else -> {
                        // Ignore other types
                    }
                }
            }
        }
    }
}

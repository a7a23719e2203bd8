/*
 * Hooks up the device details screen's music and Connect IQ buttons once device capabilities have
 * been loaded. Loading runs on the IO dispatcher and is awaited, so both capability checks run
 * only after it finishes. The Connect IQ button gets a click handler and is shown only for a
 * capable unit, and is hidden otherwise. The music button only gets a handler, and its visibility
 * is left as it was.
 */
package com.garmin.android.apps.golf.ui.fragments.devices

import android.view.View
import com.garmin.android.apps.golf.databinding.DeviceDetailsAndSettingsBinding
import com.garmin.android.framework.util.NetworkUtil
import com.garmin.android.gfdi.configuration.SupportedCapability
import com.garmin.device.pairing.impl.util.DeviceCapabilityUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

private suspend fun DeviceDetailsFragment.updateCacheDependentUI(scope: CoroutineScope) {
    scope.async(Dispatchers.IO) {
        DeviceCapabilityUtil.loadDeviceCapabilities()
    }.await()
    // CIQ Audio
    if (DeviceCapabilityUtil.hasCapabilityForDevice(
            SupportedCapability.CIQ_AUDIO_CONTENT_PROVIDER.ordinal,
            mUnitId
        )
    ) {
        (requireBinding(null) as DeviceDetailsAndSettingsBinding).customBttnConfigureMusic.setOnClickListener { onGcmClick(this, it) }
    }
    // CIQ
    if (isConnectIQCapable(mUnitId)) {
        (requireBinding(null) as DeviceDetailsAndSettingsBinding).customBttnConnectIq.setOnClickListener { onConnectIqClick(this, it) }
        (requireBinding(null) as DeviceDetailsAndSettingsBinding).customBttnConnectIq.visibility = View.VISIBLE
    } else {
        (requireBinding(null) as DeviceDetailsAndSettingsBinding).customBttnConnectIq.visibility = View.GONE
    }
}

private fun onConnectIqClick(fragment: DeviceDetailsFragment, view: View) {
    fragment.loadConnectIQActivity()
}

private fun onGcmClick(fragment: DeviceDetailsFragment, view: View) {
    // Without a network the click is ignored and nothing opens.
    if (NetworkUtil.isNetworkAvailable(fragment.context))
        fragment.loadGCMActivity(6)
}

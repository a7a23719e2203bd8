/*
 * Receives the add-network fragment result and hands its SSID, security type and password to the
 * fragment's network view model.
 */
package com.garmin.android.devicewifisettings.ui

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.garmin.proto.generated.WifiSetup

class WifiAddNetworksResultListener(private val fragment: WiFiAddNetworksFragment) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val resultSsid = bundle.getString("ARG_SSID")
        // The bundle must hold a security type here: a missing one fails this non-null cast and
        // throws before the SSID check runs.
        val resultSecurityType = bundle.getSerializable("ARG_SECURITY_TYPE") as WifiSetup.SecurityType
        val resultPassword = bundle.getString("ARG_PASSWORD")
        // A result without an SSID is dropped silently, while a null password is still passed
        // through.
        if (resultSsid != null) {
            fragment.wifiNetworksViewModel.addNetwork(resultSsid, resultSecurityType, resultPassword)
        }
    }
}

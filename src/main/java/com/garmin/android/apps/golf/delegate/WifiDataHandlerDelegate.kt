/*
 * Returns the Connect environment the authentication library is set to, reading it afresh on every
 * call and converting it with toConnectEnvironment.
 */
package com.garmin.android.apps.golf.delegate

import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.model.toConnectEnvironment
import com.garmin.connectenvironment.ConnectEnvironment

class WifiDataHandlerDelegate {
    fun getConnectEnvironment(): ConnectEnvironment {
        val connectDomain = AuthenticationHelper.getEnvironment()
        return connectDomain.toConnectEnvironment()
    }
}

/*
 * Decides whether the app should start Bluetooth bonding itself: a product-number and API-level
 * check runs first, and otherwise the SetupBondUtil phone check decides.
 */
package com.garmin.pairing.setup.delegate

import android.os.Build
import com.garmin.pairing.setup.connection.util.SetupBondUtil

public class SetupAppDelegate {
    private val productNumber: String? = null

    public suspend fun shouldAppInitiateBond(): Boolean {
        // No app-initiated bond for these product numbers on API 31 and up
        if ((productNumber == "3851" || productNumber == "4017" || productNumber == "4125" || productNumber == "1693") &&
            Build.VERSION.SDK_INT >= 31
        ) {
            return false
        }
        // Bonding is app-initiated only when the phone is not flagged.
        return SetupBondUtil.isPhoneBlacklisted().not()
    }
}

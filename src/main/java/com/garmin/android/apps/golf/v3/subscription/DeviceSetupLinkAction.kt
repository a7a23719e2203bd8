/*
 * Runs a device-setup action chosen by kind, then calls onComplete once that branch finishes. Kind
 * 0 opens the highlighted-devices screen, and every other kind opens a web page of golf devices
 * for the country of the device locale. The base URL for that country comes from GolfLocaleUtil,
 * and a path specific to the country is appended to it. Two countries also replace the base. When
 * no base URL exists, or the country has no path and is logged as unsupported, a fixed default
 * page opens instead.
 */
package com.garmin.android.apps.golf.v3.subscription

import android.content.Context
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.ui.activities.devicesetup.HighlightedDevicesActivity
import com.garmin.android.apps.golf.util.GolfLocaleUtil
import com.garmin.android.apps.golf.util.WebUtil
import com.garmin.android.framework.util.LocaleUtil

class DeviceSetupLinkAction(
    val kind: Int,
    val context: Context,
    val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> HighlightedDevicesActivity.Companion.launch(0, context)
            else -> {
                val country = LocaleUtil.getLocale(context).country
                var baseUrl = GolfLocaleUtil.getCountryUrl(country)

                if (baseUrl != null) {
                    // The country is read from the locale again here. A null path from the else
                    // branch sends control to the default page below.
                    val localizedPath = when (LocaleUtil.getLocale(context).country) {
                        "TW" -> "products/intosports/?cat=golfing"
                        "CN" -> "products/sports-recreation/?cat=golf"
                        "HK", "ID", "JP", "KR", "MY", "PH", "SG" -> "products/intosports/?cat=golf"
                        "VN" -> {
                            // Vietnam and India override the base URL found by GolfLocaleUtil, so
                            // their path is joined to this base instead of the looked-up one.
                            baseUrl = "https://www.vendor.example/vi-VN/"
                            "c/sports-fitness/golf-gps-devices-smartwatches"
                        }
                        "IN" -> {
                            baseUrl = "https://www.vendor-in.example/"
                            "c/sports-fitness/golf-gps-devices-smartwatches"
                        }
                        else -> {
                            ScorecardShotsMapCallbacks.logError(
                                "Unsupported country: ",
                                LocaleUtil.getLocale(context).country,
                                "PaywallDevicePromptSheet"
                            )
                            null
                        }
                    }

                    if (localizedPath != null) {
                        WebUtil.openUrl(context, "$baseUrl$localizedPath")
                    }else{
                        WebUtil.openUrl(context, "https://www.vendor.example/c/sports-fitness/golf-gps-devices-smartwatches/")
                    }
                } else {
                    WebUtil.openUrl(context, "https://www.vendor.example/c/sports-fitness/golf-gps-devices-smartwatches/")
                }
            }
        }
        onComplete()
    }
}

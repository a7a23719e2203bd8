/*
 * Reports the display density scale as densityDpi divided by the 160 dpi baseline, so a 480 dpi
 * screen gives 3.0.
 */
package com.garmin.android.lib.platform

import android.util.DisplayMetrics
import com.garmin.android.lib.base.BaseContext

class ScreenScaleProvider : ScreenScaleProviderIntf() {
    override fun screenScale(): Float {
        return BaseContext.appContext.applicationContext.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat()
    }
}

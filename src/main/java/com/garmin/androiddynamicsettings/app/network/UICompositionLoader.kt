/*
 * Holds only a logger tagged "UICompositionLoader", which CompositionCallback writes through.
 */
package com.garmin.androiddynamicsettings.app.network

import com.garmin.androiddynamicsettings.app.util.LogUtil

internal class UICompositionLoader {
    val logger: LogUtil = LogUtil("UICompositionLoader", "")
}

/*
 * Holds only a logger tagged "SearchIndexLoader", which SearchIndexesCallback writes through.
 */
package com.garmin.androiddynamicsettings.app.network

import com.garmin.androiddynamicsettings.app.util.LogUtil

internal class SearchIndexLoader {
    val logger: LogUtil = LogUtil("SearchIndexLoader", "")
}

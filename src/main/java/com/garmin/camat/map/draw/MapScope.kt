package com.garmin.camat.map.draw

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Immutable

/**
 * Scope object allows access to the Map within the Composable Scope of the Map.
 */
@Immutable
interface MapScope: BoxScope {
    /**
     * The same Map given to MapComposable, used for projecting content positions.
     */
    val map: Map
}

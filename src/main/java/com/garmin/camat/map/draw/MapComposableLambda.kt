/*
 * Holds one shared, empty composable lambda with a MapScope receiver.
 */
package com.garmin.camat.map.draw

import androidx.compose.runtime.Composable

@Suppress("FunctionName")
internal object MapComposableLambda {
    val instance: @Composable MapScope.() -> Unit = {
    }
}

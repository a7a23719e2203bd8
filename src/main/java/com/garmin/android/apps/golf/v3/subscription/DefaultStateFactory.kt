/*
 * Maps an integer kind to an initial value each time it is invoked, building a new object per call
 * for the kinds that return one. Most kinds give a Compose MutableState seeded with false, and
 * others give a nullable, integer, float, filter-type or true-valued state. Kind 12 reports
 * through the app's error helper and returns zero padding, kind 14 returns a plain Pair rather
 * than a state, and any unlisted kind returns Unit.
 */
package com.garmin.android.apps.golf.v3.subscription

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.network.endpoints.ActivityFilterType

// Supplies initial values for remembered state, selected by kind.
class DefaultStateFactory(val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0, 1, 2, 3, 4, 5, 6 -> mutableStateOf(false)
            7 -> mutableStateOf<Any?>(null)
            8 -> mutableStateOf(false)
            9 -> mutableIntStateOf(0)
            10, 11 -> mutableStateOf(false)
            12 -> {
                error(
                    "GolfApp",
                    "No ScaffoldPadding provided! Make sure to wrap your UI in CompositionLocalProvider."
                )
                PaddingValues(0.dp)
            }
            13 -> mutableStateOf(ActivityFilterType.ALL)
            14 -> Pair(0.5f, false)
            16 -> mutableStateOf(false)
            17 -> mutableStateOf(0f)
            18 -> mutableStateOf(false)
            19 -> mutableStateOf(true)
            25 -> mutableStateOf(false)
            else -> Unit
        }
    }
}

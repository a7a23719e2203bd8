package com.garmin.android.apps.golf.v3.activity.leaderboard

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

// mode 0 stores half the measured height, any other mode offsets vertically by the stored value
class CenterOffsetLambda(private val state: MutableIntState, private val mode: Int) : Function1<Any, Any> {
    override fun invoke(input: Any): Any {
        return when (mode) {
            0 -> {
                input as LayoutCoordinates
                // Integer division truncates, so a height of 45 px stores 22. This runs on each
                // placement and overwrites the shared state.
                state.intValue = input.size.height / 2
                Unit
            }
            else -> {
                input as Density
                // This reads whatever mode 0 last stored. Before the first layout, it reads the
                // state's initial value.
                IntOffset(0, state.intValue)
            }
        }
    }
}

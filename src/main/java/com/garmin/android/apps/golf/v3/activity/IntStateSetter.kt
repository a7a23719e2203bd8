/*
 * Adapts a MutableIntState into a one-argument function, with kind choosing what it does: kinds 0
 * and 2 store half a layout's height, and kind 1 returns an IntOffset built from the stored value.
 * Every other kind stores either an incoming Int or the height of an IntSize.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

public class IntStateSetter(
    @JvmField val state: MutableIntState,
    @JvmField val kind: Int
): Function1<Any?, Any?> {
    override fun invoke(t: Any?): Any? {
        when (kind) {
            0,
            2 -> {
                var state: MutableIntState = state
                val p0: LayoutCoordinates = t as LayoutCoordinates
                // Integer division rounds down, so a height of 101 stores 50.
                state.intValue = (p0.size.height / 2)
            }

            1 -> {
                val p0: Density = t as Density
                // The Density argument is cast but never read; the offset is purely vertical, e.g.
                // a stored 50 yields IntOffset(0, 50).
                return IntOffset(
                    x = 0,
                    y = state.intValue
                )
            }

            3 -> {
                state.intValue = t as Int
            }

            4 -> {
                state.intValue = t as Int
            }

            5 -> {
                state.intValue = t as Int
            }

            6 -> {
                state.intValue = t as Int
            }

            7 -> {
                state.intValue = t as Int
            }

            else -> {
                val intSize: IntSize = t as IntSize
                state.intValue = intSize.height
            }
        }
        // Every kind except 1 returns Unit, so only kind 1 gives the caller a usable result.
        return Unit
    }
}

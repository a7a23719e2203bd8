/*
 * Converts between pixel and Dp sizes with a captured Density and writes the result into a
 * captured state, with kind choosing the conversion. Kinds 1 and 2 return a magnifier modifier
 * whose size callback is a fresh kind 0 instance over the same state and density. The magnifier's
 * reported size therefore flows back into that state. Every other kind returns Unit after writing.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.text.selection

import androidx.compose.foundation.PlatformMagnifierFactory
import androidx.compose.foundation.magnifier
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize

/** Size callback that works with a captured state and density, chosen by [kind]. */
class DensitySizeCallback : Function1<Any?, Any?> {
    /**
     * Values above 5 and negative values both reach the else branch, which behaves like kind 5.
     */
    @JvmField val kind: Int
    @JvmField val state: MutableState<Dp>
    @JvmField val density: Density

    constructor(state: MutableState<Dp>, density: Density, kind: Int) {
        this.kind = kind
        this.state = state
        this.density = density
    }

    /**
     * Both constructors set the same three fields and differ only in argument order.
     */
    constructor(density: Density, state: MutableState<Dp>, kind: Int) {
        this.kind = kind
        this.density = density
        this.state = state
    }

    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kinds 0 to 3 are the selection and text field magnifiers: 0 and 3 keep the
            // magnifier's size in pixels, 1 and 2 build the magnifier around the given center.
            0, 3 -> {
                // roundToPx rounds each side separately: at density 2, DpSize(10.dp, 20.3.dp)
                // becomes IntSize(20, 41).
                val size = p1 as DpSize
                (state as MutableState<IntSize>).value = with(density) { IntSize(size.width.roundToPx(), size.height.roundToPx()) }
                Unit
            }
            1, 2 -> {
                val center = p1 as () -> Offset
                // The nested kind 0 instance shares this state and density, so each size the
                // magnifier reports is stored there in pixels.
                Modifier.magnifier(
                    sourceCenter = { center() },
                    onSizeChanged = DensitySizeCallback(density, state, 0) as (DpSize) -> Unit,
                    useTextDefault = true,
                    platformMagnifierFactory = PlatformMagnifierFactory.getForCurrentPlatform(),
                )
            }
            4 -> {
                val coordinates = p1 as LayoutCoordinates
                val height = coordinates.size.height
                // Only the measured layout's height is kept: 300 px at density 2 stores 150.dp.
                state.value = with(density) { height.toDp() }
                Unit
            }
            5 -> {
                // The width of the reported size is ignored.
                val height = (p1 as IntSize).height
                state.value = with(density) { height.toDp() }
                Unit
            }
            else -> {
                val height = (p1 as IntSize).height
                state.value = with(density) { height.toDp() }
                Unit
            }
        }
    }
}

/*
 * Runs one of seven no-argument actions over a captured object and a captured Int, with kind
 * choosing the action. Kinds 0, 1 and the else branch pass both captures to a library's private
 * static method, found by name and parameter count, and return its result. Kind 2 reports a click
 * to a device list adapter, and kind 3 moves a hole's pin to the center of a green region. Kind 4
 * returns a label resource and text for a shot index, and kind 5 stores the number in an int
 * state.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.text.selection

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.ui.adapters.devicesetup.DeviceListAdapter
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.shotMap.data.ShotProperties
import com.garmin.android.lib.base.location.Position
import com.garmin.android.lib.base.location.Region
import kotlin.jvm.internal.Ref

/** No-argument function over a captured object and number, chosen by [kind]. */
class SelectionThunk : Function0<Any?> {
    /**
     * Values above 5 and negative values run the else branch.
     */
    @JvmField val kind: Int
    @JvmField val number: Int
    @JvmField val target: Any?

    constructor(number: Int, target: Any?, kind: Int) {
        this.kind = kind
        this.number = number
        this.target = target
    }

    /**
     * Both constructors set the same fields; only argument order differs.
     */
    constructor(target: Any?, number: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.number = number
    }

    override operator fun invoke(): Any? {
        when (kind) {
            // updateSelectionBoundary's offset lookup (the library's private lambda, by reflection).
            0 -> return callPrivate(Class.forName("androidx.compose.foundation.text.selection.SelectionAdjustmentKt"), "updateSelectionBoundary\$lambda\$0", target as SelectableInfo?, number)
            1 -> {
                val provider = target as Function0<*>?
                // rememberCarouselState's state factory (the library's private lambda, by reflection).
                return callPrivate(Class.forName("androidx.compose.material3.carousel.CarouselStateKt"), "rememberCarouselState\$lambda\$0\$0", number, provider)
            }
            2 -> return DeviceListAdapter.notifyItemClicked(target as DeviceListAdapter, number)
            3 -> {
                val viewModel = target as ShotMapViewModel
                val holeNumber = number
                debug("ShotMapViewModel", "onRecenterPin: holeNumber=$holeNumber.")
                // The primary region is used by default. When both regions exist and the current
                // pin lies outside the primary but inside the secondary, the secondary is used.
                // When the primary is null, regionState's value is used. A primary with no
                // secondary is used as is.
                var region: Region? = viewModel.primaryRegion
                val secondaryRegion: Region? = viewModel.secondaryRegion
                if (region != null && secondaryRegion != null) {
                    val position: Position? = viewModel.getCurrentPinPosition()
                    // The pin lies on the secondary green only
                    if (position != null && !region.contains(position) && secondaryRegion.contains(position)) {
                        region = secondaryRegion
                    }
                } else if (region == null) {
                    region = viewModel.regionState.value
                }
                // A null region or null bounds gives no center, so the pin is left unchanged and a
                // warning is logged.
                val center: Position? = region?.bounds?.center()
                if (center != null) {
                    viewModel.updatePinPosition(holeNumber, center)
                } else {
                    warn("ShotMapViewModel", "onRecenterPin: Can't recenter pin because green region center is null")
                }
                return Unit
            }
            4 -> {
                val shots = target as List<*>
                val index = number
                val pair: Pair<Int, String>
                // Out-of-range indices, negatives included, give the pin label with empty text.
                // For three shots, index 3 gives the pin label, and index 1 holding putt number 2
                // gives the putt label with "2".
                if (index >= 0 && index < shots.size) {
                    val properties = shots[index] as ShotProperties
                    val shotNumber = properties.number.toString()
                    if (properties.isPutt) {
                        pair = Pair(R.string.golf_lbl_putt_number, shotNumber)
                    } else {
                        pair = Pair(R.string.golf_lbl_number_shot, shotNumber)
                    }
                } else {
                    pair = Pair(R.string.golf_lbl_pin, "")
                }
                return pair
            }
            // The number is stored as is, with no range check.
            5 -> {
                (target as MutableIntState).intValue = number
                return Unit
            }
            // generateLoremIpsum's next word (the library's private lambda, by reflection).
            else -> return callPrivate(LoremIpsum::class.java, "generateLoremIpsum\$lambda\$0", target as Ref.IntRef?, number)
        }
    }

    /** A library's private static method (the lambda body the app's build split out), called by reflection. */
    private fun callPrivate(owner: Class<*>, name: String, vararg args: Any?): Any? =
        owner.declaredMethods.first { it.name == name && it.parameterCount == args.size }
            .apply { isAccessible = true }
            .invoke(null, *args)
}

/*
 * Acts as a one-argument callback that applies the update chosen by variant to one shared
 * MutableState, casting the argument and, where read, the current value to the types that branch
 * expects; a mismatched pairing of state, variant and argument fails with a cast exception when
 * the callback runs. Most branches store the argument, or its layout size, and return Unit. Others
 * toggle or conditionally raise a flag, rebuild a header list, hand an activity result to
 * DevicePasscodeStatusManager, draw a gradient over content, or compute an offset; only variant 23
 * returns false and only variant 27 returns an IntOffset.
 */
@file:Suppress("UNCHECKED_CAST")

package lambdas

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.garmin.android.apps.golf.deviceInteraction.DevicePasscodeStatusManager
import com.garmin.android.apps.golf.v3.activity.data.ActivityData
import com.garmin.android.apps.golf.v3.activity.data.ActivityResumeInfo
import com.garmin.android.apps.golf.v3.activity.solrino.HeaderType
import com.garmin.android.apps.golf.v3.activity.solrino.HeaderTypeReorderUIData
import com.garmin.android.apps.golf.v3.badge.BadgeOffsetX
import com.garmin.android.apps.golf.v3.badge.BadgeOffsetY
import com.garmin.android.apps.ui.TitleBarMenuItem
import org.joda.time.LocalDate

/**
 * Callback that updates [state] from its argument; [variant] selects which update is performed.
 */
class StateUpdater(
    @JvmField val state: MutableState<*>,
    @JvmField val variant: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // The unchecked cast itself cannot fail; errors surface only at the casts inside each
        // branch.
        val mutableState = state as MutableState<Any?>
        return when (variant) {
            0 -> {
                // Requires a non-null Boolean in the state; a null or other value throws. Variant
                // 12 performs the same toggle.
                mutableState.value = !(mutableState.value as Boolean)
                Unit
            }
            // The text context menu provider keeps the anchor's latest coordinates.
            1 -> {
                mutableState.value = p1 as LayoutCoordinates
                Unit
            }
            2 -> {
                mutableState.value = p1 as LocalDate
                Unit
            }
            3 -> {
                mutableState.value = p1 as String
                Unit
            }
            4 -> {
                mutableState.value = p1 as Short
                Unit
            }
            5 -> {
                val result = p1 as ActivityResult
                // The pending prompt is read as nullable; when it is already null the activity
                // result is ignored entirely.
                val passcode = mutableState.value as DevicePasscodeStatusManager.DeviceIncorrectPasscode?
                if (passcode != null) {
                    val deviceId = passcode.deviceUnitId
                    // The state is cleared for any result code, so a code other than RESULT_OK or
                    // RESULT_CANCELED drops the prompt without notifying the manager.
                    mutableState.value = null
                    if (result.resultCode == Activity.RESULT_OK) {
                        DevicePasscodeStatusManager.onPasscodeEntered(deviceId)
                    } else if (result.resultCode == Activity.RESULT_CANCELED) {
                        DevicePasscodeStatusManager.onPasscodeEntryCanceled(deviceId, passcode.numFailedAttempts)
                    }
                }
                Unit
            }
            6 -> {
                mutableState.value = p1 as ActivityData
                Unit
            }
            7 -> {
                mutableState.value = p1 as ActivityResumeInfo
                Unit
            }
            8 -> {
                mutableState.value = p1 as Boolean
                Unit
            }
            9 -> {
                val scope = p1 as ContentDrawScope
                // Content is drawn first because SrcAtop paints the gradient only over pixels
                // already drawn, leaving transparent areas untouched.
                scope.drawContent()
                // Fade the drawn content into the state's color from top to bottom
                scope.drawRect(
                    brush = Brush.verticalGradient(listOf(Color.Transparent, mutableState.value as Color)),
                    blendMode = BlendMode.SrcAtop,
                )
                Unit
            }
            10 -> {
                val focusState = p1 as FocusState
                // Only gaining focus sets the flag; losing focus never resets it to false here.
                if (focusState.hasFocus) {
                    mutableState.value = true
                }
                Unit
            }
            11 -> {
                // Stores only the measured IntSize, not the coordinates; variant 26 does the same.
                mutableState.value = (p1 as LayoutCoordinates).size
                Unit
            }
            12 -> {
                mutableState.value = !(mutableState.value as Boolean)
                Unit
            }
            13 -> {
                val type = p1 as HeaderType
                // A copy is edited and wrapped in a new HeaderTypeReorderUIData, so the state
                // receives a new object in place of a mutated one. remove drops only the first
                // matching entry and leaves the list unchanged if the type is absent, yet the
                // state is still reassigned.
                val list = (mutableState.value as HeaderTypeReorderUIData).items.toMutableList()
                list.remove(type)
                mutableState.value = HeaderTypeReorderUIData(list)
                Unit
            }
            14 -> {
                val type = p1 as HeaderType
                val list = (mutableState.value as HeaderTypeReorderUIData).items.toMutableList()
                // The type is appended at the end, and nothing prevents a duplicate if it is
                // already present.
                list.add(type)
                mutableState.value = HeaderTypeReorderUIData(list)
                Unit
            }
            15 -> {
                // Unlike the other branches that store their argument, a null argument is accepted
                // here.
                mutableState.value = p1 as Long?
                Unit
            }
            16 -> {
                // The argument is ignored; the flag is set to false on every call.
                mutableState.value = false
                Unit
            }
            17 -> {
                mutableState.value = p1 as Set<*>
                Unit
            }
            18 -> {
                mutableState.value = p1 as Boolean
                Unit
            }
            19 -> {
                mutableState.value = p1 as Boolean
                Unit
            }
            20 -> {
                mutableState.value = p1 as Short
                Unit
            }
            21 -> {
                val item = p1 as TitleBarMenuItem
                // Only the menu item with this id raises the flag; every other item leaves the
                // state as it was.
                if (item.id == "EDIT_SCORECARD_MENU_ID") {
                    mutableState.value = true
                }
                Unit
            }
            22 -> {
                mutableState.value = p1 as TextFieldValue
                Unit
            }
            23 -> {
                val value = p1 as SwipeToDismissBoxValue
                // Only an end-to-start swipe raises the flag; other target values leave it
                // unchanged.
                if (value == SwipeToDismissBoxValue.EndToStart) {
                    mutableState.value = true
                }
                // Never confirm the dismiss itself
                false
            }
            24 -> {
                mutableState.value = p1 as String
                Unit
            }
            25 -> {
                mutableState.value = p1 as ActivityData
                Unit
            }
            26 -> {
                mutableState.value = (p1 as LayoutCoordinates).size
                Unit
            }
            27 -> {
                val density = p1 as Density
                // Reads the stored size without writing it: the result is half the width and half
                // the height, each reduced by the badge offset in pixels at this density. For
                // example, a stored size of 41 by 20 with offsets rounding to 6 and 4 pixels gives
                // 20 - 6 = 14 and 10 - 4 = 6, since integer division drops the odd pixel.
                val x = (mutableState.value as IntSize).width / 2 - with(density) { BadgeOffsetX.roundToPx() }
                IntOffset(x, (mutableState.value as IntSize).height / 2 - with(density) { BadgeOffsetY.roundToPx() })
            }
            28 -> {
                mutableState.value = p1 as Boolean
                Unit
            }
            else -> {
                // Any variant outside 0 to 28 also lands here and stores the argument as a
                // Boolean.
                mutableState.value = p1 as Boolean
                Unit
            }
        }
    }
}

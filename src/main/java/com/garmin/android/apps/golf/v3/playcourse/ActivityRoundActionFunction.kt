/*
 * Bundles several small round-screen UI actions into one callable object, so each can be handed
 * around as a plain no-argument function. The three stored values are untyped and are cast in
 * invoke according to kind. Callers must therefore supply them in the order that branch expects,
 * and a wrong type only fails with ClassCastException when the action runs. Most branches return
 * Unit, but kind 4 returns a new int state.
 */
package com.garmin.android.apps.golf.v3.playcourse

import android.content.Context
import android.content.Intent
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.geometry.Offset
import com.garmin.android.apps.golf.firebase.ButtonAnalytics
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.v3.playcourse.shotMap.ShotMapUIMode
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.apps.golf.v3.shotMap.checkInternetConnection
import com.garmin.camat.map.draw.MapViewModel
import com.garmin.camat.map.golf.HoleOrientation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared action holding three captured values; [kind] selects which action [invoke] runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
class ActivityRoundActionFunction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : () -> Any? {

    /**
     * Reorders the arguments so the scope goes into first and the scaffold state into second,
     * matching the casts in kind 1.
     */
    constructor(
        activityRoundBottomSheetScaffoldState: BottomSheetScaffoldState,
        coroutineScope: CoroutineScope,
        isShotLogDialogOpen: MutableState<*>
    ) : this(coroutineScope, activityRoundBottomSheetScaffoldState, isShotLogDialogOpen, 1)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val coroutineScope = first as CoroutineScope
                val sheetState = second as SheetState
                val onDismiss = third as () -> Unit
                // invokeOnCompletion also fires if the hide job is cancelled, so onDismiss runs
                // whether or not the animation finishes.
                val job = coroutineScope.launch { sheetState.hide() }
                job.invokeOnCompletion { onDismiss() }
                Unit
            }

            1 -> {
                val activityRoundBottomSheetScaffoldState = second as BottomSheetScaffoldState
                val coroutineScope = first as CoroutineScope
                (third as MutableState<Boolean>).value = false
                if (activityRoundBottomSheetScaffoldState.bottomSheetState.currentValue == SheetValue.Hidden
                ) {
                    coroutineScope.launch { activityRoundBottomSheetScaffoldState.bottomSheetState.partialExpand() }
                }
                Unit
            }

            2 -> {
                (first as ActivityRoundViewModel).applyMapOrientation(
                    second as MapViewModel,
                    third as HoleOrientation
                )
                Unit
            }

            3 -> {
                val context = first as Context
                val firstFlag = second as MutableState<Boolean>
                val secondFlag = third as MutableState<Boolean>
                ButtonAnalytics.logEvent(
                    ButtonAnalytics.LiveRoundAllowLocationAccess,
                    "ActivityRoundScreen",
                    null
                )
                // Opens the system location settings screen. Both flags are set only after
                // startActivity returns, so they stay unchanged if it throws.
                context.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
                firstFlag.value = true
                secondFlag.value = true
                Unit
            }

            4 -> {
                // Example: with first true and a three-item list in second, the size is 3; with
                // first false and null in third, it is 0. A new state is created on every call.
                val size = if ((first as State<Boolean>).value) {
                    ((second as State<*>).value as List<*>).size
                } else {
                    ((third as State<*>).value as Int?) ?: 0
                }
                mutableIntStateOf(size)
            }

            5 -> {
                val viewModel = first as ShotMapViewModel
                val onSelect = second as (Boolean) -> Unit
                // A non-null value in third switches the map to edit mode; otherwise the selection
                // callback receives true.
                if ((third as State<Long?>).value != null) {
                    viewModel.setUiMode(ShotMapUIMode.EDIT)
                } else {
                    onSelect(true)
                }
                Unit
            }

            6 -> {
                // Kinds 6 and 7 differ only in the second action passed to
                // checkInternetConnection, and in the kind (13 or 15) that wraps first.
                checkInternetConnection(
                    SingleStateAction(first, 13),
                    DualStateAction(second, third, 5)
                )
                Unit
            }

            7 -> {
                checkInternetConnection(
                    SingleStateAction(first, 15),
                    StateCallbackAction(second, third, 5)
                )
                Unit
            }

            else -> {
                (first as (Boolean) -> Unit)(false)
                (second as Ref.ObjectRef<Any?>).element = null
                (third as MutableState<Offset>).value = Offset.Zero
                // The else branch is reached for any kind outside 0 to 7, such as 8. It sends
                // false to the callback, clears the reference and resets the offset to zero.
                Unit
            }
        }
    }
}

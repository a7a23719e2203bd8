/*
 * Runs one of several two-argument bodies chosen by kind, with first and second as values captured
 * at construction and p1, p2 as the call's arguments. Each branch casts these to the types it
 * expects, so a kind paired with the wrong values fails with ClassCastException. Kinds 0 through
 * 14 have their own branches, and every other kind falls through to the saved-state encoding at
 * the end. Some branches call private static library methods through callPrivate, kind 6 clears
 * slots through removeData, and the rest update states, invoke callbacks or navigate directly.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.dispatch

import android.content.Context
import android.content.DialogInterface
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.composeImmediateRuntimeError
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.ReusableRememberObserverHolder
import androidx.compose.runtime.composer.RememberManager
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.PreviewActivity
import androidx.navigation.NavController
import androidx.savedstate.serialization.SavedStateConfiguration
import androidx.savedstate.serialization.encodeToSavedState
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.dto.gcs.ShotDTO
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.FeedbackChipSectionConfig
import com.garmin.android.apps.golf.v3.startActivity.data.HomeTeeHeroAccessState
import com.garmin.android.apps.golf.v3.startActivity.enums.StartActivityType
import com.garmin.android.apps.golf.v3.startActivity.navigation.navigateToStartActivityType
import com.garmin.android.apps.ui.ChipData
import com.garmin.realtimesettings.app.baseviews.viewcoordinator.ViewCoordinatorUtility
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.transforms.menu.MenuRemoveDeviceTransform
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer

class MultiLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes kind 11, so first must be the hasClubs state and second the club-selected callback.
     */
    constructor(first: MutableState<*>, second: Function1<*, *>) : this(11, first, second)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val hovered = first as MutableState<Boolean>
                val dragPosition = second as MutableState<Offset>
                val change = p1 as PointerInputChange
                // The Offset argument is only type-checked; the stored position comes from the
                // pointer change itself.
                p2 as Offset
                hovered.value = true
                dragPosition.value = change.position
                return Unit
            }
            1 -> {
                val state = first as TextFieldSelectionState
                val coroutineScope = second as CoroutineScope
                val builderScope = p1 as TextContextMenuBuilderScope
                // Arguments are forwarded in the target's parameter order, with context before
                // builderScope, unlike the p1, p2 order. callPrivate matches only by name and
                // count, so a different order still finds the method and then fails when it is
                // invoked.
                val context = p2 as Context
                // The text field's context-menu items (the library's private lambda, by reflection).
                return callPrivate(Class.forName("androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt"), "addBasicTextFieldTextContextMenuComponents\$lambda\$0\$2", state, coroutineScope, context, builderScope)
            }
            2 -> {
                val content = first as Function2<Any?, Any?, Any?>
                val selectionManager = second as SelectionManager
                val composer = p1 as Composer
                val changed = p2 as Int
                // The selection container's content with its handles (the library's private lambda, by reflection).
                return callPrivate(Class.forName("androidx.compose.foundation.text.selection.SelectionContainerKt"), "SelectionContainer\$lambda\$8\$0\$0", content, selectionManager, composer, changed)
            }
            3 -> {
                val selectionManager = first as TextFieldSelectionManager
                val coroutineScope = second as CoroutineScope
                val builderScope = p1 as TextContextMenuBuilderScope
                // Same forwarding order as kind 1: context goes ahead of builderScope.
                val context = p2 as Context
                // The legacy text field's context-menu items (the library's private lambda, by reflection).
                return callPrivate(Class.forName("androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt"), "addBasicTextFieldTextContextMenuComponents\$lambda\$0\$3", selectionManager, coroutineScope, context, builderScope)
            }
            4 -> {
                val farthestDistance = first as Ref.FloatRef
                val distances = second as LazyLayoutScrollScope
                val mainAxisInfo = p1 as Float
                val leadingEgde = p2 as Float
                // The carousel's page animation: each frame scrolls by what the animated value
                // moved past the distance covered so far.
                val consumed = distances.scrollBy(mainAxisInfo - farthestDistance.element)
                // Adding what scrollBy actually consumed, not what was asked for, carries any
                // shortfall to the next frame. With 0 covered and a value of 30, a scroll that
                // stops after 25 records 25, so a value of 40 next asks for 15.
                farthestDistance.element += consumed
                return Unit
            }
            5 -> {
                val section = first as MovableContent<Any?>
                val composer = p1 as Composer
                val changed = p2 as Int
                // second is passed on without a cast. The movable content's body (the composer's
                // private lambda, by reflection).
                return callPrivate(Class.forName("androidx.compose.runtime.GapComposer"), "invokeMovableContentLambda\$lambda\$0", section, second, composer, changed)
            }
            6 -> {
                val rememberManager = first as RememberManager
                val slots = second as SlotWriter
                val index = p1 as Int
                // Left uncast, because the when below sorts it by type. Since when stops at the
                // first match, a ReusableRememberObserverHolder stays in its slot even if it is
                // also a RememberObserverHolder, and a value matching no branch is left as it is.
                val nearestGroup = p2
                // deactivateCurrentGroup's per-slot step (inlined in the served runtime, so written
                // with its public members): node callbacks deactivate, other remembered values and
                // recompose scopes are cleared from the slot and forgotten/released.
                when (nearestGroup) {
                    is ComposeNodeLifecycleCallback -> rememberManager.deactivating(nearestGroup)
                    is ReusableRememberObserverHolder -> Unit
                    is RememberObserverHolder -> {
                        // The slot is cleared and checked before the remember manager is told to
                        // forget the value.
                        removeData(slots, index, nearestGroup)
                        rememberManager.forgetting(nearestGroup)
                    }
                    is RecomposeScopeImpl -> {
                        // The scope is released only after its slot has been cleared and checked
                        // against it.
                        removeData(slots, index, nearestGroup)
                        nearestGroup.release()
                    }
                }
                return Unit
            }
            7 -> {
                val viewAdapterKey = first as ComposeViewAdapter
                val content = second as Function2<Any?, Any?, Any?>
                val composer = p1 as Composer
                val changed = p2 as Int
                // WrapPreview's content under its composition locals (the library's private
                // lambda, by reflection; its nested Inspectable-only lambda is the debug path's).
                return callPrivate(ComposeViewAdapter::class.java, "WrapPreview\$lambda\$0", viewAdapterKey, content, composer, changed)
            }
            8 -> {
                val args = first as Array<Any?>
                val keepOnScreenStartTime = second as MutableIntState
                val composer = p1 as Composer
                val changed = p2 as Int
                // The parameterized preview's content (the library's private lambda, by reflection).
                return callPrivate(PreviewActivity::class.java, "setParameterizedContent\$lambda\$0\$1", args, keepOnScreenStartTime, composer, changed)
            }
            9 -> {
                val viewAdapterKey = first as String
                val displayName = second as String
                val composer = p1 as Composer
                val changed = p2 as Int
                // The preview's composable content (the library's private lambda, by reflection).
                return callPrivate(PreviewActivity::class.java, "setComposableContent\$lambda\$1", viewAdapterKey, displayName, composer, changed)
            }
            10 -> {
                val roundData = first as State<GolfRoundData?>
                val viewModel = second as ShotMapViewModel
                val fromIndex = p1 as Int
                val toIndex = p2 as Int
                // Nothing changes when there is no round, no shot data for the current hole or no
                // shot list; each of these cases returns early.
                val round = roundData.value ?: return Unit
                val hole = round.currentHoleNumber
                debug("ShotMapViewModel", "reorderShot: holeNumber=$hole, fromIdx=$fromIndex, toIdx=$toIndex")
                val holeData = viewModel.getHoleShots(hole) ?: return Unit
                val originalShots = holeData.shots ?: return Unit
                // Range of shots whose end location has to be relinked after the move
                val startIndex = maxOf(minOf(fromIndex, toIndex) - 1, 0)
                val endIndex = maxOf(fromIndex, toIndex)
                // Since endIndex is the larger index, this keeps both indices inside the list.
                // Moving from 3 to 1 in five shots gives startIndex 0 and endIndex 3: the shot
                // before the moved block through the last shot it shifted.
                if (startIndex < 0 || startIndex >= originalShots.size || endIndex < 0 || endIndex >= originalShots.size) {
                    return Unit
                }
                val shots = originalShots.toMutableList()
                // Removal happens before insertion, so toIndex counts positions with the moved
                // shot taken out: [s0,s1,s2,s3,s4] moved from 3 to 1 becomes [s0,s3,s1,s2,s4].
                shots.add(toIndex, shots.removeAt(fromIndex))
                // The first putt is searched for in the order before the move.
                val firstPutt = originalShots.firstOrNull { it.isShotTypePutt() }
                // With no putt, the fallback is the last shot's end. If both sources are null,
                // the final shot's end location becomes null.
                val replacementEndLoc = firstPutt?.startLoc ?: originalShots.lastOrNull()?.endLoc
                // replacementEndLoc is read before this loop because toMutableList copies only the
                // list. The loop writes endLoc on the same shot objects that originalShots holds,
                // its last one included.
                val size = originalShots.size
                // Each shot in the range ends where the next one starts, and only the list's final
                // shot, reached when endIndex is size minus 1, takes replacementEndLoc. In the
                // example, s0 ends at s3's start and s2, now at index 3, ends at s4's start.
                for (index in startIndex..endIndex) {
                    shots[index].endLoc = if (index + 1 < size) shots[index + 1].startLoc else replacementEndLoc
                }
                // The reordered list replaces the hole's shots before correctShotData runs, and
                // prepareHoleData then follows for the same hole number.
                holeData.shots = shots
                holeData.correctShotData()
                viewModel.prepareHoleData(hole)
                return Unit
            }
            11 -> {
                val hasClubs = first as MutableState<Boolean>
                val onClubSelected = second as Function1<PlayerClubDTO, Unit>
                val clubEnabled = p1 as Boolean
                val club = p2 as PlayerClubDTO
                // A disabled club never reaches the callback; it only sets the hasClubs state to
                // true.
                if (clubEnabled) {
                    onClubSelected.invoke(club)
                } else {
                    hasClubs.value = true
                }
                return Unit
            }
            12 -> {
                val config = first as FeedbackChipSectionConfig
                val onSelectionChanged = second as Function1<List<String>, Unit>
                p1 as List<ChipData>
                p2 as Int
                val selectedKeys = mutableListOf<String>()
                // Chips map to config.chips by position, so config.chips needs at least as many
                // entries as the list. With chips 0 and 2 selected out of three, the keys of
                // config.chips[0] and config.chips[2] are produced in that order. An empty or
                // all-unselected list still calls onSelectionChanged, with an empty list.
                for (index in 0 until p1.size) {
                    if (p1[index].selected) {
                        selectedKeys.add(config.chips[index].key)
                    }
                }
                onSelectionChanged.invoke(selectedKeys)
                return Unit
            }
            13 -> {
                val context = first as Context
                val navController = second as NavController
                val type = p1 as StartActivityType
                p2 as HomeTeeHeroAccessState
                navigateToStartActivityType(context, navController, type, p2)
                return Unit
            }
            14 -> {
                val settingsDeviceFragment = first as SettingsDeviceFragment
                val removeDeviceTransform = second as MenuRemoveDeviceTransform
                p1 as DialogInterface
                p2 as Int
                ViewCoordinatorUtility.removeDevice(settingsDeviceFragment, removeDeviceTransform)
                // The dialog is cancelled only after removeDevice returns, so an exception there
                // leaves it open.
                p1.cancel()
                return Unit
            }
        }
        // Reached for any kind outside 0 to 14. p2 is the value to save, and the saverScope cast
        // only checks p1's type.
        val serializerOrNull = first as KSerializer<Any?>
        val configuration = second as SavedStateConfiguration
        val saverScope = p1 as SaverScope
        // The serializable saver's save: the value encoded into a saved state bundle.
        return encodeToSavedState(serializerOrNull, p2, configuration)
    }

    /** The slot is cleared; it must have held [data] (the runtime's removeData check). */
    private fun removeData(slots: SlotWriter, index: Int, data: Any?) {
        // The slot is emptied before the check, so it stays cleared even when the error is raised.
        val removed = slots.clear(index)
        // Compared by identity, so an equal but different object still counts as out of sync.
        if (data !== removed) {
            composeImmediateRuntimeError("Slot table is out of sync (expected $data, got $removed)")
        }
    }

    /** A library's private static method (the lambda body the app's build split out), called by reflection. */
    private fun callPrivate(owner: Class<*>, name: String, vararg args: Any?): Any? =
        owner.declaredMethods.first { it.name == name && it.parameterCount == args.size }
            .apply { isAccessible = true }
            .invoke(null, *args)
}

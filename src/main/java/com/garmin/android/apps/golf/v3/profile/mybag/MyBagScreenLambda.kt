/*
 * Packs seven one-argument callbacks of the bag screens into one class, chosen by kind, with three
 * untyped slots that invoke casts back per kind. Kind 0 fills a lazy list with selectable clubs,
 * and kinds 1 and 2 keep a picked index and shaft length in mutable refs. Kind 3 registers a
 * lifecycle observer that restores an edited club, and kind 4 saves a renamed club. Kind 5 routes
 * title-bar menu taps, and any other kind routes a chosen club family. Slot order differs across
 * constructors, so each kind must be built with the matching argument order.
 */
package com.garmin.android.apps.golf.v3.profile.mybag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle

import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.enums.GolfClubFamilyType
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.ui.TitleBarMenuItem

import kotlin.jvm.internal.Ref

import kotlinx.collections.immutable.PersistentList

@Suppress("UNCHECKED_CAST")
class MyBagScreenLambda : Function1<Any?, Any?> {
    // Selects which of the bundled behaviours invoke runs
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(dialogState: MutableState<*>, clubState: MutableState<*>, onSave: Function1<*, *>) {
        this.kind = 4
        this.second = dialogState
        this.first = clubState
        this.third = onSave
    }

    /**
     * The state is stored in second although it is the third parameter, so callers pass it after
     * first and third.
     */
    constructor(first: Any?, third: Any?, state: MutableState<*>, kind: Int) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = state
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val list = first as List<*>
                val checkedState = second as MutableState<*>
                val selected = third as Set<*>
                val lazyListScope = obj as LazyListScope
                // One row per list entry; no key is given, so rows are keyed by position, and the
                // content-type and row lambdas both read the same list.
                lazyListScope.items(
                    list.size,
                    null,
                    AddClubSelectMultipleItems3(list),
                    composableLambdaInstance(802480018, true, AddClubSelectMultipleItems4(list, checkedState, selected))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
            1 -> {
                val intRef = first as Ref.IntRef
                val intRange = second as IntRange
                val floatRef = third as Ref.FloatRef
                // obj is the picker position shifted by the range start: position 3 in 10..60
                // stores 13.
                intRef.element = (obj as Int) + intRange.first
                // When the stored index is 50, the float ref is reset to 0.0f; other indices leave
                // it untouched.
                if (intRef.element == 50) {
                    floatRef.element = 0.0f
                }
                return Unit
            }
            2 -> {
                val floatRef = first as Ref.FloatRef
                val intRef = second as Ref.IntRef
                val values = third as PersistentList<*>
                val index = obj as Int
                // Takes the value at the picked position from values, except that index 50 in
                // intRef pins it to 0.0f, so branches 1 and 2 agree on that case; a position
                // outside the list throws.
                floatRef.element = if (intRef.element == 50) 0.0f else (values[index] as Number).toFloat()
                return Unit
            }
            3 -> {
                val lifecycleOwner = first as LifecycleOwner
                val savedStateHandle = third as SavedStateHandle?
                val clubState = second as MutableState<PlayerClubDTO?>
                val editedClubRestoreObserver = EditedClubRestoreObserver(savedStateHandle, clubState)
                // A lifecycle already at STARTED delivers ON_START to a newly added observer at
                // once, so the restore can run right here; the returned ClubDetailsScreenOnDispose
                // gets the same owner and observer.
                lifecycleOwner.lifecycle.addObserver(editedClubRestoreObserver)
                return ClubDetailsScreenOnDispose(lifecycleOwner, editedClubRestoreObserver)
            }
            4 -> {
                val dialogState = second as MutableState<Boolean>
                val clubState = first as MutableState<PlayerClubDTO?>
                val onSave = third as Function1<Any?, Any?>
                val newNickname = obj as String
                // The dialog closes and the pending club is cleared even when no club was pending.
                dialogState.value = false
                val playerClubDTO = clubState.value
                if (playerClubDTO != null) {
                    // Renames the club in place and saves it as a one-element list.
                    playerClubDTO.name = newNickname
                    onSave(listOf(playerClubDTO))
                }
                clubState.value = null
                return Unit
            }
            5 -> {
                val onAdd = first as Function1<Any?, Any?>
                val onSelectAll = third as Function1<Any?, Any?>
                val state = second as MutableState<Boolean>
                val titleBarMenuItem = obj as TitleBarMenuItem
                val id = titleBarMenuItem.id
                // Ids other than these two are ignored; both callbacks receive the current Boolean
                // state value.
                if (id == "MY_BAG_ADD") {
                    onAdd(state.value)
                } else if (id == "MY_BAG_SELECT_ALL") {
                    onSelectAll(state.value)
                }
                return Unit
            }
            else -> {
                val onPutter = first as Function2<Any?, Any?, Any?>
                val onFamily = third as Function2<Any?, Any?, Any?>
                val state = second as MutableState<Boolean>
                val golfClubFamilyType = obj as GolfClubFamilyType
                // Putter is singled out: it passes a one-element list of GolfClubType.PUTTER
                // instead of the family, so the two callbacks take different first arguments.
                if (golfClubFamilyType == GolfClubFamilyType.PUTTER) {
                    onPutter(listOf(GolfClubType.PUTTER), state.value)
                } else {
                    onFamily(golfClubFamilyType, state.value)
                }
                return Unit
            }
        }
    }
}

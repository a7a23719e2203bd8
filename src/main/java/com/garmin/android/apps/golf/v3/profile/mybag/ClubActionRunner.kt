/*
 * Runs one of three dialog-button actions as a no-argument callback, picked by kind. The second
 * constructor carries a pending-club list state, a confirm callback and a completion callback for
 * kinds 0 and 1. The first constructor fixes kind to 2 and carries a club form interface plus an
 * index and a shaft length held in mutable refs. Every branch hides the dialog. The list branches
 * then pass the pending list to onConfirm, call onDone and clear the pending state, while the form
 * branch copies the refs into the form.
 */
package com.garmin.android.apps.golf.v3.profile.mybag

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO

@Suppress("UNCHECKED_CAST")
class ClubActionRunner : Function0<Unit> {
    // Selects which of the bundled behaviours invoke runs
    val kind: Int
    /**
     * Dialog visibility flag; every branch of invoke sets it to false, so running the action
     * always closes its dialog.
     */
    val showDialog: MutableState<Boolean>
    /**
     * Untyped slots whose meaning depends on kind; invoke casts them back, so kind must agree with
     * the constructor that filled them.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(addOrEditClubInterface: AddOrEditClubInterface, intRef: Ref.IntRef, floatRef: Ref.FloatRef, mutableState: MutableState<Boolean>) {
        // Fixed to 2, which invoke handles in its else branch; the slot order here must match the
        // casts there.
        this.kind = 2
        this.first = addOrEditClubInterface
        this.second = intRef
        this.third = floatRef
        this.showDialog = mutableState
    }

    /**
     * kind chooses 0 (confirm the list as is) or 1 (flip each club's retired flag first); both
     * read the slots in this order.
     */
    constructor(mutableState: MutableState<Boolean>, pendingClubs: MutableState<*>, onConfirm: Function1<*, *>, onDone: Function0<*>, kind: Int) {
        this.kind = kind
        this.showDialog = mutableState
        this.first = pendingClubs
        this.second = onConfirm
        this.third = onDone
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val pendingClubs = first as MutableState<List<PlayerClubDTO>?>
                val onConfirm = second as Function1<Any?, Any?>
                val onDone = third as Function0<Any?>
                // The dialog is hidden before the null check, so it closes even when nothing is
                // pending.
                showDialog.value = false
                val list = pendingClubs.value
                // A null pending list means nothing to confirm: both callbacks are skipped and the
                // state stays null.
                if (list != null) {
                    onConfirm(list)
                    onDone()
                    // Cleared after the callbacks so a later run finds nothing pending and only
                    // closes the dialog.
                    pendingClubs.value = null
                }
            }
            1 -> {
                val pendingClubs = first as MutableState<List<PlayerClubDTO>?>
                val onConfirm = second as Function1<Any?, Any?>
                val onDone = third as Function0<Any?>
                showDialog.value = false
                val list = pendingClubs.value
                if (list != null) {
                    // Flips retired in place on each club before confirming, e.g. true becomes
                    // false; clubs whose retired is null keep null. The same objects go to
                    // onConfirm, so the receiver sees the flipped flags.
                    for (playerClubDTO in list) {
                        val retired = playerClubDTO.retired
                        if (retired != null) {
                            playerClubDTO.retired = !retired
                        }
                    }
                    onConfirm(list)
                    onDone()
                    pendingClubs.value = null
                }
            }
            else -> {
                val addOrEditClubInterface = first as AddOrEditClubInterface
                val intRef = second as Ref.IntRef
                val floatRef = third as Ref.FloatRef
                // Commits the pending index and shaft length from the refs into the form's states,
                // then closes the dialog.
                addOrEditClubInterface.getSelectedIndex().value = intRef.element
                addOrEditClubInterface.getShaftLength().value = floatRef.element
                showDialog.value = false
            }
        }
    }
}

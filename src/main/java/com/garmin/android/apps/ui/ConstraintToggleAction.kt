/*
 * Action that flips a boolean state and marks the inline constraint set as known dirty, so the
 * next measure pass treats the set as changed.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.garmin.android.apps.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ConstraintToggleAction(private val state: MutableState<Boolean>,
        private val constraintSet: ConstraintSetForInlineDsl) : Function0<Unit> {
    override fun invoke() {
        state.value = !state.value
        constraintSet.knownDirty = true
    }
}

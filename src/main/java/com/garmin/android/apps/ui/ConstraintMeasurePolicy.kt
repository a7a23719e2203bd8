/*
 * Measures a constraint layout's children through the shared measurer and returns a layout whose
 * placement step reuses that same measurer. The pass reads two boolean states around the solve, so
 * Compose measures again when either one toggles. The solved placeables go to the placement
 * lambda, so measuring must happen before placement.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.garmin.android.apps.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintMeasurePolicy(private val leadingState: MutableState<Boolean>,
        private val measurer: Measurer2,
        private val constraintSet: ConstraintSetForInlineDsl,
        private val trailingState: MutableState<Boolean>) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // performMeasure fills this map with each child's placeable, and placement later reads it
        // back; it is rebuilt empty on every pass.
        val caches = LinkedHashMap<Measurable, Placeable>()
        // Read so that changes trigger a new measure pass
        leadingState.value
        // 0x101 is the solver optimization level
        val size: IntSize = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, caches, 0x101)
        trailingState.value
        // The layout takes the solved width and height and reports no alignment lines.
        return layout(size.width, size.height,
            emptyMap(),
            ConstraintPlacementLambda(measurer, measurables, caches)
        )
    }
}

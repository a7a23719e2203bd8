/*
 * Placement step for a constraint layout. It gives the measurer the children and the placeables
 * filled in during measuring, and the measurer positions them within the placement scope.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.garmin.android.apps.ui

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import androidx.compose.ui.layout.Measurable

internal class ConstraintPlacementLambda(private val measurer: Measurer2,
        private val list: List<androidx.compose.ui.layout.Measurable>,
        private val map: java.util.LinkedHashMap<Measurable, Placeable>) :
        Function1<Placeable.PlacementScope, kotlin.Unit> {
    override fun invoke(scope: Placeable.PlacementScope): Unit {
        with(measurer) { scope.performLayout(list, map) }
    }
}

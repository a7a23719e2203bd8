/*
 * Lays out a list card row inside a ConstraintLayoutScope, with a primary label on the left and
 * two value stacks on the right, sized by constraints. The caller supplies the scope, a
 * MutableState and a callback, and invoke must run as the scope's composable content. Each pass
 * writes the state, snapshots the scope's helper hash, resets the scope and then rebuilds both
 * references and their constraints. If building the constraints changed that hash, the callback is
 * scheduled to run after the composition commits.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.garmin.android.apps.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.garmin.android.apps.ui.semantics.Descriptor

private class ListCardWithDataConstraintLayout(
    private val state: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val sideEffect: () -> Unit,
    private val descriptor: Descriptor?,
    private val label: String,
    private val labelSecondary: String,
    private val isCompact: Boolean,
    private val value: String,
    private val valueSecondary: String,
    private val value2: String,
    private val value2Secondary: String,
) {
    @Composable
    operator fun invoke() {
        // Writes the shared state at the start of every pass of this content.
        state.value = Unit
        // Captured before reset so the value after rebuilding the constraints can be compared with
        // it.
        val helpers = scope.helpersHashCode
        // Clears references and helpers from the previous pass so createRefs and constrainAs start
        // fresh.
        scope.reset()
        with(scope) {
            val (
                labelLayout,
                valueLayout
            ) = createRefs()
            // Rebuilt only when descriptor changes; the "label" and "label_secondary" keys
            // identify the label's two texts.
            val labelDescriptor = remember(descriptor) {
                WithDataAndMetadata(
                    descriptor,
                    label = "label",
                    labelSecondary = "label_secondary"
                )
            }
            Box(
                modifier = Modifier.constrainAs(labelLayout) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // Because the value block also links its start to this end, the two blocks
                    // form a horizontal chain, and fillToConstraints gives each one the width the
                    // chain leaves it.
                    end.linkTo(valueLayout.start)
                    width = Dimension.fillToConstraints
                },
                contentAlignment = Alignment.TopStart
            ) {
                PrimaryCardLabel(
                    label = label,
                    labelSecondary = labelSecondary,
                    descriptor = labelDescriptor,
                    isCompact = isCompact
                )
            }
            // The label and value blocks share the parent's full height, and the values are pushed
            // to the end edge.
            FlowRow(
                modifier = Modifier.constrainAs(valueLayout) {
                    start.linkTo(labelLayout.end)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                },
                horizontalArrangement = Arrangement.End,
            ) {
                val descriptor3 = remember(descriptor) {
                    WithDataAndMetadata(
                        descriptor,
                        label = "value",
                        labelSecondary = "value_secondary"
                    )
                }
                // Both boxes carry weight 1f, so when they share a line they split its width
                // equally, for example 100dp each in 200dp.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.Top),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // The primary value is passed as label and the secondary value as value.
                    DataStack(
                        label = value,
                        value = valueSecondary,
                        descriptor = descriptor3,
                        isCompact = isCompact
                    )
                }
                val descriptor4 = remember(descriptor) {
                    WithDataAndMetadata(
                        descriptor,
                        label = "value_2",
                        labelSecondary = "value_2_secondary"
                    )
                }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.Top),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    DataStack(
                        label = value2,
                        value = value2Secondary,
                        descriptor = descriptor4,
                        isCompact = isCompact
                    )
                }
            }
        }
        // Re-run the layout callback when the helpers changed during this pass
        if (scope.helpersHashCode != helpers) {
            // SideEffect runs only after this composition succeeds, so the callback never sees a
            // half-built constraint set.
            SideEffect(sideEffect)
        }
    }
}

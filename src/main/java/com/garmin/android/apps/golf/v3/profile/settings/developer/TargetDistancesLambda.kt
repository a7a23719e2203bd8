/*
 * Serves the target-distances part of the fake-activity screen, with the id choosing the role.
 * With id 0 it is invoked with a LazyListScope and adds one item per Float in the state's list.
 * Each item is built by TargetDistancesItemLambda with the list, the view model and the state.
 * With any other id it is invoked with text and stores that text in the state.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import java.util.Objects

class TargetDistancesLambda(id: Int, state: MutableState<Any?>, viewModel: DeveloperAddFakeActivityViewModel) : Function1<Any?, Any?> {
    val id: Int
    val state: MutableState<Any?>
    val viewModel: DeveloperAddFakeActivityViewModel

    init {
        this.id = id
        this.state = state
        this.viewModel = viewModel
    }

    override fun invoke(obj: Any?): Any? {
        when (id) {
            0 -> {
                val scope = obj as LazyListScope
                // With id 0 the state must hold a List; the casts to Float elements are unchecked,
                // so a wrong element type fails only where an element is read.
                val list = state.value as List<*>
                // one list item per entry of the state's list
                @Suppress("UNCHECKED_CAST")
                val distances = list as List<Float>
                @Suppress("UNCHECKED_CAST")
                val distancesState = state as MutableState<List<Float>>
                // Null goes in the key position, so items are identified by index, and
                // TargetDistancesKeyLambda fills the content-type position; the count and the
                // lambdas all use the list read once above.
                scope.items(
                    list.size,
                    null,
                    TargetDistancesKeyLambda(distances),
                    { index -> TargetDistancesItemLambda(distances, viewModel, distancesState)(this, index) }
                )
                return Unit
            }
            else -> {
                // The text is stored even when it does not parse as a Float, so the state keeps
                // exactly what was typed.
                val newValue = obj as String
                state.value = newValue
                if (newValue.toFloatOrNull() != null) {
                    Objects.requireNonNull(viewModel)
                }
                return Unit
            }
        }
    }
}

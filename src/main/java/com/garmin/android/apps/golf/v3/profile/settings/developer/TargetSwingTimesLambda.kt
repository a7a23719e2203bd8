/*
 * Serves the target swing-times part of the fake-activity screen, with the id choosing the role.
 * Ids 0, 1 and 2 each take a String and store it in the state unchanged. Any other id takes a
 * LazyListScope and adds one item per Pair of Doubles in the state's list. Each item is built by
 * TargetSwingTimesItemLambda with the list and the state.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class TargetSwingTimesLambda(state: MutableState<Any?>, id: Int) : Function1<Any?, Any?> {
    val id: Int
    val state: MutableState<Any?>

    init {
        this.id = id
        this.state = state
    }

    override fun invoke(obj: Any?): Any? {
        when (id) {
            0 -> {
                // The argument must be a String here; the state is overwritten with it, without
                // parsing.
                val text = obj as String
                state.value = text
                return Unit
            }
            1 -> {
                val text = obj as String
                state.value = text
                return Unit
            }
            2 -> {
                val text = obj as String
                state.value = text
                return Unit
            }
            else -> {
                val scope = obj as LazyListScope
                // This role needs the state to hold a List; the Pair casts are unchecked, so a
                // wrong element type fails only where an element is read.
                val list = state.value as List<*>
                // one list item per entry of the state's list
                @Suppress("UNCHECKED_CAST")
                val swingTimes = list as List<Pair<Double, Double>>
                @Suppress("UNCHECKED_CAST")
                val swingTimesState = state as MutableState<List<Pair<Double, Double>>>
                // Null goes in the key position, so items are identified by index, and
                // TargetSwingTimesKeyLambda fills the content-type position; the count comes from
                // the list read once above.
                scope.items(
                    list.size,
                    null,
                    TargetSwingTimesKeyLambda(swingTimes),
                    { index -> TargetSwingTimesItemLambda(swingTimes, swingTimesState)(this, index) }
                )
                return Unit
            }
        }
    }
}

package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Ids 0 to 2 store typed text in state. Any other id fills a lazy list from that same state, so
 * state holds a String or a List depending on the caller.
 */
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
                // Fails unless state holds a list at this point.
                val list = state.value as List<*>
                // one list item per entry of the state's list
                scope.items(
                    list.size,
                    null,
                    TargetSwingTimesContentType(list),
                    composableLambdaInstance(2039820996, true, TargetSwingTimesItemContent(list, state)) as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
        }
    }
}

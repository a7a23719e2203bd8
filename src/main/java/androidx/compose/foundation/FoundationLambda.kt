@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation

import android.content.Context
import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.b
import androidx.compose.runtime.Composition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.garmin.android.apps.golf.v3.activity.data.PlayerHoleScoreData
import com.garmin.android.apps.golf.v3.activity.data.PlayerScoringData
import com.garmin.android.apps.golf.v3.activity.data.RankThruScoringData
import kotlin.Unit

/** Single-argument callback whose behaviour is selected by [kind]. */
class FoundationLambda(val owner: Any?, val index: Int, val data: Any?, val kind: Int) :
    Function1<Any?, Any?> {
    /**
     * Fixes kind 2, so the text and list reach the branch that casts them back.
     */
    constructor(text : String, index : Int, data: List<*>) : this(text, index, data, 2)

    /**
     * Owner, data and the argument are cast according to kind, and the wrong types throw
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val node = owner as ScrollNode
                val placeable = data as Placeable
                val scope = p1 as Placeable.PlacementScope
                // The scroll container's placement: the content moves by the clamped scroll,
                // along the container's axis.
                val scroll = node.state.value.coerceIn(0, index)
                val absScroll = if (node.reverseScrolling) scroll - index else -scroll
                val xOffset = if (node.isVertical) 0 else absScroll
                val yOffset = if (node.isVertical) absScroll else 0
                scope.withMotionFrameOfReferencePlacement { placeable.placeRelativeWithLayer(xOffset, yOffset) }
                return Unit
            }

            1 -> {
                val callback = owner as Function1<*, *>
                val result = data as LazyListMeasureResult
                val scope = p1 as LazyLayoutPrefetchState.PrefetchResultScope

                // LazyListState's prefetch scheduling for the measured result (the library's private lambda, by reflection).
                return callPrivate("androidx.compose.foundation.lazy.LazyListState\$prefetchScope\$1", "schedulePrefetch\$lambda\$1", callback, index, result, scope)
            }

            // Data is passed before index here, unlike the other branches.
            2 -> return b(owner as String, data as List<*>, index, p1 as TextFieldBuffer)

            3 -> {
                val scope = owner as RecomposeScopeImpl
                val counts = data as MutableObjectIntMap<*>
                val composition = p1 as Composition
                // The recompose scope's end-of-token cleanup (the library's private lambda, by reflection).
                return callPrivate("androidx.compose.runtime.RecomposeScopeImpl", "end\$lambda\$0\$1", scope, index, counts, composition)
            }

            4 -> {
                val onUpdate = owner as Function2<Int, PlayerHoleScoreData?, Unit>
                val state = data as MutableState<PlayerHoleScoreData?>
                val updated = p1 as PlayerHoleScoreData
                // The state is written before the callback runs, so reads of it inside the
                // callback already see the update.
                state.value = updated
                onUpdate.invoke(index, updated)
                return Unit
            }

            else -> {
                // Index is used as a string resource id. The description is that string, a space,
                // and then the par score text.
                val context = owner as Context
                val scoring: PlayerScoringData = data as RankThruScoringData
                val receiver = p1 as SemanticsPropertyReceiver

                receiver.contentDescription =
                    context.getString(index) + " " + scoring.getParScoreAsString2()
                return Unit
            }
        }
    }

    /** A library's private static method (the lambda body the app's build split out), called by reflection. */
    private fun callPrivate(owner: String, name: String, vararg args: Any?): Any? =
        Class.forName(owner).declaredMethods.first { it.name == name && it.parameterCount == args.size }
            .apply { isAccessible = true }
            .invoke(null, *args)
}

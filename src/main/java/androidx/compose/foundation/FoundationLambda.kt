/*
 * Function1 whose kind picks one of six callbacks; each casts owner, data and the argument to its
 * own types. index serves as a scroll bound, an item index, a cursor offset, a composition token,
 * a callback argument or a string resource id, depending on kind. Kind 0 places scroll content, 1
 * reports a prefetched list item's main-axis size, and 2 applies a composing-text edit to a text
 * buffer. Kind 3 stops observing stale instances after composition, 4 stores a hole score and
 * notifies a callback, and any other kind sets a content description. Every branch returns Unit,
 * and a wrong type for the kind throws ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package androidx.compose.foundation

import android.content.Context
import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListPrefetchResultScope
import androidx.compose.foundation.lazy.LazyListPrefetchResultScopeImpl
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.imeReplace
import androidx.collection.MutableScatterMap
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.snapshots.IndirectState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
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
@OptIn(ExperimentalFoundationApi::class)
class FoundationLambda(val owner: Any?, val index: Int, val data: Any?, val kind: Int) :
    Function1<Any?, Any?> {
    /**
     * Builds a kind 2 edit: text is the composing text, index the cursor offset and data the
     * composition's annotations.
     */
    constructor(text : String, index : Int, data: List<*>) : this(text, index, data, 2)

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
                // placeRelativeWithLayer mirrors the x offset in right-to-left layouts.
                scope.withMotionFrameOfReferencePlacement { placeable.placeRelativeWithLayer(xOffset, yOffset) }
                return Unit
            }

            1 -> {
                val callback = owner as Function1<*, *>
                val result = data as LazyListMeasureResult
                val scope = p1 as LazyLayoutPrefetchState.PrefetchResultScope

                // The prefetched item's size along the list's axis reaches the callback.
                (callback as ((LazyListPrefetchResultScope) -> Unit)?)?.let {
                    var mainAxisSize = 0
                    for (i in 0 until scope.placeablesCount) {
                        val size = scope.getSize(i)
                        // Sizes of all placeables add up: two placeables 40 and 60 high in a
                        // vertical list give 100; a horizontal list sums widths instead.
                        mainAxisSize += if (result.orientation == Orientation.Vertical) size.height else size.width
                    }
                    it(LazyListPrefetchResultScopeImpl(index, mainAxisSize))
                }
                return Unit
            }

            // Data is passed before index here, unlike the other branches.
            // setComposingText's edit: the text replaces the composition (or the selection) and
            // becomes the new composition; index is the cursor position relative to it.
            2 -> {
                val text = owner as String
                val annotations = data as List<AnnotatedString.Range<AnnotatedString.Annotation>>?
                val buffer = p1 as TextFieldBuffer
                val composition = buffer.composition
                // With no composition, the edit replaces the selection, which inserts at the
                // cursor when the selection is collapsed.
                val start = composition?.start ?: buffer.selection.min
                buffer.imeReplace(start, composition?.end ?: buffer.selection.max, text)
                // Empty text sets no new composition.
                if (text.isNotEmpty()) {
                    buffer.setComposition(start, start + text.length, annotations)
                }
                val selectionStart = buffer.selection.min
                // A positive index counts from where the selection starts after the replace, and
                // any other index counts back past the text. With that start at s, index 1 gives s
                // and index 2 gives s + 1; index 0 with 3-character text gives s − 3.
                val cursor = if (index > 0) selectionStart + index - 1 else selectionStart + index - text.length
                // The cursor collapses to one position clamped into the buffer, so an index
                // reaching past either end lands at 0 or at the length.
                buffer.selection = TextRange(cursor.coerceIn(0, buffer.length))
                return Unit
            }

            3 -> {
                val scope = owner as RecomposeScopeImpl
                val counts = data as MutableObjectIntMap<*>
                val composition = p1 as Composition
                // The end-of-composition cleanup: instances not read at this token stop being
                // observed. The scope's fields are private in the library: read through reflection.
                fun field(name: String) =
                    RecomposeScopeImpl::class.java.getDeclaredField(name).apply { isAccessible = true }
                // Work happens only when the scope is still at this token, the map is still the
                // scope's tracked set, and the composition is CompositionImpl; otherwise nothing
                // changes.
                if (field("currentToken").getInt(scope) == index && counts == field("trackedInstances").get(scope) &&
                    composition is CompositionImpl
                ) {
                    (counts as MutableObjectIntMap<Any>).removeIf { instance, token ->
                        val remove = token != index
                        if (remove) {
                            composition.removeObservation(instance, scope)
                            if (instance is IndirectState<*>) {
                                // Derived states also lose their derived-state observation and,
                                // when that map exists, their entry in the scope's tracked
                                // dependencies.
                                composition.removeDerivedStateObservation(instance)
                                (field("trackedDependencies").get(scope) as MutableScatterMap<*, *>?)?.let {
                                    (it as MutableScatterMap<Any, Any?>).remove(instance)
                                }
                            }
                        }
                        // The returned flag tells removeIf whether to drop the entry.
                        remove
                    }
                }
                return Unit
            }

            4 -> {
                val onUpdate = owner as Function2<Int, PlayerHoleScoreData?, Unit>
                val state = data as MutableState<PlayerHoleScoreData?>
                val updated = p1 as PlayerHoleScoreData
                // The state updates before the callback runs, so a callback that reads the state
                // sees the new score.
                state.value = updated
                onUpdate.invoke(index, updated)
                return Unit
            }

            else -> {
                val context = owner as Context
                // The declared type is PlayerScoringData, but the cast still requires
                // RankThruScoringData.
                val scoring: PlayerScoringData = data as RankThruScoringData
                val receiver = p1 as SemanticsPropertyReceiver

                // index is a string resource id here; the description is that string, a space,
                // then the par score text.
                receiver.contentDescription =
                    context.getString(index) + " " + scoring.getParScoreAsString2()
                return Unit
            }
        }
    }
}

@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation

import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.c
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.pulltorefresh.f
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo
import kotlin.jvm.internal.Ref

/** Drawing and layout callback carrying a packed long value, selected by [kind]. */
class FoundationDrawLambda(
    val owner: Any?, val first: Any?, val offset: Long, val second: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Fixes kind 3 and reorders the arguments into the primary layout, with the array as owner.
     */
    constructor(offset: Long, owner: FloatArray, first: Ref.IntRef, second: Ref.FloatRef) : this(owner, first, offset, second, 3)

    /**
     * Each kind casts owner, first and second to fixed types. The long is passed on unchanged.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val rect = owner as Rect
                val cacheRef = first as Ref.ObjectRef<*>
                val colorFilter = second as ColorFilter
                val scope = (p1 as ContentDrawScope)
                return BorderModifierNode.c(rect, cacheRef, offset, colorFilter, scope)
            }

            1 -> {
                val refreshState = owner as PullRefreshState
                val state = first as State<*>
                val arrow = second as Path
                val scope = (p1 as DrawScope)
                return c(refreshState, state, offset, arrow, scope)
            }

            2 -> {
                val progress = owner as FloatProducer
                val state = first as State<*>
                val arrow = second as Path
                val scope = (p1 as DrawScope)
                return f(progress, state, offset, arrow, scope)
            }

            else -> {
                val values = owner as FloatArray
                val indexRef = first as Ref.IntRef
                val offsetRef = second as Ref.FloatRef
                val info = p1 as ParagraphInfo
                return MultiParagraph.b(offset, values, indexRef, offsetRef, info)
            }
        }
    }
}

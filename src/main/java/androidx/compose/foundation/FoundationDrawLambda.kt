@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package androidx.compose.foundation

import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material3.internal.FloatProducer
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
                // The generic border's cached-path draw (the library's private lambda, by reflection).
                return callPrivate(Class.forName("androidx.compose.foundation.OldBorderModifierNode"), "drawGenericBorder\$lambda\$3", rect, cacheRef, offset, colorFilter, scope)
            }

            1 -> {
                val refreshState = owner as PullRefreshState
                val state = first as State<*>
                val arrow = second as Path
                val scope = (p1 as DrawScope)
                // The pull-refresh arrow's draw (the library's private lambda, by reflection).
                return callPrivate(Class.forName("androidx.compose.material.pullrefresh.PullRefreshIndicatorKt"), "CircularArrowIndicator_iJQMabo\$lambda\$4\$0", refreshState, state, offset, arrow, scope)
            }

            2 -> {
                val progress = owner as FloatProducer
                val state = first as State<*>
                val arrow = second as Path
                val scope = (p1 as DrawScope)
                // The material3 pull-to-refresh arrow's draw (the library's private lambda, by reflection).
                return callPrivate(Class.forName("androidx.compose.material3.pulltorefresh.PullToRefreshKt"), "CircularArrowProgressIndicator_RPmYEkk\$lambda\$4\$0", progress, state, offset, arrow, scope)
            }

            else -> {
                val values = owner as FloatArray
                val indexRef = first as Ref.IntRef
                val offsetRef = second as Ref.FloatRef
                val info = p1 as ParagraphInfo
                // MultiParagraph's bounding-box fill for one paragraph (the library's private lambda, by reflection).
                return callPrivate(MultiParagraph::class.java, "fillBoundingBoxes_8ffj60Q\$lambda\$0", offset, values, indexRef, offsetRef, info)
            }
        }
    }

    /** A library's private static method (the lambda body the app's build split out), called by reflection. */
    private fun callPrivate(owner: Class<*>, name: String, vararg args: Any?): Any? =
        owner.declaredMethods.first { it.name == name && it.parameterCount == args.size }
            .apply { isAccessible = true }
            .invoke(null, *args)
}

@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package androidx.compose.foundation

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import kotlin.jvm.internal.Ref

/** Single-argument callback bound to one owner object, selected by [kind]. */
class FoundationInvokeLambda(val owner: Any?, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Kinds 3 and 5 both call a and are told apart only by argument types. Any kind above 5 goes
     * to ScrollState and expects a Float?.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // The clickable's tap handler: a tap at any offset clicks while the node is enabled.
            0 -> {
                val node = owner as ClickableNode
                p1 as Offset
                if (node.enabled) (node.onClick as () -> Unit)()
                Unit
            }
            // The marquee's content draw (the library's private lambda, by reflection).
            1 -> callPrivate(MarqueeModifierNode::class.java, "draw\$lambda\$0\$0", owner as ContentDrawScope, p1 as DrawScope)
            // The marquee's placement (the library's private lambda, by reflection).
            2 -> callPrivate(MarqueeModifierNode::class.java, "measure_3p2s80s\$lambda\$0", owner as Placeable, p1 as Placeable.PlacementScope)
            // The tooltip box's dispose effect (the library's private lambda, by reflection).
            3 -> callPrivate(Class.forName("androidx.compose.foundation.BasicTooltipKt"), "BasicTooltipBox\$lambda\$1\$0", owner as BasicTooltipState, p1 as DisposableEffectScope)
            // The border's cached draw (the library's private lambda, by reflection; the served
            // foundation keeps this border node as OldBorderModifierNode).
            4 -> callPrivate(OldBorderModifierNode::class.java, "drawWithCacheModifierNode\$lambda\$0", owner as OldBorderModifierNode, p1 as CacheDrawScope)
            5 -> a(owner as Ref.BooleanRef, p1 as TraversableNode)
            // The scroll state's scrollable delta handler (the library's private lambda, by reflection).
            else -> callPrivate(ScrollState::class.java, "scrollableState\$lambda\$0", owner as ScrollState, p1 as Float)
        }
    }

    /** A library's private static method (the lambda body the app's build split out), called by reflection. */
    private fun callPrivate(owner: Class<*>, name: String, vararg args: Any?): Any? =
        owner.declaredMethods.first { it.name == name && it.parameterCount == args.size }
            .apply { isAccessible = true }
            .invoke(null, *args)
}

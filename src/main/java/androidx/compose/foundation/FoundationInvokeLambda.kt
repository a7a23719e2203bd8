@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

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
            0 -> `ClickableNode$createPointerInputNodeIfNeeded$1`.a(owner as ClickableNode, p1 as Offset)
            1 -> MarqueeModifierNode.b(owner as ContentDrawScope, p1 as DrawScope)
            2 -> MarqueeModifierNode.a(owner as Placeable, p1 as Placeable.PlacementScope)
            3 -> a(owner as BasicTooltipState, p1 as DisposableEffectScope)
            4 -> BorderModifierNode.b(owner as BorderModifierNode, p1 as CacheDrawScope)
            5 -> a(owner as Ref.BooleanRef, p1 as TraversableNode)
            else -> ScrollState.e(owner as ScrollState, p1 as Float?)
        }
    }
}

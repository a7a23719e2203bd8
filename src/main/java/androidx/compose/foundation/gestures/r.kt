@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.layout.positionOnScreen
import androidx.compose.ui.node.requireLayoutCoordinates
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

/** Dispatches to a drag or a scroll lambda body, selected by [a]. */
class r(
  @JvmField val b: Any?,
  @JvmField val c: Any?,
  @JvmField val d: Any?,
  @JvmField val a: Int,
) : Function2<Any?, Any?, Any?> {
  /**
   * 0 is the drag branch. Every other value scrolls, and that branch needs both arguments as
   * non-null Floats.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? = when (a) {
    // The drag node's drag step, as the served node's sendDragEvent does it: a move of the node on
    // screen since the last step adds to its node offset, the velocity tracker takes the change at
    // that offset, and the delta goes to the node's event channel (offset and channel are private
    // fields of the served node, used by reflection).
    0 -> {
      val node = b as DragGestureNode
      val previousPositionOnScreen = c as Ref.LongRef
      val currentPositionOnScreen = node.requireLayoutCoordinates().positionOnScreen()
      val nodeOffsetField = DragGestureNode::class.java.getDeclaredField("nodeOffset").apply { isAccessible = true }
      var nodeOffset = Offset(nodeOffsetField.getLong(node))
      val previous = Offset(previousPositionOnScreen.element)
      if (previous != Offset.Unspecified && currentPositionOnScreen != previous) {
        nodeOffset += currentPositionOnScreen - previous
        nodeOffsetField.setLong(node, nodeOffset.packedValue)
      }
      previousPositionOnScreen.element = currentPositionOnScreen.packedValue
      (d as VelocityTracker).addPointerInputChange(p1 as PointerInputChange, nodeOffset)
      val channel = DragGestureNode::class.java.getDeclaredField("channel").apply { isAccessible = true }.get(node)
      (channel as Channel<DragEvent>?)?.trySend(DragEvent.DragDelta(p2 as Offset, false))
      Unit
    }
    // semanticsScrollBy's animation step: scroll by the distance from the value reached so far.
    else -> {
      val logic = c as ScrollingLogic
      val delta = (p1 as Float).toFloat() - (b as Ref.FloatRef).element
      b.element += with(logic) {
        (d as NestedScrollScope).scrollBy(delta.reverseIfNeeded().toOffset(), NestedScrollSource.UserInput)
            .toFloat().reverseIfNeeded()
      }
      p2 as Float // the velocity is not used, but must be a Float
      Unit
    }
  }
}

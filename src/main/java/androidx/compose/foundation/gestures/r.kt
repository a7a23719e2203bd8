@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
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
    0 -> `DragGestureNode$initializePointerInputNode$1`.c(
        b as DragGestureNode, c as Ref.LongRef, d as VelocityTracker, p1 as PointerInputChange, p2 as Offset)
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

@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import java.io.Serializable
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

/** Dispatches to one of several two-argument scroll and drag lambda bodies, selected by [a]. */
class v(
  @JvmField val b: Serializable?,
  @JvmField val c: Any?,
  @JvmField val a: Int,
) : Function2<Any?, Any?, Any?> {
  /**
   * Fixes selector 3 and takes the scope first. The primary order puts the FloatRef in b.
   */
  constructor(c: AnchoredDragScope, b: Ref.FloatRef) : this(b, c, 3)

  /**
   * Branches 0 and 3 expect Float arguments, while branches 1 and 2 expect Offsets. A mismatch
   * throws on the cast.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (a) {
      // Each step scrolls by the distance from the value reached so far, which grows by what the
      // scroll consumed.
      0 -> (b as Ref.FloatRef).element += (c as ScrollScope).scrollBy((p1 as Float).toFloat() - b.element)
      1 -> (b as Ref.LongRef).element =
          (Offset(b.element) + (c as Scroll2DScope).scrollBy(p1 as Offset - Offset(b.element))).packedValue
      2 -> (b as Ref.LongRef).element = ((c as NestedScrollScope).scrollBy(
          p1 as Offset - Offset(b.element), NestedScrollSource.UserInput) + Offset(b.element)).packedValue
      // The anchored drag follows the animation, keeping the value reached.
      else -> {
        (c as AnchoredDragScope).dragTo((p1 as Float).toFloat(), (p2 as Float).toFloat())
        (b as Ref.FloatRef).element = p1
      }
    }
    return Unit
  }
}

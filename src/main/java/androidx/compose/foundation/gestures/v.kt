@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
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
  override fun invoke(p1: Any?, p2: Any?): Any? = when (a) {
    0 -> `ScrollExtensionsKt$animateScrollBy$2`.e(
        b as Ref.FloatRef, c as ScrollScope, (p1 as Float).toFloat(), (p2 as Float).toFloat())
    1 -> `ScrollExtensionsKt$animateScrollBy$4`.e(
        b as Ref.LongRef, c as Scroll2DScope, p1 as Offset, p2 as Offset)
    2 -> `Scrollable2DKt$semanticsScrollBy$2`.e(
        b as Ref.LongRef, c as NestedScrollScope, p1 as Offset, p2 as Offset)
    else -> AnchoredDraggableKt.f(
        c as AnchoredDragScope, b as Ref.FloatRef, (p1 as Float).toFloat(), (p2 as Float).toFloat())
  }
}

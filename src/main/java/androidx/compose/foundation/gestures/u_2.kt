@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "DEPRECATION")

package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/** Dispatches to a mouse wheel scroll or an anchored draggable lambda body, selected by [a]. */
class u_2(
  @JvmField val b: Any?,
  @JvmField val c: Any?,
  @JvmField val d: Any?,
  @JvmField val e: Any?,
  @JvmField val f: Any?,
  @JvmField val a: Int,
) : Function1<Any?, Any?> {
  /**
   * Branch 0 needs p1 as a non-null Float. Other values pass p1 on without a cast.
   */
  override fun invoke(p1: Any?): Any? = when (a) {
    0 -> `MouseWheelScrollingLogic$dispatchMouseWheelScroll$3`.e(
        b as MouseWheelScrollingLogic, c as Ref.ObjectRef<*>, d as Ref.FloatRef,
        e as ScrollingLogic, f as Ref.BooleanRef, p1 as Float)
    // AnchoredDraggableState.Saver's restore: a new state at the saved value.
    else -> AnchoredDraggableState(
        p1, b as (Float) -> Float, c as () -> Float, d as AnimationSpec<Float>, e as DecayAnimationSpec<Float>,
        f as (Any?) -> Boolean)
  }
}

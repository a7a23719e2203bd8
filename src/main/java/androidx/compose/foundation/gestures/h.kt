@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/** Dispatches to one of several captured-argument lambda bodies selected by [a]. */
class h(
  @JvmField val a: Int,
  @JvmField val b: Any?,
  @JvmField val c: Any?,
  @JvmField val d: Any?,
  @JvmField val e: Any?,
) : Function1<Any?, Any?> {
  /**
   * Always selects branch 2. The parameters come in the order b, c, e, d and are rearranged into
   * the primary order.
   */
  constructor(b: Ref.FloatRef, c: MouseWheelScrollingLogic, e: NestedScrollScope, d: Function1<*, *>) : this(2, b, c, d, e)

  /**
   * Any value other than 0 or 1 runs the mouse wheel branch.
   */
  override fun invoke(p1: Any?): Any? = when (a) {
    0 -> `ContentInViewNode$launchAnimation$2$1`.f(b as ContentInViewNode, c as UpdatableAnimationState, d as Job, e as NestedScrollScope, p1 as Float?)
    1 -> `DefaultFlingBehavior$performFling$2`.e(b as Ref.FloatRef, c as ScrollScope, d as Ref.FloatRef, e as DefaultFlingBehavior, p1 as AnimationScope)
    else -> MouseWheelScrollingLogic.a(
        b as Ref.FloatRef, c as MouseWheelScrollingLogic,
        e as NestedScrollScope, d as Function1<*, *>, p1 as AnimationScope)
  }
}

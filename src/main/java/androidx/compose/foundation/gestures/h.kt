@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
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
  internal constructor(b: Ref.FloatRef, c: ScrollValueAdapter<Float>, e: NestedScrollScope, d: Function1<*, *>) : this(2, b, c, d, e)

  /**
   * Any value other than 0 or 1 runs the mouse wheel branch.
   */
  override fun invoke(p1: Any?): Any? = when (a) {
    // The bring-into-view animation step (the library's private lambda, by reflection).
    0 -> callPrivate("androidx.compose.foundation.gestures.ContentInViewNode\$launchAnimation\$2\$1",
        b as ContentInViewNode, c as UpdatableAnimationState, d as Job, e as NestedScrollScope, p1 as Float)
    // The default fling's decay step (the library's private lambda, by reflection).
    1 -> callPrivate("androidx.compose.foundation.gestures.DefaultFlingBehavior\$performFling\$2",
        b as Ref.FloatRef, c as ScrollScope, d as Ref.FloatRef, e as DefaultFlingBehavior, p1 as AnimationScope<*, *>)
    // The mouse wheel's animation step, as the served logic's animateMouseWheelScroll step does
    // it: scroll by the distance from the value reached so far, stop when the scroll is not
    // consumed or the caller's check says so.
    else -> {
      val lastValue = b as Ref.FloatRef
      val logic = c as ScrollValueAdapter<Float> // the served mouse wheel logic is its own value adapter
      val scope = e as NestedScrollScope
      val animation = p1 as AnimationScope<Float, *>
      val delta = animation.value - lastValue.element
      with(logic) {
        val scrollDelta = delta.encode()
        if (!scrollDelta.isLowScrollingDelta()) {
          val consumed = scope.scrollBy(scrollDelta.toOffset(), NestedScrollSource.UserInput).toScrollValue()
          if (!(scrollDelta - consumed).isLowScrollingDelta()) {
            animation.cancelAnimation()
          } else {
            lastValue.element += delta
            if ((d as (Float) -> Boolean)(lastValue.element)) animation.cancelAnimation()
          }
        } else if ((d as (Float) -> Boolean)(lastValue.element)) {
          animation.cancelAnimation()
        }
      }
      Unit
    }
  }

  /** The private static lambda body of a library class, called by reflection. */
  private fun callPrivate(owner: String, vararg args: Any?): Any? =
      Class.forName(owner).declaredMethods.first { it.name == "invokeSuspend\$lambda\$0" }
          .apply { isAccessible = true }
          .invoke(null, *args)
}

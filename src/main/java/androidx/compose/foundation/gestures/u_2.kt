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
    // The mouse wheel animation's stop check, as the served logic's dispatchMouseWheelScroll
    // check does it: deltas queued meanwhile join the target (and the velocity), the target
    // value follows, and another animation is needed unless the rest is too small to scroll.
    // The served logic's channel, sum and velocity tracking are private (by reflection).
    0 -> {
      val logic = b!!
      val targetScrollDelta = c as Ref.ObjectRef<MouseWheelScrollingLogicImpl.MouseWheelScrollDelta>
      val targetValue = d as Ref.FloatRef
      val requiredAnimation = f as Ref.BooleanRef
      val lastValue = p1 as Float
      val channel = callAccessor(logic, "access\$getChannel\$p")
      val nextScrollDelta = callAccessor(logic, "access\$sumOrNull", channel) as MouseWheelScrollingLogicImpl.MouseWheelScrollDelta?
      if (nextScrollDelta != null) {
        callAccessor(logic, "access\$trackVelocity", nextScrollDelta)
        targetScrollDelta.element = targetScrollDelta.element.plus(nextScrollDelta)
        with(logic as ScrollValueAdapter<Float>) {
          targetValue.element = targetScrollDelta.element.value.toScrollValue().decode()
          requiredAnimation.element = !(targetValue.element - lastValue).encode().isLowScrollingDelta()
        }
      }
      nextScrollDelta != null
    }
    // AnchoredDraggableState.Saver's restore: a new state at the saved value.
    else -> AnchoredDraggableState(
        p1, b as (Float) -> Float, c as () -> Float, d as AnimationSpec<Float>, e as DecayAnimationSpec<Float>,
        f as (Any?) -> Boolean)
  }

  /** One of the served mouse wheel logic's static accessors (its private members), by reflection. */
  private fun callAccessor(logic: Any, name: String, vararg args: Any?): Any? =
    logic.javaClass.declaredMethods.first { it.name == name }.apply { isAccessible = true }.invoke(null, logic, *args)
}

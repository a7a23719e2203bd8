package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/** Invokes a rotate-by ([a] = 0) or zoom-by animation lambda body on a [TransformScope]. */
class z(
  @JvmField val b: Ref.FloatRef,
  @JvmField val c: TransformScope,
  @JvmField val a: Int,
) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    // The cast runs before the selector check, so a wrong argument fails for any a.
    val animationScope = p1 as AnimationScope<*, *>
    val value = (animationScope.value as Number).toFloat()
    when (a) {
      // Any nonzero a zooms.
      0 -> c.transformBy(rotationChange = value - b.element)
      // From a previous value of 0 the zoom step is 1.
      else -> c.transformBy(zoomChange = if (b.element == 0f) 1f else value / b.element)
    }
    b.element = value
    return Unit
  }
}

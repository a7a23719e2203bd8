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
    val animationScope = p1 as AnimationScope
    return when (a) {
      // Any nonzero a zooms.
      0 -> `TransformableStateKt$animateRotateBy$2`.e(b, c, animationScope)
      else -> `TransformableStateKt$animateZoomBy$3`.e(b, c, animationScope)
    }
  }
}

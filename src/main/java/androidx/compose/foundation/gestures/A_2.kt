@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScopeKt
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt
import androidx.compose.material.DraggableAnchorsConfig
import androidx.compose.material.ModalBottomSheetKt
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/** Dispatches to one of several captured-argument lambda bodies selected by [a]; the last one draws a slider track. */
class A_2 : Function1<Any?, Any?> {
  @JvmField val a: Int
  @JvmField val b: Float
  @JvmField val c: Any?
  @JvmField val d: Any?

  constructor(b: Float, c: Any?, d: Any?, a: Int) {
    this.a = a
    this.b = b
    this.c = c
    this.d = d
  }

  /**
   * Stores the same four fields as the other constructor; only the positions of the Float and the
   * first object argument are swapped, so either order yields an identical instance.
   */
  constructor(c: Any?, b: Float, d: Any?, a: Int) {
    this.a = a
    this.c = c
    this.b = b
    this.d = d
  }

  /**
   * Values 0 to 3 pick a delegate; every other value draws the slider track. A captured value or
   * p1 of the wrong type throws on its cast.
   */
  override fun invoke(p1: Any?): Any? = when (a) {
    0 -> UpdatableAnimationState.b(c as UpdatableAnimationState, b, d as Function1<*, *>, p1 as Long)
    1 -> LazyLayoutScrollScopeKt.b(b, c as Ref.FloatRef, d as LazyLayoutScrollScope, p1 as AnimationScope)
    2 -> AndroidCursorHandle_androidKt.a(b, c as ImageBitmap, d as ColorFilter?, p1 as ContentDrawScope)
    3 -> ModalBottomSheetKt.l(b, c as ModalBottomSheetState, d as IntSize, p1 as DraggableAnchorsConfig<*>)
    else -> {
      (p1 as DrawScope).drawLine(
          (c as SliderColors).inactiveTrackColor, Offset.Zero,
          Offset(p1.size.width, 0f), strokeWidth = b,
          cap = StrokeCap.Companion.Round)
      // Drawn after the inactive line so it paints on top of it. It ends at value times width,
      // e.g. value 0.25 on width 200 ends at x = 50.
      p1.drawLine(c.activeTrackColor, Offset.Zero,
          Offset((d as SliderState).value * p1.size.width, 0f),
          strokeWidth = b, cap = StrokeCap.Companion.Round)
    }
  }
}

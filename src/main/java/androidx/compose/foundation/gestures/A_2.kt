@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.material.DraggableAnchorsConfig
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.roundToLong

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
    // animateToZero's frame step: the value follows the spec towards zero and the change goes
    // to the callback. The state's frame time, spec and velocity are private in the library, so
    // they are reached through reflection.
    0 -> {
      val state = c as UpdatableAnimationState
      val frameTime = p1 as Long
      fun field(name: String) =
          UpdatableAnimationState::class.java.getDeclaredField(name).apply { isAccessible = true }
      val lastFrameTime = field("lastFrameTime")
      val lastVelocity = field("lastVelocity")
      val spec = field("vectorizedSpec").get(state) as VectorizedAnimationSpec<AnimationVector1D>
      if (lastFrameTime.getLong(state) == Long.MIN_VALUE) lastFrameTime.setLong(state, frameTime)
      val vectorizedValue = AnimationVector1D(state.value)
      val zero = AnimationVector1D(0f)
      val playTime = if (b == 0f) {
        spec.getDurationNanos(AnimationVector1D(state.value), zero, lastVelocity.get(state) as AnimationVector1D)
      } else {
        ((frameTime - lastFrameTime.getLong(state)) / b).roundToLong()
      }
      val newValue =
          spec.getValueFromNanos(playTime, vectorizedValue, zero, lastVelocity.get(state) as AnimationVector1D).value
      lastVelocity.set(
          state, spec.getVelocityFromNanos(playTime, vectorizedValue, zero, lastVelocity.get(state) as AnimationVector1D))
      lastFrameTime.setLong(state, frameTime)
      val delta = state.value - newValue
      state.value = newValue
      (d as (Float) -> Unit)(delta)
    }
    // animateScrollToItem's step: scroll towards the target b, stopping the animation once the
    // target is passed or the scroll is not fully consumed.
    1 -> {
      val previous = c as Ref.FloatRef
      val animation = p1 as AnimationScope<Float, *>
      val value = animation.value
      val coerced = if (b > 0) value.coerceAtMost(b) else if (b < 0) value.coerceAtLeast(b) else 0f
      val delta = coerced - previous.element
      val consumed = (d as LazyLayoutScrollScope).scrollBy(delta)
      if (delta != consumed || coerced != value) animation.cancelAnimation()
      previous.element += delta
      Unit
    }
    // The cursor handle: the content, then the handle image rotated 45 degrees at x = b.
    2 -> {
      val scope = p1 as ContentDrawScope
      scope.drawContent()
      scope.withTransform({
        translate(left = b)
        rotate(45f, Offset.Zero)
      }) {
        drawImage(c as ImageBitmap, colorFilter = d as ColorFilter?)
      }
    }
    // The modal sheet's anchors: hidden at the full height b, half expanded when the sheet is
    // taller than half of it (unless skipped), expanded when the sheet has a height.
    3 -> {
      val state = c as ModalBottomSheetState
      val sheetSize = (d as IntSize)
      with(p1 as DraggableAnchorsConfig<ModalBottomSheetValue>) {
        ModalBottomSheetValue.Hidden at b
        val halfHeight = b / 2f
        if (!state.isSkipHalfExpanded && sheetSize.height > halfHeight) {
          ModalBottomSheetValue.HalfExpanded at halfHeight
        }
        if (sheetSize.height != 0) {
          ModalBottomSheetValue.Expanded at max(0f, b - sheetSize.height)
        }
      }
    }
    else -> {
      (p1 as DrawScope).drawLine(
          (c as SliderColors).inactiveTrackColor, Offset.Zero,
          Offset(p1.size.width, 0f), strokeWidth = b,
          cap = StrokeCap.Companion.Round)
      // Drawn after the inactive line so it paints on top of it. It ends at the value's fraction
      // of the range times width, e.g. value 25 in 0..100 on width 200 ends at x = 50.
      p1.drawLine(c.activeTrackColor, Offset.Zero,
          Offset((d as SliderState).coercedValueAsFraction * p1.size.width, 0f),
          strokeWidth = b, cap = StrokeCap.Companion.Round)
    }
  }
}

@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import util.helpers.privateField

/** Dispatches to one of several drag, transform and animation lambda bodies, selected by [a]. */
class t(
  @JvmField val a: Int,
  @JvmField val b: Any?,
  @JvmField val c: Any?,
) : Function1<Any?, Any?> {
  /**
   * Negative values and values above 5 fall through to the last branch, where c must be a
   * Function1 and p1 a Long.
   */
  override fun invoke(p1: Any?): Any? {
    when (a) {
      // The drag nodes' drag steps; reverseDirection and orientation are private in the library,
      // so they are read through reflection.
      0 -> {
        val delta = (p1 as DragEvent.DragDelta).delta
        (b as Drag2DScope).dragBy(if (privateField(c as Draggable2DNode, "reverseDirection") as Boolean) delta * -1f else delta)
      }
      1 -> {
        val node = c as DraggableNode
        val delta = (p1 as DragEvent.DragDelta).delta
        (b as DragScope).dragBy(
          (if (privateField(node, "reverseDirection") as Boolean) delta * -1f else delta)
            .toFloat(privateField(node, "orientation") as Orientation))
      }
      2 -> {
        val dragDelta = p1 as DragEvent.DragDelta
        with(c as ScrollingLogic) {
          (b as NestedScrollScope).scrollByWithOverscroll(
            dragDelta.delta.singleAxisOffset() * (if (dragDelta.isIndirectPointerEvent) -1f else 1f),
            NestedScrollSource.UserInput)
        }
      }
      // Here b is an ObjectRef, but in branch 4 it is a LongRef, so swapping the two selectors fails
      // on the cast.
      3 -> {
        val previous = b as Ref.ObjectRef<AnimationData>
        val value = (p1 as AnimationScope<*, *>).value as AnimationData
        (c as TransformScope).transformBy(
          zoomChange = if (previous.element.zoom == 0f) 1f else value.zoom / previous.element.zoom,
          panChange = value.offset - previous.element.offset,
          rotationChange = value.degrees - previous.element.degrees)
        previous.element = value
      }
      4 -> {
        val value = (p1 as AnimationScope<*, *>).value as Offset
        (c as TransformScope).transformBy(panChange = value - Offset((b as Ref.LongRef).element))
        b.element = value.packedValue
      }
      // p1 must be a non-null Throwable here. A cancelled request leaves the queue; the queue's
      // list is private, so it is reached through reflection.
      5 -> {
        p1 as Throwable
        (privateField(b as BringIntoViewRequestPriorityQueue, "requests") as MutableVector<ContentInViewNode.Request>)
          .remove(c as ContentInViewNode.Request)
      }
      // The snap to zero: the whole remaining value goes to the callback in one frame.
      else -> {
        val state = b as UpdatableAnimationState
        p1 as Long
        val delta = state.value
        state.value = 0f
        (c as (Float) -> Unit)(delta)
      }
    }
    return Unit
  }
}

@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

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
  override fun invoke(p1: Any?): Any? = when (a) {
    0 -> `Draggable2DNode$drag$2`.e(b as Drag2DScope, c as Draggable2DNode, p1 as DragEvent.DragDelta)
    1 -> `DraggableNode$drag$2`.e(b as DragScope, c as DraggableNode, p1 as DragEvent.DragDelta)
    2 -> `ScrollableNode$drag$2$1`.e(
        b as NestedScrollScope, c as ScrollingLogic, p1 as DragEvent.DragDelta)
    // Here b is an ObjectRef, but in branch 4 it is a LongRef, so swapping the two selectors fails
    // on the cast.
    3 -> `TransformableStateKt$animateBy$3`.e(
        b as Ref.ObjectRef<*>, c as TransformScope, p1 as AnimationScope)
    4 -> `TransformableStateKt$animatePanBy$2`.e(
        b as Ref.LongRef, c as TransformScope, p1 as AnimationScope)
    // p1 must be a non-null Throwable here.
    5 -> BringIntoViewRequestPriorityQueue.a(
        b as BringIntoViewRequestPriorityQueue,
        c as ContentInViewNode.Request, p1 as Throwable)
    else -> UpdatableAnimationState.a(b as UpdatableAnimationState, c as Function1<*, *>, p1 as Long)
  }
}

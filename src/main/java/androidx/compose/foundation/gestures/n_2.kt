package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

/**
 * Drag callback taking a [PointerInputChange] and a float delta, for horizontal ([a] = 0) or
 * vertical drag detection, with a captured [Ref.FloatRef] [b].
 */
class n_2(
  @JvmField val b: Ref.FloatRef,
  @JvmField val a: Int
) : Function2<Any?, Any?, Any?> {
  /**
   * 0 selects horizontal and any other value vertical. A null p2 throws on the Float cast.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? = when(a) {
          // The touch-slop callback of detectHorizontalDragGestures: consume, keep the overslop.
          0 -> { (p1 as PointerInputChange).consume(); b.element = (p2 as Float).toFloat(); Unit }
      else -> { (p1 as PointerInputChange).consume(); b.element = (p2 as Float).toFloat(); Unit }
  }
}

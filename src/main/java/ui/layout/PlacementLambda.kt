@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package ui.layout

import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.ui.layout.Placeable

/**
 * kind picks how the placeable goes at the origin with zIndex 0: 0 and 4 use placeRelative, which
 * mirrors the position in right-to-left layouts; 3 and every other value use place, which never
 * mirrors.
 */
class PlacementLambda(val kind: Int, val placeable: Placeable) : Function1<Any?, Any?> {
  override operator fun invoke(scope: Any?): Any? {
    return when (kind) {
      0 -> {
        (scope as Placeable.PlacementScope).placeRelative(placeable, 0, 0, 0.0f)
        Unit
      }
      1 -> TextAnnotatedStringNode.b(placeable, scope as Placeable.PlacementScope)
      2 -> TextStringSimpleNode.c(placeable, scope as Placeable.PlacementScope)
      3 -> {
        (scope as Placeable.PlacementScope).place(placeable, 0, 0, 0.0f)
        Unit
      }
      4 -> {
        (scope as Placeable.PlacementScope).placeRelative(placeable, 0, 0, 0.0f)
        Unit
      }
      else -> {
        (scope as Placeable.PlacementScope).place(placeable, 0, 0, 0.0f)
        Unit
      }
    }
  }
}

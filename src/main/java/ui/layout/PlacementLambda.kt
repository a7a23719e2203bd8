/*
 * Places a measured child at the origin inside a layout's placement block, with kind choosing
 * between placement that follows layout direction and placement at fixed coordinates.
 */
package ui.layout

import androidx.compose.ui.layout.Placeable

class PlacementLambda(val kind: Int, val placeable: Placeable) : Function1<Any?, Any?> {
  override operator fun invoke(scope: Any?): Any? {
    return when (kind) {
      0 -> {
        // Kinds 0 and 4 use placeRelative, which mirrors the x position in right-to-left layouts;
        // the other kinds place at fixed coordinates.
        with(scope as Placeable.PlacementScope) { placeable.placeRelative(0, 0, 0.0f) }
        Unit
      }
      // The text nodes' measure results place the text at the origin.
      1, 2 -> {
        with(scope as Placeable.PlacementScope) { placeable.place(0, 0) }
        Unit
      }
      3 -> {
        with(scope as Placeable.PlacementScope) { placeable.place(0, 0, 0.0f) }
        Unit
      }
      4 -> {
        with(scope as Placeable.PlacementScope) { placeable.placeRelative(0, 0, 0.0f) }
        Unit
      }
      else -> {
        with(scope as Placeable.PlacementScope) { placeable.place(0, 0, 0.0f) }
        Unit
      }
    }
  }
}

/*
 * Places measured Compose placeables against a right edge, either in one row or in one column, as
 * a placement lambda handed to a layout. The constructor chosen fixes the mode: edge first gives
 * the row (mode 0), list first gives the column (mode 1).
 */
package com.garmin.android.apps.ui

import androidx.compose.ui.layout.Placeable

class PlaceableLayoutBlock : (Placeable.PlacementScope) -> Unit {

    val mode: Int
    val placeables: ArrayList<Placeable>
    val edge: Int

    constructor(edge: Int, placeables: ArrayList<Placeable>) {
        mode = 0
        this.edge = edge
        this.placeables = placeables
    }

    constructor(placeables: ArrayList<Placeable>, edge: Int) {
        mode = 1
        this.placeables = placeables
        this.edge = edge
    }

    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            when (mode) {
                // Lays the placeables out in a row, right-aligned to the edge, 8px apart
                0 -> {
                    var x = edge
                    // Walking the list reversed puts the last placeable flush with the edge and
                    // earlier ones to its left; e.g. edge 100 with widths 20 then 30 places the
                    // 30-wide one at x 70 and the 20-wide one at x 42.
                    val iterator: Iterator<Placeable> = placeables.reversed().iterator()
                    while (iterator.hasNext()) {
                        val current: Placeable = iterator.next()
                        x = x - current.width
                        current.placeRelative(x, 0)
                        x = x - 8
                    }
                }

                // Stacks the placeables in a column, right-aligned to the edge, 8px apart
                else -> {
                    var y = 0
                    // Reversed order puts the last placeable at y 0, and each earlier one below
                    // the one before it.
                    val iterator: Iterator<Placeable> = placeables.reversed().iterator()
                    while (iterator.hasNext()) {
                        val current: Placeable = iterator.next()
                        current.placeRelative(edge - current.width, y)
                        y += current.height + 8
                    }
                }
            }
        }
    }

}

package com.garmin.android.apps.golf.v3.ui.charts

import android.graphics.Rect
import kotlinx.collections.immutable.ImmutableList

data class ChartGridLinePair(
    val rangeMin: Int,
    val increments: Int,
) {
    data class ChartGridLineDrawResult(
        val updatedAxisData: AxisData,
        val valuePerPx: Float,
        val labelPadding: Float,
    )

    companion object {
        /**
         * Iterates through a list of AxisLabelTextLayout and checks for intersections with a given
         * label.
         *
         * @param label The given label candidate to verify for intersections
         * @param existingLabels The labels to check the candidate against
         * @return True if label intersects at least one other axis label, False if axis label has no
         * identified overlaps
         */
        fun overlapsAny(
            label: AxisLabelTextLayout,
            existingLabels: ImmutableList<AxisLabelTextLayout>,
        ): Boolean {
            val candidateRect = label.toRect()
            // An empty list gives false. Rect.intersects needs a positive-area overlap, so labels
            // that only share an edge do not count as overlapping.
            return existingLabels.any { Rect.intersects(candidateRect, it.toRect()) }
        }
    }
}

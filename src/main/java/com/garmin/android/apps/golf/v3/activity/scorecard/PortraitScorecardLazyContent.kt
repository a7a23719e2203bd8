/*
 * Builds the portrait scorecard as lazy-list content. It adds one item per hole header, rendered
 * by PortraitItemContent with a has-scores flag computed once over all holes, and then a single
 * footer item that carries the label and the par and score totals.
 */
package com.garmin.android.apps.golf.v3.activity.scorecard

import androidx.compose.foundation.lazy.LazyListScope

/**
 * LazyListScope content for portrait scorecard mode.
 */
class PortraitScorecardLazyContent(
    private val holes: List<ScoringDetailHeader>,
    private val startingHole: Int,
    private val label: String,
    private val par: Int,
    private val score: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val nonEmptyData = holes.hasScores()
        with(scope) {
            items(
                count = holes.size,
                contentType = PortraitContentType(holes = holes),
                itemContent = PortraitItemContent(
                    startingHole = startingHole,
                    holes = holes,
                    nonEmptyData = nonEmptyData
                )
            )

            // Added after the hole items, so the footer comes last, even when holes is empty.
            item {
                PortraitFooter(
                    label,
                    par = par,
                    score = score,
                    startingHole = startingHole
                )
            }
        }
    }
}

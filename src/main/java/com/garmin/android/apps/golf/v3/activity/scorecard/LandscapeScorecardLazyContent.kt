/*
 * Builds the landscape scorecard as lazy-list content. When called with a LazyListScope, it adds a
 * header, one item per front-nine header and the front totals. For a course with a back nine it
 * then adds a divider, one item per back-nine header and the back totals, and it ends with a
 * footer. Both nines share startingHole and one nonEmptyHole9Data flag computed up front.
 */
package com.garmin.android.apps.golf.v3.activity.scorecard

import androidx.compose.foundation.lazy.LazyListScope

/**
 * LazyListScope content for landscape scorecard mode.
 */
class LandscapeScorecardLazyContent(
    private val startingHole: Int,
    private val frontPar: Int,
    private val frontScore: Int,
    private val backPar: Int,
    private val backScore: Int,
    private val totalScore: Int,
    private val frontNines: List<ScoringDetailHeader>,
    private val backNines: List<ScoringDetailHeader>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Since && binds tighter than ||, this reads: front has scores, or back is non-empty and
        // has scores; no front scores with an empty back nine gives false.
        val nonEmptyHole9Data = frontNines.hasScores() || backNines.isNotEmpty() && backNines.hasScores()
        with(scope) {
            item(
                content = landscapeHeaderItem
            )

            // Put the front 9 in the first list.
            items(
                count = frontNines.size,
                contentType = FrontContentType(headers = frontNines),
                itemContent = FrontItemContent(
                    startingHole = startingHole,
                    frontNines = frontNines,
                    nonEmptyHole9Data = nonEmptyHole9Data
                )
            )

            // Let's provide the totals for the front 9
            item(
                content = LandscapeFrontTotals(
                    frontPar = frontPar,
                    frontScore = frontScore,
                    backPar = backPar,
                    startingHole = startingHole
                )
            )

            // If the course is an 18 hole course,
            // append some extra for divider and back nine.
            if (backNines.isNotEmpty()) {
                // Insert a divider between the nines
                item(
                    content = landscapeDividerItem
                )

                // count equals backNines.size, so the index passed to BackItemContent runs from 0
                // within backNines.
                items(
                    count = backNines.size,
                    contentType = BackContentType(headers = backNines),
                    itemContent = BackItemContent(
                        startingHole = startingHole,
                        backNines = backNines,
                        nonEmptyHole9Data = nonEmptyHole9Data
                    )
                )

                // Let's provide the totals for the back 9/18
                item(
                    content = LandscapeBackTotals(
                        backPar = backPar,
                        backScore = backScore,
                        totalScore = totalScore,
                        startingHole = startingHole
                    )
                )
            }

            // The footer is added whether or not a back nine exists, so it ends the list.
            item(
                content = landscapeFooterItem
            )
        }
    }
}

/*
 * Fills a lazy grid with one cell per earned badge, then one trailing cell that renders the
 * supplied content composable. Helper objects built over the badge list supply each cell's content
 * type and body, and receive the modifier and the click and close callbacks.
 */
package com.garmin.android.apps.golf.v3.badge

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garmin.android.apps.golf.v3.activity.tournament.TournamentLambdaDispatch
import com.garmin.android.apps.golf.v3.badge.data.EarnedBadge

internal class BadgeGridContent(
    val badges: List<EarnedBadge>,
    val modifier: Modifier,
    val onItemClick: (EarnedBadge) -> Unit,
    val onClose: () -> Unit,
    val content: @Composable () -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // With key = null, Compose keys each badge cell by its position, so cell state follows the
        // index rather than the badge.
        scope.items(
            count = badges.size,
            key = null,
            span = null,
            contentType = EarnedBadgesItemsIndexed4(badges),
            itemContent = EarnedBadgesItemsIndexed5(
                badges,
                modifier,
                onItemClick,
                badges,
                onClose
            )
        )
        // The trailing cell's span is TournamentLambdaDispatch(5) applied to the span scope and
        // cast to GridItemSpan; the cast throws if that result is another type.
        scope.item(key = null, span = { TournamentLambdaDispatch(5)(this) as GridItemSpan }, contentType = null) {
            content()
        }
    }
}

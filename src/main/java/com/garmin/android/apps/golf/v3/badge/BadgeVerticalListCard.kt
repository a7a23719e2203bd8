/*
 * Shows a badges card: a titled card whose trailing "see all" text runs onClickSeeAll, with a body
 * that stacks one row per RelatedBadge. BadgeVerticalListCard places GeneralCardLayout in a
 * top-start Box that carries the caller's modifier. BadgeVerticalList builds the rows, clips each
 * one by its position and reports taps by badge id.
 */
package com.garmin.android.apps.golf.v3.badge

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.golf.v3.badge.data.RelatedBadge
import com.garmin.android.apps.golf.v3.ui.common.GeneralCardLayout
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * The caller's modifier goes on the outer Box, not on the card layout itself.
 */
@Composable
fun BadgeVerticalListCard(
    modifier: Modifier,
    badges: List<RelatedBadge>,
    onClickSeeAll: () -> Unit,
    onClickBadgeItem: (Int) -> Unit
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        GeneralCardLayout(
            title = stringResource(R.string.lbl_badges),
            trailing = {
                Text(
                    text = stringResource(R.string.golf_btn_see_all),
                    color = Gds.colors.text.base,
                    style = DefaultType.titleSmall,
                    modifier = Modifier.clickable(onClick = onClickSeeAll)
                )
            },
            content = {
                BadgeVerticalList(badges, onClickBadgeItem)
            }
        )
    }
}

/**
 * An empty list renders an empty Column; taps pass badge.id to onClickBadgeItem, not the row
 * index.
 */
@Composable
internal fun BadgeVerticalList(
    badges: List<RelatedBadge>,
    onClickBadgeItem: (Int) -> Unit
) {
    Column {
        badges.forEachIndexed { index, badge ->
            val radius = DefaultDimensions.radius.medium
            // A single row is fully rounded; otherwise only the outer corners of the first and last rows are.
            val shape = when {
                // The size check must come first, or a lone row would match index == 0 and lose
                // its bottom corners; with three badges, index 0 gets top corners, index 1 none
                // and index 2 bottom corners.
                badges.size == 1 -> RoundedCornerShape(radius)
                index == 0 -> RoundedCornerShape(topStart = radius, topEnd = radius)
                index == badges.size - 1 -> RoundedCornerShape(bottomEnd = radius, bottomStart = radius)
                else -> RoundedCornerShape(0.dp)
            }
            // badge.points is passed as kindId, null imageUrl and description become empty
            // strings, and every row is shown as not repeatable and without a subtitle.
            BadgeListRow(
                modifier = Modifier.clip(shape),
                title = badge.name,
                badgeImage = badge.imageUrl.orEmpty(),
                kindId = badge.points,
                description = badge.description.orEmpty(),
                isRepeatable = false,
                isEarned = badge.earnedBefore,
                showSubtitle = false
            ) {
                onClickBadgeItem(badge.id)
            }
        }
    }
}

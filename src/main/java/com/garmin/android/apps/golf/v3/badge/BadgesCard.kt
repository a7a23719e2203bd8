/*
 * Builds the golf badges card: a titled card whose trailing "see all" text fires onClickSeeAll and
 * whose body is BadgesContainer. BadgesContainer trims the incoming list to at most three badges
 * and chooses between an empty-state prompt and BadgeContent. BadgeContent lays the badges out in
 * a row or, at large font scales, in a column. Click callbacks are only passed down, and none of
 * these composables remember any state, so each recomposition rebuilds the layout from the list
 * and the current font scale.
 */
package com.garmin.android.apps.golf.v3.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.badge.data.EarnedBadge
import com.garmin.android.apps.golf.v3.ui.common.GeneralCardLayout
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.getBadges
import com.garmin.android.apps.ui.theme.Gds

/**
 * The outer Box only applies the caller's modifier and top-start alignment; the card's own
 * structure comes from GeneralCardLayout.
 */
@Composable
internal fun BadgesCard(
    modifier: Modifier = Modifier,
    mostRecentBadges: List<EarnedBadge>,
    onClickSeeAll: () -> Unit,
    onClickNoBadge: () -> Unit,
    onClickBadgeItem: (Int) -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        GeneralCardLayout(
            title = stringResource(R.string.lbl_golf_badges),
            trailing = {
                Text(
                    text = stringResource(R.string.golf_btn_see_all),
                    modifier = Modifier.clickable(onClick = onClickSeeAll),
                    color = Gds.colors.text.base,
                    style = Gds.defaultType.titleSmall
                )
            },
            content = {
                BadgesContainer(
                    mostRecentBadges,
                    onClickNoBadge,
                    onClickBadgeItem
                )
            }
        )
    }
}

/**
 * Both layouts share one modifier chain where the background comes before the padding, so the
 * rounded surface colour also fills the padded area around the badges.
 */
@Composable
internal fun BadgeContent(list: List<EarnedBadge>, onItemSelected: (Int) -> Unit) {
    // The font scale is read from LocalDensity, so the layout choice follows the system font size
    // whenever the composition recomposes.
    val fontScale = LocalDensity.current.fontScale
    val modifier = Modifier
        .fillMaxWidth()
        .background(
            color = Gds.colors.surface.primary,
            shape = RoundedCornerShape(Gds.defaultDimensions.radius.medium)
        )
        .padding(Gds.defaultDimensions.spacing.large)
    // Very large font scales stack the badges vertically at full width
    when (fontScale >= 2f) {
        true -> Column(
            modifier = modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.large),
            horizontalAlignment = Alignment.Start
        ) {
            // In the column each badge shows its name, since it has the full width to itself.
            list.forEach {
                BadgeView(
                    earnedBadge = it,
                    onClick = onItemSelected,
                    showName = true
                )
            }
        }

        false -> Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            // Each badge gets weight 1, so the row width is split evenly, and widthIn caps each
            // slot at BadgeWidth. With three badges each takes a third of the row up to that cap,
            // and SpaceAround spreads any leftover space around them. Names are hidden in this
            // layout.
            list.forEach {
                BadgeView(
                    modifier =
                    Modifier
                        .weight(1f, fill = true)
                        .widthIn(max = BadgeWidth),
                    earnedBadge = it,
                    onClick = onItemSelected,
                    showName = false
                )
            }
        }
    }
}

@Composable
internal fun BadgesContainer(
    list: List<EarnedBadge>,
    onClickNoBadge: () -> Unit,
    onClickBadgeItem: (Int) -> Unit
) {
    // take(3) keeps the first three entries in list order and returns the whole list when it is
    // shorter. For example, five badges show only the first three, and two badges show both.
    val badges = list.take(3)
    // The trimmed list is empty only when the input list is empty, so any non-empty input reaches
    // BadgeContent.
    when (badges.isEmpty()) {
        true -> NoBadgeView(onClickNoBadge)
        false -> {
            BadgeContent(
                list = badges,
                onItemSelected = onClickBadgeItem,
            )
        }
    }
}

@Composable
internal fun NoBadgeView(onClick: () -> Unit) {
    // The empty state's button calls onClick, which is the onClickNoBadge callback handed down
    // through BadgesContainer.
    BadgeEmptyState(
        vector = GdsIcons.getBadges(),
        title = stringResource(R.string.earn_your_first_golf),
        message = stringResource(R.string.golf_desc_any_golf_badges),
        buttonText = stringResource(R.string.lbl_view_available_badges),
        onButtonClick = onClick
    )
}

/*
 * Renders a badges screen: a title bar, an Earned/Available segmented control, and below it the
 * list for the selected tab, which is hidden while loading. BadgePage keeps the selected tab in
 * saveable state and passes the caller's lists and callbacks down to the tab pages. BadgesFooter
 * builds a tappable line of text that colours the app name like a link. The caller owns the
 * loading flag and the lists, and receives the detail, back, load-more and external-view events.
 */
package com.garmin.android.apps.golf.v3.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.badge.data.AvailableBadge
import com.garmin.android.apps.golf.v3.badge.data.EarnedBadge
import com.garmin.android.apps.golf.v3.ui.common.GolfSegmentedControl
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.arrowLeft
import com.garmin.android.apps.icon.gdsicons.app.exteriorLink
import com.garmin.android.apps.ui.TitleBarMenuItem
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withSecondaryColor
import kotlinx.collections.immutable.persistentListOf

@Composable
fun BadgePage(
    initialSelectedTabIndex: Int?,
    isLoading: Boolean,
    earnedBadges: List<EarnedBadge>,
    availableBadges: List<AvailableBadge>,
    onViewBadgeDetail: (badgeId: Int) -> Unit,
    onNavigateBack: () -> Unit,
    onViewBadgesInGCM: () -> Unit,
    onLoadMoreEarnedBadges: () -> Unit,
    onLoadMoreAvailableBadges: () -> Unit,
) {
    // Keyed on whether the earned list is empty, so a longer earned list (e.g. after loading more)
    // keeps the user's tab choice.
    val selectedTabIndex = rememberSaveable(initialSelectedTabIndex, earnedBadges.isEmpty()) {
        // A non-null initialSelectedTabIndex always wins; otherwise the earned tab opens when it
        // has badges. Example: null with an empty earned list gives 1; when earned badges arrive,
        // the key changes, the state is recreated and the tab becomes 0.
        mutableIntStateOf(initialSelectedTabIndex ?: if (earnedBadges.isNotEmpty()) 0 else 1)
    }
    // The navigation bar inset pads the whole column, so the last list item and the footer are not
    // drawn under the system bar.
    Column(
        Modifier
            .fillMaxSize()
            .background(ScorecardShotsMapCallbacks.getSecondaryTextColor())
            .windowInsetsPadding(WindowInsets.navigationBars),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The back icon calls onNavigateBack. The menu click handler ignores which item was
        // tapped, which works because the single item is the external badges link.
        GolfTitleBar(
            image = GdsIcons.arrowLeft,
            title = stringResource(R.string.lbl_golf_badges),
            secondaryItems = persistentListOf(
                TitleBarMenuItem(
                    id = "VIEW_CONNECT_BADGE_MENU_ID",
                    label = stringResource(R.string.view_app_badges, stringResource(R.string.garmin_connect_app)),
                    icon = GdsIcons.exteriorLink,
                ),
            ),
            onClick = onNavigateBack,
            onMenuItemClick = { onViewBadgesInGCM() },
        )
        // Segment positions match the when branches below. Tapping a segment writes into the saved
        // state, which recomposes the content for that tab.
        GolfSegmentedControl(
            modifier = Modifier
                .fillMaxWidth()
                .background(ComposeUtils.bodyColor),
            controlItems = listOf(stringResource(R.string.lbl_earned), stringResource(R.string.lbl_available)),
            selectedIndex = selectedTabIndex.intValue,
            onSegmentSelected = { index: Int -> selectedTabIndex.intValue = index },
        )
        HorizontalDivider(color = ScorecardShotsMapCallbacks.getPrimaryAccentColor())
        // Tab 0 shows the earned badges, tab 1 the available ones
        when (selectedTabIndex.intValue) {
            0 -> {
                // The same colour is used for the list and the footer, so the footer blends with
                // either the empty or the filled background.
                val containerColor = if (earnedBadges.isEmpty()) Gds.colors.background.emptyContent else Gds.colors.background.content
                // While loading, no list is composed; the indicator below is shown instead.
                if (!isLoading) {
                    // weight(1f) gives the list all the column height left below the header and
                    // divider.
                    EarnedBadgesPage(
                        modifier = Modifier
                            .background(containerColor)
                            .fillMaxSize()
                            .weight(1f),
                        earnedBadges = earnedBadges,
                        toggleExpanded = { selectedTabIndex.intValue = 0 },
                        onLoadMoreBadges = onLoadMoreEarnedBadges,
                        onViewEarnedBadgeDetail = onViewBadgeDetail,
                        footerContent = {
                            BadgesFooter(Modifier.background(containerColor), onViewBadgesInGCM)
                        },
                    )
                }
            }
            1 -> {
                if (!isLoading) {
                    // The available page can send the user back to the earned tab by setting the
                    // index to 0.
                    AvailableBadgesPage(
                        modifier = Modifier.weight(1f),
                        badges = availableBadges,
                        onViewEarnedBadges = { selectedTabIndex.intValue = 0 },
                        onBadgeClick = onViewBadgeDetail,
                        onLoadMoreAvailableBadges = onLoadMoreAvailableBadges,
                    )
                }
            }
        }
    }
    // The indicator is emitted after the Column rather than inside it. Its placement therefore
    // depends on the parent layout, not on the column's stacking.
    if (isLoading) {
        GolfLoadingIndicator()
    }
}

@Composable
fun BadgesFooter(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val text = buildAnnotatedString {
        val linkText: String = stringResource(R.string.garmin_connect_app)
        val fullText: String = stringResource(R.string.you_can_view_all_badges, linkText)
        // This finds the first occurrence of the app name in the formatted sentence. Example: a
        // 6-character name found at index 10 is styled from 10 up to 16.
        val startIndex: Int = fullText.indexOf(linkText)
        val endIndex: Int = startIndex + linkText.length

        append(fullText)
        // Only the app name span gets the link colour; the rest keeps the secondary colour from
        // the Text style.
        addStyle(style = SpanStyle(color = ComposeUtils.linkColor()), start = startIndex, end = endIndex)
    }

    // The whole sentence is one rectangular button. It has no horizontal padding, so the text
    // spans the full width.
    TextButton(
        modifier = modifier,
        onClick = onClick,
        shape = RectangleShape,
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = DefaultDimensions.spacing.verticalGap),
    ) {
        Text(text, Modifier.fillMaxWidth(), style = DefaultType.labelLarge.withSecondaryColor())
    }
}

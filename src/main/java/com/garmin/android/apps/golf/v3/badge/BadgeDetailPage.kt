/*
 * Renders a badge's detail screen in Compose: a scrolling column with the badge image, name,
 * points, an optional repeatable tag, earning details and related badges, under a title bar that
 * offers sharing once the badge has been earned. A share card is laid out behind the scrolling
 * content. When its image reports loaded, a state flag makes its draw pass also record itself into
 * a remembered Picture, and the share callback receives that Picture. Earning details branch on
 * the earned count: not earned, earned once (date plus a course link), or earned several times (a
 * count against the limit). Related badges appear only when the list is non-empty, and each row
 * reports its id on click.
 */
package com.garmin.android.apps.golf.v3.badge

import android.graphics.Picture
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.draw
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.v3.badge.data.BadgeDetail
import com.garmin.android.apps.golf.v3.badge.data.RelatedBadge
import com.garmin.android.apps.golf.v3.badge.extensions.getBadgeContentDescription
import com.garmin.android.apps.golf.v3.badge.extensions.getBadgeString
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBarColors
import com.garmin.android.apps.golf.v3.ui.common.LabelTag
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.arrowLeft
import com.garmin.android.apps.icon.gdsicons.app.shareAndroidIcon
import com.garmin.android.apps.ui.TitleBarMenuItem
import com.garmin.android.apps.ui.theme.Gds
import kotlinx.collections.immutable.persistentListOf
import org.joda.time.DateTime
import java.util.Locale

/**
 * Fixed size of the toned badge image on the detail screen.
 */
@get:JvmName("getBadgeImageSize")
val badgeImageSize = 235.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BadgeDetailPage(
    badge: BadgeDetail,
    onNavigateToBadgeScorecard: () -> Unit,
    onNavigateToBadgeActivityList: () -> Unit,
    onNavigateBack: () -> Unit,
    onClickShare: (Picture) -> Unit,
    onRelatedBadgeClicked: (Int) -> Unit
) {
    // Starts at the top and drives the inner scrolling column, not the Scaffold.
    val scrollState = rememberScrollState(0)
    // Pinned behaviour keeps the bar in place; the nested scroll connection on the Scaffold lets
    // it switch to its scrolled container colour as content moves under it.
    val scrollBehavior: TopAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Remembered so the same instance is both recorded into by the share card and handed to
    // onClickShare across recompositions.
    val picture = remember { Picture() }
    // Stays false until the share card's image loads; it is read inside the draw lambda, so
    // setting it true makes Compose redraw the card and start recording.
    var sharing by remember { mutableStateOf(false) }
    // The share menu item is shown only when the badge was earned at least once.
    val showShare: Boolean = badge.timesEarned > 0

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TitleBar(
                scrollBehavior = scrollBehavior,
                showShare = showShare,
                onShare = { onClickShare(picture) },
                onBack = onNavigateBack
            )
        },
    ) { innerPadding: PaddingValues ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .background(Gds.colors.backgrounds.base)
        ) {
            // Stacks the share card and the scrolling column; zIndex 2 over 1 keeps the column on
            // top, and its opaque base background covers the card on screen.
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .background(Gds.colors.backgrounds.base)
                        .zIndex(2f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The third argument is true only when the badge has never been earned.
                    TonedBadgeImage(
                        Modifier
                            .padding(Gds.defaultDimensions.spacing.medium)
                            .size(badgeImageSize),
                        badge.name,
                        badge.timesEarned == 0,
                        badge.imageUrl
                    )

                    // Repeatable is derived from the limit, e.g. a limit of 3 shows the tag and a
                    // limit of 1 does not; a null description becomes an empty string.
                    BadgeProperty(
                        timesEarned = badge.timesEarned,
                        badgeLimitCount = badge.badgeLimitCount,
                        name = badge.name,
                        earnedDateTime = badge.earnedDateTime,
                        points = badge.points,
                        description = badge.description.orEmpty(),
                        associatedCourseName = badge.associatedCourseName,
                        repeatable = badge.badgeLimitCount > 1,
                        onNavigateToBadgeActivityList = onNavigateToBadgeActivityList,
                        onNavigateToBadgeScorecard = onNavigateToBadgeScorecard,
                    )

                    // Draws nothing when there are no related badges.
                    RelatedBadges(
                        badges = badge.relatedBadges,
                        onItemClick = onRelatedBadgeClicked
                    )
                }

                // Drawn behind the scrolling content and recorded into the picture that gets shared
                BadgeShareCard(
                    modifier = Modifier
                        .zIndex(1f)
                        .drawWithCache {
                            // Sizes are taken when the cache is built and truncated to whole
                            // pixels for the Picture bounds, e.g. 300.7 px becomes 300.
                            val width = size.width.toInt()
                            val height = size.height.toInt()
                            onDrawWithContent {
                                // While sharing is true, every draw pass re-records the picture,
                                // so it follows the card's latest drawn content.
                                if (sharing) {
                                    // beginRecording returns a platform canvas, which is wrapped
                                    // as a Compose Canvas for the draw helper.
                                    val pictureCanvas = Canvas(picture.beginRecording(width, height))
                                    // Redirects this content's drawing into the picture canvas
                                    // with the same density, layout direction and size as the
                                    // on-screen draw.
                                    draw(this, layoutDirection, pictureCanvas, size) {
                                        this@onDrawWithContent.drawContent()
                                    }
                                    // Closes the recording begun above; the Picture holds the new
                                    // content only after this call.
                                    picture.endRecording()
                                }
                                // Still draws the card normally, underneath the scrolling column.
                                drawContent()
                            }
                        },
                    imageUrl = badge.imageUrl,
                    name = badge.name,
                    subtitle = badge.description.orEmpty(),
                    onBadgeImageLoaded = { sharing = true })
            }
        }
    }
}

@Composable
fun BadgeEarnedTimeText(
    timesEarned: Int,
    badgeLimitCount: Int,
    onClick: () -> Unit,
) {
    // Builds the accent colour as an HTML hex string: toArgb gives 0xAARRGGBB, the mask drops
    // alpha and %06X pads to six upper-case digits, e.g. opaque 0xFF0000FF becomes "#0000FF". The
    // colour, earned count and limit are passed as format arguments in that order.
    val text = stringResource(
        R.string.badges_lbl_badge_earned_description_with_times_limit,
        String.format(
            "#%06X",
            Gds.colors.text.accent.toArgb() and 0xFFFFFF
        ),
        timesEarned.toString(),
        badgeLimitCount.toString(),
    )
    // The whole text is one tap target that calls onClick.
    TextButton(
        onClick = onClick,
        modifier = Modifier,
        shape = RectangleShape,
    ) {
        // fromHtml turns markup in the formatted string into styled spans, so the colour passed
        // above can style part of the text while the rest uses the hover colour.
        Text(
            text = AnnotatedString.fromHtml(text),
            color = Gds.colors.text.hover,
            style = Gds.defaultType.bodyLarge,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun BadgeProperty(
    timesEarned: Int,
    badgeLimitCount: Int,
    name: String,
    earnedDateTime: DateTime?,
    points: Int,
    description: String,
    associatedCourseName: String?,
    repeatable: Boolean,
    onNavigateToBadgeActivityList: () -> Unit,
    onNavigateToBadgeScorecard: () -> Unit,
) {
    // Both strings come from the same description and points: one is read by accessibility
    // services and the other is displayed.
    val badgePointsContentDescription = getBadgeContentDescription(description, points)
    val badgePoints = getBadgeString(description, points)
    val dimensions = Gds.defaultDimensions.spacing
    
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensions.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = name,
            style = Gds.defaultType.titleLarge,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(dimensions.small))
        // The semantics override replaces the visible text with the accessibility description when
        // read aloud.
        Text(
            text = badgePoints,
            modifier = Modifier.semantics { this.contentDescription = badgePointsContentDescription },
            color = Gds.colors.text.hover,
            style = Gds.defaultType.titleSmall,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(dimensions.medium))
        // The tag and its spacer appear together, so a non-repeatable badge keeps a single medium
        // gap before the earning detail.
        if (repeatable) {
            LabelTag(
                modifier = Modifier,
                label = stringResource(id = R.string.lbl_repeatable),
            )
            Spacer(modifier = Modifier.height(dimensions.medium))
        }
        // Named arguments matter here because this call lists them in a different order from
        // EarningDetail's parameters.
        EarningDetail(
            timesEarned = timesEarned,
            earnedDateTime = earnedDateTime,
            courseName = associatedCourseName,
            badgeLimitCount = badgeLimitCount,
            onNavigateToBadgeActivityList = onNavigateToBadgeActivityList,
            onNavigateToBadgeScorecard = onNavigateToBadgeScorecard,
        )
        Spacer(modifier = Modifier.height(dimensions.giant))
    }
}

@Composable
fun EarningDetail(
    timesEarned: Int,
    badgeLimitCount: Int,
    earnedDateTime: DateTime?,
    courseName: String?,
    onNavigateToBadgeScorecard: () -> Unit,
    onNavigateToBadgeActivityList: () -> Unit,
) {
    // Branch order is significant: any count of zero or below shows the not-earned message,
    // exactly one uses the date and course text, and two or more fall to the count text.
    when {
        timesEarned <= 0 -> {
            Text(
                text = stringResource(id = R.string.msg_you_have_not_earned_this_badge),
                style = Gds.defaultType.bodyLarge,
                textAlign = TextAlign.Center,
            )
        }

        timesEarned == 1 -> { //handle only one time earned badge
            // If either the course name or the date is missing, a badge earned once shows no
            // earning text at all.
            if (courseName != null && earnedDateTime != null) {
                // The date is formatted with the medium date format for the current context, and
                // the course name fills the string and also serves as the link to highlight.
                val text = stringResource(
                    R.string.lbl_badge_earned_with_date_and_course,
                    UnitConversion.formatDateTime(
                        LocalContext.current,
                        earnedDateTime,
                        UnitConversion.mediumDateFormat
                    ),
                    courseName
                )
                HighlightedLinkText(
                    text = text,
                    link = courseName,
                    onClick = onNavigateToBadgeScorecard,
                )
            }
        }

        else -> {
            // For example, 3 earned with a limit of 5 passes both numbers to the count text, which
            // opens the activity list on tap.
            BadgeEarnedTimeText(
                timesEarned = timesEarned,
                badgeLimitCount = badgeLimitCount,
                onClick = onNavigateToBadgeActivityList,
            )
        }
    }
}

@Composable
fun HighlightedLinkText(
    text: String,
    link: String,
    onClick: () -> Unit
) {
    val annotatedString = buildAnnotatedString {
        append(text)
        // indexOf finds only the first occurrence, so a repeated course name is highlighted once;
        // the end index is unused when the link is not found.
        val linkStartIndex = text.indexOf(link)
        val linkEndIndex = linkStartIndex + link.length
        // The empty check matters because indexOf of an empty string returns 0, which would
        // otherwise add a zero-length style.
        if (linkStartIndex != -1 && link.isNotEmpty()) {
            addStyle(SpanStyle(color = Gds.colors.text.accent), linkStartIndex, linkEndIndex)
        }
    }

    // The entire text is clickable, not only the highlighted span.
    TextButton(
        onClick = onClick,
        modifier = Modifier,
        shape = RectangleShape,
    ) {
        Text(
            text = annotatedString,
            color = Gds.colors.text.hover,
            style = Gds.defaultType.bodyLarge,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun RelatedBadgeList(
    badges: List<RelatedBadge>,
    onItemClick: (Int) -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.Start,
    ) {
        badges.forEach { relatedBadge ->
            val onClick = remember(onItemClick, relatedBadge) { { onItemClick(relatedBadge.id) } }
            // Points are passed as kindId, rows are never marked repeatable, and null image URLs
            // or descriptions become empty strings.
            BadgeListRow(
                title = relatedBadge.name,
                badgeImage = relatedBadge.imageUrl.orEmpty(),
                kindId = relatedBadge.points,
                description = relatedBadge.description.orEmpty(),
                isRepeatable = false,
                isEarned = relatedBadge.earnedBefore,
                onClick = onClick
            )
        }
    }
}

@Composable
fun RelatedBadges(
    badges: List<RelatedBadge>,
    onItemClick: (Int) -> Unit,
) {
    // Both the header and the list are omitted when there are no related badges.
    if (badges.isNotEmpty()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
        ) {
            // Locale.ROOT makes the upper-casing independent of the device locale's casing rules.
            Text(
                text = stringResource(id = R.string.lbl_related_badges).uppercase(Locale.ROOT),
                modifier = Modifier.padding(
                    start = Gds.defaultDimensions.spacing.medium,
                    bottom = Gds.defaultDimensions.spacing.small
                ),
                color = Gds.colors.text.hover,
                style = Gds.defaultType.labelMedium,
            )
            RelatedBadgeList(badges, onItemClick)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TitleBar(
    scrollBehavior: TopAppBarScrollBehavior,
    showShare: Boolean,
    onShare: () -> Unit,
    onBack: () -> Unit,
) {
    val arrowLeft: ImageVector = GdsIcons.arrowLeft
    val badgeTitle: String =
        stringResource(id = R.string.lbl_badge)
    // The persistent list is immutable: add returns a new list holding the share item, and
    // otherwise the empty list is used.
    val items = persistentListOf<TitleBarMenuItem>().let {
        when {
            showShare -> it.add(
                TitleBarMenuItem(
                    id = "SHARE_BADGE_ID",
                    label = stringResource(id = R.string.lbl_share),
                    icon = GdsIcons.shareAndroidIcon,
                )
            )

            else -> it
        }
    }
    val defaultColors = GolfTitleBarColors.default()
    GolfTitleBar(
        image = arrowLeft,
        title = badgeTitle,
        onClick = onBack,
        primaryItems = items,
        onMenuItemClick = { onShare() },
        colors = GolfTitleBarColors(
            containerColor = Gds.colors.backgrounds.base,
            scrolledContainerColor = defaultColors.scrolledContainerColor,
        ),
        scrollBehavior = scrollBehavior,
    )
}

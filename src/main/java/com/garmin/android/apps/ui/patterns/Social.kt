/*
 * Builds Compose pieces for a social activity card: two header variants, a circular avatar, a like
 * and comment footer and a review line. Both headers and the footer draw avatars through
 * SocialAvatarImage, which loads any image model asynchronously with coil and shows a profile icon
 * until loading succeeds. Footer keeps no state of its own: the caller supplies counts, likers and
 * the hasLiked flag, receives taps through FooterActions, and must pass new values for the labels
 * and icons to change. Colours come from the Gds theme and from static helpers on ComposeUtils and
 * ScorecardShotsMapCallbacks.
 */
package com.garmin.android.apps.ui.patterns

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.CommentOutline
import com.garmin.android.apps.icon.gdsicons.app.FavoriteFill
import com.garmin.android.apps.icon.gdsicons.app.FavoriteOutline
import com.garmin.android.apps.icon.gdsicons.app.StarFilled
import com.garmin.android.apps.icon.gdsicons.app.UserProfile
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.conditional
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ComposeUtils

/**
 * Holds no state and serves only as a namespace, so callers write Social.Footer(...),
 * Social.LargeHeader(...) and so on.
 */
object Social {

    /**
     * Small header component for social activities.
     */
    @Composable
    fun SmallHeader(
        activityIcon: ImageVector,
        privacyIcon: ImageVector,
        modifier: Modifier = Modifier,
        onPrivacyClicked: () -> Unit,
    ) {
        // The avatar model here is a drawable resource id; SocialAvatarImage hands it to coil as
        // the model, and coil accepts resource ids as well as URLs.
        val avatarUrl = R.drawable.avatar
        // height(IntrinsicSize.Min) sizes the row to its children's minimum intrinsic height, so
        // the fillMaxHeight inner row matches the avatar's height instead of stretching to the
        // parent's limit.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .background(color = ComposeUtils.getPrimaryAccentColor())
                .padding(
                    horizontal = Gds.defaultDimensions.spacing.large,
                    vertical = Gds.defaultDimensions.spacing.small,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // borderWidth keeps its 0 dp default, so SocialAvatarImage draws no border and the
            // colour passed has no visible effect.
            SocialAvatarImage(
                avatarSize = Gds.defaultDimensions.icon.large,
                avatarUrl = avatarUrl,
                borderColor = ScorecardShotsMapCallbacks.getOutlineColor(),
            )
            // weight(1f) takes whatever width the avatar and privacy icon leave, which pushes the
            // privacy icon to the trailing edge; fillMaxHeight lets CenterVertically center the
            // icon and timestamp against the avatar.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(horizontal = Gds.defaultDimensions.spacing.small),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = activityIcon,
                    contentDescription = null,
                    modifier = Modifier.size(Gds.defaultDimensions.icon.small),
                    tint = Gds.colors.icon.hover,
                )
                Text(
                    text = "Timestamp",
                    modifier = Modifier.padding(start = Gds.defaultDimensions.spacing.small),
                    style = Gds.defaultType.bodyMedium.withSecondaryColor(),
                )
            }
            // align(CenterVertically) overrides the row's Top alignment for this icon only. The
            // remembered interaction source keeps ripple state across recompositions, and the
            // unbounded ripple radius is icon.medium / 1.5, so a 24 dp icon would get a 16 dp
            // radius. Role.Button reports it as a button to accessibility services, though with a
            // null contentDescription it has no spoken label.
            Icon(
                modifier = Modifier
                    .width(Gds.defaultDimensions.icon.medium)
                    .align(Alignment.CenterVertically)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = Gds.defaultDimensions.icon.medium / 1.5f),
                        role = Role.Button,
                        onClick = onPrivacyClicked,
                    ),
                imageVector = privacyIcon,
                contentDescription = null,
                tint = ScorecardShotsMapCallbacks.getIconTintColor(),
            )
        }
    }

    /**
     * Large header component for social activities.
     */
    @Composable
    fun LargeHeader(
        avatarUrl: Any?,
        activityIcon: ImageVector,
        modifier: Modifier = Modifier,
        trailingContent: @Composable RowScope.() -> Unit,
    ) {
        // The intrinsic height lets the middle column's SpaceAround spread the username and
        // timestamp lines over the extra-large avatar's height.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .background(color = ComposeUtils.backgroundColor())
                .padding(
                    horizontal = Gds.defaultDimensions.spacing.large,
                    vertical = Gds.defaultDimensions.spacing.extraLarge,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SocialAvatarImage(
                avatarUrl = avatarUrl,
                avatarSize = Gds.defaultDimensions.icon.extraLarge,
                borderColor = ScorecardShotsMapCallbacks.getOutlineColor(),
            )
            // weight(1f) fills the width between the avatar and trailingContent, so the trailing
            // content ends up at the row's end edge.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(
                        horizontal = 12.dp,
                    ),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "Username",
                    style = Gds.defaultType.titleMedium.withMediumWeight(),
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = activityIcon,
                        contentDescription = null,
                        modifier = Modifier
                            .size(Gds.defaultDimensions.icon.small),
                        tint = Gds.colors.icon.hover,
                    )
                    Text(
                        text = "Timestamp",
                        modifier = Modifier.padding(start = Gds.defaultDimensions.spacing.small),
                        style = Gds.defaultType.bodyMedium.withSecondaryColor(),
                    )
                }
            }
            // Runs inside this Row's RowScope, so the caller may use weight or align; being last,
            // it sits after the weighted column.
            trailingContent()
        }
    }

    /**
     * Draws a square, circle-clipped avatar of avatarSize. The caller's modifier is applied first
     * through then, so padding passed in, as Footer does, sits outside the size: the Box grows by
     * that padding while the circle stays avatarSize. Any model coil accepts may be passed; a null
     * model never reaches Success, so the placeholder icon stays.
     */
    @Composable
    fun SocialAvatarImage(
        avatarSize: Dp,
        avatarUrl: Any?,
        modifier: Modifier = Modifier,
        borderWidth: Dp = 0.dp,
        borderColor: Color,
    ) {
        // Created on every composition, whatever the load state, so the same remembered painter
        // serves the placeholder throughout loading and after an error.
        val socialAvatarImagePainter = rememberVectorPainter(image = GdsIcons.UserProfile)
        Box(
            modifier = modifier.then(
                Modifier
                    .size(avatarSize)
                    .clip(CircleShape)
                    .conditional(borderWidth > 0.dp) {
                        // The border is requested only when borderWidth is above 0 dp. It is drawn
                        // with the same CircleShape inside the bounds, so the earlier clip does
                        // not cut it off.
                        border(
                            width = borderWidth,
                            color = borderColor,
                            shape = CircleShape,
                        )
                    },
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The content lambda recomposes as the painter's state changes. fillMaxWidth together
            // with aspectRatio 1 keeps the image square inside the circular box.
            SubcomposeAsyncImage(
                model = avatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.0f, false),
            ) {
                // Shows the default profile icon until the image has loaded
                if (painter.state.collectAsStateWithLifecycle().value is AsyncImagePainter.State.Success) {
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1.0f, false),
                    )
                } else {
                    // Covers every non-success state (empty, loading and error): the profile
                    // vector, tinted and padded, over a sunken background that fills the circle.
                    Icon(
                        painter = socialAvatarImagePainter,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .background(color = Gds.colors.backgrounds.sunken)
                            .padding(Gds.defaultDimensions.spacing.small),
                        tint = ScorecardShotsMapCallbacks.getPlaceholderIconColor(),
                    )
                }
            }
        }
    }


    /**
     * Renders a row of liker avatars, a likes label and a comments label, then Like and Comment
     * buttons. likers holds image models; only the first three are drawn, and likeCount is not
     * checked against the list size.
     */
    @Composable
    fun Footer(
        modifier: Modifier = Modifier,
        likers: List<Any?> = emptyList(),
        likeCount: Int = 0,
        commentCount: Int = 0,
        hasLiked: Boolean = false,
        footerActions: FooterActions,
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(color = ScorecardShotsMapCallbacks.getOutlineColor())
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 8.dp,
                    bottom = 16.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // SpaceBetween pushes the likes group to the start and the comments label to the end;
            // when both do not fit on one line, FlowRow wraps the comments label onto the next
            // line.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The likes group is clickable only when likeCount > 0, so the "be the first"
                // prompt does not fire onLikesCountClick.
                Row(
                    modifier = Modifier
                        .conditional(likeCount > 0) {
                            clickable { footerActions.onLikesCountClick() }
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Avatars of the first three likers, overlapping from left to right
                    Box {
                        // Start padding grows by 14 dp per index (0, 14, 28 dp), so each avatar
                        // sits further right. zIndex 3, 2, 1 keeps the first liker drawn on top.
                        // An empty list leaves the Box empty.
                        likers.take(3).forEachIndexed { index: Int, liker: Any? ->
                            SocialAvatarImage(
                                modifier = Modifier
                                    .zIndex(3f - index)
                                    .padding(start = if (index == 0) 0.dp else (index * 14).dp),
                                avatarUrl = liker,
                                avatarSize = Gds.defaultDimensions.icon.small,
                                borderWidth = 1.dp,
                                borderColor = ScorecardShotsMapCallbacks.getOutlineColor(),
                            )
                        }
                    }

                    // Zero or negative counts show only the prompt; any likers passed in are still
                    // drawn beside it.
                    if (likeCount <= 0) {
                        Text(
                            modifier = Modifier
                                .padding(top = 8.dp, start = 8.dp, end = 16.dp, bottom = 8.dp),
                            text = stringResource(R.string.gak_lbl_be_the_first_like),
                            style = Gds.defaultType.bodySmall.withSecondaryColor(),
                        )
                    } else {
                        // The order of the branches matters. The hasLiked cases must be tested
                        // before the plain count cases, or a viewer who liked the post with others
                        // would get the generic label.
                        val likesLabel = when {
                            likeCount <= 0 -> stringResource(R.string.gak_lbl_be_the_first_like)
                            // A single like made by the viewer has nobody else to name, so it
                            // shows as a count of one.
                            likeCount == 1 && hasLiked ->
                                    stringResource(R.string.gak_lbl_likes_count_singular, likeCount).lowercase()
                            // A single like by someone else uses the same singular count string as
                            // the viewer's own single like.
                            likeCount == 1 -> stringResource(R.string.gak_lbl_likes_count_singular, likeCount).lowercase()
                            // Example: likeCount = 2 with hasLiked names the viewer plus one other
                            // person, with no number.
                            likeCount == 2 && hasLiked -> stringResource(R.string.gak_social_liked_by_you_and_other)
                            // Example: likeCount = 5 with hasLiked formats the string with 4, the
                            // likers other than the viewer.
                            hasLiked -> stringResource(R.string.gak_social_liked_by_you_and_others, likeCount - 1)
                            else -> stringResource(R.string.gak_lbl_likes_count, likeCount).lowercase()
                        }

                        // Unlike the prompt, which uses the theme's secondary colour, the count
                        // label takes ComposeUtils.labelTextColor().
                        Text(
                            modifier = Modifier
                                .padding(top = 8.dp, start = 8.dp, end = 16.dp, bottom = 8.dp),
                            text = likesLabel,
                            color = ComposeUtils.labelTextColor(),
                            style = Gds.defaultType.bodySmall,
                        )
                    }
                }

                // Shown only for positive counts. A count of 1 picks the singular string; any
                // larger count picks the plural one, so 7 yields the plural string with 7. Both
                // are lowercased when displayed.
                if (commentCount > 0) {
                    val commentsLabel = when {
                        commentCount <= 0 -> ""
                        commentCount == 1 -> stringResource(R.string.gak_lbl_comments_count_singular, commentCount)
                        else -> stringResource(R.string.gak_lbl_comments_count, commentCount)
                    }

                    // clickable comes before padding, so the 8 dp above and below the text is part
                    // of the tap area.
                    Text(
                        modifier = Modifier
                            .clickable { footerActions.onCommentsCountClick() }
                            .padding(top = 8.dp, start = 0.dp, end = 0.dp, bottom = 8.dp),
                        text = commentsLabel.lowercase(),
                        color = ComposeUtils.labelTextColor(),
                        style = Gds.defaultType.bodySmall,
                    )
                }
            }

            // Action row with the Like/Unlike and Comment buttons; it is always shown, whatever
            // the counts.
            Row(
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Both buttons have weight 1, so they split the row width equally around the 16 dp
                // spacer. The icon and label follow hasLiked. They are the design system's utility
                // icon-and-text button (Button.Utility.Tertiary); its enabled flag stays true, as
                // the click handlers need.
                Button.Utility.Tertiary(
                    if (hasLiked) GdsIcons.FavoriteFill else GdsIcons.FavoriteOutline,
                    if (hasLiked) stringResource(R.string.gak_lbl_unlike) else stringResource(R.string.gak_lbl_like),
                    Modifier.weight(1f),
                    true,
                    { footerActions.onLikeClick() },
                )
                Spacer(Modifier.size(16.dp))
                Button.Utility.Tertiary(
                    GdsIcons.CommentOutline,
                    stringResource(R.string.gak_lbl_comment),
                    Modifier.weight(1f),
                    true,
                    { footerActions.onCommentClick() },
                )
            }
        }
    }

    /**
     * Callbacks for the footer's four tap targets. Footer only reports taps; the implementation
     * must update its data and recompose with new counts and hasLiked for the UI to change.
     */
    interface FooterActions {
        /**
         * Called for both Like and Unlike. Footer does not pass hasLiked along, so the
         * implementation must know which action the tap means.
         */
        fun onLikeClick()
        fun onCommentClick()
        fun onCommentsCountClick()
        /**
         * Reachable only while likeCount > 0, because the clickable is attached under that
         * condition; onCommentsCountClick is likewise reachable only while commentCount > 0.
         */
        fun onLikesCountClick()
    }

    /**
     * Shows a secondary text line, then a row with an optional icon, the rating text and optional
     * tags. The icon defaults to a filled star; passing null removes it.
     */
    @Composable
    fun Review(
        modifier: Modifier = Modifier,
        trailingIcon: ImageVector? = GdsIcons.StarFilled,
        rating: String,
        tags: List<String>? = null,
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(color = ComposeUtils.getPrimaryAccentColor())
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Devil’s Den State Park, Arkansas",
                style = Gds.defaultType.bodyMedium.withSecondaryColor(),
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (trailingIcon != null) {
                    Icon(
                        imageVector = trailingIcon,
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp),
                        tint = ScorecardShotsMapCallbacks.getIconTintColor(),
                    )
                }
                // The 2 dp start padding applies even when no icon precedes the rating.
                Text(
                    modifier = Modifier.padding(start = 2.dp),
                    text = rating,
                    style = Gds.defaultType.bodyMedium.withSecondaryColor(),
                )
                // Example: tags ["Easy", "Scenic"] give "  •  Easy  •  Scenic", where the leading
                // separator divides the tags from the rating. A null or empty list yields null.
                val tagsLabel = if (!tags.isNullOrEmpty()) {
                    "  •  " + tags.joinToString(separator = "  •  ")
                } else {
                    null
                }
                // No tag text is composed at all when the list was null or empty.
                if (tagsLabel != null) {
                    Text(
                        text = tagsLabel,
                        style = Gds.defaultType.bodyMedium.withSecondaryColor(),
                    )
                }
            }
        }
    }
}

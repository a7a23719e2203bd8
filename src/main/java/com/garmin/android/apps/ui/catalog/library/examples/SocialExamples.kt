/*
 * Shows the social pattern samples. socialExamples stacks two Social.Footer variants, two
 * Social.Review variants and the headers from socialHeadersSample, with 16dp spacers between them.
 * Footer taps reach SocialObject, which turns each of its four callbacks into a short Toast
 * through the Context.showToast extension, using the Context read from LocalContext. In the large
 * header, the overflow icon opens a DropdownMenu by setting a local expanded flag.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.overflow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.icon.gdsicons.app.ActivityTracking
import com.garmin.android.apps.icon.gdsicons.app.Lock
import com.garmin.android.apps.icon.gdsicons.app.Overflow
import com.garmin.android.apps.icon.gdsicons.app.StarOutlined
import com.garmin.android.apps.ui.patterns.Social
import com.garmin.android.apps.ui.theme.default_.DefaultType
import kotlinx.collections.immutable.persistentListOf

/**
 * Overflow icon for a large header row.
 */
val socialOverflowIconLambda: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = GdsIcons.overflow,
        contentDescription = null,
        tint = ComposeUtils.secondaryColor(),
        modifier =
            Modifier
                .width(DefaultDimensions.icon.size)
                .align(Alignment.CenterVertically)
    )
}

/**
 * Caption text above each group, in bodyLarge with 16dp horizontal and 8dp vertical padding. The
 * Social headers caption in socialExamples repeats this styling inline instead of calling this
 * function.
 */
@Composable
fun header(text: String) {
    Text(
        text = text,
        style = DefaultType.bodyLarge,
        modifier = Modifier.padding(
            horizontal = 16.dp,
            vertical = 8.dp,
        ),
    )
}

/**
 * Reads the composition's Context and hands it to a new SocialObject for each footer.
 */
@Composable
fun socialExamples() {
    val context = LocalContext.current

    Spacer(modifier = Modifier.height(16.dp))
    header("Footer for user content that can be shared with other users.")

    // Full footer: likers holds drawable ids with a null entry in the middle, so the parameter
    // accepts nullable ids. It also passes 8 likes, 2 comments and the liked state set to true.
    Social.Footer(
        likers = listOf(R.drawable.avatar, null, R.drawable.avatar),
        likeCount = 8,
        commentCount = 2,
        hasLiked = true,
        footerActions = SocialObject(context),
    )

    Spacer(modifier = Modifier.height(16.dp))

    // Only the actions are passed, so likers, counts and liked state fall back to Social.Footer's
    // defaults.
    Social.Footer(
        footerActions = SocialObject(context),
    )

    Spacer(modifier = Modifier.height(16.dp))
    header("User review rating and associated meta data for activity locations.")

    // Rating text with two tags and no trailing icon.
    Social.Review(
        rating = "4.5 (25)",
        tags = listOf("Meta 1", "Meta 2"),
        trailingIcon = null,
    )

    Spacer(modifier = Modifier.height(16.dp))

    // Unrated case: tags are null and an outlined star is the trailing icon.
    Social.Review(
        rating = "Awaiting rating",
        tags = null,
        trailingIcon = GdsIcons.StarOutlined,
    )

    Spacer(modifier = Modifier.height(16.dp))
    Text(
        text = "Social headers",
        style = DefaultType.bodyLarge,
        modifier = Modifier.padding(
            horizontal = 16.dp,
            vertical = 8.dp,
        ),
    )
    socialHeadersSample()

    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Shows both header sizes. The first large header's trailing slot holds an overflow icon with a
 * dropdown menu attached.
 */
@Composable
fun socialHeadersSample() {
    // Delegated state, so assigning expanded recomposes the DropdownMenu. The icon click sets it,
    // and any dismissal or item tap clears it.
    var expanded by remember { mutableStateOf(false) }
    // The three labels are the menu items in display order. The list is rebuilt on each
    // composition.
    val dropdownItems = persistentListOf("Details", "Edit", "Remove")

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Social.LargeHeader(
            avatarUrl = R.drawable.avatar,
            activityIcon = GdsIcons.ActivityTracking,
            trailingContent = {
                Box(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    contentAlignment = Alignment.TopStart
                ) {

                    // let binds the medium icon size to it, which is used both as the icon width
                    // and to derive the ripple radius.
                    DefaultDimensions.icon.medium.let {
                        // remember keeps one interaction source across recompositions, so the
                        // ripple's interaction state is not recreated each time.
                        val interactionSource = remember { MutableInteractionSource() }
                        // Unbounded ripple with radius it / 1.5f, so a 24dp icon, for example,
                        // gets a 16dp ripple that can extend past the icon bounds. Role.Button and
                        // the content description present the icon as a button to accessibility
                        // services.
                        Icon(
                            imageVector = GdsIcons.Overflow,
                            contentDescription = "More options",
                            modifier = Modifier
                                .width(width = it)
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = ripple(
                                        bounded = false,
                                        radius = it / 1.5f
                                    ),
                                    role = Role.Button,
                                    onClick = { expanded = true }
                                ),
                            tint = Gds.colors.icon.base
                        )
                        // DropdownMenu positions itself against its parent, here the
                        // TopStart-aligned Box, so the menu opens from the icon's place in the
                        // header.
                        DropdownMenu(
                            expanded = expanded,
                            onDismissRequest = { expanded = false },
                            containerColor = Gds.colors.surface.container
                        ) {
                            // Every item only closes the menu; none of them acts on the chosen
                            // label.
                            dropdownItems.forEach { item ->
                                DropdownMenuItem(
                                    text = {
                                        Text(
                                            text = item,
                                            color = Gds.colors.text.base
                                        )
                                    },
                                    onClick = { expanded = false },
                                    enabled = true)
                            }
                        }
                    }
                }

            }
        )
        Spacer(modifier = Modifier.height(16.dp))

        // Large header with a null avatar and an empty trailing slot.
        Social.LargeHeader(
            avatarUrl = null,
            activityIcon = GdsIcons.ActivityTracking,
            trailingContent = {
            }
        )
        Spacer(modifier = Modifier.height(16.dp))

        // Compact header with activity and privacy icons. The privacy tap handler is empty.
        Social.SmallHeader(
            activityIcon = GdsIcons.ActivityTracking,
            privacyIcon = GdsIcons.Lock,
            onPrivacyClicked = {
            }
        )
    }
}

/**
 * Adapts Social.FooterActions to toasts: each callback shows a fixed label through showToast on
 * the held Context.
 */
private class SocialObject(
    private val context: Context,
) : Social.FooterActions {
    override fun onCommentClick() {
        context.showToast(text = "Comment")
    }

    override fun onLikeClick() {
        context.showToast(text = "Like")
    }

    override fun onLikesCountClick() {
        context.showToast(text = "Like list")
    }

    override fun onCommentsCountClick() {
        context.showToast(text = "Comment list")
    }

}

/**
 * Shows the text in a short Toast on this Context. Every SocialObject callback goes through this
 * function.
 */
fun Context.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

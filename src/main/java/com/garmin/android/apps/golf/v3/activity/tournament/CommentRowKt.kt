/*
 * Shows one comment in a tournament comment list: the poster's avatar and name, the comment text,
 * its elapsed time, and an overflow menu that copies the text or, for the user's own comments,
 * offers deletion. CommentRow wraps that content, adds swipe-to-delete for the user's own comments
 * and an optional indented divider, and owns the flag that shows the confirmation dialog. The
 * menu's delete item and the swipe only raise that flag. The comment id reaches onDeleteComment
 * only after the dialog is confirmed. DeleteCommentDialog just maps the alert's confirm and
 * dismiss to its two callbacks.
 */
package com.garmin.android.apps.golf.v3.activity.tournament

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks.Companion.backgroundColor
import com.garmin.android.apps.golf.biz.managers.getDividerColor
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.util.SocialUtil
import com.garmin.android.apps.golf.v3.activity.data.CommentData
import com.garmin.android.apps.golf.v3.profile.ProfileAvatar
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.ui.common.CustomDropdownMenu
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.overflow
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

/**
 * Draws the comment as a Material3 ListItem: avatar plus name and text as the headline, elapsed
 * time as supporting content, and the overflow menu as trailing content. onDeleteClick is called
 * from the menu's delete item, which appears only when comment.isUserComment is true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommentContent(comment: CommentData, onDeleteClick: () -> Unit) {
    // Drives the dropdown's visibility; rememberSaveable keeps an open menu open across
    // configuration changes.
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    // Read here because a composition local can only be read in composable scope, not inside the
    // non-composable onClick lambda that uses it.
    val clipboardManager = LocalClipboardManager.current

    ListItem(
        headlineContent = {
            Row(modifier = Modifier, verticalAlignment = Alignment.Top) {
                // The avatar's content color follows the system theme, gray_40_static in dark mode
                // and gray_25_static in light mode, and it has no border.
                ProfileAvatar(
                    imageUrl = comment.profileImageUrl,
                    name = comment.playerName,
                    textStyle = Gds.defaultType.labelMedium.withPrimaryColor(),
                    size = Gds.defaultDimensions.icon.large,
                    contentColor = if (isSystemInDarkTheme()) colorResource(R.color.gray_40_static) else colorResource(R.color.gray_25_static),
                    backgroundColor = colorResource(R.color.secondary_action),
                    showBorder = false
                )
                Spacer(modifier = Modifier.width(Gds.defaultDimensions.spacing.medium))
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // The name is capped at two lines with an ellipsis, while the comment text
                    // below has no line limit, so a long comment always shows in full.
                    Text(
                        style = Gds.defaultType.bodyMedium.withPrimaryColor().withMediumWeight(),
                        text = comment.playerName,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        style = Gds.defaultType.bodyMedium.withPrimaryColor(),
                        text = comment.comment,
                    )
                }
            }
        },
        supportingContent = {
            val context: Context = LocalContext.current
            val commentTime = SocialUtil.getElapsedTimeText(context, comment.commentTime)
            Text(
                text = commentTime,
                modifier = Modifier.padding(
                    top = Gds.defaultDimensions.spacing.small,
                    start = 56.dp
                ),
                style = Gds.defaultType.bodySmall.withSecondaryColor()
            )
        },
        trailingContent = {
            Box(contentAlignment = Alignment.TopStart) {
                // Tapping the icon only opens the menu; it closes again through onDismissRequest
                // or after either item's action.
                IconButton(onClick = { isExpanded = true }) {
                    Icon(
                        imageVector = GdsIcons.overflow,
                        contentDescription = stringResource(R.string.lbl_more_menu_items),
                        tint = ScorecardShotsMapCallbacks.getIconTintColor(),
                        modifier = ComposeUtils.fontScaledSize(LocalDensity.current, Gds.defaultDimensions.icon.small, Modifier)
                            .align(Alignment.Center)
                    )
                }
                // A fixed 200dp-wide menu aligned to the end of the trailing box, with two stacked
                // shadows under a rounded surface-colored background.
                CustomDropdownMenu(
                    expanded = isExpanded,
                    onDismissRequest = { isExpanded = false },
                    modifier = Modifier
                        .width(200.dp)
                        .align(Alignment.CenterEnd)
                        .shadow(elevation = 6.dp, ambientColor = Color(0x26000000), spotColor = Color(0x26000000))
                        .shadow(elevation = 2.dp, ambientColor = Color(0x4D000000), spotColor = Color(0x4D000000))
                        .background(ComposeUtils.surfaceColor(), RoundedCornerShape(Gds.defaultDimensions.spacing.small))
                ) {
                    // Puts the raw comment text on the clipboard as an AnnotatedString and closes
                    // the menu.
                    DropdownMenuItem(
                        text = { Text(text = stringResource(R.string.lbl_copy)) },
                        onClick = {
                            clipboardManager.setText(AnnotatedString(comment.comment))
                            isExpanded = false
                        }
                    )
                    // Deletion is offered only for the user's own comments, and it does not delete
                    // directly, because in CommentRow the callback only opens the confirmation
                    // dialog.
                    if (comment.isUserComment) {
                        DropdownMenuItem(
                            text = { Text(text = stringResource(R.string.lbl_delete)) },
                            onClick = {
                                onDeleteClick()
                                isExpanded = false
                            }
                        )
                    }
                }
            }
        },
        colors = ListItemDefaults.colors(containerColor = backgroundColor())
    )
}


/**
 * Wraps CommentContent with swipe handling, an optional divider and the delete confirmation.
 * onDeleteComment receives commentData.id only when the user confirms.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommentRow(
    commentData: CommentData,
    showDivider: Boolean,
    onDeleteComment: (Long) -> Unit
) {
    // Shared by the swipe, the menu's delete item and the dialog. It is saveable, so an open
    // dialog survives configuration changes.
    var showDeleteDialog by rememberSaveable { mutableStateOf(false) }
    // A swipe from end to start asks for deletion instead of dismissing the row
    val swipeState = rememberSwipeToDismissBoxState(
        confirmValueChange = {
            if (it == SwipeToDismissBoxValue.EndToStart) {
                // Returning false rejects every value change, so the row springs back instead of
                // staying dismissed, and removal waits for the dialog.
                showDeleteDialog = true
            }
            false
        }
    )
        // The column's background shows through behind a swiped row, because backgroundContent is
        // empty.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the user's own comments can be swiped, and only from end to start. Other
            // comments render the same content with no swipe.
            if (commentData.isUserComment) {
                SwipeToDismissBox(
                    state = swipeState,
                    backgroundContent = {},
                    enableDismissFromStartToEnd = false,
                    enableDismissFromEndToStart = true
                ) {
                    // The trailing lambda is CommentContent's onDeleteClick, so the menu's delete
                    // item opens the same dialog the swipe does.
                    CommentContent(comment = commentData) {
                        showDeleteDialog = true
                    }
                }
            } else {
                // The lambda is passed here too, but it cannot be reached, because the menu shows
                // no delete item for others' comments.
                CommentContent(comment = commentData) {
                    showDeleteDialog = true
                }
            }
            if (showDivider) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Gds.defaultDimensions.spacing.medium),
                    verticalAlignment = Alignment.Top
                ) {
                    // An empty weighted box indents the divider. With weights 1 and 6.7, in a
                    // 770dp-wide row (after the horizontal padding) the box takes 100dp and the
                    // divider's slot takes 670dp, and the line starts a further medium spacing
                    // inside that slot.
                    Box(
                        modifier = Modifier
                            .weight(1.0f)
                    )
                    HorizontalDivider(
                        modifier = Modifier
                            .weight(6.7f)
                            .padding(start = Gds.defaultDimensions.spacing.medium),
                        thickness = 0.5.dp,
                        color = getDividerColor()
                    )
                }
            }
        }

    // The dialog is composed outside the column. Confirming reports the id and then hides the
    // dialog, and cancelling only hides it, so the row stays until the caller removes it.
    if (showDeleteDialog) {
        DeleteCommentDialog(
            onCancelClick = { showDeleteDialog = false },
            onConfirmDelete = {
                onDeleteComment(commentData.id)
                showDeleteDialog = false
            }
        )
    }
}

/**
 * A stateless confirmation alert; the caller owns whether it is shown and decides what confirm and
 * cancel do.
 */
@Composable
fun DeleteCommentDialog(
    onCancelClick: () -> Unit,
    onConfirmDelete: () -> Unit
) {
    // The alert's onDismiss is wired to onCancelClick, so dismissing the alert has the same effect
    // as cancelling.
    Dialog.simpleAlertDialog(
        title = stringResource(id = R.string.golf_delete_comment),
        confirmButtonText = stringResource(id = R.string.lbl_yes),
        cancelText = stringResource(id = R.string.lbl_cancel),
        onConfirm = onConfirmDelete,
        onDismiss = onCancelClick
    )
}

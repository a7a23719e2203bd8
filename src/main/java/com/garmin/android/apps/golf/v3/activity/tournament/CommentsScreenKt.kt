/*
 * Draws the comments screen for one golf activity: a title bar, then either an empty-state message
 * or a paged comment list, then a field for writing a comment. All comment data comes in through
 * GolfActivityDetailsScreenData, and every user action goes out through the callbacks, so the
 * screen itself keeps only the draft text and the list scroll position. CommentsList asks for the
 * next page when its last row is composed, and CommentsScreen draws a loading overlay and an error
 * dialog on top of the Column based on commentState.
 */
package com.garmin.android.apps.golf.v3.activity.tournament

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.ui.widget.dialogs.GolfGeneralErrorDialog
import com.garmin.android.apps.golf.v3.activity.getActivityName
import com.garmin.android.apps.golf.v3.activity.data.CommentData
import com.garmin.android.apps.golf.v3.activity.data.GolfActivityDetailsScreenData
import com.garmin.android.apps.golf.v3.activity.enums.CommentState
import com.garmin.android.apps.golf.v3.activity.enums.PageLoadingState
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBarColors
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.ArrowLeft
import com.garmin.android.apps.ui.patterns.emptyStateWithShield
import com.garmin.android.apps.ui.theme.Gds

import kotlinx.coroutines.launch

@Composable
fun CommentsScreen(
    onBackPress: () -> Unit,
    golfActivityDetailsScreenData: GolfActivityDetailsScreenData,
    onDeleteComment: (Long) -> Unit,
    onPostComment: (String) -> Unit,
    onLoadNextPage: () -> Unit,
    onDismissCommentError: () -> Unit
) {
    // A null latestComments counts as an empty list, so the screen shows the empty state rather
    // than failing.
    val comments = golfActivityDetailsScreenData.latestComments ?: emptyList()
    val commentState = golfActivityDetailsScreenData.commentState
    val activityName = getActivityName(golfActivityDetailsScreenData.golfActivityData)

    // The list state is created here, not inside CommentsList, so the error dialog's dismiss
    // handler can scroll the same list back to the top.
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .imePadding() // Pushes content above keyboard
            .background(Gds.colors.backgrounds.base),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GolfTitleBar(
            image = GdsIcons.ArrowLeft,
            title = stringResource(R.string.challenge_comments),
            subtitle = activityName,
            colors = GolfTitleBarColors.default(),
            onClick = onBackPress
        )
        // Both branches take weight(1f), so the comment field always stays pinned at the bottom,
        // whether or not there are comments.
        if (comments.isEmpty()) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                emptyStateWithShield(
                    vector = ImageVector.vectorResource(R.drawable.activity),
                    title = stringResource(R.string.golf_lbl_empty_comments_title),
                    message = stringResource(R.string.golf_lbl_empty_comments_message)
                )
            }
        } else {
            CommentsList(
                comments,
                Modifier.weight(1f),
                onDeleteComment,
                golfActivityDetailsScreenData,
                onLoadNextPage,
                listState
            )
        }
        // Child accounts get no input field. Only posting is hidden; the list still receives
        // onDeleteComment.
        if (!UserBizMgr.isChildAccount) {
            CommentTextField(onPostComment)
        }
    }

    // This is drawn after the Column, so it appears on top of the content. It shows while a
    // comment is being deleted or added, or while the scorecard is loading.
    if (commentState == CommentState.Deleting || commentState == CommentState.Adding || golfActivityDetailsScreenData.scorecardLoading) {
        GolfLoadingIndicator()
    }

    if (commentState == CommentState.Error) {
        GolfGeneralErrorDialog(
            onDismiss = {
                scope.launch {
                    // scrollToItem suspends, so it must run in the coroutine scope. Because the
                    // error callback comes after the scroll inside the same launch, it runs only
                    // once the list is back at the top.
                    listState.scrollToItem(index = 0)
                    onDismissCommentError()
                }
            }

        )
    }
}

@Composable
fun CommentsList(
    comments: List<CommentData>,
    modifier: Modifier,
    onDeleteComment: (Long) -> Unit,
    golfActivityDetailsScreenData: GolfActivityDetailsScreenData,
    onLoadNextPage: () -> Unit,
    scrollState: LazyListState
) {
    LazyColumn(
        modifier = modifier,
        state = scrollState
    ) {
        // CommentRow's second argument is false only for the last row. For example, with 20
        // comments, indexes 0 to 18 pass true and index 19 passes false.
        itemsIndexed(
            items = comments
        ) { index, comment ->
            CommentRow(
                comment,
                index != comments.size - 1,
                onDeleteComment
            )

            // Check if we're at the last comment and have pagination data
            if ((index == comments.lastIndex) && (golfActivityDetailsScreenData.pageLoadingState == PageLoadingState.None) && (golfActivityDetailsScreenData.commentState != CommentState.Error) && golfActivityDetailsScreenData.nextPageCommentDataExists) {
                // This call happens during composition of the last row, so it can run again every
                // time that row recomposes while all four conditions hold. The caller must move
                // pageLoadingState away from None to stop repeated requests. Once commentState is
                // Error or nextPageCommentDataExists is false, no further pages are requested.
                onLoadNextPage()
            }
        }
    }
}


@Composable
fun CommentTextField(onPostComment: (String) -> Unit) {
    // rememberSaveable keeps the unsent draft through configuration changes such as rotation.
    val commentText = rememberSaveable { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    OutlinedTextField(
        value = commentText.value,
        onValueChange = { commentText.value = it },
        modifier = Modifier
            .fillMaxWidth(),
        label = { Text(stringResource(R.string.challenge_comments)) },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Send
        ),
        keyboardActions = KeyboardActions(onSend = {
            keyboardController?.hide()
            focusManager.clearFocus()
            if (commentText.value.isNotBlank()) {
                // The Send action hides the keyboard and clears focus even when the text is blank.
                // Only non-blank text is posted, and it is passed on untrimmed. After posting, the
                // draft is reset to empty.
                onPostComment(commentText.value)
                commentText.value = ""
            }
        }),
        singleLine = false,
        colors = OutlinedTextFieldDefaults.colors(
            focusedLabelColor = Gds.colors.text.base,
            focusedBorderColor = Gds.colors.stroke.focused,
            cursorColor = Gds.colors.fill.accent
        )
    )
}

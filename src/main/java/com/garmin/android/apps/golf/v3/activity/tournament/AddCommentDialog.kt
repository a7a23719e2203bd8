/*
 * Shows a full-screen modal bottom sheet for writing a comment on a tournament. AddCommentDialog
 * hosts the sheet and passes its callbacks on to SheetContent, which holds the comment text and
 * draws a title bar above one text field. The text lives only in SheetContent's remembered state.
 * It reaches the caller only through onPostComment when the post action is tapped. Dismissing the
 * sheet or tapping the navigation button both call onDismiss, and on first composition the field
 * takes focus and the keyboard opens.
 */
package com.garmin.android.apps.golf.v3.activity.tournament

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleText
import com.garmin.android.apps.golf.v3.ui.common.TextButtonDefault
import com.garmin.android.apps.ui.theme.Gds
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddCommentDialog(
    onDismiss: () -> Unit,
    tournamentName: String,
    onPostComment: (String) -> Unit,
) {
    // skipPartiallyExpanded = true makes the sheet open straight to full height with no
    // half-expanded stop.
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // dragHandle is empty, so no handle is drawn. Closing the sheet still reaches onDismiss
    // through onDismissRequest.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.fillMaxSize(),
        sheetState = modalBottomSheetState,
        containerColor = Gds.colors.backgrounds.base,
        tonalElevation = 3.dp,
        dragHandle = {},
    ) {
        // The sheet's dismiss callback is reused as onCancel, so the navigation button and a sheet
        // dismissal end the same way.
        SheetContent(
            onCancel = onDismiss,
            tournamentName = tournamentName,
            onPostComment = onPostComment
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
internal fun SheetContent(
    onCancel: () -> Unit,
    tournamentName: String,
    onPostComment: (String) -> Unit,
) {
    // TextFieldValue keeps the cursor and selection as well as the text. It starts empty, so
    // posting at once hands onPostComment an empty string.
    var comment by remember { mutableStateOf(TextFieldValue("")) }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The requester is remembered so the same instance is attached to the field and used by the
    // effect. As the effect key it does not change, so the focus-and-keyboard step runs once per
    // entry into composition.
    val focusRequester = remember { FocusRequester() }
    // Focus the field first, then show the keyboard once focus has settled.
    LaunchedEffect(focusRequester) {
        // This works because the effect runs after composition, when the focusRequester modifier
        // on the field is already attached. If keyboardController is null, the show call below is
        // skipped.
        focusRequester.requestFocus()
        delay(100)
        keyboardController?.show()
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title's semantics are replaced with one description, the new-comment string plus the
        // tournament name, so a screen reader speaks them as one label. Post reads comment.text at
        // click time, so it sends the latest edit.
        GolfTitleBar(
            title = {
                val titleDescription =
                    stringResource(R.string.social_new_comment) + " $tournamentName"
                GolfTitleText(
                    modifier = Modifier.clearAndSetSemantics { contentDescription = titleDescription },
                    title = stringResource(R.string.social_new_comment),
                    subtitle = tournamentName
                )
            },
            navigationIcon = {
                IconButton(
                    onClick = onCancel
                ) {
                }
            },
            actions = {
                TextButtonDefault(
                    text = stringResource(R.string.lbl_post),
                    onClick = {
                        onPostComment(comment.text)
                    }
                )
            }
        )
        // The field wraps its content height and can grow with long text. The surrounding column
        // scrolls so that growth stays reachable.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val dimensions = Gds.defaultDimensions
            val spacing = dimensions.spacing
            // Corner radius reuses the medium spacing token.
            val shape = RoundedCornerShape(spacing.medium)
            // Chaining focusRequester here ties the field to the requester focused in the launched
            // effect.
            val modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(spacing.large)
                    .focusRequester(focusRequester)
            // Both indicator colors are transparent, so no underline shows. The container keeps
            // the same raised color whether focused or not.
            val colors = TextFieldDefaults.colors(
                focusedContainerColor = Gds.colors.backgrounds.raised,
                unfocusedContainerColor = Gds.colors.backgrounds.raised,
                cursorColor = Gds.colors.text.base,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                focusedLabelColor = Gds.colors.text.hover,
            )
            // ImeAction.Done pairs with the onDone handler below.
            val keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            )

            // Done only hides the keyboard and drops focus. It does not post the comment.
            val keyboardActions =
                KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                    }
                )
            // onValueChange stores the whole TextFieldValue, which keeps cursor position across
            // recompositions. No length limit is applied to the text.
            TextField(
                value = comment,
                onValueChange = { comment = it },
                modifier = modifier,
                placeholder = {},
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                shape = shape,
                colors = colors
            )
        }
    }
}

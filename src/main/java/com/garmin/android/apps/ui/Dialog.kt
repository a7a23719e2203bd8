/*
 * Builds two alert dialogs in Compose on top of BasicAlertDialog: a title, a message or custom
 * content, and buttons. Both dialogs share one structure: a rounded raised Surface holding a
 * scrollable text column, a 32 dp gap and an actions area. simpleAlertDialog places up to two
 * buttons with a custom Layout that puts them in one right-aligned row when they fit and stacks
 * them otherwise. stackedAlertDialog always stacks up to three buttons in a right-aligned Column.
 * Both turn their nullable text through dialogText and draw each action through the private Button
 * helper, which leaves out any action whose text or callback is null.
 */
package com.garmin.android.apps.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor

/**
 * The opt-in is needed because BasicAlertDialog is marked experimental in Material 3; it covers
 * every member of the object.
 */
@OptIn(ExperimentalMaterial3Api::class)
object Dialog {
    /**
     * Dialog with a maximum of 2 options
     * @param onConfirm confirm option
     * @param onDismiss cancel option
     * @param content Composable lambda to draw the content for the description area
     */
    @Composable
    fun simpleAlertDialog(
        cancelable: Boolean = true,
        title: String? = null,
        message: String? = null,
        content: (@Composable () -> Unit)? = null,
        confirmButtonText: String,
        cancelEnabled: Boolean = false,
        cancelSelected: Boolean = true,
        onConfirm: () -> Unit,
        cancelText: String? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        // No separate content descriptions are given for the title and the message.
        val titleContentDescription: String? = null
        // Because both descriptions are null, the semantics blocks below set no content
        // description on the title or the message.
        val messageContentDescription: String? = null

        // Back press and outside taps only call onDismiss, and only when cancelable is true. The
        // dialog stays on screen until the caller stops composing it.
        BasicAlertDialog(
            onDismissRequest = { onDismiss?.invoke() },
            modifier = Modifier,
            properties = DialogProperties(
                dismissOnBackPress = cancelable,
                dismissOnClickOutside = cancelable,
                securePolicy = SecureFlagPolicy.Inherit,
                usePlatformDefaultWidth = true,
                decorFitsSystemWindows = true,
            ),
        ) {
            // The Surface gives the dialog 8 dp rounded corners, the raised background colour and
            // the default alert tonal elevation; everything inside it is laid out by the Column
            // below.
            Surface(
                shape = RoundedCornerShape(8.dp),
                color = Gds.colors.backgrounds.raised,
                tonalElevation = AlertDialogDefaults.TonalElevation,
            ) {
                // The outer Column fills the dialog's width and leaves 24 dp above and 6 dp below.
                // In the text column, weight(1f, fill = false) lets it shrink and scroll when the
                // text is taller than the space left, so the actions below stay on screen.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp, bottom = 6.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    /** Section 1. Title and Message **/
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .weight(
                                weight = 1f,
                                fill = false
                            )
                            .padding(horizontal = 24.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        val titleColorStyle = DefaultType.titleMedium
                            .withMediumWeight()
                            .withPrimaryColor()
                        // A null title yields a null lambda, so nothing is drawn and the message
                        // or content moves up to the top.
                        val titleText = title.dialogText(
                            titleColorStyle,
                            Modifier.semantics { titleContentDescription?.let { contentDescription = it } }
                        )
                        titleText?.invoke()

                        // A message takes precedence over custom content: content is drawn only
                        // when message is null, and is ignored otherwise.
                        if (message != null) {
                            val messageColorStyle = DefaultType.titleSmall.withPrimaryColor()
                            val messageText = message.dialogText(
                                messageColorStyle,
                                Modifier
                                    .padding(top = 16.dp)
                                    .semantics { messageContentDescription?.let { contentDescription = it } }
                            )
                            messageText?.invoke()
                        } else {
                            content?.let {
                                // The 16 dp spacer gives custom content the same gap below the
                                // title that the message gets from its top padding.
                                Spacer(Modifier.height(16.dp))
                                it()
                            }
                        }
                    }

                    /** Section 2. Actions **/
                    Spacer(Modifier.height(32.dp))

                    // Buttons share one row, right to left, while they fit; otherwise they are stacked.
                    Layout(
                        content = {
                            Button(
                                text = cancelText,
                                selected = false,
                                enabled = true,
                                onClick = onDismiss,
                            )

                            Button(
                                text = confirmButtonText,
                                selected = cancelEnabled,
                                enabled = cancelSelected,
                                onClick = onConfirm,
                            )
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 6.dp),
                    ) { measurables, constraints ->
                        if (measurables.isEmpty()) {
                            // This early return is required because maxOf below throws on an empty
                            // list; it happens when both buttons skip themselves for lack of text
                            // or callback.
                            return@Layout layout(0, 0) {}
                        }
                        // Each button is measured with a minimum of zero, so it takes its natural
                        // size, capped at the space the dialog offers.
                        val placeables = measurables.map {
                            it.measure(
                                Constraints(
                                    minWidth = 0,
                                    maxWidth = constraints.maxWidth,
                                    minHeight = 0,
                                    maxHeight = constraints.maxHeight
                                )
                            )
                        }
                        // The buttons that are present go into the row check; if cancelText is
                        // null, the list holds only the confirm button.
                        val buttonsWidth = placeables.sumOf { it.width }
                        // One 8 px gap goes between each pair of buttons: widths 200 and 250 give
                        // 200 + 250 + 8 = 458.
                        val totalWidth = (placeables.size - 1) * 8 + buttonsWidth
                        // The row is as tall as the tallest button; if a shorter button sits in
                        // the row, it stays at the top edge.
                        val rowHeight = placeables.maxOf { it.height }
                        val maxWidth = constraints.maxWidth
                        // If maxWidth is 600, the 458 example fits and both buttons share one row;
                        // widths 350 and 300 give 658 and are stacked.
                        if (totalWidth <= maxWidth) {
                            return@Layout layout(maxWidth, rowHeight) {
                                var x = maxWidth
                                // Buttons are placed from the right edge leftward in reverse
                                // order, so the last declared, confirm, sits rightmost. In the 458
                                // example at width 600, confirm lands at x 350, then x becomes 342
                                // and cancel lands at x 142.
                                placeables.asReversed().forEach { placeable ->
                                    x -= placeable.width
                                    // placeRelative mirrors x in right-to-left layouts, so there
                                    // the row starts from the left edge.
                                    placeable.placeRelative(x, 0)
                                    x -= 8
                                }
                            }
                        }
                        // Each button adds its height plus an 8 px gap, and the trailing gap is
                        // removed: two 40 px buttons give 48 + 48 − 8 = 88.
                        val totalHeight = placeables.sumOf { it.height + 8 } - 8
                        layout(maxWidth, totalHeight) {
                            var y = 0
                            placeables.forEach { placeable ->
                                placeable.placeRelative(maxWidth - placeable.width, y)
                                y += placeable.height + 8
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Like simpleAlertDialog, but the actions are always stacked and right-aligned, with action1
     * first. Only action1 is required; action2 and action3 are nullable.
     */
    @Composable
    fun stackedAlertDialog(
        cancelable: Boolean = true,
        title: String?,
        message: String? = null,
        action1Text: String,
        action2Text: String?,
        action3Text: String? = null,
        action2Selected: Boolean = false,
        onAction1: () -> Unit,
        onAction2: (() -> Unit)?,
        onAction3: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        // No separate content descriptions are given for the title and the message.
        val titleContentDescription: String? = null
        // As in simpleAlertDialog, both descriptions are null, so no content description is
        // applied.
        val messageContentDescription: String? = null

        // Dismissal works as in simpleAlertDialog: back press and outside taps are honoured only
        // when cancelable is true, and they only call onDismiss.
        BasicAlertDialog(
            onDismissRequest = { onDismiss?.invoke() },
            properties = DialogProperties(
                dismissOnBackPress = cancelable,
                dismissOnClickOutside = cancelable,
                securePolicy = SecureFlagPolicy.Inherit,
                usePlatformDefaultWidth = true,
                decorFitsSystemWindows = true,
            ),
        ) {
            // The Surface and the text section repeat simpleAlertDialog's styling, so both dialogs
            // look the same above their actions.
            Surface(
                shape = RoundedCornerShape(8.dp),
                color = Gds.colors.backgrounds.raised,
                tonalElevation = AlertDialogDefaults.TonalElevation,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp, bottom = 6.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    /** Section 1. Title and Message **/
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .weight(
                                weight = 1f,
                                fill = false
                            )
                            .padding(horizontal = 24.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        val titleColorStyle = DefaultType.titleMedium
                            .withMediumWeight()
                            .withPrimaryColor()
                        // title has no default here, so callers must pass it, but it may still be
                        // null and then draws nothing.
                        val titleText = title.dialogText(
                            titleColorStyle,
                            Modifier.semantics { titleContentDescription?.let { contentDescription = it } }
                        )
                        titleText?.invoke()

                        // Unlike simpleAlertDialog, there is no content slot here, so a null
                        // message leaves only the title.
                        message?.let {
                            val messageColorStyle = DefaultType.titleSmall.withPrimaryColor()
                            val messageText =
                                it.dialogText(
                                    messageColorStyle,
                                    Modifier
                                        .padding(top = 16.dp)
                                        .semantics {
                                            // The lambda parameter is named description so that it
                                            // does not shadow the message held in it.
                                            messageContentDescription?.let { description ->
                                                contentDescription = description
                                            }
                                        }
                                )
                            messageText?.invoke()
                        }
                    }

                    /** Section 2. Actions **/
                    Spacer(Modifier.height(32.dp))

                    // The Column adds no spacing between buttons, unlike the 8 px gap in
                    // simpleAlertDialog, and right-aligns each one. Skipped actions leave no gap.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 6.dp),
                        horizontalAlignment = Alignment.End
                    ) {
                        // action1 is never selected, so it always uses the text-button style; it
                        // is drawn whenever action1Text is given, since its callback is required.
                        Button(
                            text = action1Text,
                            selected = false,
                            onClick = onAction1,
                        )

                        // Only action2 can take the filled style, through action2Selected; it is
                        // drawn only when both action2Text and onAction2 are non-null.
                        Button(
                            text = action2Text,
                            selected = action2Selected,
                            onClick = onAction2,
                        )

                        // action3 is never selected, and with the defaults, null text and null
                        // callback, it is not drawn.
                        Button(
                            text = action3Text,
                            selected = false,
                            onClick = onAction3,
                        )
                    }
                }
            }
        }
    }

    /**
     * The text of a dialog's title or message as a composable; null text gives null, so nothing is
     * drawn.
     */
    private fun String?.dialogText(style: TextStyle, modifier: Modifier): (@Composable () -> Unit)? =
        this?.let { text -> { Text(text = text, style = style, modifier = modifier) } }

    /**
     * One dialog action: a selected action is a filled primary button, the others are text buttons.
     * An action without text or callback is not drawn.
     */
    @Composable
    private fun Button(
        text: String?,
        selected: Boolean,
        enabled: Boolean = true,
        onClick: (() -> Unit)?,
    ) {
        // Returning early emits no layout node, so the action disappears and takes no space in
        // either dialog's action area.
        if (text == null || onClick == null) return
        if (selected) {
            // enabled is passed through unchanged; in stackedAlertDialog it always keeps its
            // default of true.
            Button.Primary(text = text, enabled = enabled, onClick = onClick)
        } else {
            // In simpleAlertDialog the cancel button always reaches this branch, since it is never
            // selected; the confirm button reaches it when cancelEnabled is false.
            Button.Tertiary(text = text, enabled = enabled, onClick = onClick)
        }
    }
}

/*
 * Builds modal Compose dialogs of two kinds: a fixed layout with an optional header, title,
 * message and up to two buttons, and a layout of three optional content slots. renderTitledMessage
 * wraps plain message text in a composable and passes everything on to renderHeaderMessage. Both
 * renderHeaderMessage and renderSlotMessage open a platform dialog whose back-press and
 * outside-tap dismissal follow the dismissable flag, then draw a rounded surface holding a
 * vertically scrolling column. Headers are DialogHeader objects whose render is called inside that
 * column. The image header classes differ only in the arguments they pass to HeaderImage.
 */
package com.garmin.android.apps.ui.patterns.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog as AndroidDialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

object Dialog {

    /**
     * renderHeaderMessage draws a header as the first item of its scrolling column, above the
     * title, and follows it with a 16dp gap.
     */
    interface DialogHeader {
        @Composable
        fun render()
    }

    /**
     * Draws a drawable resource at full width. The caller's modifier is chained after
     * fillMaxWidth, so the default 16dp horizontal padding insets the image from both sides of the
     * surface.
     */
    open class HeaderImage(
        val imageRes: Int = R.drawable.bike_image,
        val contentDescription: String? = null,
        val contentScale: ContentScale = ContentScale.FillWidth,
        val modifier: Modifier = Modifier.padding(horizontal = 16.dp),
        val colorFilter: ColorFilter? = null) : DialogHeader {
        @Composable
        override fun render() {
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxWidth().then(modifier),
                contentScale = contentScale,
                colorFilter = colorFilter
            )
        }
    }

    /**
     * Uses the default image resource and content description. renderHeaderMessage checks for this
     * type and drops its 24dp top padding, so the image starts at the surface's top edge. The
     * default modifier still keeps 16dp horizontal padding.
     */
    class FullBleedHeaderImage(
        scale: ContentScale = ContentScale.FillWidth,
        modifier: Modifier = Modifier.padding(horizontal = 16.dp)
    ) : HeaderImage(modifier = modifier, contentScale = scale)

    /**
     * A 128dp icon scaled to fill its height, with no content description. The size modifier is
     * applied after the fillMaxWidth in HeaderImage.render.
     */
    class HeaderIcon(iconRes: Int, colorFilter: ColorFilter?) : HeaderImage(
        imageRes = iconRes,
        contentScale = ContentScale.FillHeight,
        colorFilter = colorFilter,
        modifier = Modifier.size(128.dp),
        contentDescription = null
    )

    /**
     * Builds the message slot from plain text and delegates the whole layout to
     * renderHeaderMessage. When messageText is null the slot draws nothing, but its padded Box is
     * still added. Dismissal is allowed by default.
     */
    @Composable
    @JvmName("renderTitledMessage")
    fun renderTitledMessage(
        header: DialogHeader? = null,
        title: String?,
        messageText: String?,
        textAlign: TextAlign = TextAlign.Center,
        primaryText: String?,
        primaryAction: (() -> Unit)?,
        secondaryText: String? = null,
        secondaryAction: (() -> Unit)? = null,
        dismissable: Boolean = true,
        onDismiss: (() -> Unit)?) {
        return renderHeaderMessage(
            header = header,
            title = title,
            messageContent = {
                if (messageText != null) {
                    // The 8dp top padding separates the message from the title above it.
                    Text(
                        text = messageText,
                        style = DefaultType.bodyLarge.withPrimaryColor(),
                        textAlign = textAlign,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                    )
                }
            },
            primaryText = primaryText,
            primaryAction = primaryAction,
            secondaryText = secondaryText,
            secondaryAction = secondaryAction,
            dismissable = dismissable,
            onDismiss = onDismiss
        )
    }


    @Composable
    fun renderHeaderMessage(
        header: DialogHeader? = null,
        title: String?,
        messageContent: @Composable () -> Unit,
        primaryText: String?,
        primaryAction: (() -> Unit)?,
        secondaryText: String?,
        secondaryAction: (() -> Unit)?,
        dismissable: Boolean,
        onDismiss: (() -> Unit)?) {
        // With dismissable false, neither back press nor an outside tap requests dismissal, so
        // only the buttons' actions can close the dialog. usePlatformDefaultWidth keeps the
        // platform's standard dialog width limits.
        val props = DialogProperties(
            dismissOnBackPress = dismissable,
            dismissOnClickOutside = dismissable,
            decorFitsSystemWindows = true,
            securePolicy = SecureFlagPolicy.Inherit,
            usePlatformDefaultWidth = true,
        )
        // The dialog stays on screen for as long as the caller keeps composing it. When onDismiss
        // is null, a dismiss request does nothing and the dialog stays open.
        AndroidDialog(onDismissRequest = { onDismiss?.invoke() }, properties = props) {
            val shape = RoundedCornerShape(8.dp)
            val containerColor = ComposeUtils.surfaceColor()
            // The surface is at least 343dp wide, even when its content is narrower.
            Surface(
                modifier = Modifier.defaultMinSize(minWidth = 343.dp),
                shape = shape,
                color = containerColor,
            ) {
                Box(
                    contentAlignment = Alignment.Center,
                ) {
                    // A FullBleedHeaderImage gets no top padding so it touches the top edge; every
                    // other case, including no header, gets 24dp. verticalScroll lets content
                    // taller than the window scroll inside the dialog.
                    Column(
                        modifier = Modifier
                            .padding(
                                top = if (header is FullBleedHeaderImage) 0.dp else 24.dp,
                                bottom = 16.dp
                            )
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        if (header != null) {
                            header.render()
                            // The Spacer has no size of its own; its bottom padding alone gives
                            // the 16dp gap under the header.
                            Spacer(modifier = Modifier.padding(bottom = 16.dp))
                        }

                        if (title != null) {
                            Text(
                                text = title,
                                style = DefaultType.titleMedium.withPrimaryColor(),
                                textAlign = TextAlign.Center,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp)
                            )
                        }
                        // Insets the caller's message content by 16dp on each side, matching the
                        // title's padding.
                        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                            messageContent()
                        }

                        // Primary button
                        if (primaryText != null) Button.Primary(
                            text = primaryText,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, top = 32.dp, end = 16.dp),
                            onClick = { primaryAction?.invoke() })

                        // Spacer between buttons
                        if (primaryText != null && secondaryText != null) {
                            // The 8dp gap is added only when both buttons are shown. When only the
                            // secondary button is shown, nothing sits between it and the message.
                            Spacer(modifier = Modifier.padding(top = 8.dp))
                        }

                        // Secondary button
                        if (secondaryText != null) {
                            // The secondary button has no top padding of its own, unlike the
                            // primary button's 32dp. A null secondaryAction still shows the
                            // button, but tapping it does nothing; the same holds for the primary
                            // button.
                            Button.Tertiary(
                                text = secondaryText,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                onClick = { secondaryAction?.invoke() })
                        }
                    }
                }
            }
        }
    }

    /**
     * Lays out up to three caller-supplied slots in a centred column. Dismissal follows the same
     * dismissable and onDismiss rules as renderHeaderMessage. The middle and bottom slots are
     * inset by the section spacing on both sides, while the top slot is drawn without horizontal
     * padding.
     */
    @Composable
    fun renderSlotMessage(
        topContent: ( @Composable () -> Unit)?,
        middleContent: ( @Composable () -> Unit)?,
        bottomContent: ( @Composable () -> Unit)?,
        dismissable: Boolean,
        onDismiss: (() -> Unit)?) {
        val props = DialogProperties(
            dismissOnBackPress = dismissable,
            dismissOnClickOutside = dismissable,
            decorFitsSystemWindows = true,
            securePolicy = SecureFlagPolicy.Inherit,
            usePlatformDefaultWidth = true,
        )
        AndroidDialog(onDismissRequest = { onDismiss?.invoke() }, properties = props) {
            val shape = RoundedCornerShape(8.dp)
            val containerColor = ComposeUtils.surfaceColor()
            Surface(
                modifier = Modifier.defaultMinSize(minWidth = 343.dp),
                shape = shape,
                color = containerColor,
            ) {
                // The column has bottom padding but no top padding, so top content begins at the
                // surface's top edge.
                Column(
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Render the top content if it exists
                    topContent?.invoke()

                    // Render the middle content if it exists
                    middleContent?.let {
                        val topPadding = if (topContent != null) DefaultDimensions.spacing.section else 0.dp // Apply top padding only if topContent exists
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = DefaultDimensions.spacing.section,
                                    top = topPadding,
                                    end = DefaultDimensions.spacing.section
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Invokes the middle slot inside its padded column.
                            it.invoke()
                        }
                    }

                    // Render the bottom content if it exists
                    bottomContent?.let {
                        // The bottom slot's top gap depends only on the middle slot. For example,
                        // with top and bottom slots set and middle null, topPadding is 0dp and the
                        // bottom content sits directly under the top content.
                        val topPadding = if (middleContent != null) DefaultDimensions.spacing.section else 0.dp // Apply top padding only if middleContent exists
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = DefaultDimensions.spacing.section,
                                    top = topPadding,
                                    end = DefaultDimensions.spacing.section
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Invokes the bottom slot inside its padded column.
                            it.invoke()
                        }
                    }
                }
            }
        }
    }


}

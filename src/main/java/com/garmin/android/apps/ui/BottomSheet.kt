/*
 * Builds Material 3 modal bottom sheets, each made of a header row, an optional action slot and
 * the caller's content. Both public FullScreen overloads and the public labelled Modal pass their
 * settings into the private Modal, which builds the ModalBottomSheet. That private Modal uses
 * isFullWidth to pick the shape, the background clipping, the drag handle and whether sheet
 * gestures work. FullScreen passes false and the labelled Modal passes true. The header
 * composables are RowScope extensions, so they only resolve inside with(Header) within the header
 * slot, which the private Modal invokes on its header Row's scope.
 */
package com.garmin.android.apps.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

import java.util.Locale

/**
 * Namespace for the sheet variants and their building blocks; it holds no state.
 */
object BottomSheet {

    /**
     * Groups RowScope extensions that must be called inside a Row, because they use weight and
     * CenterVertically alignment.
     */
    object Header {

        /**
         * Uses weight(1f, fill = false) so the label column may shrink to leave room for an action
         * on the same row, but never stretches past its content. The 16dp padding comes before the
         * weight, so it is part of the measured width.
         */
        @Composable
        fun RowScope.CustomizableHeader(
            headerLabel: String,
            subLabel: String?,
            headerContent: @Composable (() -> Unit)?
        ) {
            CustomizableHeaderContent(
                modifier =
                    Modifier
                        .padding(16.dp)
                        .weight(1f, fill = false),
                headerLabel = headerLabel,
                subLabel = subLabel,
                headerContent = headerContent,
            )
        }

        /**
         * Calls the slot overload below with fixed "Header" text. That overload is picked because
         * a RowScope lambda is passed as headerContent.
         */
        @Composable
        fun RowScope.ClosableHeader(
            descriptor: Descriptor?,
            onDismissRequest: () -> Unit
        ) {
            ClosableHeader(
                descriptor = descriptor,
                onDismissRequest = onDismissRequest,
                headerContent = {
                    Text(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        text = "Header",
                        style = DefaultType.titleSmall.withPrimaryColor()
                    )
                })
        }

        /**
         * Draws the close icon, a 16dp gap, then the caller's header content, all inside one
         * padded and weighted Row.
         */
        @Composable
        fun RowScope.ClosableHeader(
            headerContent: @Composable RowScope.() -> Unit,
            descriptor: Descriptor? = null,
            onDismissRequest: () -> Unit
        ) {
            Row(
                modifier =
                    Modifier
                        .padding(16.dp)
                        .weight(1f, fill = false),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The icon itself is the dismiss target, at 24dp. Its content description is the
                // descriptor's "close" value, or an empty string when the descriptor is null or
                // gives no value.
                Icon(
                    modifier =
                        Modifier
                            .size(24.dp)
                            .align(Alignment.CenterVertically)
                            .clickable(onClick = onDismissRequest),
                    imageVector = Icons.Rounded.Close,
                    tint = Gds.colors.icon.base,
                    contentDescription = descriptor?.getValue("close") ?: ""
                )

                Spacer(Modifier.width(16.dp))

                // Runs inside this Row's scope, so the content can use RowScope modifiers such as
                // align.
                headerContent()
            }
        }
    }

    /**
     * Stacks the header label, then either the sub-label or custom content. The caller's modifier
     * carries the padding and weight, so this stays usable outside a Row.
     */
    @Composable
    fun CustomizableHeaderContent(
        modifier: Modifier,
        headerLabel: String,
        subLabel: String?,
        headerContent: @Composable (() -> Unit)?
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = headerLabel,
                style = DefaultType.titleMedium.withMediumWeight().withPrimaryColor()
            )

            // Custom content takes the sub-label's place. For example, subLabel = "x" with
            // headerContent = null shows the label and then "x", but passing any headerContent
            // hides "x".
            if (subLabel != null && headerContent == null) {
                Text(
                    text = subLabel,
                    style = DefaultType.labelLarge.withSecondaryColor()
                )
            }

            // A null headerContent adds nothing, leaving only the label and perhaps the sub-label.
            headerContent?.invoke()
        }
    }

    /**
     * A sample text action for the header's action slot.
     */
    @Composable
    fun TextAction(
        onClick: () -> Unit
    ) {
        // clickable is applied before padding, so the 16dp padding is part of the touch area.
        // Locale.ROOT keeps the uppercasing the same on every device locale.
        Text(
            modifier = Modifier.clickable(
                onClick = onClick
            ).padding(16.dp),
            text = "Action".uppercase(Locale.ROOT),
            style = DefaultType.labelSmall.withMediumWeight().withPrimaryColor()
        )
    }

    /**
     * A 76x4dp pill tinted onSurfaceVariant and rounded by the extraLarge shape, spaced down from
     * the sheet top by the small spacing.
     */
    @Composable
    fun DragHandle() {
        Surface(
            modifier = Modifier.padding(top = DefaultDimensions.spacing.small),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            shape = MaterialTheme.shapes.extraLarge
        ) {
            Box(Modifier.size(width = 76.dp, height = 4.dp))
        }
    }

    /**
     * A bottom sheet that is configured to fill the screen.<br>
     * It contains a header with a close button, an optional action, and custom contents.
     *
     * @param actionContent Composable of the action button located in the header.
     * @param onDismissRequest Callback to perform when this modal sheet is dismissed.
     * @param sheetState State of the sheet.
     * @param sheetContent Content of the sheet.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun FullScreen(
        actionContent: @Composable (() -> Unit)? = null,
        onDismissRequest: () -> Unit,
        sheetState: SheetState,
        descriptor: Descriptor? = null,
        windowInsetsProvider: @Composable () -> WindowInsets = { BottomSheetDefaults.windowInsets },
        sheetContent: @Composable ColumnScope.() -> Unit
    ) {
        // isFullWidth = false turns off the drag handle and sheet gestures and clips the content
        // to the rounded top corners. The header's close icon calls onDismissRequest.
        Modal(
            headerContent =
                {
                    with(Header) {
                        // with(Header) puts the RowScope extension in reach, and this picks the
                        // overload that shows the fixed "Header" title.
                        ClosableHeader(
                            descriptor = descriptor,
                            onDismissRequest = onDismissRequest
                        )
                    }
                },
            isFullWidth = false,
            actionContent = actionContent,
            onDismissRequest = onDismissRequest,
            sheetState = sheetState,
            containerColor = Gds.colors.backgrounds.raised,
            windowInsetsProvider = windowInsetsProvider,
            descriptor = descriptor,
            sheetContent = sheetContent
        )
    }

    /**
     * Same sheet as the FullScreen above, but the caller supplies the whole header row content
     * instead of the close-icon header.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun FullScreen(
        headerComponent: @Composable RowScope.() -> Unit,
        actionContent: @Composable (() -> Unit)? = null,
        onDismissRequest: () -> Unit,
        sheetState: SheetState,
        descriptor: Descriptor? = null,
        windowInsetsProvider: @Composable () -> WindowInsets = { BottomSheetDefaults.windowInsets },
        sheetContent: @Composable ColumnScope.() -> Unit
    ) {
        // Wrapping the call supplies the header Row's RowScope as headerComponent's receiver.
        Modal(
            headerContent = { headerComponent() },
            isFullWidth = false,
            actionContent = actionContent,
            onDismissRequest = onDismissRequest,
            sheetState = sheetState,
            containerColor = Gds.colors.backgrounds.raised,
            windowInsetsProvider = windowInsetsProvider,
            descriptor = descriptor,
            sheetContent = sheetContent
        )
    }

    /**
     * A bottom sheet that occupies the full width of the screen and represents a customizable header.<br>
     * It contains a header with a custom header label and an optional action, and custom contents.
     *
     * @param headerLabel Header Label.
     * @param actionContent Composable of the action button located in the header.
     * @param onDismissRequest Callback to perform when this modal sheet is dismissed.
     * @param sheetState State of the sheet.
     * @param sheetContent Content of the sheet.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Modal(
        headerLabel: String,
        subLabel: String? = null,
        headerContent: @Composable (() -> Unit)? = null,
        actionContent: @Composable (() -> Unit)?,
        onDismissRequest: () -> Unit,
        sheetState: SheetState,
        highlighted: Boolean = false,
        windowInsetsProvider: @Composable () -> WindowInsets,
        sheetContent: @Composable ColumnScope.() -> Unit
    ) {
        // Passes isFullWidth = true, which gives the sheet a drag handle, enables gestures and
        // leaves the content unclipped. No descriptor is passed, so the default null applies.
        // highlighted only picks the container color: true gives hover and false gives base.
        Modal(
            headerContent =
                {
                    with(Header) {
                        // Label, optional sub-label and optional custom content, with the padding
                        // and weight set in CustomizableHeader.
                        CustomizableHeader(
                            headerLabel = headerLabel,
                            subLabel = subLabel,
                            headerContent = headerContent
                        )
                    }
                },
            actionContent = actionContent,
            onDismissRequest = onDismissRequest,
            sheetState = sheetState,
            containerColor =
                if (highlighted) {
                    Gds.colors.backgrounds.hover
                } else {
                    Gds.colors.backgrounds.base
                },
            isFullWidth = true,
            windowInsetsProvider = windowInsetsProvider,
            sheetContent = sheetContent
        )
    }

    /**
     * Builds every sheet variant. isFullWidth controls the shape clipping, the drag handle and
     * gesture handling together.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun Modal(
        headerContent: @Composable (RowScope.() -> Unit)? = null,
        isFullWidth: Boolean,
        actionContent: @Composable (() -> Unit)? = null,
        onDismissRequest: () -> Unit,
        sheetState: SheetState,
        containerColor: Color,
        descriptor: Descriptor? = null,
        windowInsetsProvider: @Composable () -> WindowInsets,
        sheetContent: @Composable (ColumnScope.() -> Unit)
    ) {
        // Only the top corners are rounded with the large radius; the bottom corners are square.
        val containerShape =
            RoundedCornerShape(
                topStart = DefaultDimensions.radius.large,
                topEnd = DefaultDimensions.radius.large,
                bottomStart = 0.dp,
                bottomEnd = 0.dp
            )

        // The full-width variant only paints the color. The other variant paints it in the rounded
        // shape and clips, so its header and content cannot draw past the top corners.
        val inputModifier =
            if (isFullWidth) {
                Modifier
                    .background(containerColor)
            } else {
                Modifier
                    .background(color = containerColor, shape = containerShape)
                    .clip(containerShape)
            }

        // When isFullWidth is false, sheet gestures are off, so dismissal is left to
        // onDismissRequest being called some other way, such as the close icon. The content insets
        // keep the provider's horizontal sides plus the safe-drawing top; the bottom side is
        // applied later, inside.
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            sheetState = sheetState,
            sheetGesturesEnabled = isFullWidth,
            shape = containerShape,
            containerColor = containerColor,
            dragHandle =
                if (isFullWidth) {
                    {
                        // The handle strip uses the raised color with the container shape, so it
                        // matches the raised header row under it rather than the container color,
                        // such as base or hover.
                        Column(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .background(
                                        color = Gds.colors.backgrounds.raised,
                                        shape = containerShape
                                    ),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            DragHandle()
                        }
                    }
                } else {
                    // A null dragHandle shows no handle area at all.
                    null
                },
            contentWindowInsets = {
                windowInsetsProvider()
                    .only(WindowInsetsSides.Horizontal)
                    .add(WindowInsets.safeDrawing.only(WindowInsetsSides.Top))
            }
        ) {
            // The bottom insets are applied after inputModifier's background. The container color
            // therefore still fills the inset area, while the header and content sit above it.
            Box(
                modifier =
                    inputModifier.windowInsetsPadding(
                        windowInsetsProvider()
                            .only(WindowInsetsSides.Bottom)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The header row is always painted raised. SpaceBetween puts the header at the
                    // start and the action at the end, and a lone action with no header sits at
                    // the start.
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .background(
                                    color = Gds.colors.backgrounds.raised
                                ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Passing this hands the Row's RowScope to the header, which the Header
                        // extensions need for weight and alignment.
                        headerContent?.invoke(this)
                        actionContent?.invoke()
                    }

                    // The caller's content runs in the Column's scope, under the header row.
                    sheetContent()
                }
            }
        }
    }
}

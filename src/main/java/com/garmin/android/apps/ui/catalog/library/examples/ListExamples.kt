/*
 * Builds one catalog page of list-related demos by emitting elements straight into the caller with
 * no container of its own: section captions from headerInfo, headers carrying badges, stat bits or
 * an action, one-line, two-line and multi-line rows, swipeable rows with a delete confirmation
 * dialog, and a loading footer. The caller's layout decides how these elements stack. Two
 * remembered booleans are the only interactive state, and each is flipped by its own row's
 * onClick. Every Toast uses one context that is read once from LocalContext. Most onClick handlers
 * are empty lambdas, so the rows differ only in which parameters they supply.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import android.widget.Toast
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import com.garmin.android.apps.icon.gdsicons.features.ChartIndicator
import com.garmin.android.apps.icon.gdsicons.app.lock
import com.garmin.android.apps.icon.gdsicons.app.select
import com.garmin.android.apps.ui.Badge
import com.garmin.android.apps.ui.BadgeStyle
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.Header
import com.garmin.android.apps.ui.HeaderWithAction
import com.garmin.android.apps.ui.InformationLevel
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.StatBit
import com.garmin.android.apps.ui.StyledIcon
import com.garmin.android.apps.ui.SwipeableItem
import com.garmin.android.apps.ui.catalog.headerInfo
import com.garmin.android.apps.ui.swipe.DismissActions
import com.garmin.android.apps.ui.swipe.SwipeDirection
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.defaultColor

/**
 * Every remember and rememberCoroutineScope call below is unconditional, so each keeps the same
 * slot in the composition across recompositions. Wrapping any of them in a branch or loop would
 * change that ordering.
 */
@Composable
fun ListExamples() {
    // An empty Spacer with vertical padding of 8.dp takes 16.dp of height (8 above plus 8 below)
    // before the first caption.
    Spacer(Modifier.padding(vertical = 8.dp))

    headerInfo(text = "Headers for list items and stat bits")

    //Header With Badges
    Header(text = "Badges") {
        // An 8.dp-wide Spacer sits before each badge, so the four badges add 32.dp of horizontal
        // gaps after the header text.
        Spacer(Modifier.width(8.dp))

        // The badges step through the variants: boxed with no icon at HIGH, boxed with a left icon
        // at LOW, flat with a right icon at MEDIUM, and flat with a right icon plus an actionIcon
        // at MEDIUM.
        Badge(
            text = "Badge 1",
            informationLevel = InformationLevel.HIGH,
            style = BadgeStyle.BOXED
        )

        Spacer(Modifier.width(8.dp))

        Badge(
            text = "Badge 2",
            leftIcon = GdsIcons.select,
            informationLevel = InformationLevel.LOW,
            style = BadgeStyle.BOXED
        )

        Spacer(Modifier.width(8.dp))

        Badge(
            text = "Badge 3",
            rightIcon = GdsIcons.select,
            informationLevel = InformationLevel.MEDIUM,
            style = BadgeStyle.FLAT
        )

        Spacer(Modifier.width(8.dp))

        Badge(
            text = "Badge 4",
            rightIcon = GdsIcons.select,
            informationLevel = InformationLevel.MEDIUM,
            style = BadgeStyle.FLAT,
            actionIcon = GdsIcons.select,
        )
    }

    // The context is captured by every Toast lambda below. Those lambdas run later on click,
    // outside composition, where LocalContext.current cannot be read.
    val context = LocalContext.current

    // Header With Stat bits

    Header (
        text = "Timing"

    ) {
        // Only this StatBit gets an onClick. The second one at 108 shows the same stat
        // without a press action.
        StatBit(value = "23:07", label = "Total Time", icon = FeaturesGroup.ChartIndicator, onClick = {
            Toast.makeText(
                context,
                "Stat bit pressed",
                Toast.LENGTH_LONG
            ).show()
        })
        StatBit(value = "23:07", label = "Elapsed Time")
    }

    // The header's action and the row content are separate: action with onAction drives
    // the "Help" action, and the trailing lambda supplies the Badge.
    HeaderWithAction(
        text = "Nutrition & Hydration",
        action = "Help",
        onAction = {
            Toast.makeText(
                context,
                "Help pressed",
                Toast.LENGTH_LONG
            ).show()
        }
    ) {
        Badge(
            text = "Current Load: 245 evap mL up from 126",
            style = BadgeStyle.FLAT,
            informationLevel = InformationLevel.LOW
        )
    }

    // Only the title length differs from the previous header, so this one shows how
    // HeaderWithAction lays out a title that competes for width with the Help action and the
    // badge.
    HeaderWithAction(
        text = "Header with very very very very very very very very very long title",
        action = "Help",
        onAction = {
            Toast.makeText(
                context,
                "Help pressed",
                Toast.LENGTH_LONG
            ).show()
        }
    ) {
        Badge(
            text = "Current Load: 245 evap mL up from 126",
            style = BadgeStyle.FLAT,
            informationLevel = InformationLevel.LOW
        )
    }

    // Header one line rows
    headerInfo("One Line Row")

    // The first three rows differ only in interaction: one has an onClick lambda, one has no
    // onClick, and one is enabled = false with no onClick.
    ListRow.OneLineWithLabel(
        headlineText = "Label",
        onClick = {})
    ListRow.OneLineWithLabel(
        headlineText = "Label - No click action"
    )
    ListRow.OneLineWithLabel(
        headlineText = "Label - Disabled",
        enabled = false)
    ListRow.OneLineWithLabel(
        headlineText = "Label with leading content",
        leadingContent = { StyledIcon(null) },
        onClick = {}
    )
    ListRow.OneLineWithLabel(
        headlineText = "Label with trailing content",
        trailingContent = { StyledIcon(null) },
        onClick = {}
    )
    // trailingContent is an empty lambda here, so the slot is supplied but emits nothing.
    ListRow.OneLineWithLabel(
        headlineText = "Label with trailing",
        trailingContent = {},
        onClick = {}
    )
    // The leading Icon gets 16.dp of vertical padding, which adds 32.dp to its own height. The
    // trailing slot uses StyledIcon with a GdsIcons vector instead of a drawable resource.
    ListRow.OneLineWithLabel(
        headlineText = "Label with leading and trailing content",
        leadingContent = {
            Icon(
                modifier = Modifier.padding(vertical = 16.dp),
                painter = painterResource(id = R.drawable.garmin_24_launch),
                contentDescription = "Trailing icon"
            )
        },
        trailingContent = {
            StyledIcon(
                icon = GdsIcons.lock
            )
        },
        onClick = {}
    )
    // The Checkbox gets onCheckedChange = null, so the row's onClick is the only thing that
    // flips this state. A tap anywhere on the row toggles it once. Wiring both would toggle it
    // twice per tap. The state is kept with remember, so it survives recomposition but resets on a
    // configuration change.
    var checkBoxChecked by remember { mutableStateOf(false) }
    ListRow.OneLineWithLabel(
        headlineText = "Label with checkbox",
        trailingContent = {
            Checkbox(
                checked = checkBoxChecked,
                onCheckedChange = null,
                colors = CheckboxDefaults.colors(checkedColor = ComposeUtils.primaryColor())
            )
        },
        onClick = { checkBoxChecked = !checkBoxChecked }
    )

    //Two line list rows
    headerInfo(text = "Two Line List Row")

    // TwoLine takes enable rather than OneLineWithLabel's enabled. Passing enabled here would not
    // compile.
    ListRow.TwoLine(
        title = "Label",
        subtitle = "Meta",
        onClick = {}
    )
    //trailing icon
    ListRow.TwoLine(
        title = "Label",
        subtitle = "Meta",
        icon = GdsIcons.lock,
        onClick = {},
    )
    // This disabled row passes enable = false and no onClick.
    ListRow.TwoLine(
        title = "Label",
        subtitle = "Meta",
        enable = false
    )

    headerInfo(text = "Two Line List Row - with drawable param (default image size)")

    // StyledIcon gets only a drawable id here and relies on its default size. The 48px drawable in
    // the next row adds Modifier.height(48.dp) explicitly.
    ListRow.TwoLine(
        title = "Label",
        subtitle = "Meta",
        leadingContent = { StyledIcon(R.drawable.adb_24px) },
        onClick = {}
    )

    ListRow.TwoLine(
        title = "Label",
        subtitle = "Meta",
        enable = false,
        leadingContent = { StyledIcon(R.drawable.adb_48px, Modifier.height(48.dp)) },
    )
    
    headerInfo("Two Line List Row - leading content with image as url image content")
    // The ImageRequest is built inside the composable leadingContent lambda, so the lambda can
    // read LocalContext.current, and a new request object is built each time this slot recomposes.
    // crossfade(true) makes Coil fade the image in once it loads. The same device-default drawable
    // serves as the placeholder while loading and as the error image when the load fails, and the
    // modifier fixes the image at 48 by 48 dp.
    ListRow.TwoLine(
        title = "Label",
        subtitle = "Meta",
        icon = GdsIcons.lock,
        leadingContent = {
            val builder = ImageRequest.Builder(LocalContext.current)
            builder.data("https://images.example/profile_images/sample-profile.png")
            builder.crossfade(true)
            val request = builder.build()
            AsyncImage(
                model = request,
                contentDescription = "Image Content Description",
                modifier = Modifier
                    .height(48.dp)
                    .width(48.dp),
                placeholder = painterResource(id = R.drawable.gcm3_icon_device_default),
                error = painterResource(id = R.drawable.gcm3_icon_device_default)
            )
        },
    )

    headerInfo(text = "Two Line List Row - leading and trailing content")

    // Both slots use a plain Icon with a drawable painter, and no onClick is passed, so this row
    // has no press handler.
    ListRow.TwoLine(
        title = "Label",
        subtitle = "Meta",
        leadingContent = {
            Icon(
                painter = painterResource(R.drawable.ic_badge),
                contentDescription = "badge icon")
        },
        trailingContent = {
            Icon(
                painter = painterResource(R.drawable.ic_open_exterior_link),
                contentDescription = "external link")
        }
    )

    // Same pattern as the checkbox row: the Switch gets onCheckedChange = null, and only the row's
    // onClick flips this value.
    var toggle by remember { mutableStateOf(false) }

    ListRow.TwoLine(
        title = "Label",
        subtitle = "Meta",
        trailingContent = {
            Switch(
                checked = toggle,
                colors = SwitchDefaults.defaultColor(),
                onCheckedChange = null
            ) },
        onClick = {
            toggle = !toggle
        }
    )

    //Multi line list rows
    headerInfo(text = "Multi Line List Row")

    // MultiLine is called with no text arguments, so any text it shows comes from its parameter
    // defaults. The second call differs only by multiMetaCheck = false.
    ListRow.MultiLine(
        onClick = {}
    )
    ListRow.MultiLine(
        multiMetaCheck = false,
        onClick = {}
    )

    headerInfo(text = "Multi Line List Row - with drawable param (default image size)")
    // These four rows vary the slot placement: leading only, trailing only, a StyledIcon(null)
    // leading with a drawable trailing, and a leading drawable with multiMetaCheck = false. Only
    // the first passes an onClick.
    ListRow.MultiLine(
        leadingContent = { StyledIcon(R.drawable.adb_48px) },
        onClick = {}
    )
    ListRow.MultiLine(
        trailingContent = { StyledIcon(R.drawable.adb_48px) }
    )
    ListRow.MultiLine(
        leadingContent = { StyledIcon(null) },
        trailingContent = { StyledIcon(R.drawable.adb_48px) }
    )
    ListRow.MultiLine(
        multiMetaCheck = false,
        leadingContent = { StyledIcon(R.drawable.adb_48px) }
    )

    headerInfo(text = "Multi Line List Row - leading content with image as url image content")
    // The Coil request here repeats the one in the two-line URL row rather than sharing it, so a
    // change to the image source, placeholder or 48 by 48 dp size must be made in both places.
    ListRow.MultiLine(
        leadingContent = {
            val builder = ImageRequest.Builder(LocalContext.current)
            builder.data("https://images.example/profile_images/sample-profile.png")
            builder.crossfade(true)
            val request = builder.build()
            AsyncImage(
                model = request,
                contentDescription = "Image Content Description",
                modifier = Modifier
                    .height(48.dp)
                    .width(48.dp),
                placeholder = painterResource(id = R.drawable.gcm3_icon_device_default),
                error = painterResource(id = R.drawable.gcm3_icon_device_default)
            )
        }
    )

    //Swipe Action
    headerInfo(text = "Swipe to delete - EndToStart - with Two Line List Row")
    val dismissAction = DismissActions.DELETE
    // Each SwipeableItem gets its own rememberCoroutineScope, which belongs to this composition
    // and is cancelled when it leaves. onSwiped is empty. dismissDialogContent receives onDismiss,
    // and both dialog buttons call it. Delete first shows the Deleted Toast, so the dialog closes
    // the same way on either path, and neither callback removes anything.
    SwipeableItem(
        swipeDirections = setOf(SwipeDirection.EndToStart()),
        coroutineScope = rememberCoroutineScope(),
        onSwiped = {},
        dismissContent = {
            ListRow.TwoLine(
                title = "Label",
                subtitle = "Meta",
                icon = GdsIcons.lock,
                onClick = {},
            )
        },
        dismissDialogContent = { onDismiss ->
            Dialog.simpleAlertDialog(
                title = "Delete Item?",
                message = "Are you sure you want to delete this item?",
                confirmButtonText = "Delete",
                cancelText = "Cancel",
                onConfirm = {
                    Toast.makeText(context, "Deleted", Toast.LENGTH_SHORT).show()
                    onDismiss()
                },
                onDismiss = {
                    onDismiss()
                })
        }
    )
    //Swipe Action
    headerInfo(text = "Swipe to delete - StartToEnd - with Two Line List Row")
    // This item mirrors the previous one with only the swipe direction changed to StartToEnd.
    SwipeableItem(
        swipeDirections = setOf(SwipeDirection.StartToEnd()),
        coroutineScope = rememberCoroutineScope(),
        onSwiped = {},
        dismissContent = {
            ListRow.TwoLine(
                title = "Label",
                subtitle = "Meta",
                icon = GdsIcons.lock,
                onClick = {},
            )
        },
        dismissDialogContent = { onDismiss ->
            Dialog.simpleAlertDialog(
                title = "Delete Item?",
                message = "Are you sure you want to delete this item?",
                confirmButtonText = "Delete",
                cancelText = "Cancel",
                onConfirm = {
                    Toast.makeText(context, "Deleted", Toast.LENGTH_SHORT).show()
                    onDismiss()
                },
                onDismiss = {
                    onDismiss()
                })
        }
    )

    //Swipe Action
    headerInfo(text = "Swipe to delete - StartToEnd & EndToStart - with Two Line List Row")
    // Both directions are passed in one set, and unlike the two single-direction items, the row
    // has no icon argument.
    SwipeableItem(
        swipeDirections = setOf(SwipeDirection.StartToEnd(), SwipeDirection.EndToStart()),
        coroutineScope = rememberCoroutineScope(),
        onSwiped = {},
        dismissContent = {
            ListRow.TwoLine(
                title = "Label",
                subtitle = "Meta",
                onClick = {},
            )
        },
        dismissDialogContent = { onDismiss ->
            Dialog.simpleAlertDialog(
                title = "Delete Item?",
                message = "Are you sure you want to delete this item?",
                confirmButtonText = "Delete",
                cancelText = "Cancel",
                onConfirm = {
                    Toast.makeText(context, "Deleted", Toast.LENGTH_SHORT).show()
                    onDismiss()
                },
                onDismiss = {
                    onDismiss()
                })
        }
    )

    // The page ends with a FooterLoading row called with no arguments under its own caption.
    headerInfo(text = "Loading list footer")
    ListRow.FooterLoading()

}

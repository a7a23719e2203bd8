/*
 * Builds a catalog screen that stacks example cards in one padded column so their variants can be
 * compared. Most examples are ListCard calls that differ only in which text fields, click handler,
 * content slot or descriptor they pass. A carousel card, a swipe-to-delete card with a
 * confirmation dialog, and two loops of hand-built card layouts follow. The composables after the
 * screen supply the leading visuals, custom slot content and button rows that those examples plug
 * in. The screen itself keeps no state.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.activity.ActivityDefault
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.CarouselCards
import com.garmin.android.apps.ui.ListCard
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.ListType
import com.garmin.android.apps.ui.SwipeableItem
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.swipe.DismissActions
import com.garmin.android.apps.ui.swipe.SwipeDirection
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

/**
 * Top-level screen; each child is an independent example, so cards can be added, removed or
 * reordered without affecting the others.
 */
@Composable
fun CardsExamples() {
    // One shared modifier gives every card 8dp above and below, so neighbouring cards end up 16dp
    // apart. Modifier chains are immutable values, so passing the same one to many cards is fine.
    val contentModifier = Modifier
        .padding(vertical = 8.dp)
    // Read once during composition and captured by the dialog's confirm callback, so the callback
    // does not have to read a CompositionLocal itself.
    val context = LocalContext.current

    // The 16dp horizontal padding here is the only side inset; the cards get vertical spacing only
    // from contentModifier.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The image slot reuses CircleIcon, and the description slot takes any composable. The
        // empty onClick makes the card clickable without doing anything.
        CarouselCards(
            image = {
                CircleIcon()
            },
            description = {
                Text(text = "Description")
            },
            modifier = contentModifier,
            onClick = {}
        )

        // These two pass only a label and no onClick. The cards after them add one field at a
        // time: value with onClick, then secondary label, secondary value and the second value
        // pair, so each step shows one new field.
        ListCard(
            label = "Display Stats No Interaction",
            modifier = contentModifier,
        )

        ListCard(
            label = "Display Stats - Disabled",
            modifier = contentModifier,
        )

        // A descriptor built from one key/value pair is handed to the card with its onClick. The
        // key is a plain string, so a misspelled key still compiles.
        val detailsBuilder = Descriptor.Builder(null)
        detailsBuilder.put("onClickLabel", "Open Details")
        val detailsDescriptor: Descriptor = detailsBuilder.build()
        ListCard(
            label = "Display Stats 2",
            value = "Data",
            onClick = {},
            descriptor = detailsDescriptor,
            modifier = contentModifier,
        )

        ListCard(
            label = "Display Stats 3",
            labelSecondary = "24 Jan",
            value = "Data",
            onClick = {},
            modifier = contentModifier,
        )

        ListCard(
            label = "Display Stats 4",
            labelSecondary = "24 Jan",
            value = "Data",
            valueSecondary = "1,300 m",
            onClick = {},
            modifier = contentModifier,
        )

        // Fills all six text fields: label, value and value2, each with its secondary line.
        ListCard(
            label = "Display Stats 5",
            labelSecondary = "24 Jan",
            value = "Data",
            valueSecondary = "1,300 m",
            value2 = "Data 2",
            value2Secondary = "1,301 m",
            onClick = {},
            modifier = contentModifier,
        )

        // Same fields as the card above, but with longer label and value strings, to see how the
        // layout copes with text that needs more room.
        ListCard(
            label = "Display Stats 5 long long",
            labelSecondary = "24 Jan",
            value = "Data long long",
            valueSecondary = "1,300 m",
            value2 = "Data 2",
            value2Secondary = "1,301 m",
            onClick = {},
            modifier = contentModifier,
        )

        // Both "Display Stats 6" cards replace the value fields with a content slot. This one
        // shows leading-aligned content (StartCustomContent), the next one trailing-aligned
        // content (CustomContent).
        ListCard(
            label = "Display Stats 6",
            labelSecondary = "24 Jan",
            modifier = contentModifier,
            content = { StartCustomContent() },
        )

        ListCard(
            label = "Display Stats 6",
            labelSecondary = "24 Jan",
            modifier = contentModifier,
            content = { CustomContent() },
        )

        // Each key pairs with one ListCard parameter and spells out in full what the card shows
        // abbreviated. For example, the visible value "8h 35m" has the descriptor entry "8 hours
        // 35 minutes", and "83brpm" has "83 breaths per minutes".
        val builder = Descriptor.Builder(null)
        builder.put("label", "Display Stats 7 weeks")
        builder.put("label_secondary", "Average Sleep")
        builder.put("value", "8 hours 35 minutes")
        builder.put("value_secondary", "Average Duration")
        builder.put("value_2", "83 breaths per minutes")
        builder.put("value_2_secondary", "Average Respiration")
        val descriptor: Descriptor = builder.build()
        // The visible strings here are the short forms; their long forms come from the descriptor
        // built above.
        ListCard(
            label = "Display Stats 7w",
            labelSecondary = "Avg Sleep",
            value = "8h 35m",
            valueSecondary = "Avg Duration",
            value2 = "83brpm",
            value2Secondary = "Avg Respiration",
            onClick = {},
            modifier = contentModifier,
            descriptor = descriptor
        )

        ListCard(
            label = "Activity History",
            labelSecondary = "Highly Active Last Few Weeks",
            value = "High long-term strain",
            onClick = {},
            modifier = contentModifier,
        )

        // Realistic data where both value pairs carry a short qualifier ("High", "Low").
        ListCard(
            label = "Wednesday",
            labelSecondary = "30 September",
            value = "37",
            valueSecondary = "High",
            value2 = "5",
            value2Secondary = "Low",
            onClick = {},
            modifier = contentModifier,
        )

        // Omits labelSecondary while keeping both value pairs, showing the layout with an empty
        // secondary label.
        ListCard(
            label = "Wednesday",
            value = "13 brpm",
            valueSecondary = "Awake",
            value2 = "5h 14m",
            value2Secondary = "Avg Duration",
            onClick = {},
            modifier = contentModifier,
        )

        // Together with the spacer after the swipeable item, this gives it 8dp above and below.
        // That matches what contentModifier gives the other cards, because the card inside the
        // swipeable item takes a bare Modifier.
        Spacer(modifier = Modifier.height(8.dp))
        // Only the end-to-start direction is passed, and onSwiped does nothing. The dialog lambda
        // receives onDismiss: Delete shows a short Toast through the captured context and then
        // calls onDismiss, and Cancel just calls onDismiss. The scope comes from
        // rememberCoroutineScope, so it is tied to this composition.
        SwipeableItem(
            swipeDirections = setOf(SwipeDirection.EndToStart()),
            coroutineScope = rememberCoroutineScope(),
            listType = ListType.CARD,
            onSwiped = {},
            dismissContent = {
                ListCard(
                    label = "Display Stats With Swipe",
                    modifier = Modifier,
                )
            },
            dismissDialogContent = { onDismiss ->
                Dialog.simpleAlertDialog(
                    title = "Delete Item?",
                    message = "Are you sure you want to delete this item?",
                    confirmButtonText = "Delete",
                    onConfirm = {
                        Toast.makeText(context, "Item Deleted", Toast.LENGTH_SHORT).show()
                        onDismiss()
                    },
                    cancelText = "Cancel",
                    onDismiss = { onDismiss() }
                )
            }
        )
        Spacer(modifier = Modifier.height(8.dp))

        // Cards led by an icon or an image
        listOf<@Composable () -> Unit>(
            { SimpleIcon() },
            { CircleIcon() },
            { Image() },
        ).forEach { leadingContent ->
            ListCard(modifier = contentModifier, isCompact = false, content = {
                Row(
                    modifier = Modifier.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // SimpleIcon, CircleIcon and Image all size themselves to
                    // Gds.defaultDimensions.icon.extraLarge, so the three cards differ only in the
                    // look of the leading visual.
                    leadingContent()

                    // The 12dp start padding separates the label column from the leading visual.
                    Column(
                        modifier = Modifier.padding(start = 12.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "Card Label",
                            style = Gds.defaultType.bodyLarge
                                .withPrimaryColor()
                                .withMediumWeight(),
                        )
                        Text(
                            text = "Sub Label",
                            style = Gds.defaultType.labelLarge.withSecondaryColor(),
                            modifier = Modifier.padding(top = 4.dp)
                        )
                    }

                    // weight(1f) gives this text whatever width the row has left after the visual
                    // and labels, and End alignment puts "Data" at the trailing edge of that
                    // space.
                    Text(
                        text = "Data",
                        style = Gds.defaultType.titleSmall
                            .withPrimaryColor(),
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.End
                    )
                }
            })
        }

        // Cards with a trailing row of buttons
        listOf<@Composable () -> Unit>(
            { PrimarySecondaryButtons() },
            { SecondaryOnlyButton() },
            { PrimaryOnlyButton() },
        ).forEach { rowContent ->
            ListCard(modifier = contentModifier, isCompact = false, content = {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Header row with the same label, sub label and data layout as the icon-led
                    // cards, minus the leading visual. The column's 12dp start padding is kept, so
                    // the labels sit 28dp in from the card edge (16dp plus 12dp).
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Column(
                            modifier = Modifier.padding(start = 12.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = "Card Label",
                                style = Gds.defaultType.bodyLarge
                                    .withPrimaryColor()
                                    .withMediumWeight(),
                            )
                            Text(
                                text = "Sub Label",
                                style = Gds.defaultType.labelLarge.withSecondaryColor(),
                                modifier = Modifier.padding(top = 4.dp)
                            )
                        }

                        Text(
                            text = "Data",
                            style = Gds.defaultType.titleSmall
                                .withPrimaryColor(),
                            modifier = Modifier.weight(1f),
                            textAlign = TextAlign.End
                        )
                    }

                    // Button row below the header, with a 12dp gap above it.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier
                            .padding(top = 12.dp),
                    ) {
                        // The weighted spacer takes the free width, pushing the buttons to the end
                        // of the row.
                        Spacer(modifier = Modifier.weight(1f))
                        // Invoked inside this Row, so multi-button content such as
                        // PrimarySecondaryButtons lays its buttons out side by side.
                        rowContent()
                    }
                }
            })
        }
    }
}

/**
 * Loads a remote avatar with Coil and sizes it to extraLarge to match the other leading visuals.
 * The device drawable is shown while loading and again if the request fails, and crossfade blends
 * the loaded image in.
 */
@Composable
fun Image() {
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data("https://images.example/profile_images/sample-avatar.png")
            .crossfade(true)
            .build(),
        contentDescription = "Image Content Description",
        placeholder = painterResource(id = R.drawable.gcm3_icon_device_default),
        error = painterResource(id = R.drawable.gcm3_icon_device_default),
        modifier = Modifier.size(Gds.defaultDimensions.icon.extraLarge)
    )
}

/**
 * An extraLarge circular badge with a 24dp activity icon centred inside it.
 */
@Composable
fun CircleIcon() {
    // The background is drawn with CircleShape over the Box's bounds, and those bounds come from
    // the size modifier that follows, so the circle fills the full extraLarge square.
    Box(
        modifier = Modifier
            .background(Gds.colors.backgrounds.base, CircleShape)
            .size(Gds.defaultDimensions.icon.extraLarge),
        contentAlignment = Alignment.TopStart
    ) {
        // align(Alignment.Center) overrides the Box's TopStart contentAlignment for this child
        // only, so the 24dp icon sits in the middle of the circle.
        Icon(
            GdsIcons.ActivityDefault,
            contentDescription = null,
            modifier = Modifier
                .height(24.dp)
                .width(24.dp)
                .align(Alignment.Center),
            tint = Gds.colors.text.base
        )
    }
}

/**
 * Same activity icon as CircleIcon but with no circle behind it, stretched to the full extraLarge
 * size instead of 24dp.
 */
@Composable
fun SimpleIcon() {
    Icon(
        GdsIcons.ActivityDefault,
        contentDescription = null,
        modifier = Modifier
            .height(Gds.defaultDimensions.icon.extraLarge)
            .width(Gds.defaultDimensions.icon.extraLarge),
        tint = Gds.colors.text.base
    )
}

/**
 * Trailing slot content: "Data" followed by a small accent dot, packed against the end of the
 * card.
 */
@Composable
fun CustomContent() {
    // fillMaxWidth together with Arrangement.End is what moves both children to the trailing edge.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "Data",
            style = Gds.defaultType.titleSmall
                .withPrimaryColor()
        )
        Box(
            contentAlignment = Alignment.CenterEnd
        ) {
            // The 16dp padding on every side makes the 16dp dot occupy 48dp (16 + 16 + 16). That
            // spaces it away from the text and the card edge.
            Box(
                modifier = Modifier.padding(16.dp)
            ) {
                Box(
                    modifier = Modifier
                        .size(16.dp)
                        .clip(CircleShape)
                        .background(Gds.colors.fill.accent)
                )
            }
        }
    }
}

/**
 * Leading slot content: a text label followed by an edit icon.
 */
@Composable
fun StartCustomContent() {
    // The vertical 27dp padding adds 54dp to the content height, so this padding largely sets how
    // tall the card is.
    Box(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 27.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The 8dp end padding is the gap between the text and the icon.
            Text("Custom content", modifier = Modifier.padding(end = 8.dp))
            Icon(
                imageVector = Icons.Default.Edit,
                contentDescription = null
            )
        }
    }
}

/**
 * Single trailing button variant using the secondary style. Its onClick does nothing.
 */
@Composable
fun SecondaryOnlyButton() {
    Button.Utility.Secondary(
        text = "Action",
        onClick = {}
    )
}

/**
 * Single trailing button variant using the primary style. Its onClick does nothing.
 */
@Composable
fun PrimaryOnlyButton() {
    Button.Utility.Primary(
        text = "Action",
        onClick = {}
    )
}

/**
 * Emits two buttons with no container of its own, so it relies on the caller's Row to place them
 * side by side. The 16dp-wide spacer only makes sense in that horizontal layout.
 */
@Composable
fun PrimarySecondaryButtons() {
    Button.Utility.Secondary(
        text = "Action",
        onClick = {}
    )
    Spacer(modifier = Modifier.width(16.dp))
    Button.Utility.Primary(
        text = "Action",
        onClick = {}
    )
}

/*
 * Shows the swipe catalog samples. SwipeExamples renders six SwipeableItem rows, three plain
 * two-line rows and three card rows, covering end-to-start, start-to-end and both directions. Each
 * row passes an empty onSwiped and a dismissDialogContent lambda that receives onDismiss and
 * builds a confirm dialog. Delete shows a long Toast and then calls that onDismiss, and Cancel
 * calls it directly. The top-level lambdas and swipeListCardExample supply standalone list-row and
 * card content.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.ListCard
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.ListType
import com.garmin.android.apps.ui.SwipeableItem
import com.garmin.android.apps.ui.catalog.headerInfo
import com.garmin.android.apps.ui.swipe.DismissActions
import com.garmin.android.apps.ui.swipe.SwipeDirection

/**
 * swipeLambda1 to swipeLambda3 each render the same two-line row with Label and Meta.
 */
val swipeLambda1: @Composable () -> Unit = {
    ListRow.TwoLine("Label", "Meta")
}

val swipeLambda2: @Composable () -> Unit = {
    ListRow.TwoLine("Label", "Meta")
}

val swipeLambda3: @Composable () -> Unit = {
    ListRow.TwoLine("Label", "Meta")
}

/**
 * swipeLambda4 and swipeLambda5 each render the same ListCard with label, meta and value texts.
 */
val swipeLambda4: @Composable () -> Unit = {
    ListCard(
        "Card Label",
        "Card Meta",
        "Value")
}

val swipeLambda5: @Composable () -> Unit = {
    ListCard(
        "Card Label",
        "Card Meta",
        "Value")
}

/**
 * Each plain row gets its own scope from rememberCoroutineScope, while all three card rows reuse
 * the first one. Every such scope is tied to this composable and is cancelled when it leaves
 * composition.
 */
@Composable
fun SwipeExamples() {
    // A Spacer with only vertical padding is 8dp above plus 8dp below, adding 16dp of height
    // before the first header.
    Spacer(modifier = Modifier.padding(vertical = 8.dp))
    // Captured for the Toast in every confirm action below.
    val context = LocalContext.current
    headerInfo(text = "Swipe to delete - EndToStart - with Two Line List Row")
    // This scope also drives the three card rows further down.
    val coroutineScope = rememberCoroutineScope()

    // onSwiped is empty, so confirming only shows the Toast and closes the dialog; the row itself
    // is not removed.
    SwipeableItem(
        swipeDirections = setOf(SwipeDirection.EndToStart()),
        coroutineScope = coroutineScope,
        onSwiped = {},
        dismissDialogContent = { onDismiss ->
            Dialog.simpleAlertDialog(
                title = "Delete Item?",
                message = "Are you sure you want to delete this item?",
                confirmButtonText = "Delete",
                onConfirm = {
                    Toast.makeText(
                        context,
                        "I'm done deleting this item, also close dialogue & return to list",
                        Toast.LENGTH_LONG

                    ).show()
                    onDismiss()
                },
                cancelText = "Cancel",
                onDismiss = { onDismiss() },
            )
        }, dismissContent = {
        ListRow.TwoLine(
            title = "Rich List Rows || Additional TextBox Link || Single Content",
            subtitle = "Support for Two Lines of Text for Subtitle Text.",
            onClick = {}
        )
    })

    // Same dialog and content as the first row; only the direction set changes to StartToEnd.
    headerInfo(text = "Swipe to delete - StartToEnd - with Two Line List Row")
    // A separate scope for this row, created by its own remember call.
    val coroutineScope1 = rememberCoroutineScope()
    SwipeableItem(
        swipeDirections = setOf(SwipeDirection.StartToEnd()),
        coroutineScope = coroutineScope1,
        onSwiped = {},
        dismissDialogContent = { onDismiss ->
            Dialog.simpleAlertDialog(
                title = "Delete Item?",
                message = "Are you sure you want to delete this item?",
                confirmButtonText = "Delete",
                onConfirm = {
                    Toast.makeText(
                        context,
                        "I'm done deleting this item, also close dialogue & return to list",
                        Toast.LENGTH_LONG

                    ).show()
                    onDismiss()
                },
                cancelText = "Cancel",
                onDismiss = { onDismiss() },
            )
        }, dismissContent = {
        ListRow.TwoLine(
            title = "Rich List Rows || Additional TextBox Link || Single Content",
            subtitle = "Support for Two Lines of Text for Subtitle Text.",
            onClick = {}
        )
    })

    // Both directions are in one set, so the row can be swiped either way to reach the same
    // dialog.
    headerInfo(text = "Swipe to delete - StartToEnd & EndToStart - with Two Line List Row")
    val coroutineScope2 = rememberCoroutineScope()
    SwipeableItem(
        swipeDirections = setOf(SwipeDirection.StartToEnd(), SwipeDirection.EndToStart()),
        coroutineScope = coroutineScope2,
        onSwiped = {},
        dismissDialogContent = { onDismiss ->
            Dialog.simpleAlertDialog(
                title = "Delete Item?",
                message = "Are you sure you want to delete this item?",
                confirmButtonText = "Delete",
                onConfirm = {
                    Toast.makeText(
                        context,
                        "I'm done deleting this item, also close dialogue & return to list",
                        Toast.LENGTH_LONG

                    ).show()
                    onDismiss()
                },
                cancelText = "Cancel",
                onDismiss = { onDismiss() },
            )
        }, dismissContent = {
        ListRow.TwoLine(
            title = "Rich List Rows || Additional TextBox Link || Single Content",
            subtitle = "Support for Two Lines of Text for Subtitle Text.",
            onClick = {}
        )
    })

    // The card rows sit in a column inset 16dp at start, end and bottom, with no top inset.
    Column(
        modifier = Modifier.padding(
            start = 16.dp,
            end = 16.dp,
            bottom = 16.dp
        )
    ) {
        headerInfo(text = "Swipe to delete - EndToStart - with Card Row")
        // listType = ListType.CARD is the only argument that differs from the first row, apart
        // from the enclosing column's padding.
        SwipeableItem(
            swipeDirections = setOf(SwipeDirection.EndToStart()),
            coroutineScope = coroutineScope,
            listType = ListType.CARD,
            onSwiped = {},
            dismissDialogContent = { onDismiss ->
                Dialog.simpleAlertDialog(
                    title = "Delete Item?",
                    message = "Are you sure you want to delete this item?",
                    confirmButtonText = "Delete",
                    onConfirm = {
                        Toast.makeText(
                            context,
                            "I'm done deleting this item, also close dialogue & return to list",
                            Toast.LENGTH_LONG

                        ).show()
                        onDismiss()
                    },
                    cancelText = "Cancel",
                    onDismiss = { onDismiss() },
                )
            }, dismissContent = {
            ListRow.TwoLine(
                title = "Rich List Rows || Additional TextBox Link || Single Content",
                subtitle = "Support for Two Lines of Text for Subtitle Text.",
                onClick = {}
            )
        })

        // Card form of the start-to-end row, again running on the first coroutine scope.
        headerInfo(text = "Swipe to delete - StartToEnd - with Card Row")
        SwipeableItem(
            swipeDirections = setOf(SwipeDirection.StartToEnd()),
            coroutineScope = coroutineScope,
            listType = ListType.CARD,
            onSwiped = {},
            dismissDialogContent = { onDismiss ->
                Dialog.simpleAlertDialog(
                    title = "Delete Item?",
                    message = "Are you sure you want to delete this item?",
                    confirmButtonText = "Delete",
                    onConfirm = {
                        Toast.makeText(
                            context,
                            "I'm done deleting this item, also close dialogue & return to list",
                            Toast.LENGTH_LONG

                        ).show()
                        onDismiss()
                    },
                    cancelText = "Cancel",
                    onDismiss = { onDismiss() },
                )
            }, dismissContent = {
            ListRow.TwoLine(
                title = "Rich List Rows || Additional TextBox Link || Single Content",
                subtitle = "Support for Two Lines of Text for Subtitle Text.",
                onClick = {}
            )
        })

        // Card form of the two-direction row, also on the first coroutine scope.
        headerInfo(text = "Swipe to delete - StartToEnd & EndToStart - with Card Row")
        SwipeableItem(
            swipeDirections = setOf(SwipeDirection.StartToEnd(), SwipeDirection.EndToStart()),
            coroutineScope = coroutineScope,
            listType = ListType.CARD,
            onSwiped = {},
            dismissDialogContent = { onDismiss ->
                Dialog.simpleAlertDialog(
                    title = "Delete Item?",
                    message = "Are you sure you want to delete this item?",
                    confirmButtonText = "Delete",
                    onConfirm = {
                        Toast.makeText(
                            context,
                            "I'm done deleting this item, also close dialogue & return to list",
                            Toast.LENGTH_LONG

                        ).show()
                        onDismiss()
                    },
                    cancelText = "Cancel",
                    onDismiss = { onDismiss() },
                )
            }, dismissContent = {
            ListRow.TwoLine(
                title = "Rich List Rows || Additional TextBox Link || Single Content",
                subtitle = "Support for Two Lines of Text for Subtitle Text.",
                onClick = {}
            )
        })
    }
}

/**
 * inline get() rebuilds the list on every access, so each read yields a fresh list of six
 * identical ListCard lambdas rather than a shared instance.
 */
val swipeListCardExample
    inline get() = listOf<@Composable () -> Unit>(
        { ListCard("Card Label", "Card Meta", "Value",) },
        { ListCard("Card Label", "Card Meta", "Value",) },
        { ListCard("Card Label", "Card Meta", "Value",) },
        { ListCard("Card Label", "Card Meta", "Value",) },
        { ListCard("Card Label", "Card Meta", "Value",) },
        { ListCard("Card Label", "Card Meta", "Value",) },
    )

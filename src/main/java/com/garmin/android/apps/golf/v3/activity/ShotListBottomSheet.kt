/*
 * Shows the player's shots in a modal bottom sheet with a custom drag handle and a header row
 * holding cancel, a title and edit. ShotListBottomSheet owns the sheet state and passes the shot
 * list and the delete and move callbacks straight to ShotList, while the two private composables
 * only draw the handle and the header. Dismissing, cancelling and editing are all reported upward
 * through callbacks, and none of them changes state here.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.getDividerColor
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.shotMap.Mode
import com.garmin.android.apps.golf.v3.shotMap.ShotList
import com.garmin.android.apps.golf.v3.shotMap.data.ShotItem
import com.garmin.android.apps.ui.theme.Gds

import compose.icons.FontAwesomeIcons
import compose.icons.fontawesomeicons.Solid
import compose.icons.fontawesomeicons.solid.XMark

/**
 * Apart from the sheet state this holds nothing: the shots come from the caller and every user
 * action goes back to it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShotListBottomSheet(
    modifier: Modifier = Modifier,
    shotItems: List<ShotItem>,
    onCloseBottomSheet: () -> Unit,
    onClickCancel: () -> Unit,
    onClickEdit: () -> Unit,
    onShotDeleted: (shotId: Long) -> Unit,
    onShotMoved: (fromIndex: Int, toIndex: Int) -> Unit,
) {
    // With partial expansion allowed, the sheet can rest partially expanded as well as fully
    // expanded.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )

    // Only the top corners use this radius, so the sheet's bottom edge stays flush with the
    // screen.
    val shapeRadius: Dp = Gds.defaultDimensions.radius.extraLarge

    // Swiping the sheet away or tapping the scrim calls onCloseBottomSheet; fillMaxSize with
    // safe-drawing insets keeps the sheet out of system bars and cutouts.
    ModalBottomSheet(
        onDismissRequest = onCloseBottomSheet,
        modifier = modifier
            .fillMaxSize()
            .windowInsetsPadding(
                WindowInsets.safeDrawing
            ),
        sheetState = sheetState,
        shape = RoundedCornerShape(
            topStart = shapeRadius,
            topEnd = shapeRadius,
        ),
        containerColor = ComposeUtils.surfaceColor(),
        dragHandle = {
            ShotListDragHandle()
        },
    ) {
        TopMenuBar(onClickCancel, onClickEdit)
        // The list is always shown in view mode; deletions and reorders are forwarded unchanged,
        // with the ids and indices exactly as ShotList supplies them.
        ShotList(
            mode = Mode.VIEW,
            playerShots = shotItems,
            onShotDeleted = onShotDeleted,
            onShotMoved = onShotMoved,
        )
    }
}

/**
 * The passed modifier sizes the column and is also chained into each child, so with the default
 * empty Modifier every child gets only its own height and width.
 */
@Composable
private fun ShotListDragHandle(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = modifier.height(Gds.defaultDimensions.spacing.large))

        // The visible grip bar, placed between two equal spacers and drawn in the stroke color
        // with rounded corners.
        Box(
            modifier = modifier
                .height(Gds.defaultDimensions.spacing.small)
                .width(Gds.defaultDimensions.spacing.huge)
                .background(
                    color = Gds.colors.stroke.base,
                    shape = RoundedCornerShape(Gds.defaultDimensions.spacing.extraSmall)
                )
        )

        Spacer(modifier = modifier.height(Gds.defaultDimensions.spacing.large))
    }
}

/**
 * The header row is split by weights 1:2:1, so on a 400 dp wide row the cancel and edit slots get
 * 100 dp each and the centered title gets 200 dp.
 */
@Composable
private fun TopMenuBar(onClickCancel: () -> Unit, onClickEdit: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Gds.defaultDimensions.spacing.medium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            IconButton(
                onClick = onClickCancel
            ) {
                // This icon's description is a fixed English string, while the title and edit
                // labels come from string resources.
                Icon(
                    imageVector = FontAwesomeIcons.Solid.XMark,
                    contentDescription = "Cancel"
                )
            }
        }

        Text(
            text = stringResource(R.string.golf_lbl_title_shot_list),
            modifier = Modifier.weight(2f),
            color = getDividerColor(),
            textAlign = TextAlign.Center,
            style = Gds.defaultType.titleMedium
        )

        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterEnd
        ) {
            TextButton(onClick = onClickEdit) {
                Text(text = stringResource(R.string.lbl_edit))
            }
        }
    }
}

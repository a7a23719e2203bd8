/*
 * Draws a fixed-width context menu of tappable rows for the shot map. ShotMapMenuList resolves the
 * strings and icons and builds four ContextMenuItemData entries. ContextMenu renders them in a
 * clipped, rounded column over an offset shadow layer, with ContextMenuItem drawing each row and
 * MenuListDivider separating neighbours. Taps go straight to the callbacks passed in. The
 * historical-shots row only reflects the showHistorical flag, which the caller owns and must flip.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.getOnSurfaceColor
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.edit
import com.garmin.android.apps.icon.gdsicons.app.hide
import com.garmin.android.apps.icon.gdsicons.app.list
import com.garmin.android.apps.icon.gdsicons.app.show
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * Every row and divider uses this width so they line up, and the Column takes its width from these
 * children.
 */
private val menuWidth = 254.dp
private val itemVerticalPadding = 11.dp
private val dividerThickness = 0.5.dp
/**
 * ARGB value with full alpha, turned into a Color for the menu background.
 */
private const val menuBackgroundColor: Long = 0xFFEDEDED
/**
 * Large blur for the shadow layer, which is not clipped, so the shadow can spread beyond the
 * menu's bounds.
 */
private val menuShadowElevation = 64.dp

/**
 * Draws nothing when the list is empty. Otherwise it stacks the items top to bottom inside a
 * rounded card, with the shadow drawn by a separate box.
 */
@Composable
fun ContextMenu(modifier: Modifier, list: List<ContextMenuItemData>) {
    if (list.isNullOrEmpty()) return
    val borderShape = RoundedCornerShape(DefaultDimensions.radius.medium)
    val shadowElevation = menuShadowElevation
    val shadowColor = Color.Black.copy(alpha = 0.25f)
    val menuList = list

    // The shadow Box is emitted before the Column, so it is drawn underneath it, and
    // matchParentSize makes it follow the size the Column gives the outer Box.
    Box(modifier = modifier) {
        // Shadow layer drawn behind the menu, shifted down slightly
        Box(
            modifier = Modifier
                .matchParentSize()
                .offset(0.dp, DefaultDimensions.spacing.extraSmall)
                .shadow(
                    elevation = shadowElevation,
                    shape = borderShape,
                    clip = false,
                    ambientColor = shadowColor,
                    spotColor = shadowColor
                )
        )
        // Clipping to the same shape as the shadow keeps the background and row ripples inside the
        // rounded corners.
        Column(
            modifier = Modifier
                .clip(borderShape)
                .background(Color(menuBackgroundColor)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            menuList.forEachIndexed { index, item ->
                ContextMenuItem(item)
                // Dividers go only between rows, so four items give three dividers and none
                // follows the last.
                if (index != menuList.size - 1) {
                    MenuListDivider()
                }
            }
        }
    }
}

@Composable
fun ContextMenuItem(item: ContextMenuItemData) {
    // clickable comes before padding, so the tap area and ripple cover the whole padded row, not
    // just the text.
    val modifier = Modifier
        .width(menuWidth)
        .clickable(onClick = item.onClick)
        .padding(
            horizontal = DefaultDimensions.spacing.horizontal,
            vertical = itemVerticalPadding
        )
    return Box(modifier = modifier) {
        Text(
            text = item.text,
            modifier = Modifier.align(Alignment.CenterStart),
            fontSize = 17.sp,
            lineHeight = 22.sp,
            style = DefaultType.titleSmall,
        )
        // Icon and text share the Box and are aligned to opposite ends. The icon reuses the row
        // text as its accessibility description.
        Icon(
            imageVector = item.imageVector,
            contentDescription = item.text,
            modifier = Modifier
                .size(DefaultDimensions.icon.large)
                .align(Alignment.CenterEnd),

            tint = getOnSurfaceColor()
        )
    }
}

@Composable
fun MenuListDivider() {
    // Same width as a row, so the line spans the whole menu.
    HorizontalDivider(
        modifier = Modifier.width(menuWidth),
        thickness = dividerThickness,
        color = colorResource(R.color.palette_gray_divider_transparent)
    )
}

@Composable
fun ShotMapMenuList(
    modifier: Modifier = Modifier,
    showHistorical: Boolean,
    onClickShotList: () -> Unit,
    onClickEditPinLocation: () -> Unit,
    onClickHistoricalShot: () -> Unit,
    onClickLegend: () -> Unit,
) {
    // While historical shots are shown, the row offers to hide them, and the reverse, so the label
    // and icon name the action a tap takes.
    val historicalShotTitleId =
        if (showHistorical) R.string.golf_hide_historical_shots else R.string.golf_show_historical_shots
    val historicalShotText = stringResource(id = historicalShotTitleId)
    val historicalVectorIcon =
        if (showHistorical) GdsIcons.hide else GdsIcons.show
    val shotListText = stringResource(R.string.golf_lbl_title_shot_list)
    val editPinLocationText = stringResource(R.string.golf_edit_pin_location)
    val legendText = stringResource(R.string.golf_lbl_legend)
    val legendVectorIcon = ImageVector.vectorResource(id = R.drawable.gcm3_golf_shottracking_legend)
    // Row order is fixed: shot list, edit pin location, historical shots, legend.
    ContextMenu(
        modifier,
        listOf(
            ContextMenuItemData(
                imageVector = GdsIcons.list,
                text = shotListText,
                onClick = onClickShotList
            ),
            ContextMenuItemData(
                imageVector = GdsIcons.edit,
                text = editPinLocationText,
                onClick = onClickEditPinLocation
            ),
            ContextMenuItemData(
                imageVector = historicalVectorIcon,
                text = historicalShotText,
                onClick = onClickHistoricalShot
            ),
            ContextMenuItemData(
                imageVector = legendVectorIcon,
                text = legendText,
                onClick = onClickLegend
            ),
        )
    )
}

/*
 * Renders one club from the player's bag as a list row, with a circular type label on the left and
 * an overflow menu on the right. ClubListRow uses a two-line layout when the club has a model and
 * a one-line layout otherwise. Depending on useId, a row tap goes either to onClubSelect with the
 * club id or to onClubClick. ClubLabelImage shows a checkmark when the club is selected and the
 * club type's label otherwise, and sends taps on itself to the same selection callback.
 * OverflowMenu keeps its own open flag and closes before running the chosen item's action.
 */
package com.garmin.android.apps.golf.v3.profile.mybag

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.ui.common.CustomDropdownMenu
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.overflow
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.conditionalNotNull
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import util.helpers.MiscHelpers

/**
 * Both row variants get the same leading image and overflow menu and differ only in whether a
 * model subtitle and a content descriptor are shown.
 */
@Composable
fun ClubListRow(
    club: PlayerClubDTO,
    isSelected: Boolean,
    useId: Boolean,
    onClubSelect: (Long) -> Unit,
    onClubClick: () -> Unit,
    onChangeActiveStatusClick: () -> Unit,
    onRenameClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    //club image
    val clubImage: @Composable () -> Unit = {
        ClubLabelImage(
            club.id, club.clubTypeId, isSelected, onClubSelect
        )
    }

    // Only an explicit retired == true offers "mark active"; a null retired flag is treated like
    // an active club and offers "mark inactive".
    @StringRes
    var changeActiveStatusStringID = R.string.mark_inactive
    if (club.retired == true) {
        changeActiveStatusStringID = R.string.mark_active
    }

    //Overflow item list
    val overflowItems = listOf<DropdownItem>(
        DropdownItem(stringResource(R.string.rename), onRenameClick),
        DropdownItem(stringResource(changeActiveStatusStringID), onChangeActiveStatusClick),
        DropdownItem(stringResource(R.string.lbl_delete), onDeleteClick),
    )
    //overflow icon
    val overflowIcon: @Composable () -> Unit = { OverflowMenu(overflowItems) }

    // A null or empty model selects the one-line layout, so the two-line branch always has a
    // non-empty subtitle.
    if (!club.model.isNullOrEmpty()) {
        ListRow.TwoLine(
            title = club.gearName,
            subtitle = club.model ?: "",
            trailingContent = overflowIcon,
            leadingContent = clubImage,
            onClick = {
                if (useId) {
                    // When useId is set but the club has no id, the tap does nothing; it does not
                    // fall back to onClubClick.
                    club.id?.let { onClubSelect(it) }
                } else {
                    onClubClick()
                }
            },
            descriptor = Descriptor.Builder().apply { put("label", club.getGearContentDescription()) }.build()
        )
    } else {
        // Unlike the two-line variant, this row passes no descriptor, so it has no gear content
        // description label.
        ListRow.OneLineWithLabel(
            headlineText = club.gearName,
            trailingContent = overflowIcon,
            leadingContent = clubImage,
            onClick = {
                if (useId) {
                    club.id?.let { onClubSelect(it) }
                } else {
                    onClubClick()
                }
            },
        )
    }
}

@Composable
fun OverflowMenu(items: List<DropdownItem>) {
    // rememberSaveable keeps the menu's open state across activity recreation, such as a rotation,
    // instead of resetting it to closed.
    var expanded by rememberSaveable { mutableStateOf(false) }

    Box(contentAlignment = Alignment.TopStart) {
        // The icon has an empty content description, and tapping it only opens the menu; the
        // unbounded ripple lets the press effect spread past the small icon bounds.
        Icon(
            imageVector = GdsIcons.overflow,
            contentDescription = "",
            tint = ScorecardShotsMapCallbacks.getBackgroundColor(),
            modifier = Modifier
                .size(DefaultDimensions.icon.small)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    onClick = { expanded = true }
                )
        )
        // The menu is at least 200 dp wide, even when every item label is short.
        CustomDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.defaultMinSize(minWidth = 200.dp)
        ) {
            // Items appear in list order, which in ClubListRow is rename, change active status,
            // then delete; each click closes the menu before calling the item's action.
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(item.text) },
                    onClick = {
                        expanded = false
                        item.onItemClick()
                    }
                )
            }
        }
    }
}

/**
 * The circle and the checkmark are scaled by the user's font scale, so a font scale of 1.5 makes
 * both 1.5 times their base icon size and keeps them in proportion with the text label.
 */
@Composable
fun ClubLabelImage(
    clubId: Long?,
    clubTypeId: Int?,
    isSelected: Boolean,
    onClubSelect: ((Long) -> Unit)?
) {
    val fontScale = LocalDensity.current.fontScale
    val imageSize = DefaultDimensions.icon.extraLarge * fontScale
    Box(
        modifier = Modifier
            .size(imageSize)
            .clip(CircleShape)
            .background(Gds.colors.palette.labelBackground),
        contentAlignment = Alignment.Center,
    ) {
        // If the type id is null or not recognised, only the empty coloured circle is drawn, with
        // no label and no click handling.
        val clubType = GolfClubType.fromId(clubTypeId)
        if (clubType != null) {
            // Inner box is only clickable when a selection callback is given
            Box(
                modifier = Modifier.conditionalNotNull(onClubSelect) { select ->
                    Modifier.clickable {
                        // If the club has no id, the tap is still taken by this box but no
                        // callback is called.
                        clubId?.let {
                            select(it)
                        }
                    }
                }
                    .fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                if (isSelected) {
                    //selected checkmark
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = null,
                        modifier = Modifier.size(DefaultDimensions.icon.large * fontScale),
                        tint = MiscHelpers.getThemeColor()
                    )
                } else {
                    // The visible text is the short type label, while screen readers announce the
                    // separate, longer content description instead.
                    val clubTypeString = stringResource(clubType.contentDescriptionResId())
                    Text(
                        text = stringResource(clubType.labelResId()),
                        modifier = Modifier
                            .semantics {
                                contentDescription = clubTypeString
                            },
                        textAlign = TextAlign.Center,
                        style = DefaultType.titleSmall.copy(color = ComposeUtils.primaryColor())
                    )
                }
            }
        }
    }
}

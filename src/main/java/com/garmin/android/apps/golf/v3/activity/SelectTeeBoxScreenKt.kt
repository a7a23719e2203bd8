/*
 * Renders a full-screen tee box picker: a title bar with a back action above a scrolling list of
 * tee boxes, each shown by name and rating/slope. Every row reports its own position through
 * onChangeTeeBoxIndex. The screen keeps no state of its own, so the caller owns selectedIndex and
 * must pass a new value for the highlight to move. Under the row whose position equals
 * selectedIndex, a second row shows the signed-in user's name and avatar. A loading indicator is
 * added while isLoading is true.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.omt.TeeboxDTO
import com.garmin.android.apps.golf.v3.profile.ProfileAvatar
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * The userName and profileImageUrl defaults are read from UserBizMgr's cache on every call that
 * omits them. A missing cached name becomes an empty string, while a missing image URL stays null
 * and is passed to ProfileAvatar as null.
 */
@Composable
public fun SelectTeeBoxScreen(
    isLoading: Boolean,
    selectedIndex: Int?,
    teeBoxList: List<TeeboxDTO>,
    userName: String = UserBizMgr.getSignedInUserFullNameFromCache() ?: "",
    profileImageUrl: String? = UserBizMgr.getSignedInUserProfileImageLargeFromCache(),
    onChangeTeeBoxIndex: (Int) -> Unit,
    onNavigateBack: () -> Unit
) {
    // The Column fills all available space so the list can take whatever height is left under the
    // title bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ScorecardShotsMapCallbacks.getSecondaryTextColor(currentComposer, Gds.colors)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GolfTitleBar(
            image = Icons.AutoMirrored.Filled.ArrowBack,
            title = stringResource(R.string.golf_title_select_tee_box),
            descriptor = ScorecardShotsMapCallbacks.withTitleBarDescriptor(null),
            onClick = onNavigateBack,
        )

        // Only rows that are visible are composed, so a long tee box list costs no more than a
        // short one.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Rows are keyed by position only, so index runs from 0 to size minus 1 and is always
            // a valid lookup into teeBoxList.
            items(teeBoxList.size) { index ->
                SelectTeeBoxItem(teeBoxList, selectedIndex, onChangeTeeBoxIndex, userName, profileImageUrl, index)
            }
        }
    }

    // The indicator is emitted after the Column rather than instead of it, so the list still
    // renders while loading. Where the indicator sits depends on the caller's layout.
    if (isLoading) {
        GolfLoadingIndicator()
    }
}

/** One tee box row of SelectTeeBoxScreen's list (TeeBoxListContent's item), with the user row under the selected one. */
@Composable
internal fun SelectTeeBoxItem(
    teeBoxList: List<TeeboxDTO>,
    selectedIndex: Int?,
    onChangeTeeBoxIndex: (Int) -> Unit,
    userName: String,
    profileImageUrl: String?,
    index: Int
) {
    // The row reads its entry by index from the full list, so the list passed here must be the
    // same one that produced the count.
    val teeBox = teeBoxList[index]
    val spacing = DefaultDimensions.spacing

    // For a rating of 72.1 and a slope of 130, the visible subtitle reads 72.1/130.
    ListRow.TwoLine(
        title = teeBox.Name ?: stringResource(R.string.lbl_unknown),
        subtitle = "${teeBox.Rating}/${teeBox.Slope}",
        icon = null,
        descriptor = Descriptor.Builder(null)
            .apply {
                // Unlike the visible subtitle, the accessibility text replaces a missing rating or
                // slope with the no-data string.
                put(
                    "label_secondary",
                    "${stringResource(R.string.golf_tee_box_rating, teeBox.Rating ?: stringResource(R.string.golf_lbl_no_data))}, ${stringResource(R.string.golf_tee_box_slope, teeBox.Slope ?: stringResource(R.string.golf_lbl_no_data))}"
                )
            }
            .build(),
        modifier = Modifier
            .padding(
                top = spacing.large,
                bottom = if (selectedIndex != null && selectedIndex == index) 0.dp else spacing.large
            )
            .semantics { },
        onClick = { onChangeTeeBoxIndex(index) }
    )

    // The selected tee box shows the signed-in user below it
    if (selectedIndex != null && selectedIndex == index) {
        // With onClick set to null, the user row only displays; tapping it does nothing.
        ListRow.OneLineWithLabel(
            headlineText = userName,
            leadingContent = {
                ProfileAvatar(
                    size = DefaultDimensions.icon.large,
                    imageUrl = profileImageUrl,
                    name = userName,
                    textStyle = DefaultType.labelLarge.withPrimaryColor(),
                    backgroundColor = when {
                        // The avatar background follows the system dark theme setting, not the
                        // app's own theme.
                        isSystemInDarkTheme() -> colorResource(R.color.gray_40_static)
                        else -> colorResource(R.color.gray_25_static)
                    }
                )
            },
            onClick = null,
            modifier = Modifier
                .padding(bottom = spacing.medium)
                .semantics { },
        )
    }
}

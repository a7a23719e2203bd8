/*
 * Shows a help screen with steps for connecting a device over Bluetooth. A fixed list of HowToItem
 * entries holds string resource IDs. The screen composable lays out a title bar with a back arrow
 * above a lazy list. Each entry is drawn as a two-line row whose texts are resolved at composition
 * time, each with an optional format argument.
 */
package com.garmin.android.apps.golf.v3.profile.devices

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.arrowLeft
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds

/**
 * List order is display order. The first two entries share one title template and differ only in
 * their format-argument IDs.
 */
@JvmField internal val howToItems = listOf(
    HowToItem(
        titleResId = R.string.turn_on_device_bluetooth,
        titleFormatArgResId = R.string.garmin, // Replaced with string resource in composable
        descriptionResId = R.string.help_how_to_connect_text1,
        descriptionFormatArgResId = null,
    ),
    HowToItem(
        titleResId = R.string.turn_on_device_bluetooth,
        titleFormatArgResId = R.string.os_name, // Replaced with string resource in composable
        descriptionResId = R.string.make_sure_bluetooth_is,
        descriptionFormatArgResId = R.string.os_name,
    ),
    HowToItem(
        titleResId = R.string.place_the_devices_close,
        titleFormatArgResId = null,
        descriptionResId = R.string.if_your_os_and_garmin,
        descriptionFormatArgResId = R.string.os_name,
    ),
    HowToItem(
        titleResId = R.string.pair_with_your,
        titleFormatArgResId = R.string.os_name, // Replaced with string resource in composable
        descriptionResId = R.string.help_how_to_connect_text4_android,
        descriptionFormatArgResId = null,
    ),
)

@Composable
internal fun HowToConnectListItem(item: HowToItem) {
    ListRow.TwoLine(
        title = if (item.titleFormatArgResId == null) {
            stringResource(id = item.titleResId)
        } else {
            stringResource(id = item.titleResId, stringResource(id = item.titleFormatArgResId))
        },
        subtitle = if (item.descriptionFormatArgResId == null) {
            stringResource(id = item.descriptionResId)
        } else {
            stringResource(id = item.descriptionResId, stringResource(id = item.descriptionFormatArgResId))
        },
    )
}

@Composable
internal fun HowToConnectScreen(
    onBackPress: () -> Unit
) {
    // The column fills the screen, paints the background and applies safe-drawing insets, so the
    // title bar and list stay clear of system bars and cutouts.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ScorecardShotsMapCallbacks.backgroundColor(currentComposer, Gds.colors))
            .windowInsetsPadding(WindowInsets.safeDrawing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        GolfTitleBar(
            image = GdsIcons.arrowLeft,
            descriptor = ScorecardShotsMapCallbacks.withTitleBarDescriptor(null),
            title = stringResource(R.string.devices_help_how_to_connect_title),
            onClick = { onBackPress() },
        )
        LazyColumn(modifier = Modifier
            .padding(vertical = 4.dp)) {
            // No key is given, so rows are identified by their position in howToItems.
            items(howToItems) { item ->
                HowToConnectListItem(item = item)
            }
        }
    }
}

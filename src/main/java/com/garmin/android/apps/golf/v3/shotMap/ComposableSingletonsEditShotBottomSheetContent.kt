/*
 * Defines shared composable lambdas for the shot-editing sheet: a recenter-map label, left and
 * right chevron icons, and a sample that renders EditShotBottomSheetContent. Each is a top-level
 * value built once, so every reference shares the same lambda instance. The sample sizes its pager
 * state from its own two-entry shot list, so the page count matches the shots shown. All of its
 * callbacks ignore their arguments, so selections, navigation and deletes in the sample change
 * nothing.
 */
package com.garmin.android.apps.golf.v3.shotMap

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.shotMap.data.ShotProperties
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.chevronLeft
import com.garmin.android.apps.icon.gdsicons.app.chevronRight
import com.garmin.android.apps.ui.theme.Gds

/**
 * The receiver is RowScope so this can fill a row-scoped slot, such as button content. Text colour
 * and type come from the app's theme helpers rather than fixed values.
 */
internal val recenterLabelLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.golf_lbl_recenter_map),
        color = ComposeUtils.labelTextColor(),
        style = Gds.defaultType.titleSmall
    )
}

/**
 * The content description is the localized word for left, which accessibility services read for
 * this chevron.
 */
internal val chevronLeftLambda: @Composable () -> Unit = {
    Icon(
        GdsIcons.chevronLeft,
        stringResource(id = R.string.common_lbl_left)
    )
}

/**
 * Mirrors the left chevron and uses the localized word for right as its content description.
 */
internal val chevronRightLambda: @Composable () -> Unit = {
    Icon(
        GdsIcons.chevronRight,
        stringResource(id = R.string.common_lbl_right)
    )
}

// Sample content with two shots and no-op callbacks
internal val shotPagerLambda: @Composable () -> Unit = {
    val shots = listOf(
        ShotProperties(1, 240, 123L, true),
        ShotProperties(2, 176, 124L, false)
    )
    val pagerState = rememberPagerState { shots.size }
    EditShotBottomSheetContent(
        shotPropertiesList = shots,
        pagerState = pagerState,
        bottomPadding = 0.dp,
        onRecenterClick = {},
        onDismiss = {},
        onLieTypeSelected = { _, _ -> },
        onEndResultSelected = { _, _ -> },
        onClubSelected = { _, _ -> },
        onPreviousClick = { _ -> },
        onNextClick = { _ -> },
        onDeleteClick = {},
        onShotLocationChanged = { _, _ -> }
    )
}

/*
 * Renders the in-round version of the large activity bottom bar by passing hole number, handicap
 * index and the left, right and navigate-to-hole callbacks to LargeActivityBottomBar and filling
 * its two slots. The leading slot is a menu icon button wired to onMenuClick. The trailing slot
 * depends on useEditScoreText: either a bordered pill button whose label is par formatted by
 * GolfUtility.formatToPar, or a pencil icon button. Both trailing forms report taps through
 * onCourseScoreClick, so callers handle either look the same way.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.util.GolfUtility
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.edit
import com.garmin.android.apps.icon.gdsicons.app.Menu
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor

/**
 * Used below only as the minimum width of the edit-score text button. Together with the 52 dp
 * minimum height, it keeps that button at least 87 by 52 dp even when the to-par label is short.
 */
private val bottomBarHeight = 87.dp

@Composable
internal fun LargeInRoundBottomBar(
    modifier: Modifier,
    holeNumber: Int,
    lastHoleNumber: Int,
    handicapIndex: Int,
    par: Int,
    useEditScoreText: Boolean,
    onMenuClick: () -> Unit,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
    onCourseScoreClick: () -> Unit,
    onNavigateToHole: () -> Unit,
) {
    // Read here in the composable body because the semantics block below is not a composable scope
    // and cannot read LocalContext itself. The same context also formats the visible label.
    val context = LocalContext.current
    LargeActivityBottomBar(
        modifier = modifier,
        holeNumber = holeNumber,
        par = lastHoleNumber,
        handicap = handicapIndex,
        onLeftClick = onLeftClick,
        onRightClick = onRightClick,
        onNavigateToHole = onNavigateToHole,
        leadingComponent = {
            LargeActivityBarIconButton(
                imageVector = GdsIcons.Menu,
                contentDescription = stringResource(id = R.string.main_menu_button),
                onClick = onMenuClick,
            )
        },
        trailingComponent = {
            if (useEditScoreText) {
                // Edit score text button
                Button(
                    onClick = onCourseScoreClick,
                    modifier = Modifier
                        .border(
                            width = 1.dp,
                            color = ScorecardShotsMapCallbacks.getPrimaryAccentColor(),
                            shape = RoundedCornerShape(40.dp),
                        )
                        .background(ComposeUtils.labelTextColor())
                        .sizeIn(minWidth = bottomBarHeight, minHeight = 52.dp)
                        .semantics {
                            // The button carries the spoken description itself, and the Text below
                            // clears its own semantics. A screen reader therefore announces the
                            // to-par value once instead of twice.
                            contentDescription = GolfUtility.formatToPar(context, par)
                        }
                        .background(Gds.colors.surface.secondary),
                    contentPadding = PaddingValues(),
                ) {
                    Text(
                        modifier = Modifier.clearAndSetSemantics {},
                        text = GolfUtility.formatToPar(context, par),
                        style = withPrimaryColor(DefaultType.titleSmall)
                    )
                }
            } else {
                // Edit Scorecard Icon
                IconButton(onClick = onCourseScoreClick) {
                    // This branch has no visible text, so the string resource is the only label
                    // accessibility services get for the button.
                    Icon(
                        imageVector = GdsIcons.edit,
                        modifier = Modifier,
                        contentDescription = stringResource(id = R.string.edit_scorecard)
                    )
                }
            }
        },
    )
}

/*
 * Renders the shot-map version of the large activity bottom bar. It reads hole number, par and
 * handicap index from a HoleShotMapBottomBarData and passes the hole navigation callbacks straight
 * through to LargeActivityBottomBar. The leading slot is a more-options icon button that calls
 * onClickLeadingComponent. The trailing slot shows the hole's stroke count as a GolfStrokeBrick
 * that calls onClickEditScore when tapped.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.GolfStrokeBrick
import com.garmin.android.apps.golf.v3.activity.data.HoleShotMapBottomBarData
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.MoreActive

@Composable
internal fun LargeShotMapBottomBar(
    modifier: Modifier,
    barData: HoleShotMapBottomBarData,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
    onNavigateToHole: () -> Unit,
    onClickEditScore: () -> Unit,
    onClickLeadingComponent: () -> Unit
) {
    // The trailing brick uses barData.par as strokeMax and barData.allottedHandicap, which is
    // separate from the handicapIndex given to the bar. It is fixed at 48 dp wide, and the whole
    // brick is the tap target for editing the score.
    LargeActivityBottomBar(
        modifier = modifier,
        holeNumber = barData.number,
        par = barData.par,
        handicap = barData.handicapIndex,
        onLeftClick = onLeftClick,
        onRightClick = onRightClick,
        onNavigateToHole = onNavigateToHole,
        leadingComponent = {
            LargeActivityBarIconButton(
                imageVector = GdsIcons.MoreActive,
                contentDescription = stringResource(id = R.string.main_menu_button),
                onClick = onClickLeadingComponent,
            )
        },
        trailingComponent = {
            GolfStrokeBrick(
                modifier = Modifier
                    .width(48.dp)
                    .clickable { onClickEditScore() },
                strokeValue = barData.stroke,
                strokeMax = barData.par,
                handicap = barData.allottedHandicap,
                withSymbol = true
            )
        },
    )
}

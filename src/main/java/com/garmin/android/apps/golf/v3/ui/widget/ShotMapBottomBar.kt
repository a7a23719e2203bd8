/*
 * Builds a hole's shot-map bottom bar by passing the hole number, par, handicap index and
 * navigation callbacks to ActivityBottomBar, then filling its two slot lambdas with a menu icon
 * button and a tappable stroke brick. It holds no state and hands every click to the caller's
 * callbacks.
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
fun ShotMapBottomBar(
    modifier: Modifier,
    barData: HoleShotMapBottomBarData,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
    onNavigateToHole: () -> Unit,
    onClickEditScore: () -> Unit,
    onCLickLeadingComponent: () -> Unit
){
    // Arguments are positional, so their order must match ActivityBottomBar's parameters; swapping
    // the two lambdas would swap which slot each fills.
    ActivityBottomBar(
        modifier,
        barData.number,
        barData.par,
        barData.handicapIndex,
        onLeftClick,
        onRightClick,
        onNavigateToHole,
        {
            // The content description comes from a string resource, so screen readers announce the
            // menu button.
            ActivityBarIconButton(
                imageVector = GdsIcons.MoreActive,
                contentDescription = stringResource(R.string.main_menu_button),
                onClick = onCLickLeadingComponent
            )
        },
        {
            // Par serves as strokeMax, and allottedHandicap is used here rather than
            // handicapIndex; the fixed 48 dp width makes the whole brick the tap target for
            // onClickEditScore.
            GolfStrokeBrick(
                modifier = Modifier
                    .width(48.dp)
                    .clickable(onClick = { onClickEditScore() }),
                strokeValue = barData.stroke,
                strokeMax = barData.par,
                handicap = barData.allottedHandicap,
                withSymbol = true
            )
        }
    )
}

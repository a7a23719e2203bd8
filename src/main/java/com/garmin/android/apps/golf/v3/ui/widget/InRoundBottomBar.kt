/*
 * Draws the in-round bottom bar by passing its inputs to ActivityBottomBar and filling that bar's
 * two slots. The leading slot holds a menu icon button. useTextButton picks the trailing slot: a
 * small bordered button showing the formatted to-par score, or an edit icon. Both trailing choices
 * run onCourseScoreClick, and the arrow and hole-navigation callbacks pass straight through.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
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
import com.garmin.android.apps.golf.util.GolfUtility
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.menu
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor

@Composable
fun InRoundBottomBar(
    modifier: Modifier,
    variant: Int,
    count: Int,
    rowIndex: Int,
    parScore: Int,
    onMenuClick: () -> Unit,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
    useTextButton: Boolean,
    onCourseScoreClick: () -> Unit,
    onNavigateToHole: () -> Unit,
) {
    // The context is read here because the semantics block below is not composable and cannot read
    // LocalContext itself. The same context feeds both formatToPar calls.
    val context = LocalContext.current

    // Parameters are renamed on the way in: variant becomes holeNumber, count becomes totalPar and
    // rowIndex becomes handicap. A caller passing 7 as variant therefore gets hole 7.
    ActivityBottomBar(
        modifier = modifier,
        holeNumber = variant,
        totalPar = count,
        handicap = rowIndex,
        onLeftClick = onLeftClick,
        onRightClick = onRightClick,
        onNavigateToHole = onNavigateToHole,
        leadingComponent = {
            ActivityBarIconButton(imageVector = GdsIcons.menu, contentDescription = stringResource(R.string.main_menu_button), onClick = onMenuClick)
        },
        trailingComponent = {
            if (useTextButton) {
                // The button holds the score as its content description, and the inner Text clears
                // its own semantics, so a screen reader announces the score once, on the clickable
                // node. Empty contentPadding, a 30dp height cap and a 35dp minimum width keep the
                // button compact. Padding comes first, so the border and background sit inside the
                // end spacing.
                Button(modifier = Modifier
                    .padding(end = Gds.defaultDimensions.spacing.radius)
                    .border(1.dp, Gds.colors.stroke.base, RoundedCornerShape(20.dp))
                    .background(color = Gds.colors.surface.secondary)
                    .heightIn(max = 30.dp)
                    .widthIn(min = 35.dp)
                    .semantics { contentDescription = GolfUtility.formatToPar(context, parScore) }
                    .background(color = Gds.colors.surface.secondary),
                    contentPadding = PaddingValues(),
                    content = {
                        Text(
                            modifier = Modifier.clearAndSetSemantics { },
                            text = GolfUtility.formatToPar(context, parScore),
                            style = Gds.defaultType.titleSmall.withPrimaryColor()
                        )
                    },
                    onClick = onCourseScoreClick
                )
            } else {
                // On this path the score text is not shown, only the edit icon.
                IconButton(onClick = onCourseScoreClick) {
                    Icon(imageVector = Icons.Filled.Edit, contentDescription = null)
                }
            }
        }
    )
}

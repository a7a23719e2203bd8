/*
 * Shows a full-screen shot list editor: a title bar with a close icon and a Save menu item above a
 * ShotList in edit mode. Nothing is changed here. Close, save, delete and move events go straight
 * to the caller's callbacks. The caller therefore owns the list and must pass an updated
 * sheetItems for an edit to appear on screen.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.shotMap.Mode
import com.garmin.android.apps.golf.v3.shotMap.ShotList
import com.garmin.android.apps.golf.v3.shotMap.data.ShotItem
import com.garmin.android.apps.golf.v3.ui.common.GolfScaffold
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBarColors
import com.garmin.android.apps.golf.v3.ui.common.closeNavIcon
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.closeX
import com.garmin.android.apps.ui.TitleBarMenuItem
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import kotlinx.collections.immutable.persistentListOf

@Composable
fun EditShotListFullView(
    modifier: Modifier,
    sheetItems: List<ShotItem>,
    onSavedClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    onShotDeleted: (Long) -> Unit,
    onShotMoved: (Int, Int) -> Unit,
) {
    Box(modifier = modifier) {
    GolfScaffold(
        topBar = {
                   GolfTitleBar(
                       title = stringResource(R.string.golf_title_edit_shot_list),
                       image = GdsIcons.closeX,
                       descriptor = Descriptor.Builder(null).apply {
                           // closeNavIcon is applied inside the builder, so the descriptor given
                           // to the title bar's close image is set up before build is called.
                           closeNavIcon()
                       }.build(),
                       onClick = onCancelClicked,
                       primaryItems = persistentListOf(
                            TitleBarMenuItem(
                                id = "SAVE_EDIT_SHOT_MENU_ID",
                                label = stringResource(R.string.lbl_common_save),
                            )
                       ),
                       colors = run {
                           GolfTitleBarColors.default()
                           // Both title bar color slots take the shots map outline color, and this
                           // object is the value the run block yields.
                           GolfTitleBarColors(
                               ScorecardShotsMapCallbacks.outlineColor,
                               ScorecardShotsMapCallbacks.outlineColor
                           )
                       },
                       onMenuItemClick = {
                           onSavedClicked.invoke()
                       }
                   )
        }
    ) {
        // The medium top padding keeps the list's first row apart from the title bar area.
        val listModifier = Modifier.fillMaxSize().padding(top = DefaultDimensions.spacing.medium)
        // Edit mode lets ShotList report deletions as a Long and moves as two Ints. Both are
        // passed through unchanged to this view's callbacks.
        ShotList(
            modifier = listModifier,
            mode = Mode.EDIT,
            playerShots = sheetItems,
            onShotDeleted = onShotDeleted,
            onShotMoved = onShotMoved)
    }
    }
}

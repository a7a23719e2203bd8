/*
 * Shows a single-choice dialog listing every ShareScorecardOption, with the current setting
 * preselected. The list, the preselected index and the confirmed index all follow the enum's
 * declaration order, so a position maps back to exactly one option.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.startActivity.enums.ShareScorecardOption
import com.garmin.android.apps.golf.v3.ui.common.SingleListPickerDialog

import kotlinx.collections.immutable.toImmutableList

@Composable
public fun ShareScorecardPickerDialog(
    onConfirm: (selectedOption: ShareScorecardOption) -> Unit,
    onDismiss: () -> Unit,
    shareScoreCardSetting: ShareScorecardOption
) {
    // The labels come from each option's toString, in declaration order, which is the same order
    // entries uses below.
    val options = ShareScorecardOption.entries.map { it.toString() }.toImmutableList()
    val context = LocalContext.current
    SingleListPickerDialog(
        title = stringResource(id = R.string.lbl_share_scorecard),
        list = options,
        modifier = Modifier.fillMaxWidth(),
        confirmButtonText = stringResource(R.string.lbl_done).uppercase(),
        cancelButtonText = stringResource(R.string.lbl_cancel).uppercase(),
        onConfirm = { index ->
            onConfirm(ShareScorecardOption.entries[index])
        },
        selectedIndex = ShareScorecardOption.entries.indexOf(shareScoreCardSetting),
        onDismiss = onDismiss
    )
}

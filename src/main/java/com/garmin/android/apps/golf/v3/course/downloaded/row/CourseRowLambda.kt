/*
 * Composable row-scope slot that fills all its space with a button fill colour and shows the
 * localized delete label at the end edge.
 */
package com.garmin.android.apps.golf.v3.course.downloaded.row

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType

// Background shown behind a course row while it is swiped to be deleted
val CourseRowLambda: @Composable RowScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Gds.colors.button.fill.color12)
            .padding(13.dp),
        contentAlignment = Alignment.CenterEnd,
    ) {
        // Because padding follows background in the modifier chain, the colour covers the whole
        // box and only this label is inset by 13 dp, sitting at the trailing edge and centred
        // vertically.
        Text(
            text = stringResource(R.string.lbl_delete),
            style = DefaultType.titleSmall,
            color = Gds.colors.text.white
        )
    }
}

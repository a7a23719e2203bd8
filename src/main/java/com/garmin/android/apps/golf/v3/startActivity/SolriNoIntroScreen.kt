/*
 * Shows the driving-range start page without an intro by filling StartActivityPageTemplate with a
 * fixed image, title, single-player label, description and start-training button. The back action
 * calls onNavigateBack and the action button calls onStartTraining.
 */
package com.garmin.android.apps.golf.v3.startActivity

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.StartActivityPageTemplate

@Composable
fun SolriNoIntroScreen(
    onStartTraining: () -> Unit,
    onNavigateBack: () -> Unit
) {
    // ContentScale.FillBounds stretches the header image to the header's exact bounds and ignores
    // its aspect ratio.
    StartActivityPageTemplate(
        back = onNavigateBack,
        headerBackgroundImage = painterResource(R.drawable.distance_range),
        contentScale = ContentScale.FillBounds,
        title = stringResource(R.string.golf_lbl_driving_range_title),
        maxPlayers = stringResource(R.string.golf_lbl_single_player),
        activityDescription = stringResource(R.string.golf_lbl_driving_range_feature_description),
        actionLabel = stringResource(R.string.golf_lbl_start_training_btn_title),
        onAction = onStartTraining
    )
}

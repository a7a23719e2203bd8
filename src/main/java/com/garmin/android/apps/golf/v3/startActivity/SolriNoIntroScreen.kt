package com.garmin.android.apps.golf.v3.startActivity

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.startActivityPageTemplate

/**
 * Intro page for the driving range. The content button calls onStartTraining and back navigation
 * calls onNavigateBack. FillBounds stretches the image to its slot without keeping its aspect
 * ratio.
 */
@Composable
fun SolriNoIntroScreen(
    onStartTraining: () -> Unit,
    onNavigateBack: () -> Unit
) {
    startActivityPageTemplate(
        onNavigateBack = onNavigateBack,
        image = painterResource(R.drawable.distance_range),
        scaleType = ContentScale.FillBounds,
        title = stringResource(R.string.golf_lbl_driving_range_title),
        subtitle = stringResource(R.string.golf_lbl_single_player),
        description = stringResource(R.string.golf_lbl_driving_range_feature_description),
        contentButtonText = stringResource(R.string.golf_lbl_start_training_btn_title),
        onContentButtonClicked = onStartTraining
    )
}

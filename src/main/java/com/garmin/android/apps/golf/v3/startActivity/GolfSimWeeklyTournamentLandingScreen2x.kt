/*
 * Builds a Compose landing screen for a weekly tournament: a scrolling cover image, a course
 * header with a membership badge and a description with the deadline, above a fixed bottom button
 * that downloads the course or enters the tournament. State comes from
 * GolfSimWeeklyTournamentLandingViewModel. Four flag holders, taken once through rememberSaveable,
 * drive the loading overlay and two error dialogs. Course name, leaderboard finish time, loading
 * progress, download state and cache state are read from the model directly. A click on the button
 * either raises the course error flag or hands control to the model's enterTournament together
 * with the back callback. The three smaller composables only lay out text.
 */
package com.garmin.android.apps.golf.v3.startActivity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.widget.dialogs.GolfGeneralErrorDialog
import com.garmin.android.apps.golf.v3.activity.isDeviceInLandscapeMode
import com.garmin.android.apps.golf.v3.startActivity.viewmodels.GolfSimWeeklyTournamentLandingViewModel
import com.garmin.android.apps.golf.v3.ui.common.PremiumMembershipBadge
import com.garmin.android.apps.golf.v3.ui.common.ProgressIndicatorButtonPrimary
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.framework.util.NetworkUtil
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Portrait height of the cover image; in landscape the screen uses half of it, so 360dp becomes
 * 180dp.
 */
private val coverHeight = 360.dp

/**
 * Close, back and failure dismissal all go through onNavigateBack, which is also passed into the
 * model's enterTournament.
 */
@Composable
fun GolfSimWeeklyTournamentLandingScreen2x(
    model: GolfSimWeeklyTournamentLandingViewModel = viewModel(),
    onNavigateBack: () -> Unit
) {
    val context = LocalContext.current
    // Each rememberSaveable lambda runs only on first composition, so the screen keeps the holder
    // the model returned then instead of asking the model again on every recomposition; reads and
    // writes go through that holder's value.
    val isLoading = rememberSaveable { model.isLoading() }
    val shouldEnterTournament = rememberSaveable { model.shouldEnterTournament() }
    val startTournamentFailed = rememberSaveable { model.startTournamentFailed() }
    val shouldDisplayCourseError = rememberSaveable { model.shouldDisplayCourseError() }

    // Outer column padded for the navigation bar: the scrolling content fills the space above, and
    // the action button stays pinned at the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Gds.colors.backgrounds.base)
            .windowInsetsPadding(insets = WindowInsets.navigationBars),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the scroll area only the height the button leaves free, so long text
        // scrolls instead of pushing the button off screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.large),
            horizontalAlignment = Alignment.Start
        ) {
            // FillBounds stretches the drawable to the full width and chosen height without
            // keeping its aspect ratio.
            Image(
                modifier = Modifier
                    .fillMaxSize()
                    // The cover image takes half the height in landscape
                    .height(if (isDeviceInLandscapeMode()) coverHeight / 2 else coverHeight),
                painter = painterResource(id = R.drawable.tournament_feature_detail_cover),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            Column(
                modifier = Modifier.padding(horizontal = Gds.defaultDimensions.spacing.large),
                verticalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.large),
                horizontalAlignment = Alignment.Start
            ) {
                // The header takes weight(1f), so a long course name wraps instead of squeezing
                // the badge; the badge keeps its large icon size and is centred vertically.
                Row(
                    modifier = Modifier
                        .fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    TournamentHeader(
                        modifier = Modifier
                            .weight(1f),
                        subTitle = stringResource(id = R.string.golf_lbl_weekly_tournament_subtitle),
                        title = model.courseName
                    )

                    PremiumMembershipBadge(
                        modifier = Modifier.align(alignment = Alignment.CenterVertically),
                        padding = Gds.defaultDimensions.spacing.small,
                        width = Gds.defaultDimensions.icon.large,
                        height = Gds.defaultDimensions.icon.large
                    )
                }
                TournamentDescription(
                    body1Text = stringResource(id = R.string.golf_lbl_weekly_tournament_description),
                    body2Text = run {
                        // The finish time is shown in the device's time format, 12 or 24 hour,
                        // taken from the application context; if the leaderboard or its finish
                        // time is null, the no_value string is shown instead.
                        val endTime = model.leaderboard.value?.finishTime
                            ?.let { time ->
                                val format = android.text.format.DateFormat.getTimeFormat(GarminGolfApplication.getAppContext())
                                format.format(time.toDate())
                            } ?: GarminGolfApplication.getAppContext()
                            .getString(R.string.no_value)
                        // The date uses the fixed pattern "MMM dd, yyyy" with the first locale in
                        // the app configuration, so month names follow that locale. It falls back
                        // to the same no_value string as the time above.
                        val endDate = model.leaderboard.value?.finishTime
                            ?.let { time ->
                                val format =
                                    SimpleDateFormat("MMM dd, yyyy", GarminGolfApplication.getAppContext().resources.configuration.locales.get(0))
                                format.format(time.toDate())
                            } ?: GarminGolfApplication.getAppContext().getString(R.string.no_value)
                        // The time and the date are passed as the first and second format
                        // arguments of the deadline string.
                        stringResource(
                            id = R.string.golf_lbl_weekly_tournament_deadline_description,
                            endTime,
                            endDate
                        )
                    }
                )
            }
        }
        // isDownloading is fixed at false here. Only the cached-course state decides whether the
        // loading indicator is enabled.
        ProgressIndicatorButtonPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Gds.defaultDimensions.spacing.large)
                .sizeIn(minHeight = 56.dp),
            initialText = stringResource(id = R.string.golf_lbl_download_course),
            textAfterDownload = stringResource(id = R.string.golf_lbl_enter_tournament_btn_title),
            isDownloading = false,
            isTextAfterDownloadEnabled = !model.isCourseCached,
            progress = { model.loadingProgress.value to model.isDownloading },
            onClick = {
                if (model.loadingProgress.value >= 1f && !shouldEnterTournament.value) {
                    // Progress at or above 1 means the download has finished. If the tournament
                    // flag is still false at that point, the course error dialog is shown instead
                    // of trying to enter. In every other case, including before progress reaches
                    // 1, the click goes to enterTournament.
                    shouldDisplayCourseError.value = true
                } else {
                    model.enterTournament(context, onNavigateBack)
                }
            }
        )
    }

    // The close button is placed in its own full-width box padded below the status bar and aligned
    // to the top end corner, over the top of the cover area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(insets = WindowInsets.statusBars)
    ) {
        // The colours set only a base-coloured container; the other entries are Unspecified.
        FilledIconButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(Gds.defaultDimensions.spacing.large)
                .size(Gds.defaultDimensions.icon.large),
            onClick = onNavigateBack,
            shape = CircleShape,
            colors = IconButtonColors(
                containerColor = Gds.colors.backgrounds.base,
                contentColor = Color.Unspecified,
                disabledContainerColor = Color.Unspecified,
                disabledContentColor = Color.Unspecified
            ),
            content = {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(0.8f)
                )
            }
        )
    }

    // The loading indicator is emitted after the main content while the loading holder is true.
    if (isLoading.value) {
        GolfLoadingIndicator()
    }

    // One message is picked for both dialogs. With a network present it is the generic error;
    // without one it says an internet connection is required.
    val errorMsg = stringResource(
        id = if (NetworkUtil.isNetworkAvailable(context))
            R.string.common_no_network_connection_generic_error
        else
            R.string.common_internet_connection_required
    )

    // A failed start shows an untitled dialog. Dismissing it also clears the course error flag and
    // then leaves the screen.
    if (startTournamentFailed.value) {
        GolfGeneralErrorDialog(
            message = errorMsg,
            onDismiss = {
                shouldDisplayCourseError.value = false
                onNavigateBack.invoke()
            }
        )
    }

    // The course error dialog adds a download failure title. Dismissing it only clears its flag,
    // so the user stays on the screen and can press the button again.
    if (shouldDisplayCourseError.value) {
        val errorTitle = stringResource(id = R.string.golf_message_course_download_fail)

        GolfGeneralErrorDialog(
            title = errorTitle,
            message = errorMsg,
            onDismiss = {
                shouldDisplayCourseError.value = false
            }
        )
    }
}

/**
 * Stacks the two description paragraphs with huge spacing between them. The first is the general
 * description and the second is the deadline text.
 */
@Composable
fun TournamentDescription(
    body1Text: String,
    body2Text: String
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TournamentDescriptionBody(text = body1Text)
        Spacer(modifier = Modifier.height(Gds.defaultDimensions.spacing.huge))
        TournamentDescriptionBody(text = body2Text)
    }
}

/**
 * Renders one paragraph start-aligned in the small title style with the primary colour.
 */
@Composable
fun TournamentDescriptionBody(
    text: String
) {
    Text(
        text = text,
        textAlign = TextAlign.Start,
        style = Gds.defaultType.titleSmall.withPrimaryColor()
    )
}

/**
 * Shows a secondary-coloured label above a larger medium-weight title. The caller passes a
 * weighted modifier so the column shares its row with the badge.
 */
@Composable
fun TournamentHeader(
    modifier: Modifier,
    subTitle: String,
    title: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Upper-casing with Locale.ROOT makes the result independent of the device locale, so
        // rules such as Turkish dotted and dotless i do not change the label.
        Text(
            text = subTitle.uppercase(Locale.ROOT),
            style = Gds.defaultType.labelMedium.withSecondaryColor()
        )
        Spacer(modifier = Modifier.height(Gds.defaultDimensions.spacing.small))
        Text(
            text = title,
            style = Gds.defaultType.titleLarge.withMediumWeight()
                .withPrimaryColor()
        )
    }
}

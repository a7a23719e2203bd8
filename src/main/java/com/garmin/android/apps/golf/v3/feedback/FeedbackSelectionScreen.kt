/*
 * Shows the follow-up screen for a chosen feedback option, with an icon, header, subheader and
 * primary button label picked by option, plus back, ask-me-later, primary and no-thanks actions.
 * FeedbackSelectionScreen builds one Play Core ReviewManager and passes it to
 * FeedbackSelectionScreenImpl, which does all the work. On entering composition the implementation
 * requests a review flow and keeps the resulting ReviewInfo as state. It also registers an
 * activity-result launcher and hands both, with wrapped callbacks, to FeedbackOptionAction when
 * the primary button is pressed.
 */
package com.garmin.android.apps.golf.v3.feedback

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.ui.common.GolfScaffold
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.TitleBarMenuItem
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.collections.immutable.persistentListOf

/**
 * Entry point that supplies a real ReviewManager, so the implementation below can be given any
 * other ReviewManager instead.
 */
@Composable
fun FeedbackSelectionScreen(activity: AppCompatActivity, selectedOption: FeedbackOption, onDefer: () -> Unit, onResolve: () -> Unit, onNavigateUp: () -> Unit) {
    val contextForManager = LocalContext.current
    // remember with no keys creates the manager once when this composable enters composition and
    // reuses it on every recomposition.
    val reviewManager = remember {
        // Prefers the application context, and falls back to the composition's own context only if
        // applicationContext is null.
        val googlePlayCore: Context = contextForManager.applicationContext ?: contextForManager
        ReviewManagerFactory.create(googlePlayCore)
    }
    FeedbackSelectionScreenImpl(
        activity = activity,
        reviewManager = reviewManager,
        selectedOption = selectedOption,
        onDefer = onDefer,
        onResolve = onResolve,
        onNavigateUp = onNavigateUp,
    )
}

/**
 * Takes the ReviewManager as a parameter rather than creating it, so the caller decides which
 * manager the review request and FeedbackOptionAction use.
 */
@Composable
@Suppress("LongMethod", "LongParameterList", "CognitiveComplexMethod")
fun FeedbackSelectionScreenImpl(
    activity: AppCompatActivity,
    reviewManager: ReviewManager,
    selectedOption: FeedbackOption,
    onDefer: () -> Unit,
    onResolve: () -> Unit,
    onNavigateUp: () -> Unit,
) {
    // Used only to pass on to FeedbackOptionAction, and listed as a key of the primary button's
    // remembered click handler.
    val context = LocalContext.current

    // Keyed on both callbacks, so the same lambda is reused until either one changes. onDefer
    // always runs before onNavigateUp, and the back handler, the title-bar item and
    // onSupportOpened all share this lambda.
    val handleBackAction = remember(onDefer, onNavigateUp) {
        {
            onDefer()
            onNavigateUp()
        }
    }
    // Same pattern as the deferral action, but it records resolution with onResolve before
    // navigating up.
    val handleResolveAction = remember(onResolve, onNavigateUp) {
        {
            onResolve()
            onNavigateUp()
        }
    }

    // The producer only attaches a listener and returns. The state is set only when the task
    // succeeds, so it stays null while the request is pending or if it fails, and every reader
    // must handle null.
    val reviewInfoState = produceState(initialValue = null as ReviewInfo?) {
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) value = task.result
        }
    }
    // The result code and data are ignored: any return from the launched activity, cancelled or
    // not, runs handleResolveAction and leaves the screen.
    val marketLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleResolveAction()
    }

    // Intercepts the system back press so that it records a deferral with onDefer before
    // navigating up, instead of only popping the screen.
    BackHandler(onBack = handleBackAction)
    GolfScaffold(
        topBar = {
            GolfTitleBar(
                primaryItems = persistentListOf(
                    TitleBarMenuItem(
                        id = "ask_me_later",
                        label = stringResource(R.string.button_ask_me_later),
                    ),
                ),
                onMenuItemClick = { handleBackAction() },
            )
        },
        insets = WindowInsets(0, 0, 0, 0),
    ) {
        // The scaffold is given zero insets, so safeDrawingPadding here is what keeps the
        // scrolling content clear of system bars and cutouts.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .safeDrawingPadding()
                .padding(horizontal = DefaultDimensions.spacing.large)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Paired with the spacer after the subheader; both have weight 1f, so any free height
            // is split equally above the icon and below the text.
            Spacer(modifier = Modifier.weight(1f))

            // illustration
            val illustrationBackgroundColor = ComposeUtils.iconBackgroundColor()
            // contentDescription is null, so accessibility services treat the icon as decorative.
            // Background comes before padding, so the circle fills the full 56dp and the glyph
            // sits inset by the medium spacing.
            Icon(
                imageVector = selectedOption.icon(),
                contentDescription = null,
                modifier = Modifier
                    .size(size = 56.dp)
                    .background(color = illustrationBackgroundColor, shape = CircleShape)
                    .padding(DefaultDimensions.spacing.medium),
                tint = Gds.colors.iconColors.onBackground,
            )
            // header
            val headerText = when (selectedOption) {
                // Because this when is an expression it must cover every FeedbackOption; adding an
                // option fails to compile until all three label choices here handle it.
                FeedbackOption.Unsatisfied -> stringResource(R.string.how_can_we_help)
                FeedbackOption.Neutral -> stringResource(R.string.how_can_we_help)
                FeedbackOption.Satisfied -> stringResource(R.string.glad_to_hear_it)
            }
            Text(
                text = headerText,
                modifier = Modifier
                    .padding(top = DefaultDimensions.spacing.extraLarge),
                style = DefaultType.titleMedium.withPrimaryColor(),
                textAlign = TextAlign.Center,
            )
            // subheader
            val subheaderText = when (selectedOption) {
                // Unsatisfied and Neutral share the support-center text, while Satisfied gets the
                // review prompt, matching the header and button choices.
                FeedbackOption.Unsatisfied -> stringResource(R.string.our_support_center_may)
                FeedbackOption.Neutral -> stringResource(R.string.our_support_center_may)
                FeedbackOption.Satisfied -> stringResource(R.string.wed_love_for_you)
            }
            Text(
                text = subheaderText,
                modifier = Modifier
                    .padding(top = DefaultDimensions.spacing.medium),
                style = DefaultType.bodyLarge.withSecondaryColor(),
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.weight(1f))

            // continue button
            val primaryButtonLabel = when (selectedOption) {
                FeedbackOption.Unsatisfied -> stringResource(R.string.feedback_visit_support_center)
                FeedbackOption.Neutral -> stringResource(R.string.feedback_visit_support_center)
                // rate_app is a format string whose single argument is the app name from
                // lbl_garmin_golf_app.
                FeedbackOption.Satisfied -> stringResource(
                    R.string.rate_app,
                    stringResource(R.string.lbl_garmin_golf_app),
                )
            }

            // The click handler is rebuilt whenever any key changes. It passes reviewInfoState
            // itself, not its value, so the handler sees whatever ReviewInfo has arrived by click
            // time, which is null if the request has not succeeded yet.
            Button.Primary(
                onClick = remember(
                    selectedOption,
                    context,
                    handleBackAction,
                    reviewInfoState,
                    reviewManager,
                    activity,
                    handleResolveAction,
                    marketLauncher,
                ) {
                    // onSupportOpened and onReviewComplete get the wrapped actions, so either one
                    // also navigates up after recording its outcome.
                    FeedbackOptionAction(
                        option = selectedOption,
                        context = context,
                        onSupportOpened = handleBackAction,
                        columnScope = this@Column,
                        reviewInfoState = reviewInfoState,
                        reviewManager = reviewManager,
                        activity = activity,
                        onReviewComplete = handleResolveAction,
                        marketLauncher = marketLauncher,
                    )
                },
                icon = null,
                text = primaryButtonLabel,
                modifier = Modifier.fillMaxWidth(),
            )

            // no thanks button
            Button.Tertiary(
                text = stringResource(R.string.feedback_no_thanks_btn),
                modifier = Modifier
                    .padding(vertical = DefaultDimensions.spacing.large)
                    .fillMaxWidth(),
                onClick = {
                    onResolve()
                    onNavigateUp()
                },
            )
        }
    }
}

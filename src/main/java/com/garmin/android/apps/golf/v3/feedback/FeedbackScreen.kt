/*
 * Shows a rating prompt with one button per FeedbackOption entry and two dismiss actions, "ask me
 * later" and "don't ask again". Picking a rating only calls onOptionSelected and does not
 * navigate, so the caller decides what follows. The back gesture and "ask me later" share one
 * action that calls onDefer and then onNavigateUp. "Don't ask again" calls onResolve and then
 * onNavigateUp. Each click lambda is remembered and keyed on the callbacks it captures, so it
 * keeps the same instance across recompositions and is rebuilt only when a captured callback
 * changes.
 */
package com.garmin.android.apps.golf.v3.feedback

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.ui.common.GolfScaffold
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.ui.Button as GdsButton
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

@Composable
fun FeedbackScreen(
    onOptionSelected: (FeedbackOption) -> Unit,
    onDefer: () -> Unit,
    onResolve: () -> Unit,
    onNavigateUp: () -> Unit
) {
    // Keying on both callbacks means a new onDefer or onNavigateUp from the caller produces a new
    // lambda instead of a stale one; onDefer always runs before onNavigateUp.
    val onDismissAction = remember(onDefer, onNavigateUp) { { onDefer(); onNavigateUp() } }
    // While this screen is composed, system back is taken over, so going back counts as a deferral
    // and the screen leaves only through the onNavigateUp call inside the action.
    BackHandler { onDismissAction() }

    // The scaffold gets zero insets, and the content column below applies safeDrawingPadding
    // itself.
    GolfScaffold(
        topBar = {
            GolfTitleBar(
                title = stringResource(R.string.type_golf_experience),
                subtitle = stringResource(R.string.golf_skills_rating_question),
            )
        },
        insets = WindowInsets(0, 0, 0, 0)
    ) {
        // Scrolling is the outermost modifier, so the content inside the safe-drawing and
        // horizontal padding is what scrolls.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .safeDrawingPadding()
                .padding(horizontal = Gds.defaultDimensions.spacing.large)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.weight(1f))

            Text(
                text = stringResource(R.string.golf_experience_question),
                textAlign = TextAlign.Center,
                style = Gds.defaultType.titleMedium.withPrimaryColor(),
                modifier = Modifier.padding(top = Gds.defaultDimensions.spacing.large)
            )

            // Capping the width at 400dp keeps the options grouped on wide screens, and
            // SpaceBetween puts the first and last options at the edges of that width.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier
                    .widthIn(max = 400.dp)
                    .fillMaxWidth()
                    .padding(
                        top = Gds.defaultDimensions.spacing.extraLarge,
                        bottom = Gds.defaultDimensions.spacing.large
                    )
            ) {
                // Entries come in declaration order, which sets the left-to-right order;
                // key(option) ties each button's remembered state to its option rather than to its
                // position in the row.
                FeedbackOption.entries.forEach { option ->
                    key(option) {
                        // These are the theme's default button colors with a transparent
                        // container, so only the circled icon and the label are visible.
                        val buttonColors = ButtonDefaults.buttonColors().copy(
                            containerColor = Color.Transparent,
                            contentColor = ComposeUtils.labelTextColor()
                        )

                        // Remembered per option, so each button keeps its own lambda that passes
                        // its fixed option to onOptionSelected.
                        val onClick = remember(onOptionSelected, option) { { onOptionSelected(option) } }
                        Button(
                            onClick = onClick,
                            colors = buttonColors
                        ) {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.medium),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            )
                            {
                                // The 56dp size includes the inner padding, and the background is
                                // drawn before the padding, so the circle fills all 56dp while the
                                // icon sits inset; the label below conveys the meaning, so there
                                // is no content description.
                                Icon(
                                    imageVector = option.icon(),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(56.dp)
                                        .background(
                                            color = ComposeUtils.circleBackground(),
                                            shape = CircleShape
                                        )
                                        .padding(Gds.defaultDimensions.spacing.medium),
                                    tint = Gds.colors.content.primary //TODO: check onePrimary
                                )
                                // FeedbackOption is iterated through entries, so it is an enum,
                                // and this when must be exhaustive with no else; adding an entry
                                // stops compilation until a label is added here.
                                Text(
                                    text = when (option) {
                                        FeedbackOption.Unsatisfied -> stringResource(R.string.poor)
                                        FeedbackOption.Neutral -> stringResource(R.string.ok_quality)
                                        FeedbackOption.Satisfied -> stringResource(R.string.lbl_great)
                                    },
                                    style = Gds.defaultType.labelLarge.withSecondaryColor()
                                )
                            }
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.weight(1f))

            // Wraps the same action as back, so "ask me later" and back behave identically.
            val onAskMeLater = remember(onDismissAction) { { onDismissAction() } }
            GdsButton.Tertiary(
                text = stringResource(R.string.button_ask_me_later),
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = onAskMeLater,
            )

            // onResolve runs before onNavigateUp; only this last button carries the bottom padding
            // that ends the column.
            val onDontAskAgain = remember(onResolve, onNavigateUp) { { onResolve(); onNavigateUp() } }
            GdsButton.Tertiary(
                text = stringResource(R.string.button_dont_ask_again),
                modifier = Modifier
                    .padding(bottom = Gds.defaultDimensions.spacing.large)
                    .fillMaxWidth(),
                onClick = onDontAskAgain,
            )
        }
    }
}

/*
 * Renders the round's scorecard summary card, or an empty placeholder view when there is no player
 * data or no strokes have been entered yet. ActivityScorecard picks which view to show, provides
 * the starting hole to its children, and owns an edit dialog whose result it passes to
 * onSaveEditedScorecard. UserScorecardInfo reads that starting hole to split the hole scores into
 * the starting nine and the other nine for the chart. It then lays out the player header, the
 * chart, and link rows to the full scorecard and, optionally, to editing.
 */
package com.garmin.android.apps.golf.v3.activity.scorecard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.ActivityScoreComponent
import com.garmin.android.apps.golf.v3.activity.EditScorecardDialog
import com.garmin.android.apps.golf.v3.activity.data.HoleScoresData
import com.garmin.android.apps.golf.v3.activity.data.HoleStrokePar
import com.garmin.android.apps.golf.v3.activity.data.PlayerScorecardData
import com.garmin.android.apps.golf.v3.profile.ProfileAvatar
import com.garmin.android.apps.golf.v3.ui.common.GeneralCardLayout
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

@Composable
fun ActivityScorecard(
    isEditable: Boolean,
    holesList: List<HoleScoresData>,
    playerScorecardData: PlayerScorecardData?,
    showEditButton: Boolean,
    onNavigateToFullScorecard: () -> Unit,
    onNavigateToEditScorecard: (() -> Unit)?,
    onSaveEditedScorecard: (List<HoleScoresData>) -> Unit,
) {
    // Dialog visibility is held in saveable state, so an open edit dialog stays open when the
    // screen is recreated.
    var showEditDialog by rememberSaveable { mutableStateOf(false) }
    if (showEditDialog) {
        // On save, the dialog is hidden first and then the edited hole list goes to the caller;
        // dismissing only hides it and passes nothing up.
        EditScorecardDialog(
            isEditable = true,
            onDismiss = { showEditDialog = false },
            onSaveClick = { updateHolesList ->
                showEditDialog = false
                onSaveEditedScorecard(updateHolesList)
            },
            holesList = holesList
        )
    }

    when {
        // With no player data there is nothing to chart, so the placeholder view gets the
        // navigation callback and the edit callback, which may be null.
        playerScorecardData == null -> EmptyScorecardView(
            { onNavigateToFullScorecard() },
            onNavigateToEditScorecard
        )

        else -> {
            // A hole with a null stroke counts as zero. For example, strokes 4, null and 5 sum to
            // 9, which selects the card; an empty list or all-null strokes sum to 0 and select the
            // placeholder.
            val totalStrokesTaken = playerScorecardData.scoreList.sumOf { it.stroke ?: 0 }
            // The scorecard card is shown only once strokes have been entered.
            val useScorecardCard = totalStrokesTaken > 0
            // The starting hole is provided to everything composed below, and UserScorecardInfo
            // reads it to decide which nine comes first.
            CompositionLocalProvider(
                LocalStartingHole provides StartingHole(playerScorecardData.startingHole)
            ) {
                if (useScorecardCard) {
                    // onEditScorecardClick is the caller's shot-maps callback and drives the
                    // bottom row, as in EmptyScorecardView. The lambda passed as
                    // onNavigateToEditScorecard only opens the local edit dialog.
                    UserScorecardInfo(
                        isEditable = isEditable,
                        playerScorecardData = playerScorecardData,
                        showEditButton = showEditButton,
                        onNavigateToFullScorecard = onNavigateToFullScorecard,
                        onEditScorecardClick = onNavigateToEditScorecard,
                        onNavigateToEditScorecard = {
                            showEditDialog = true
                        }
                    )
                } else {
                    EmptyScorecardView(
                        { onNavigateToFullScorecard() },
                        onNavigateToEditScorecard
                    )
                }
            }
        }
    }
}

@Composable
fun UserScorecardInfo(
    isEditable: Boolean,
    playerScorecardData: PlayerScorecardData,
    showEditButton: Boolean,
    onNavigateToFullScorecard: () -> Unit,
    onEditScorecardClick: (() -> Unit)?,
    onNavigateToEditScorecard: () -> Unit,
) {
    val scorecardList = playerScorecardData.scoreList
    val firstSetOfHoles = mutableListOf<HoleStrokePar>()
    val secondSetOfHoles = mutableListOf<HoleStrokePar>()
    // This flag decides the split below, so it must come from the starting hole that
    // ActivityScorecard provides.
    val isFrontNine = LocalStartingHole.current.isFrontNine()

    // Holes of the starting nine go to the first set, the others to the second.
    scorecardList.forEach { entry ->
        if (isFrontNine && entry.holeNumber > 9 || !isFrontNine && entry.holeNumber <= 9) {
            // Because && binds tighter than ||, this branch runs for holes past 9 on a front-nine
            // start or holes up to 9 otherwise. For example, with a back-nine start, hole 3 goes
            // to the second set and hole 12 to the first.
            secondSetOfHoles.add(entry)
        } else {
            firstSetOfHoles.add(entry)
        }
    }

    GeneralCardLayout(
        title = stringResource(R.string.golf_scorecard_abbr),
        trailing = {
            if (showEditButton) {
                // Tapping this label calls the lambda that sets the parent's dialog flag, so the
                // edit dialog opens on this screen instead of navigating away.
                Text(
                    text = stringResource(R.string.lbl_edit),
                    style = DefaultType.bodyLarge.copy(
                        color = Gds.colors.text.pressed
                    ),
                    modifier = Modifier
                        .clickable { onNavigateToEditScorecard() }
                        .padding(
                            start = DefaultDimensions.spacing.medium,
                            top = DefaultDimensions.spacing.medium,
                            end = DefaultDimensions.spacing.small
                        )
                )
            }
        },
    ) {
        // The name and the group block are each composed only when present, so the headline can
        // hold either, both or neither. The trailing slot always shows the score and the score to
        // par.
        ListItem(
            headlineContent = {
                playerScorecardData.name?.let { name ->
                    Text(
                        text = name,
                        style = DefaultType.titleSmall.withPrimaryColor()
                    )
                }
                playerScorecardData.names?.let { groupName ->
                    Column {
                        Text(
                            text = stringResource(R.string.golf_label_your_group),
                            style = DefaultType.titleSmall.withPrimaryColor()
                        )
                        Text(
                            text = groupName,
                            style = DefaultType.bodyMedium.withSecondaryColor()
                        )
                    }
                }
            },
            leadingContent = playerScorecardData.profileImageUrl?.let {
                {
                    // The avatar is built only when a profile image URL exists, because otherwise
                    // leadingContent is null and the list item has no leading slot. The background
                    // shade follows the system dark theme.
                    ProfileAvatar(
                        size = DefaultDimensions.icon.large,
                        imageUrl = playerScorecardData.profileImageUrl,
                        name = playerScorecardData.name ?: "",
                        textStyle = DefaultType.titleMedium.copy(
                            color = Gds.colors.text.base
                        ),
                        backgroundColor = if (isSystemInDarkTheme()) {
                            colorResource(R.color.gray_40_static)
                        } else {
                            colorResource(R.color.gray_25_static)
                        },
                    )
                }
            },
            trailingContent = {
                ActivityScoreComponent.StrokePlayScore(
                    isEditable,
                    playerScorecardData.roundStrokes,
                    playerScorecardData.roundScoreWithoutHandicap,
                    null,
                    DefaultType.titleMedium.withPrimaryColor(),
                    DefaultType.titleSmall.withSecondaryColor()
                )
            }
        )
        Column {
            // Both sets keep their scoreList order within each nine, and the starting nine is
            // passed first.
            ScorecardChart(firstSetOfHoles, secondSetOfHoles)
        }
        // This row always appears and is the only route from the card to the full scorecard.
        ListItem(
            headlineContent = { Text(stringResource(R.string.golf_view_full_scorecard)) },
            modifier = Modifier.clickable { onNavigateToFullScorecard() }
        )
        // The divider and shot-maps row appear only when the caller supplied its callback (the
        // round has shots), so a null callback hides the row entirely.
        if (onEditScorecardClick != null) {
            HorizontalDivider(
                modifier = Modifier.padding(
                    start = DefaultDimensions.spacing.medium,
                    end = DefaultDimensions.spacing.medium
                ),
                color = Gds.colors.stroke.base
            )
            ListItem(
                headlineContent = { Text(stringResource(R.string.golf_button_view_shot_maps)) },
                modifier = Modifier.clickable { onEditScorecardClick() }
            )
        }
    }
}

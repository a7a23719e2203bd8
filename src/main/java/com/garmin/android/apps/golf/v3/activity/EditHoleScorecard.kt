/*
 * Builds the Compose card for editing one player's score on one golf hole, with rows for strokes,
 * putts, fairway and penalties and a reset button. EditHoleScorecard copies the incoming
 * PlayerHoleScoreData into four saveable states. It passes each value to its input row and wraps
 * each row's change callback in a PlayerHoleScoreUpdater, built from onUpdate, the data and all
 * four states. DynamicLayout and Divider both check isDeviceInLandscapeMode, so rows sit side by
 * side with vertical dividers in landscape and are stacked with horizontal dividers in portrait.
 * The reset action gets the same four states plus the card's focus requester and editing flag.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.activity.data.PlayerHoleScoreData
import com.garmin.android.apps.golf.v3.profile.ProfileAvatar
import com.garmin.android.apps.golf.v3.ui.common.TextButtonDefault
import com.garmin.android.apps.ui.conditional
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.fit.GolfScoringType

/**
 * Draws a 1dp accent-coloured line whose direction follows the orientation check DynamicLayout
 * uses, so it separates side-by-side rows with a vertical line and stacked rows with a horizontal
 * one.
 */
@Composable
fun Divider() {
    if (isDeviceInLandscapeMode()) {
        VerticalDivider(
            thickness = 1.dp,
            color = ScorecardShotsMapCallbacks.getPrimaryAccentColor()
        )
    } else {
        HorizontalDivider(
            thickness = 1.dp,
            color = ScorecardShotsMapCallbacks.getPrimaryAccentColor()
        )
    }
}

/**
 * Chooses a Row with large spacing in landscape or a Column in portrait. The content lambda is
 * called once and receives the modifier its children should apply: weight(1f) in landscape, so the
 * children split the width evenly, or fillMaxWidth in portrait, so each child spans the card.
 */
@Composable
fun DynamicLayout(
    modifier: Modifier,
    content: @Composable (Modifier) -> Unit
) {
    if (isDeviceInLandscapeMode()) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.large),
        ) {
            // Modifier.weight is only reachable inside RowScope, which is why this modifier is
            // built here and handed to content instead of being created by the caller.
            content(Modifier.weight(1f))
        }
    } else {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            content(Modifier.fillMaxWidth())
        }
    }
}

/**
 * holeIndex and pageNumber pick the composition-local score that the reset action uses.
 * playerHoleScoreData seeds the editable values. canEdit highlights the strokes row, and
 * addPlayerEnabled decides whether a non-scramble card shows the player's name and avatar.
 */
@Composable
fun EditHoleScorecard(
    holeIndex: Int,
    pageNumber: Int,
    playerHoleScoreData: PlayerHoleScoreData,
    canEdit: Boolean,
    addPlayerEnabled: Boolean,
    onUpdate: (scoreData: PlayerHoleScoreData) -> Unit,
    onReset: () -> Unit
) {
    // This read assumes holeIndex and pageNumber address an existing hole and player entry. The
    // result goes only to the reset action; the input rows work from playerHoleScoreData.
    val playerHoleScore = localHoleScores.current[holeIndex].playerScoresList[pageNumber]

    // The hash of the incoming strokeScore is the key. When the parent passes a value with a
    // different hash, the state is rebuilt from it. Otherwise, local edits survive recomposition
    // and configuration changes. A null strokeScore gives a null state, meaning nothing has been
    // entered.
    val strokeState = rememberSaveable(playerHoleScoreData.strokeScore.hashCode(), init = {
        mutableStateOf(playerHoleScoreData.strokeScore?.toInt())
    })
    val strokes = strokeState.value
    // par is the fallback shown before strokes are entered, and it also sets the putt and penalty
    // limits below.
    val par = playerHoleScoreData.parValue

    val putterState = rememberSaveable(playerHoleScoreData.putts.hashCode(), init = {
        mutableStateOf(playerHoleScoreData.putts?.toInt())
    })
    val putts = putterState.value

    val penaltyState = rememberSaveable(playerHoleScoreData.penalties.hashCode(), init = {
        mutableStateOf(playerHoleScoreData.penalties)
    })
    val penalties = penaltyState.value

    val fairwayState = rememberSaveable(playerHoleScoreData.fairway.hashCode(), init = {
        mutableStateOf(playerHoleScoreData.fairway)
    })
    val fairway = fairwayState.value

    // The flag starts true and is passed as isLiveRegion to every input row. It uses plain
    // remember, so it returns to true after a configuration change.
    val isEnable = remember { mutableStateOf(true) }
    // The requester is attached to the card so the reset action can move focus onto it.
    val focusRequest = remember { FocusRequester() }

    val isLandscapeMode = isDeviceInLandscapeMode()

    Card(
        modifier = Modifier
            .focusRequester(focusRequest)
            .onFocusEvent {
                // Any focus event on the card, whether gaining or losing focus, clears the flag.
                // This composable never sets the flag back to true itself.
                isEnable.value = false
            }
            .focusable()
            .padding(top = Gds.defaultDimensions.spacing.small)
            .background(
                Gds.colors.backgrounds.raised,
                RoundedCornerShape(Gds.defaultDimensions.spacing.medium)
            ),
        shape = RoundedCornerShape(Gds.defaultDimensions.spacing.medium)
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = Gds.defaultDimensions.spacing.large,
                vertical = Gds.defaultDimensions.spacing.small
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Scramble rounds show a single group label with no avatar. Other rounds show the
            // player's name and avatar only when addPlayerEnabled is set, and otherwise have no
            // header.
            if (playerHoleScoreData.type == GolfScoringType.SCRAMBLE) {
                ProfileRow(
                    name = stringResource(R.string.golf_label_your_group),
                    profileUrl = null,
                    showProfileImage = false
                )
            } else if (addPlayerEnabled) {
                ProfileRow(
                    name = playerHoleScoreData.name,
                    profileUrl = playerHoleScoreData.profileImageUrl,
                    showProfileImage = true
                )
            }

            DynamicLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .conditional(isLandscapeMode) {
                        // In landscape, IntrinsicSize.Min makes the row only as tall as its
                        // tallest child needs, which gives each VerticalDivider a definite height
                        // to fill.
                        height(IntrinsicSize.Min)
                            .padding(
                                vertical = Gds.defaultDimensions.spacing.large
                            )
                    },
                content = { modifier ->

                    ScoreInputRow(
                        modifier = modifier,
                        value = strokes,
                        fallback = par,
                        par = playerHoleScoreData.handicap,
                        isLiveRegion = isEnable.value,
                        highlighted = canEdit,
                        onChange = remember(
                            strokeState,
                            onUpdate,
                            playerHoleScoreData,
                            putterState,
                            fairwayState,
                            penaltyState
                        ) {
                            // Each row's updater gets that row's own state first, then the other
                            // three in a fixed order, and an index that names the field: 0
                            // strokes, 1 putts, 2 fairway, 3 penalties. The remember keys rebuild
                            // the callback whenever a state object, onUpdate or the data changes.
                            PlayerHoleScoreUpdater(
                                onUpdate,
                                playerHoleScoreData,
                                strokeState,
                                putterState,
                                fairwayState,
                                penaltyState,
                                0
                            )
                        },
                    )

                    Divider()

                    // Putts and penalties are only shown once strokes have been entered
                    PuttsInputRow(
                        putts = if ((strokes ?: 0) > 0) putts else null,
                        max = if (par > 2) {
                            // On holes with par above 2, the putt limit is strokes minus one,
                            // never below zero. For example, 5 strokes allow 4 putts, and no
                            // strokes allow 0. On par 2 or below, the limit is fixed at 2.
                            maxOf((strokes ?: 0) - 1, 0)
                        } else 2,
                        isLiveRegion = isEnable.value,
                        onChange = remember(
                            putterState,
                            onUpdate,
                            playerHoleScoreData,
                            strokeState,
                            fairwayState,
                            penaltyState
                        ) {
                            PlayerHoleScoreUpdater(
                                onUpdate,
                                playerHoleScoreData,
                                putterState,
                                strokeState,
                                fairwayState,
                                penaltyState,
                                1
                            )
                        },
                        modifier = modifier,
                    )

                    if (!playerHoleScoreData.isBeginnerScoring) {
                        // Fairway input is skipped on par 3 holes. Beginner scoring hides both the
                        // fairway and penalty rows.
                        if (par != 3) {
                            Divider()
                            FairwayInputRow(
                                fairwayType = fairway,
                                isLiveRegion = isEnable.value,
                                onChange = remember(
                                    fairwayState,
                                    onUpdate,
                                    playerHoleScoreData,
                                    strokeState,
                                    putterState,
                                    penaltyState
                                ) {
                                    // Index 2 marks a fairway edit, and fairwayState comes first
                                    // in the argument list.
                                    PlayerHoleScoreUpdater(
                                        onUpdate,
                                        playerHoleScoreData,
                                        fairwayState,
                                        strokeState,
                                        putterState,
                                        penaltyState,
                                        2
                                    )
                                },
                                modifier = modifier
                            )
                        }

                        Divider()

                        // Like putts, penalties are passed as null, so shown empty, until at least
                        // one stroke is entered.
                        PenaltiesInputRow(
                            penalties = if ((strokes ?: 0) > 0) penalties else null,
                            isLiveRegion = isEnable.value,
                            max = maxOf(
                                (strokes ?: 0) - (putts ?: 0) - if (par > 2) 1 else 0,
                                0
                            ),
                            onChange = remember(
                                penaltyState,
                                onUpdate,
                                playerHoleScoreData,
                                strokeState,
                                putterState,
                                fairwayState
                            ) {
                                PlayerHoleScoreUpdater(
                                    onUpdate,
                                    playerHoleScoreData,
                                    penaltyState,
                                    strokeState,
                                    putterState,
                                    fairwayState,
                                    3
                                )
                            },
                            modifier = modifier
                        )
                    }
                }
            )

            // In portrait, one more horizontal line separates the last input row from the reset
            // button. Landscape leaves it out because the rows run across the card.
            if (!isLandscapeMode) {
                HorizontalDivider(
                    thickness = 1.dp,
                    color = ScorecardShotsMapCallbacks.getPrimaryAccentColor()
                )
            }

            // The click handler is rebuilt when any of the four states, the local score or onReset
            // changes. Between those changes the same handler instance is reused.
            ResetButtonRow(
                onClick = remember(
                    strokeState,
                    playerHoleScore,
                    putterState,
                    fairwayState,
                    penaltyState,
                    onReset
                ) {
                    // The reset action works from the composition-local playerHoleScore rather
                    // than playerHoleScoreData.
                    ResetHoleScoreAction(
                        playerHoleScoreData = playerHoleScore,
                        onReset = onReset,
                        focusRequester = focusRequest,
                        isEditing = isEnable,
                        firstValue = strokeState,
                        secondValue = putterState,
                        fairwayType = fairwayState,
                        thirdValue = penaltyState
                    )
                },
            )
        }
    }
}

/**
 * Shows a name, optionally after an avatar, on an outline-coloured strip. The row's content
 * description is the name, and mergeDescendants is false, so its children are not merged into this
 * node.
 */
@Composable
fun ProfileRow(
    name: String,
    profileUrl: String?,
    showProfileImage: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = Modifier
            .background(color = ScorecardShotsMapCallbacks.getOutlineColor())
            .padding(vertical = Gds.defaultDimensions.spacing.medium)
            .semantics(mergeDescendants = false) {
                contentDescription = name
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
    ) {
        if (showProfileImage) {
            ProfileAvatar(
                size = Gds.defaultDimensions.icon.large,
                imageUrl = profileUrl,
                contentDescription = name,
                textStyle = DefaultType.titleMedium.withPrimaryColor(),
                backgroundColor = if (isSystemInDarkTheme()) {
                    // The avatar background follows the system dark-theme setting, using a darker
                    // static gray in dark mode and a lighter one otherwise.
                    colorResource(id = R.color.gray_40_static)
                } else {
                    colorResource(id = R.color.gray_25_static)
                },
                borderColor = Color.Transparent
            )
            // The spacer is added only with the avatar, so a name shown alone starts with no
            // leading gap.
            Spacer(modifier = Modifier.width(Gds.defaultDimensions.spacing.large))
        }

        Text(text = name, style = DefaultType.titleSmall.withPrimaryColor())
    }

}

/**
 * Renders the reset label as a full-width text button in an orange title style and calls onClick
 * when it is tapped.
 */
@Composable
fun ResetButtonRow(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val style = DefaultType.titleSmall.copy(color = colorResource(id = R.color.orange_70))
    TextButtonDefault(
        text = stringResource(id = R.string.lbl_reset),
        modifier = Modifier.fillMaxWidth(),
        style = style,
        onClick = onClick
    )
}

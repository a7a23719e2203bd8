/*
 * Draws a golf round's scorecard as a two-part Compose table: a fixed left column of player
 * headers and a right column that scrolls sideways, holding the tee and par row and then one block
 * of rows per player. scorecardTable groups the scorecards by tee label, with the host first. It
 * keeps a saveable expanded/collapsed map keyed by tee label plus the player's index in that
 * group, and scales the table's sizes by the font scale. It then provides the table size, the
 * starting hole and, for match play or skins, per-hole results through composition locals. Both
 * columns walk the same grouped map and build the same keys, so a header and its player's rows
 * line up and share one expansion flag.
 */
package com.garmin.android.apps.golf.v3.activity.scorecard

import android.content.Context
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.activity.data.AbstractHoleScoringData
import com.garmin.android.apps.golf.v3.activity.data.BeginnerHoleScoringData
import com.garmin.android.apps.golf.v3.activity.data.HoleScoringData
import com.garmin.android.apps.golf.v3.activity.data.PlayerRoundScoringData
import com.garmin.android.apps.golf.v3.activity.data.PlayerScorecard
import com.garmin.android.apps.golf.v3.activity.data.ScorecardTableData
import com.garmin.android.apps.golf.v3.activity.enums.ParSumType
import com.garmin.android.apps.golf.v3.activity.scorecard.components.MatchScoringCells
import com.garmin.android.apps.golf.v3.activity.scorecard.components.SkinsScoringCells
import com.garmin.android.apps.golf.v3.activity.scorecard.components.StablefordScoringCells
import com.garmin.android.apps.golf.v3.activity.scorecard.components.TableCell
import com.garmin.android.apps.golf.v3.activity.scorecard.components.TableSizeData
import com.garmin.android.apps.golf.v3.activity.scorecard.components.BeginnerScoringDetailSummaryColumn
import com.garmin.android.apps.golf.v3.activity.scorecard.components.cellStartPadding
import com.garmin.android.apps.golf.v3.activity.scorecard.components.HoleDetailsColumn
import com.garmin.android.apps.golf.v3.activity.scorecard.components.PrimaryCellText
import com.garmin.android.apps.golf.v3.activity.scorecard.components.PrimaryHeaderCell
import com.garmin.android.apps.golf.v3.activity.scorecard.components.ScoringDetailColumns
import com.garmin.android.apps.golf.v3.activity.scorecard.components.ScoringDetailSummaryColumn
import com.garmin.android.apps.golf.v3.activity.scorecard.components.SecondarySummaryColumn
import com.garmin.android.apps.golf.v3.activity.scorecard.components.userScorecard
import com.garmin.android.apps.golf.v3.profile.ProfileAvatar
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.chevronDown
import com.garmin.android.apps.icon.gdsicons.app.chevronUp
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.fit.GolfScoringType
import kotlin.math.abs

/**
 * Defaults apply only when read outside scorecardTable's provider. Inside it, the real starting
 * hole replaces this default.
 */
val LocalStartingHole = staticCompositionLocalOf { StartingHole(1) }
/**
 * The unscaled defaults; scorecardTable provides a copy scaled by the font scale.
 */
val LocalTableSize = staticCompositionLocalOf { TableSizeData.getDefault() }
/**
 * Stays empty unless the scoring type is match play, since only that branch of
 * buildAdditionalScoringDataMaps provides a value.
 */
val LocalMatchHoles = staticCompositionLocalOf { emptyList<MatchHoleData>() }
/**
 * Keyed by tee label plus the player's index within that tee group, the same string used as the
 * expansion key and passed to SkinsScoringCells as scorecardKey.
 */
val LocalSkinHoles = staticCompositionLocalOf { emptyMap<String, List<SkinHoleData>>() }

/**
 * Entry point of the table. It throws IllegalArgumentException when a match-play round does not
 * have exactly two scorecards, or when no scorecard is marked as the host's.
 */
@Composable
fun scorecardTable(
    scorecardTableData: ScorecardTableData,
    isPaidUser: Boolean,
) {
    // Read here because the tee label is built from a string resource inside remember, where
    // composition locals can't be read.
    val ctx = LocalContext.current

    val scoringType: GolfScoringType = scorecardTableData.scoringType
    val startingHole: Int = scorecardTableData.startingHole
    val scorecards: List<PlayerScorecard> = scorecardTableData.roundScorecard

    require(scoringType != GolfScoringType.MATCH_PLAY || scorecards.size == 2)

    // Takes the first scorecard flagged as the host's, and is only recomputed when the scorecards
    // list changes.
    val hostsPlayerScorecard: PlayerScorecard = remember(scorecards) { requireNotNull(scorecards.firstOrNull { it.isHostScorecard }) }
    // A linked map keeps insertion order. Sorting descending on the Boolean puts true first, and
    // the sort is stable, so the host's tee group comes first with the host at its head, while the
    // other players keep their given order.
    val groupedScorecards: Map<String, MutableList<PlayerScorecard>> = remember(scorecards) {
        linkedMapOf<String, MutableList<PlayerScorecard>>().apply {
            scorecards
                .sortedByDescending { it.isHostScorecard }
                .forEach { scorecard ->
                    val mapKey = teesPlaceholderLabel(
                        context = ctx,
                        firstTee = scorecard.firstHalfData.teeBox,
                        opponentTeesType = scorecard.secondHalfData?.teeBox,
                        isDoubleCourseRound = scorecardTableData.isDoubleCourseRound,
                    )

                    // The first player of a new label creates that label's list; later players on
                    // the same label append to it.
                    this.getOrPut(mapKey) { mutableListOf() }.add(scorecard)
                }
        }
    }

    // Held in a snapshot map so that a toggle recomposes both the header and the details that read
    // it. The listSaver stores the entries as pairs so the state outlives configuration changes.
    // Because groupedScorecards is a key, a new grouping resets every flag.
    val expandedHighlights: SnapshotStateMap<String, Boolean> =
        rememberSaveable(
            groupedScorecards,
            saver = listSaver<SnapshotStateMap<String, Boolean>, Pair<String, Boolean>>(
                save = { it.toList() },
                restore = { mutableStateMapOf(*it.toTypedArray()) },
            ),
            init = {
                mutableStateMapOf<String, Boolean>().apply {
                    // Keys are the label with the index appended as text, e.g. index 0 under label
                    // L gives "L0". Every player starts collapsed.
                    groupedScorecards.forEach { (teesId, playerScorecards) ->
                        playerScorecards.indices.forEach { index -> put(teesId + index, false) }
                    }
                }
            },
        )

    // For example, 1.0 at the default text size and 1.3 when the user enlarges text.
    val densityChangingAmount = LocalDensity.current.fontScale

    // This call uses remember internally, so it must run on every composition in the same place,
    // which it does here, before any branching.
    val scoringTypeExtendedData: List<ProvidedValue<*>> = buildAdditionalScoringDataMaps(
        scoringType = scoringType,
        hostsPlayerScorecard = hostsPlayerScorecard,
        scorecards = scorecards,
        groupedScorecards = groupedScorecards,
        startingHole = startingHole,
    )

    // Table dimensions follow the user's font scale.
    val headerCellWidth = remember(densityChangingAmount) { TableSizeData.getDefault().headerCellWidth * densityChangingAmount }
    // For example, a default of 40.dp at a font scale of 1.5 becomes 60.dp. Each value is
    // recomputed only when the scale changes.
    val primaryCellHeight = remember(densityChangingAmount) { TableSizeData.getDefault().primaryCellHeight * densityChangingAmount }
    val secondaryCellHeight = remember(densityChangingAmount) { TableSizeData.getDefault().secondaryCellHeight * densityChangingAmount }
    val strokeCellHeight = remember(densityChangingAmount) { TableSizeData.getDefault().strokeCellHeight * densityChangingAmount }
    val cellWidth = remember(densityChangingAmount) { TableSizeData.getDefault().tableCellWidth * densityChangingAmount }

    // TableSizeData takes its arguments by position, so their order must match its constructor:
    // header width, cell width, secondary height, stroke height and primary height.
    CompositionLocalProvider(
        LocalTableSize provides TableSizeData(headerCellWidth, cellWidth, secondaryCellHeight, strokeCellHeight, primaryCellHeight),
        LocalStartingHole provides StartingHole(startingHole),
        *scoringTypeExtendedData.toTypedArray(),
    ) {
        // The left column stays fixed while the right one scrolls horizontally. Both iterate
        // groupedScorecards in the same order, so each player's header sits beside that player's
        // row. Each column is as wide as its cells: the headers' full-width dividers leave the rest
        // of the row to the table, and the table's weighted hole columns get a width to share.
        Row {
            // IntrinsicSize.Min sizes the column to its widest cell rather than letting full-width
            // children expand it.
            Column(Modifier.width(IntrinsicSize.Min)) {
                groupedScorecards.forEach { (teesId, playerScorecards) ->
                    ScorecardHeaders(
                        scorecardsPerTees = playerScorecards,
                        expandedHighlights = expandedHighlights,
                        teesId = teesId,
                        scoringType = scoringType,
                    )
                }
            }
            // The scroll is applied before the width, so the intrinsic width sets the content size
            // and the scroll container lets it run past the screen.
            Column(Modifier.horizontalScroll(rememberScrollState()).width(IntrinsicSize.Min)) {
                // The tee and par row is drawn once, from the host's hole data, above every
                // player's rows.
                TeeContent(
                    frontHalf = hostsPlayerScorecard.firstHalfData,
                    backHalf = hostsPlayerScorecard.secondHalfData,
                    playerScorecard = hostsPlayerScorecard,
                )
                // Iterates groupedScorecards in the same order and with the same label keys as the
                // header column.
                groupedScorecards.forEach { (teesId, playerScorecards) ->
                    PlayersScorecardsDetails(
                        scorecardsPerTees = playerScorecards,
                        teesId = teesId,
                        expandedHighlights = expandedHighlights,
                        scoringType = scoringType,
                        isPaidUser = isPaidUser,
                    )
                }
            }
        }
    }
}

/**
 * Returns the composition-local values that only some scoring types need. Match play provides the
 * per-hole match status, and skins provides per-player skin markers. Any other type returns an
 * empty list, so those locals keep their defaults.
 */
@Composable
private fun buildAdditionalScoringDataMaps(
    scoringType: GolfScoringType,
    hostsPlayerScorecard: PlayerScorecard,
    scorecards: List<PlayerScorecard>,
    groupedScorecards: Map<String, List<PlayerScorecard>>,
    startingHole: Int,
): List<ProvidedValue<*>> =
    when (scoringType) {
        GolfScoringType.MATCH_PLAY -> {
            // Recomputed only when the host scorecard or the scorecards list changes.
            val matchHoles: List<MatchHoleData> = remember(hostsPlayerScorecard, scorecards) {
                buildMatchMap(hostsPlayerScorecard, scorecards, startingHole)
            }
            listOf(LocalMatchHoles provides matchHoles)
        }

        GolfScoringType.SKINS_GAME -> {
            // For each player, under key label+index, lists skin markers in round order. A hole's
            // typeScore is treated as the number of skins won there. With one skin the hole gets
            // ONLY. With more, the markers run backward from the won hole: for 3 skins on hole 7,
            // hole 7 gets END(3), hole 6 gets IN and hole 5 gets START. Beginner holes, other hole
            // types and a null typeScore give no markers.
            val skinHoles: Map<String, List<SkinHoleData>> = remember(groupedScorecards) {
                groupedScorecards
                    .flatMap { scorecardEntry ->
                        scorecardEntry.value.mapIndexed { index, playerScorecard ->
                            scorecardEntry.key + index to
                                playerScorecard.allHoleScores()
                                    .rotatedHoles(startingHole)
                                    .flatMap hole@{ hole ->
                                        when (hole) {
                                            is BeginnerHoleScoringData -> return@hole emptyList<SkinHoleData>()
                                            is HoleScoringData -> {
                                                // A count of zero or below makes the downTo range
                                                // empty, so that hole adds nothing.
                                                hole.typeScore
                                                    ?.toInt()
                                                    ?.let { skinCount ->
                                                        var skinOnHole = hole.holeStrokePar.holeNumber
                                                        (skinCount downTo 1)
                                                            .mapNotNull { associatedSkin ->
                                                                (
                                                                        when {
                                                                            // A single skin belongs only to the hole where it
                                                                            // was won.
                                                                            skinCount == 1 -> SkinType.ONLY
                                                                            skinCount > 1 -> when {
                                                                                // associatedSkin counts down, so the value 1 falls
                                                                                // on the earliest carried hole, the farthest back
                                                                                // from the winning hole.
                                                                                associatedSkin == 1 -> SkinType.START
                                                                                // The winning hole itself is reached first, when
                                                                                // associatedSkin still equals skinCount, and it
                                                                                // carries the count for display.
                                                                                associatedSkin == skinCount -> SkinType.END(associatedSkin)
                                                                                else -> SkinType.IN
                                                                            }

                                                                            else -> null
                                                                        }
                                                                        )?.let { skinType ->
                                                                        SkinHoleData(skinOnHole, skinType)
                                                                    }.also {
                                                                        // Moves to the previous hole after each marker. For
                                                                        // example, 3 skins won on hole 2 of an 18-hole round
                                                                        // give END on 2, IN on 1 and START on 18.
                                                                        skinOnHole = when {
                                                                            // Carried skins wrap from hole 1 to the last hole of the round.
                                                                            skinOnHole == 1 && skinCount > 1 -> playerScorecard.allHoleScores().maxOf { it.holeStrokePar.holeNumber }
                                                                            else -> skinOnHole - 1
                                                                        }
                                                                    }
                                                            }
                                                    }
                                                    .orEmpty()
                                            }
                                            else -> emptyList()
                                        }
                                    }
                        }
                    }
                    .toMap()
            }
            listOf(LocalSkinHoles provides skinHoles)
        }

        else -> emptyList()
    }

/**
 * Computes the host's running match status against the only other scorecard, one entry per hole in
 * round order. Removing the host leaves the opponent at index 0; with no opponent the result is
 * empty. zip stops at the shorter of the two hole lists.
 */
private fun buildMatchMap(
    hostsPlayerScorecard: PlayerScorecard,
    scorecards: List<PlayerScorecard>,
    startingHole: Int,
): List<MatchHoleData> =
    (scorecards - hostsPlayerScorecard)
        .getOrNull(0)
        ?.let { hostsOpponent ->
            hostsPlayerScorecard.allHoleScores().rotatedHoles(startingHole)
                .zip(hostsOpponent.allHoleScores().rotatedHoles(startingHole))
                .let { rawPairs ->
                    val lastValidIndex: Int = rawPairs.indexOfLast { it.first.holeStrokePar.stroke != null || it.second.holeStrokePar.stroke != null }
                    if (lastValidIndex >= 0) {
                        // Keeps only the holes where both players have regular scoring data. A
                        // pair that includes beginner data, or any other hole type, maps to null
                        // and is dropped.
                        rawPairs
                            .mapNotNull { pair ->
                                val hostPlayerScore = pair.first
                                val opponentPlayerScore = pair.second

                                var result: Pair<HoleScoringData, HoleScoringData>? = null

                                // Beginner data isn't valid scoring data for this purpose.
                                when (hostPlayerScore) {
                                    is BeginnerHoleScoringData -> {
                                        // Skipped.
                                    }
                                    is HoleScoringData -> {
                                        when (opponentPlayerScore) {
                                            is BeginnerHoleScoringData -> {
                                                // Skipped.
                                            }
                                            is HoleScoringData -> {
                                                result = Pair(hostPlayerScore, opponentPlayerScore)
                                            }
                                        }
                                    }
                                }
                                result
                            }
                            .let { allHoleScores ->
                                val totalHoles = allHoleScores.size
                                // The running margin: positive means the host is up and negative
                                // means the host is down.
                                var upOrDown = 0
                                allHoleScores
                                    .mapIndexed { index, scoringDataPair ->
                                        val hostHole: HoleScoringData = scoringDataPair.first
                                        val opponentHole: HoleScoringData = scoringDataPair.second

                                        // Includes the current hole; for example, 18 at index 0 of
                                        // an 18-hole match.
                                        val remainingHoles = totalHoles - index

                                        // Don't calculate once the match is won or lost, based on available holes.
                                        if (abs(upOrDown) > remainingHoles) {
                                            null
                                        } else {
                                            // Holes after the last one with a stroke become
                                            // UNPLAYED, with empty text.
                                            val matchType: Pair<MatchType, String> = if (index <= lastValidIndex) {
                                                val hostScore = hostHole.typeScore
                                                val opponentScore = opponentHole.typeScore
                                                if (hostScore != null && opponentScore != null) {
                                                    // On the JVM, Int.compareTo gives -1, 0 or 1, so
                                                    // each hole moves the margin by at most one, toward
                                                    // the player with the higher typeScore. A hole where
                                                    // either score is missing leaves the margin
                                                    // unchanged.
                                                    upOrDown += hostScore.toInt().compareTo(opponentScore.toInt())
                                                }
                                                // Holes left after this one. For example, at index
                                                // 14 of 18 with the host 4 up, holesRemaining is 3,
                                                // so 4 > 3 gives WON "4&3", and the next hole is
                                                // dropped by the check above.
                                                val holesRemaining = remainingHoles - 1
                                                // A result decided on the final hole of the round
                                                // shows its margin as "n UP", since no holes are
                                                // left.
                                                val isLastPlayedHole = index == lastValidIndex && holesRemaining == 0
                                                val isEvenMatch: Boolean = upOrDown == 0
                                                when {
                                                    // All square, at any margin of zero.
                                                    isEvenMatch -> MatchType.EVEN to "AS"

                                                    // The host is behind. The text shows the size of the
                                                    // margin without a sign, and the type tells which
                                                    // side leads; -2 with 5 holes left gives LOSING "2
                                                    // UP".
                                                    upOrDown < 0 -> {
                                                        when {
                                                            abs(upOrDown) > holesRemaining -> MatchType.LOST to if (isLastPlayedHole) "${abs(upOrDown)} UP" else "${abs(upOrDown)}&$holesRemaining"

                                                            else -> MatchType.LOSING to "${abs(upOrDown)} UP"
                                                        }
                                                    }

                                                    else -> when {
                                                        // Mirrors the losing branch. A 1-up lead after the
                                                        // 18th hole at index 17 has no holes left, so it
                                                        // gives WON "1 UP" instead of "1&0".
                                                        upOrDown > holesRemaining -> MatchType.WON to if (isLastPlayedHole) "$upOrDown UP" else "$upOrDown&$holesRemaining"

                                                        else -> MatchType.WINNING to "$upOrDown UP"
                                                    }
                                                }
                                            } else {
                                                // No stroke data yet for this or any later hole.
                                                MatchType.UNPLAYED to ""
                                            }

                                            // The hole number comes from the host's hole. The
                                            // accessibility text is built lazily from both
                                            // players' names and the status text.
                                            MatchHoleData(
                                                holeNumber = hostHole.holeStrokePar.holeNumber,
                                                type = matchType.first,
                                                score = matchType.second,
                                                contentDescription = {
                                                    "${hostsPlayerScorecard.name} - ${hostsOpponent.name}: ${matchType.second}"
                                                },
                                            )
                                        }
                                    }
                                    .filterNotNull()
                            }
                    } else {
                        emptyList()
                    }
                }
        }
        .orEmpty()

/**
 * Draws one header block per player in a tee group. The player's position in the group completes
 * the expansion key.
 */
@Composable
private fun ScorecardHeaders(
    scorecardsPerTees: List<PlayerScorecard>,
    expandedHighlights: SnapshotStateMap<String, Boolean>,
    teesId: String,
    scoringType: GolfScoringType,
) {
    scorecardsPerTees.forEachIndexed { dupeIndexPerTees, playerScorecard ->
        PlayerScorecardHeaders(
            teesId = teesId,
            dupeIndexPerTees = dupeIndexPerTees,
            expandableStateMap = expandedHighlights,
            playerScorecard = playerScorecard,
            scoringType = scoringType,
        )
    }
}

@Composable
private fun PlayerScorecardHeaders(
    teesId: String,
    dupeIndexPerTees: Int,
    expandableStateMap: SnapshotStateMap<String, Boolean>,
    playerScorecard: PlayerScorecard,
    scoringType: GolfScoringType,
) {
    // Must match the key built in scorecardTable's initial state and the groupId in
    // PlayersScorecardsDetails, or the header and the rows would toggle different entries.
    val expansionStateId = teesId + dupeIndexPerTees
    // A missing key counts as collapsed.
    val isExpanded = expandableStateMap[expansionStateId] == true
    // Remembered per label and player, so the semantics lambda is not rebuilt on every
    // recomposition.
    val semanticsDescription: SemanticsPropertyReceiver.() -> Unit = remember(teesId, playerScorecard) {
        { contentDescription = "${playerScorecard.name}, $teesId" }
    }

    UserHeader(
        modifier = Modifier.semantics(mergeDescendants = false, properties = semanticsDescription),
        expanded = isExpanded,
        playerName =
        when (scoringType) {
            // Scramble shows a single group label and no avatar instead of the player's own name
            // and image.
            GolfScoringType.SCRAMBLE -> stringResource(id = R.string.golf_label_your_group)
            else -> playerScorecard.name
        },
        showPlayerImage = scoringType != GolfScoringType.SCRAMBLE,
        playerImageUrl = playerScorecard.profileImageUrl,
        onUserSectionTapped = remember(expandableStateMap, expansionStateId) {
            {
                // Flips the flag, and a missing key becomes true. Writing to the snapshot map
                // recomposes both this header and the player's detail rows.
                expandableStateMap[expansionStateId] = expandableStateMap[expansionStateId] != true
            }
        },
    )

    // These labels appear only when expanded, as the ScoringDetails row beside them on the right
    // does.
    ScoreDetailsSubHeaders(showSummary = playerScorecard.leftColumnShowComprehensive, expanded = isExpanded)
    // Adds the header for the scoring type's extra row, so the left column has a cell for each row
    // added in PlayersScorecardsDetails.
    ScoreTypeHeaders(scoringType = scoringType, isHost = playerScorecard.isHostScorecard)

    HorizontalDivider(
        Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = Gds.colors.stroke.base,
    )
}

/**
 * Picks the comprehensive or the default label list. It draws nothing when collapsed, and skips
 * any entry whose textRes is null.
 */
@Composable
internal fun ScoreDetailsSubHeaders(
    showSummary: Boolean,
    expanded: Boolean,
) {
    val context = LocalContext.current
    val headers: List<ScoringDetailHeader> =
        if (showSummary) ScoringDetailHeader.comprehensiveHeaders else ScoringDetailHeader.defaultHeaders
    headers.forEach { detailContent ->
        if (expanded) {
            detailContent.textRes?.let { text ->
                val headerTitle = context.getString(text)
                PrimaryHeaderCell(
                    Modifier
                        .background(color = Gds.colors.opacity20Primary)
                        .clearAndSetSemantics {
                            // Replaces the cell's child semantics, so a screen reader announces
                            // just the title once.
                            contentDescription = headerTitle
                        },
                    headerTitle,
                )
            }
        }
    }
}

/**
 * Adds one label cell for the extra row of Stableford, match play or skins, and nothing for other
 * types. The match label appears only for the host, after a divider, matching MatchScoringCells,
 * whose divider is shown only for the host. The empty semantics hide these labels from
 * accessibility.
 */
@Composable
fun ScoreTypeHeaders(
    scoringType: GolfScoringType,
    isHost: Boolean,
) {
    when (scoringType) {
        GolfScoringType.STABLEFORD -> PrimaryHeaderCell(
            modifier = Modifier.clearAndSetSemantics {},
            text = stringResource(id = R.string.lbl_points),
        )

        GolfScoringType.MATCH_PLAY -> {
            if (isHost) {
                HorizontalDivider(Modifier.fillMaxWidth(), thickness = 1.dp, color = Gds.colors.stroke.base)
                PrimaryHeaderCell(
                    modifier = Modifier.clearAndSetSemantics {},
                    text = stringResource(id = R.string.golf_lbl_match),
                )
            }
        }

        GolfScoringType.SKINS_GAME -> {
            PrimaryHeaderCell(
                modifier = Modifier.clearAndSetSemantics {},
                text = stringResource(id = R.string.golf_lbl_skins),
            )
        }

        else -> {}
    }
}

/**
 * For each player in a tee group, it chooses which half to show first from the starting hole, adds
 * up the totals, and draws the summary row. After that come the detail row when expanded, the
 * scoring type's cells and a divider.
 */
@Composable
internal fun PlayersScorecardsDetails(
    scorecardsPerTees: List<PlayerScorecard>,
    teesId: String,
    expandedHighlights: SnapshotStateMap<String, Boolean>,
    scoringType: GolfScoringType,
    isPaidUser: Boolean,
) {
    // When the round starts on the front half, the first half is shown first; otherwise the halves
    // swap.
    val predicateShowingFrontNine = LocalStartingHole.current.isFrontNine()
    scorecardsPerTees.forEachIndexed { dupeIndexPerTees, scorecard ->
        val groupId = teesId + dupeIndexPerTees
        val frontNine = scorecard.firstHalfData
        val backNine: PlayerRoundScoringData? = scorecard.secondHalfData
        val shownHoles: PlayerRoundScoringData? = if (predicateShowingFrontNine) frontNine else backNine
        val otherHoles: PlayerRoundScoringData? = if (predicateShowingFrontNine) backNine else frontNine
        // True as soon as the summed strokes, with missing strokes counted as 0, go above 0.
        val isRoundCompleted: Boolean = scorecard.allHoleScores().sumOf { it.holeStrokePar.stroke ?: 0 } > 0

        // The return exits the whole function, so any later players in this tee group are not
        // drawn either.
        if (shownHoles == null) {
            error("ScorecardTable", "Player scorecard starts on the back nine but doesn't have back nine data.  Aborting.")
            return
        }

        // The total is null only when both halves report null; otherwise a missing half counts as
        // 0, so a front of 5 with no back gives 5.
        val frontHandicapStrokes = frontNine.sumHandicapScores()
        val backHandicapStrokes = backNine?.sumHandicapScores()
        val totalHandicapStrokes: Int? =
            if (frontHandicapStrokes == null && backHandicapStrokes == null) {
                null
            } else {
                (frontHandicapStrokes ?: 0) + (backHandicapStrokes ?: 0)
            }
        val typeScore = scorecard.totalTypeScore
        // The strokes of the holes played in both halves (totalStrokes(true) adds up the pars).
        val totalStrokes = (frontNine.sumStrokes() ?: 0) + (backNine?.sumStrokes() ?: 0)

        // onCollapsedClick flips the same map entry that the header toggles, so tapping either
        // place expands or collapses both.
        userScorecard(
            shownHoles = shownHoles,
            otherHoles = otherHoles,
            playerName = scorecard.name,
            handicapStrokes = totalHandicapStrokes,
            typeScore = typeScore,
            strokesPlayed = totalStrokes,
            isRoundCompleted = isRoundCompleted,
            scoringType = scoringType,
            expansionStateId = groupId,
            isPaidUser = isPaidUser,
            onCollapsedClick = remember(expandedHighlights, groupId) {
                {
                    expandedHighlights[groupId] = expandedHighlights[groupId] != true
                }
            },
        )

        // Absent keys read as collapsed, like the header's check.
        val expandableState = expandedHighlights[groupId] ?: false
        ScoringDetails(scorecard, expanded = expandableState)

        when (scoringType) {
            // Each scoring type adds its own row of cells, in the same order as ScoreTypeHeaders
            // adds labels on the left.
            GolfScoringType.STABLEFORD -> StablefordScoringCells(firstHalfData = shownHoles, secondHalfData = otherHoles, overallScore = scorecard.totalTypeScore)

            GolfScoringType.MATCH_PLAY -> MatchScoringCells(
                firstHalfData = shownHoles,
                secondHalfData = otherHoles,
                total = scorecard.totalTypeScore,
                showDivider = scorecard.isHostScorecard,
            )

            GolfScoringType.SKINS_GAME -> SkinsScoringCells(
                firstHalfData = shownHoles,
                secondHalfData = otherHoles,
                skinsTotal = scorecard.totalTypeScore,
                scorecardKey = groupId,
            )

            else -> {}
        }

        HorizontalDivider(
            color = Gds.colors.stroke.base,
        )
    }
}

/**
 * Builds the tees label used both for display and as the grouping and expansion key. The second
 * tee is added only in a double-course round and only when it is not null or empty. For example,
 * first "Blue" and second "White" are joined as "Blue + White" before being formatted into
 * placeholder_tees.
 */
fun teesPlaceholderLabel(
    context: Context,
    firstTee: String,
    opponentTeesType: String?,
    isDoubleCourseRound: Boolean,
): String {
    val labels: List<String> =
        if (!isDoubleCourseRound || opponentTeesType.isNullOrEmpty()) {
            listOf(firstTee)
        } else {
            listOf(firstTee, opponentTeesType)
        }

    return context.getString(R.string.placeholder_tees, labels.joinToString(" + "))
}

/**
 * Draws nothing when collapsed. With a second half, it shows two detail columns in starting-hole
 * order and a summary column that fills the remaining width through weight(1f). With a single
 * half, it shows one column and no summary.
 */
@Composable
private fun ScoringDetails(
    playerScorecard: PlayerScorecard,
    expanded: Boolean,
) {
    val frontHalf: PlayerRoundScoringData = playerScorecard.firstHalfData
    if (expanded) {
        val backHalf: PlayerRoundScoringData? = playerScorecard.secondHalfData
        Row(
            Modifier
                .fillMaxWidth()
                .background(color = Gds.colors.opacity20Primary),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The half shown first is styled as the left side only when there is a back half.
            ScoringDetailColumns(showDivider = backHalf != null, if (LocalStartingHole.current.isFrontNine() || backHalf == null) frontHalf else backHalf)
            backHalf?.let {
                // The second column shows whichever half the first column did not.
                ScoringDetailColumns(showDivider = false, if (LocalStartingHole.current.isFrontNine()) it else frontHalf)

                // The choice of summary depends only on the second half's beginner flag.
                if (backHalf.isBeginnerScoring) {
                    BeginnerScoringDetailSummaryColumn(
                        modifier = Modifier.weight(1f),
                        handicapTotal = playerScorecard.totalHandicapScore,
                        paceFlags = (frontHalf.countBeginnerFlags() ?: 0) + (backHalf.countBeginnerFlags() ?: 0),
                        holeCount = playerScorecard.allHoleScores().size,
                    )
                } else {
                    ScoringDetailSummaryColumn(
                        modifier = Modifier.weight(1f),
                        fairwaysHit = backHalf.countFairwaysHit() + frontHalf.countFairwaysHit(),
                        fairwaysTracked = backHalf.countFairwayTracked() + frontHalf.countFairwayTracked(),
                        flaggedCount = (frontHalf.countFlaggedHoles() ?: 0) + (backHalf.countFlaggedHoles() ?: 0),
                        holeCount = playerScorecard.allHoleScores().size,
                        handicapTotal = playerScorecard.totalHandicapScore,
                        totalScore = frontHalf.sumScores().let { frontSum ->
                            backHalf.sumScores().let { backSum ->
                                if (frontSum == null && backSum == null) null else (frontSum ?: 0) + (backSum ?: 0)
                            }
                        },
                    )
                }
            }
        }
    }
}

/**
 * Draws the hole, par and tee columns from the given halves. Starting on the front with two halves
 * labels the first column OUT and the second IN. Starting on the back shows the back half first,
 * labelled IN, and the front second, labelled OUT. A single half is labelled TOTAL and gets no
 * summary column.
 */
@Composable
private fun TeeContent(
    frontHalf: PlayerRoundScoringData,
    backHalf: PlayerRoundScoringData?,
    playerScorecard: PlayerScorecard,
) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        HoleDetailsColumn(
            showDivider = backHalf != null,
            parSumType = if (LocalStartingHole.current.isFrontNine() && backHalf != null) ParSumType.OUT else if (backHalf != null) ParSumType.IN else ParSumType.TOTAL,
            roundScoringData = if (LocalStartingHole.current.isFrontNine() || backHalf == null) frontHalf else backHalf,
        )

        backHalf?.let {
            HoleDetailsColumn(showDivider = false, parSumType = if (LocalStartingHole.current.isFrontNine()) ParSumType.IN else ParSumType.OUT, roundScoringData = if (LocalStartingHole.current.isFrontNine()) it else frontHalf)

            // When isNotStartingHole is true for the starting hole's value, the summary is moved
            // down by one secondary row height; otherwise it gets no offset.
            val summaryTopPadding: Dp = if (isNotStartingHole(LocalStartingHole.current.value)) LocalTableSize.current.secondaryCellHeight else 0.dp
            // A TOTAL column filling the remaining width, with both values taken as text from the
            // host's scorecard. Its semantics are cleared, so accessibility skips it.
            SecondarySummaryColumn(
                modifier =
                Modifier
                    .weight(1f)
                    .padding(top = summaryTopPadding)
                    .clearAndSetSemantics {},
                sumType = ParSumType.TOTAL,
                parValue = playerScorecard.totalStrokes(false).toString(),
                afterNineValue = playerScorecard.totalStrokes(true).toString(),
            )
        }
    }
}

/**
 * A fixed-size header cell, using the scaled header width and stroke row height, so it grows with
 * the font scale. The click target is the whole cell. The caller's modifier, which carries the
 * semantics, goes to the inner content row rather than to the cell.
 */
@Composable
private fun UserHeader(
    modifier: Modifier,
    expanded: Boolean,
    playerName: String,
    showPlayerImage: Boolean,
    playerImageUrl: String?,
    onUserSectionTapped: () -> Unit,
) {
    val tableSize = LocalTableSize.current

    val textMarginState =
        Modifier
            .padding(start = cellStartPadding)
            .width(tableSize.headerCellWidth)
            .height(tableSize.strokeCellHeight)
    val indication = LocalIndication.current
    // Remembered so that the press state survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val clickableState =
        Modifier
            .clickable(interactionSource, indication = indication, onClick = onUserSectionTapped)
    TableCell(
        modifier = textMarginState.then(clickableState),
        alignment = Alignment.CenterStart,
        content = {
            UserHeaderContent(
                modifier = modifier,
                expanded = expanded,
                playerName = playerName,
                showPlayerImage = showPlayerImage,
                playerImageUrl = playerImageUrl,
            )
        },
    )
}

/**
 * Shows the chevron down when collapsed and up when expanded, then an optional avatar, then the
 * name. The icon's size follows the font scale, while the avatar stays at a fixed size.
 */
@Composable
internal fun UserHeaderContent(
    modifier: Modifier,
    expanded: Boolean,
    playerName: String,
    showPlayerImage: Boolean,
    playerImageUrl: String?,
) {
    val icon =
        if (expanded.not()) {
            GdsIcons.chevronDown
        } else {
            GdsIcons.chevronUp
        }

    Row(
        modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Has a null description, so the icon is not announced; the description set by the caller
        // names the player and tees.
        Icon(
            modifier =
                Modifier
                    .padding(end = Gds.defaultDimensions.spacing.medium)
                    .size(Gds.defaultDimensions.icon.medium * LocalDensity.current.fontScale),
            imageVector = icon,
            contentDescription = null,
            tint = Gds.colors.backgrounds.base,
        )

        if (showPlayerImage) {
            // The avatar's background switches between two gray resources by system dark theme.
            ProfileAvatar(size = Gds.defaultDimensions.icon.large, imageUrl = playerImageUrl, name = playerName, textStyle = Gds.defaultType.labelSmall.withPrimaryColor(), backgroundColor =
                if (isSystemInDarkTheme()) colorResource(R.color.gray_40_static) else colorResource(R.color.gray_25_static))
        }

        // Long names are cut off with an ellipsis so the fixed-width header cell doesn't grow.
        PrimaryCellText(
            modifier = Modifier.padding(start = Gds.defaultDimensions.spacing.medium),
            overflow = TextOverflow.Ellipsis,
            text = playerName,
        )
    }
}

/**
 * Orders the holes so that the round begins at the starting hole.
 */
private fun List<AbstractHoleScoringData>.rotatedHoles(startingHole: Int): List<AbstractHoleScoringData> =
    partition { it.holeStrokePar.holeNumber >= startingHole }
        .let { partition -> partition.first + partition.second }

/**
 * The first half's holes, then the second half's; with no second half, only the first half's.
 */
fun PlayerScorecard.allHoleScores(): List<AbstractHoleScoringData> {
    return firstHalfData.holeScoringList + secondHalfData?.holeScoringList.orEmpty()
}

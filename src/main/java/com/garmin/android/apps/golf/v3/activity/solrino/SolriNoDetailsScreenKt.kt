/*
 * Renders the details screen for a training session in Compose. It shows a collapsing-header
 * toolbar with a menu, then a column of optional cards. Each card appears only when its field in
 * SolriNoDetailsScreenData is present or when the session type string matches. Overlays for
 * loading, errors and help sheets are drawn on top. Session data only flows in through data, and
 * actions only flow out through callbacks; the screen itself keeps just the chip selections and
 * two help-sheet flags in saveable state. For CSV export, a blocking spinner shows while
 * exportToCsvInProgress is set. Once exportToCsvFile holds an existing file, an effect shares it
 * and calls exportToCsvOnFinished.
 */
@file:JvmName("SolriNoDetailsScreenKt")

package com.garmin.android.apps.golf.v3.activity.solrino

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.FileProvider
import com.garmin.android.apps.colors.GdsColors
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.enums.SolriNoDataSource
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.enums.SolriNoClubFamilyComparator
import com.garmin.android.apps.golf.enums.SolriNoClubSortComparator
import com.garmin.android.apps.golf.ui.widget.dialogs.GolfGeneralErrorDialog
import com.garmin.android.apps.golf.v3.activity.GolfActivityCollapsableHeaderToolbar
import com.garmin.android.apps.golf.v3.activity.GolfActivityCollapsableHeaderToolbarData
import com.garmin.android.apps.golf.v3.activity.data.SolriNoDetailsScreenData
import com.garmin.android.apps.golf.v3.activity.enums.ActivityDeletionState
import com.garmin.android.apps.golf.v3.ui.common.HelpBottomSheet
import com.garmin.android.apps.golf.v3.ui.common.HelpBottomSheetItem
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight

/**
 * Draws one legend row: a filled circle, a gap and a line of text. The circle's width and height
 * both equal the giant radius token, and the gap has the same width. RoundedCornerShape(50) means
 * 50 percent corners, which turns the square box into a circle.
 */
@Composable
fun ColoredCircleAndDescription(
    color: Color,
    text: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier =
                Modifier
                    .clip(RoundedCornerShape(50))
                    .background(color)
                    .size(
                        width = Gds.defaultDimensions.radius.giant,
                        height = Gds.defaultDimensions.radius.giant,
                    ),
        )
        Spacer(modifier = Modifier.width(Gds.defaultDimensions.radius.giant))
        Text(
            text = text,
            color = Gds.colors.text.hover,
            style = Gds.defaultType.bodyLarge,
        )
    }
}

/**
 * Requires LocalContext to be an Activity, because the cast below fails with a ClassCastException
 * for any other Context. Chip indices and help flags are held in rememberSaveable so they survive
 * configuration changes. Everything else is recomputed from data on each recomposition.
 */
@Composable
fun SolriNoDetailsScreen(
    data: SolriNoDetailsScreenData,
    onNavigateBack: () -> Unit,
    onClickViewTable: () -> Unit,
    onClickViewSession: () -> Unit,
    onClickExportToCsv: () -> Unit,
    onClickDelete: () -> Unit,
    onDismissDeletionError: () -> Unit,
    onSelectBallSpeedChartClub: (Long) -> Unit,
) {
    val context = LocalContext.current as Activity
    // rememberSaveable captures the orientation on first composition and keeps it across activity
    // recreation, so any orientation change made while this screen is shown does not replace the
    // value restored below.
    val initOrientation = rememberSaveable { context.requestedOrientation }
    // Restore the orientation the activity had when this screen was entered.
    DisposableEffect(Unit) {
        // The effect is keyed on Unit, so it is set up once, and this block runs only when the
        // screen leaves composition.
        onDispose {
            context.requestedOrientation = initOrientation
        }
    }
    val type = data.type
    val deletionState = data.deletionState
    // The session type is compared as a raw string. Only "DRIVING_RANGE" gets the data-source
    // subtitle, and together with "CLUB_EVALUATION" it enables the average carry card further
    // down.
    val isSolriNo = type == "DRIVING_RANGE"
    val isClubEvaluation = type == "CLUB_EVALUATION"
    val subtitle =
        if (isSolriNo) {
            // Only driving range sessions get a data-source subtitle. For the others it is null,
            // and listOfNotNull drops it.
            stringResource(SolriNoDataSource.fromId(data.id).titleResId)
        } else {
            null
        }
    // showHelp opens the target-distance help sheet. showTargetTempoHelp is set by both the
    // putting tempo card and the range tempo card, and the sheet's text depends on the type.
    var showHelp by rememberSaveable { mutableStateOf(false) }
    var showTargetTempoHelp by rememberSaveable { mutableStateOf(false) }

    // Share the exported CSV file once it is ready.
    LaunchedEffect(data.exportToCsvFile) {
        // Null, or a file that does not exist on disk, is skipped. The effect is keyed on the
        // file, so it restarts only when a different file value arrives.
        data.exportToCsvFile?.takeIf { it.exists() }?.run {
            val intent = Intent(Intent.ACTION_SEND)
            // The authority is the package name plus ".provider", so it must match the authority
            // of the provider the app registers. getUriForFile throws IllegalArgumentException for
            // a file outside that provider's configured paths.
            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.provider",
                this
            )
            // The MIME type is whatever the content resolver reports for this content URI, not a
            // fixed CSV type.
            intent.type = context.contentResolver.getType(uri)
            // Grants the receiving app read access to the content URI, so it can open the file
            // without any storage permission of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_SUBJECT, name)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            context.startActivity(
                Intent.createChooser(
                    intent,
                    this.name
                )
            )
            // Runs right after startActivity returns, meaning once the chooser is launched, not
            // when the share completes. This is also the callback used to dismiss the export error
            // dialog.
            data.exportToCsvOnFinished()
        }
    }

    // Only "PUTTING" and "CLUB_EVALUATION" have their own titles. Every other type, including
    // "DRIVING_RANGE" and any unknown value, uses the driving range title.
    val title =
        when (type) {
            "PUTTING" -> stringResource(R.string.golf_title_putting)
            "CLUB_EVALUATION" -> stringResource(R.string.golf_lbl_bag_mapping_title)
            else -> stringResource(R.string.golf_lbl_driving_range_title)
        }

    // title is passed twice and startTimeText once, followed by a list of header lines.
    // listOfNotNull yields two lines for a driving range (source name, then start time) and one
    // line, the start time, for any other type.
    val toolbarData =
        GolfActivityCollapsableHeaderToolbarData(
            title,
            data.startTimeText,
            title,
            ArrayList(listOfNotNull(
                subtitle,
                data.startTimeText,
            )),
        )

    // safeDrawingPadding insets the whole layout away from system bars and display cutouts.
    Box(
        modifier =
            Modifier
                .safeDrawingPadding()
                .fillMaxSize(),
    ) {
        // The second argument supplies the menu content (export and delete actions). The trailing
        // lambda is the scrolling body.
        GolfActivityCollapsableHeaderToolbar(
            toolbarData,
            {
                SolriNoDetailsMenuButton(onClickExportToCsv, onClickDelete)
            },
            onNavigateBack,
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                data.summaryCardData?.let {
                    SummaryCard(
                        windowSizeClass = data.windowSizeClass,
                        cardData = it,
                        chartPrimaryEnabled = data.initializing,
                        onViewSessionSummaryClick = onClickViewTable,
                        onViewSessionClick = onClickViewSession,
                    )
                }

                // The selected index starts at 0, is kept across recreation, and is read straight
                // into the list. It must therefore stay below the list size. It changes only
                // through onChipSelected, which reports indices from chipData.
                val selectedChipIndex = rememberSaveable { mutableIntStateOf(0) }
                // takeIf skips the card for both a null list and an empty one.
                data.puttingTempoCardData?.takeIf { it.isNotEmpty() }?.let { puttingTempoCardData ->
                    val currentData = puttingTempoCardData[selectedChipIndex.intValue]
                    // chipData becomes null when the list has one entry, so a single dataset shows
                    // no chip row. With three entries and index 1, only the second chip is copied
                    // with selected = true.
                    PuttingTempoCardLayout(
                        avgTempo = currentData.avgTempo,
                        rangeValue = currentData.range,
                        avgBackValue = currentData.normalizedProgress,
                        shotCount = currentData.totalShot,
                        chipData = puttingTempoCardData.mapIndexed { index, item ->
                            item.chip.copy(selected = index == selectedChipIndex.intValue)
                        }.takeIf { it.size > 1 },
                        onChipSelected = {
                            selectedChipIndex.intValue = it
                        }
                    ) {
                        // This help link opens the same tempo help sheet as the range tempo card's
                        // link.
                        Text(
                            text = stringResource(R.string.lbl_help),
                            modifier = Modifier.clickable { showTargetTempoHelp = true },
                            style = Gds.defaultType.bodyLarge.copy(color = Gds.colors.text.accent),
                        )
                    }
                }

                // The target card keeps its own selection, separate from the putting tempo and
                // range tempo selections.
                val globalSelectedIndex = rememberSaveable { mutableIntStateOf(0) }
                data.targetCardData?.takeIf { it.isNotEmpty() }?.let { targetCardData ->
                    val selectedIndex = globalSelectedIndex.intValue
                    val currentData = targetCardData[selectedIndex]
                    // Chips are built only if some entry is the all-targets view. A list of
                    // per-target entries with no aggregate entry gives chipList = null, so no chip
                    // row is shown.
                    val matchingAllTargetCard = targetCardData.firstOrNull { it.allTargetDisplay }
                    val chipList = matchingAllTargetCard?.let {
                        targetCardData.mapIndexed { index, item ->
                            item.chip.copy(selected = index == selectedIndex)
                        }
                    }

                    // allTargetDisplay switches the captions and headers between the aggregate
                    // wording and the single-target wording.
                    val allTargetDisplay = currentData.allTargetDisplay
                    val totalShot = currentData.totalShot
                    val rangeCaption =
                        if (allTargetDisplay) R.string.golf_lbl_avg_range else R.string.golf_lbl_range
                    val rangeHeader =
                        if (allTargetDisplay) R.string.golf_lbl_average_range else R.string.golf_lbl_range
                    val isPuttingType = type == "PUTTING"
                    // distanceCaption starts as the average total distance label and is
                    // overwritten only in some branches. It keeps that value for putting with a
                    // single target, and for non-putting with only total distances and a single
                    // target. distanceHeader and shotCaption are vals, and Kotlin checks that each
                    // branch assigns them exactly once.
                    var distanceCaption = R.string.golf_lbl_avg_total_distance
                    val distanceHeader: Int
                    val shotCaption: Int
                    // Putting uses total-distance wording and always labels the count as putts,
                    // whatever the count.
                    if (isPuttingType) {
                        if (allTargetDisplay) {
                            distanceCaption = R.string.golf_lbl_avg_total_distance_to_target
                        }
                        distanceHeader =
                            if (allTargetDisplay) {
                                R.string.golf_ada_average_total_distance_to_target
                            } else {
                                R.string.golf_lbl_average_total_distance
                            }
                        shotCaption = R.string.golf_lbl_putts
                    } else {
                        // Only counts above 1 use the plural label. For example, totalShot = 1 and
                        // totalShot = 0 both get the singular header.
                        shotCaption =
                            if (totalShot > 1) {
                                R.string.golf_lbl_shots_column_header
                            } else {
                                R.string.golf_lbl_shot_column_header
                            }
                        // Carry-distance captions are used unless the entry holds only total
                        // target distances. The header below uses carry wording in both cases.
                        if (currentData.containsOnlyTotalTargetDistances) {
                            if (allTargetDisplay) {
                                distanceCaption = R.string.golf_lbl_avg_total_distance_to_target
                            }
                        } else {
                            distanceCaption =
                                if (allTargetDisplay) {
                                    R.string.golf_lbl_avg_carry_distance_to_target
                                } else {
                                    R.string.golf_lbl_avg_carry_distance
                                }
                        }
                        distanceHeader =
                            if (allTargetDisplay) {
                                R.string.golf_ada_average_carry_distance_to_target
                            } else {
                                R.string.golf_lbl_average_carry_distance
                            }
                    }
                    // With exactly one shot the range shows "--". With any other count, including
                    // 0, avgRange is shown. The same text feeds both the visible value and its
                    // accessibility descriptor.
                    val rangeText = if (totalShot == 1) "--" else currentData.avgRange
                    val pattern = stringResource(R.string.golf_lbl_target_distance_header)
                    // Arguments are passed by position. In order: the header pattern; the shot
                    // count and its caption; distance value, caption, unit and a descriptor built
                    // from the longer header label; the same four for range; the chart slot;
                    // legends; chips and the selection callback; and finally the help content.
                    // Several of these are plain strings, so a swapped order would still compile.
                    TrainingMetricCardTemplate(
                        pattern,
                        totalShot.toString(),
                        stringResource(shotCaption),
                        currentData.averageDistance,
                        stringResource(distanceCaption),
                        currentData.unitText,
                        buildBrickCustomizedDescriptor(
                            label = stringResource(distanceHeader),
                            value = currentData.averageDistance,
                            detail = currentData.unitText
                        ),
                        rangeText,
                        stringResource(rangeCaption),
                        currentData.unitText,
                        buildBrickCustomizedDescriptor(
                            label = stringResource(rangeHeader),
                            value = rangeText,
                            detail = currentData.unitText
                        ),
                        {
                            // orEmpty means a null readout gives an empty content description
                            // instead of none.
                            val chartDescription = currentData.readoutForChart.orEmpty()
                            // The chart is drawn at a fixed 156dp width, with 48.dp passed as the
                            // second positional argument.
                            IndicationBarChart(
                                Modifier
                                    .width(156.dp)
                                    .semantics { contentDescription = chartDescription },
                                48.dp,
                                currentData.chartData,
                            )
                        },
                        currentData.chartLegends,
                        chipList,
                        { newIndex ->
                            globalSelectedIndex.intValue = newIndex
                        },
                    ) {
                        Text(
                            text = stringResource(R.string.lbl_help),
                            modifier = Modifier.clickable { showHelp = true },
                            style = Gds.defaultType.bodyLarge.copy(color = Gds.colors.text.accent),
                        )
                    }
                }

                // The range tempo card keeps its own saveable selection, read directly into the
                // list like the other two.
                val tempoSelectedIndex = rememberSaveable { mutableIntStateOf(0) }
                data.tempoTargetCardDataList?.takeIf { it.isNotEmpty() }?.let { tempoTargetCardDataList ->
                    val currentData = tempoTargetCardDataList[tempoSelectedIndex.intValue]
                    // Unlike the putting tempo card, this card always receives the chip list, even
                    // when the list has a single entry. The swing ratios are converted to Float
                    // for the layout.
                    SolriNoTempoCardLayout(
                        currentData.avgTempo,
                        currentData.avgBackswingText,
                        currentData.avgDownswingText,
                        currentData.targetBackswingText,
                        currentData.targetDownswingText,
                        currentData.backswingRatio.toFloat(),
                        currentData.downswingRatio.toFloat(),
                        currentData.numOfShots,
                        tempoTargetCardDataList.mapIndexed { index, item ->
                            item.chipData.copy(selected = index == tempoSelectedIndex.intValue)
                        },
                        {
                            tempoSelectedIndex.intValue = it
                        },
                    ) {
                        Text(
                            text = stringResource(R.string.lbl_help),
                            modifier = Modifier.clickable { showTargetTempoHelp = true },
                            style = Gds.defaultType.bodyLarge.copy(color = Gds.colors.text.accent),
                        )
                    }
                }

                if (isClubEvaluation) {
                    // remember is keyed on data.clubs, so the sort runs again only when the list
                    // stops being equal to the previous one. Reversing the comparator gives
                    // descending order. The carry card below receives the unsorted list.
                    val golfClubsDecreaseSort =
                        remember(data.clubs) { data.clubs.sortedWith(SolriNoClubSortComparator(SolriNoClubFamilyComparator()).reversed()) }
                    BallSpeedCard(
                        showLoading = data.initializing,
                        clubs = golfClubsDecreaseSort,
                        chartData = data.ballSpeedChartData,
                        annotationData = data.ballSpeedChartSelectedClubData,
                        onSelectBallSpeedChartClub = onSelectBallSpeedChartClub,
                    )
                }

                // The average carry card is shown for driving range and club evaluation sessions
                // that have clubs. Putting and unknown types never get it.
                if (data.clubs.isNotEmpty() && (isSolriNo || isClubEvaluation)) {
                    AverageCarryDistanceCard(data.clubs)
                }

                // Bottom spacing so the last card does not end flush with the screen edge.
                Spacer(modifier = Modifier.height(Gds.defaultDimensions.spacing.large))
            }
        }
    }

    // The spinner also stays up on Success, so the screen content does not reappear after a
    // completed delete.
    if (data.exportToCsvInProgress ||
        deletionState == ActivityDeletionState.Deleting ||
        deletionState == ActivityDeletionState.Success
    ) {
        LoadingIndicator()
    }

    if (data.exportToCsvShowError) {
        // Dismissing the export error calls exportToCsvOnFinished, the same reset the share path
        // uses.
        GolfGeneralErrorDialog(onDismiss = data.exportToCsvOnFinished)
    }

    if (deletionState == ActivityDeletionState.Failure) {
        // Only the Failure state shows this dialog. Dismissing it hands control back to the caller
        // to reset the deletion state.
        GolfGeneralErrorDialog(onDismiss = { onDismissDeletionError() })
    }

    // A two-item sheet: a target-distance section with a titleSmall heading, then a solid-bar
    // section with a bodyLarge heading. Both headings use medium weight.
    if (showHelp) {
        HelpBottomSheet(
            items =
                arrayOf(
                    HelpBottomSheetItem(
                        titleStyle = Gds.defaultType.titleSmall.withMediumWeight(),
                        title = stringResource(R.string.golf_title_target_distance),
                        description = stringResource(R.string.target_distance_help_text),
                    ),
                    HelpBottomSheetItem(
                        titleStyle = Gds.defaultType.bodyLarge.withMediumWeight(),
                        title = stringResource(R.string.solid_bar_title),
                        description = stringResource(R.string.solid_bar_text),
                    ),
                ).toList(),
            onDismissRequest = { showHelp = false },
        )
    }

    // isSwingTempo is true only for "PUTTING", which selects the putting title and description.
    // Every other type gets the range target-tempo text.
    if (showTargetTempoHelp) {
        TargetTempoHelpSheet(
            isSwingTempo = type == "PUTTING",
            onDismissRequest = { showTargetTempoHelp = false },
        )
    }
}

/**
 * A modal spinner that cannot be dismissed by back press or an outside tap, and whose
 * onDismissRequest does nothing. It disappears only when the caller stops composing it.
 */
@Composable
fun LoadingIndicator() {
    Dialog(
        onDismissRequest = {},
        properties =
            DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
            ),
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Shows a title and a description chosen by isSwingTempo, then a shared line about chart colors
 * and three legend rows. The sheet closes only through onDismissRequest, which the caller uses to
 * clear its flag.
 */
@Composable
fun TargetTempoHelpSheet(
    isSwingTempo: Boolean,
    onDismissRequest: () -> Unit,
) {
    HelpBottomSheet(onDismissRequest) {
        Text(
            text =
                if (isSwingTempo) {
                    stringResource(R.string.golf_lbl_swing_tempo)
                } else {
                    stringResource(R.string.golf_target_tempo)
                },
            color = Gds.colors.text.base,
            style = Gds.defaultType.titleSmall.withMediumWeight(),
        )
        Text(
            text =
                if (isSwingTempo) {
                    stringResource(R.string.golf_desc_tempo_chart_putting)
                } else {
                    stringResource(R.string.golf_desc_tempo_chart_range)
                },
            color = Gds.colors.text.hover,
            style = Gds.defaultType.bodyLarge,
        )
        Text(
            text = stringResource(R.string.golf_desc_tempo_chart_color),
            color = Gds.colors.text.hover,
            style = Gds.defaultType.bodyLarge,
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.small),
            horizontalAlignment = Alignment.Start,
        ) {
            // The rows pair the primary, secondary and tertiary data-viz colors with the three
            // labels in that order, spaced by the small spacing token.
            ColoredCircleAndDescription(
                color = GdsColors.dataViz.primary,
                text = stringResource(R.string.golf_lbl_blue_slower_than_target),
            )
            ColoredCircleAndDescription(
                color = GdsColors.dataViz.secondary,
                text = stringResource(R.string.golf_lbl_green_on_target),
            )
            ColoredCircleAndDescription(
                color = GdsColors.dataViz.tertiary,
                text = stringResource(R.string.golf_lbl_red_faster_than_target),
            )
        }
    }
}

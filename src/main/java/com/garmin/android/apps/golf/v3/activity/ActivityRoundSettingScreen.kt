package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.ActivityRoundSettingData
import com.garmin.android.apps.golf.v3.activity.enums.ScorecardSavingState
import com.garmin.android.apps.golf.v3.startActivity.data.StartARoundSettingData
import com.garmin.android.apps.golf.v3.startActivity.enums.ShareScorecardOption
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.CloseX
import com.garmin.android.apps.icon.gdsicons.app.arrowLeft
import com.garmin.android.apps.icon.gdsicons.app.check
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.TitleBarMenuItem
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.fit.GolfScoringType
import kotlinx.collections.immutable.persistentListOf

/** The id of the title bar's close item. */
private const val CLOSE_ITEM_ID = "ROUND_SETTINGS_CLOSE_ID"

/**
 * The round settings page of the start-a-round flow, written from its caller (ActivityRoundSettingRoute)
 * and laid out as OtherSimulatorsLandingScreen is: a title bar whose back arrow calls [navigateBack]
 * and whose close item calls [exitScreen], the course name ([buttonText]), the starting hole (a tap
 * moves to the next hole of the valid range, [saveHoleSettings]), the sharing of the scorecard (a tap
 * moves to the next choice, [saveStartSettings]), the tournament mode switch ([switchScorerType]) and
 * a start button ([startRound]), enabled once the page [isReady] and not while [isSaving]. A loading
 * indicator shows while saving.
 *
 * The caller's other actions (templates, available rounds, the activity history, forward navigation,
 * the warning dialog and the three setting lambdas whose names do not match the value they set:
 * [saveEnableSyncToUltra] the handicap, [saveTeeBoxSettings] show score, [navigateToSelectTeeBox]
 * the stats flag) have no control on this plain page, nor do the player count and import flags.
 */
@Suppress("UNUSED_PARAMETER", "LongParameterList")
@Composable
fun ActivityRoundSettingScreen(
    isReady: Boolean,
    isSaving: Boolean,
    roundSettings: ActivityRoundSettingData,
    startActivitySettings: StartARoundSettingData?,
    buttonText: String?,
    showPlayerCount: Boolean,
    showImportButton: Boolean,
    navigateBack: () -> Any?,
    getScorecardTemplate: () -> Any?,
    navigateToActivityHistory: () -> Unit,
    getAvailableRounds: () -> Any?,
    navigateForward: () -> Unit,
    saveStartSettings: (ShareScorecardOption) -> Any,
    saveEnableSyncToUltra: (Int) -> Any,
    switchScorerType: (Boolean) -> Any,
    addTemplate: (Boolean) -> Any?,
    saveHoleSettings: (Int) -> Any,
    saveTeeBoxSettings: (Boolean) -> Any,
    navigateToSelectTeeBox: (Boolean) -> Any,
    deleteTemplate: (ScorecardSavingState) -> Any?,
    exitScreen: () -> Unit,
    startRound: () -> Unit,
    navigationActions: () -> Any?,
) {
    val settings = startActivitySettings ?: StartARoundSettingData()
    RoundSettingPage(
        onBack = { navigateBack() },
        onClose = exitScreen,
        isLoading = isSaving,
    ) {
        buttonText?.let {
            Text(
                text = it,
                modifier = Modifier.padding(Gds.defaultDimensions.spacing.large),
                style = Gds.defaultType.titleLarge.withPrimaryColor(),
            )
        }
        ListRow.TwoLine(
            title = stringResource(R.string.golf_lbl_starting_hole),
            subtitle = settings.startingHoleNumber.toString(),
            onClick = {
                val holes = settings.validHoleRange
                if (holes.isNotEmpty()) {
                    val next = holes[(holes.indexOf(settings.startingHoleNumber) + 1) % holes.size]
                    saveHoleSettings(next)
                }
            },
        )
        ListRow.OneLine(
            label = stringResource(settings.shareScorecardOption.labelResource),
            onClick = {
                val choices = ShareScorecardOption.entries.filter { it != ShareScorecardOption.DEFAULT }
                saveStartSettings(choices[(choices.indexOf(settings.shareScorecardOption) + 1) % choices.size])
            },
        )
        ListRow.OneLine(
            label = stringResource(R.string.golf_lbl_tournament_mode_title),
            trailingContent = {
                Switch(
                    checked = settings.tournamentMode,
                    onCheckedChange = { switchScorerType(it) },
                )
            },
        )
        Button.Primary(
            text = stringResource(R.string.lbl_start),
            modifier = Modifier
                .fillMaxWidth()
                .padding(Gds.defaultDimensions.spacing.large),
            enabled = isReady && !isSaving,
            onClick = startRound,
        )
    }
}

/**
 * The settings page of a finished or active round, written from its caller
 * (activityRoundSettingScreen): a title bar whose back arrow calls [onBackBtnClick] and whose close
 * item calls [onCloseClick], one row per tee box of [roundSettings] (the selected one checked; a tap
 * calls [onTeeSelected] with its index), the handicap where [isHcpMandatory] and a save button
 * ([onSaveRoundData]), enabled while nothing loads or saves. A failed save shows the unable-to-save
 * text; a loading indicator shows while loading or saving.
 *
 * The caller's other setting actions (rule, handicap, front/rear, out/in, quick score, skins, live
 * scoring, help and combo editor) have no control on this plain page; the handicap is shown, not
 * edited ([hcpEditable]).
 */
@Suppress("UNUSED_PARAMETER", "LongParameterList")
@Composable
fun ActivityRoundSettingScreen(
    isLoading: Boolean,
    isSaving: Boolean,
    roundSettings: ActivityRoundSettingData,
    startActivitySettings: StartARoundSettingData?,
    isHcpMandatory: Boolean,
    hcpEditable: Boolean,
    savingState: ScorecardSavingState,
    onBodyClick: () -> Unit,
    onSaveRoundData: () -> Unit,
    onBackBtnClick: () -> Unit,
    onCloseClick: () -> Unit,
    onHcpReset: () -> Unit,
    onFrontRearSelected: () -> Unit,
    onRuleSelected: (GolfScoringType) -> Unit,
    onTeeSelected: (Int) -> Unit,
    onHcpSelected: (Int) -> Unit,
    onOutInSelected: () -> Unit,
    onQuickScoreChanged: () -> Unit,
    onSkinScoreChanged: () -> Unit,
    onLiveScoringChanged: (Boolean) -> Unit,
    onClickBetterBallHelp: () -> Unit,
    onClickStablefordHelp: () -> Unit,
    onClickComboEditor: () -> Unit,
) {
    val busy = isLoading || isSaving || savingState == ScorecardSavingState.InProgress
    RoundSettingPage(
        onBack = onBackBtnClick,
        onClose = onCloseClick,
        isLoading = busy,
    ) {
        roundSettings.teeBoxes.forEachIndexed { index, teeBox ->
            ListRow.OneLine(
                label = teeBox.Name ?: stringResource(R.string.golf_lbl_tee_box),
                trailingContent = if (index == roundSettings.selectTeeBoxIndex) {
                    { Icon(imageVector = GdsIcons.check, contentDescription = null) }
                } else {
                    null
                },
                onClick = { onTeeSelected(index) },
            )
        }
        if (isHcpMandatory) {
            ListRow.TwoLine(
                title = stringResource(R.string.golf_lbl_course_handicap),
                subtitle = roundSettings.handicap.toString(),
            )
        }
        if (savingState == ScorecardSavingState.Failure) {
            Text(
                text = stringResource(R.string.golf_lbl_unable_to_save),
                modifier = Modifier.padding(Gds.defaultDimensions.spacing.large),
                style = Gds.defaultType.titleSmall.withPrimaryColor(),
            )
        }
        Button.Primary(
            text = stringResource(R.string.lbl_save),
            modifier = Modifier
                .fillMaxWidth()
                .padding(Gds.defaultDimensions.spacing.large),
            enabled = !busy,
            onClick = onSaveRoundData,
        )
    }
}

/** The two forms' frame: the round settings title bar, the scrolling rows and the loading indicator. */
@Composable
private fun RoundSettingPage(
    onBack: () -> Unit,
    onClose: () -> Unit,
    isLoading: Boolean,
    rows: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Gds.colors.backgrounds.base)
            .windowInsetsPadding(WindowInsets.safeDrawing),
    ) {
        Column {
            GolfTitleBar(
                image = GdsIcons.arrowLeft,
                title = stringResource(R.string.golf_round_settings_title),
                onClick = onBack,
                primaryItems = persistentListOf(
                    TitleBarMenuItem(
                        id = CLOSE_ITEM_ID,
                        label = stringResource(R.string.lbl_close),
                        icon = GdsIcons.CloseX,
                    )
                ),
                onMenuItemClick = { onClose() },
            )
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                rows()
            }
        }
        if (isLoading) {
            GolfLoadingIndicator()
        }
    }
}

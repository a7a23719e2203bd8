/*
 * Shows a full-screen dialog for viewing or editing a golf scorecard, one hole per page.
 * EditScorecardDialog keeps a working copy of the holes in saveable state and exposes it through
 * localHoleScores. It passes the copy to ScorecardDialogContent, which draws a title bar above
 * ScrollableHoleTabs, where a tab row and a horizontal pager follow each other. Each page's
 * TabContent lists one score field per player. Edits travel back up as hole index, player index
 * and new player data, and EditScorecardDialog rebuilds the list with that one entry replaced.
 * Save hands the current list to the caller.
 */
package com.garmin.android.apps.golf.v3.activity

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.HoleScoresData
import com.garmin.android.apps.golf.v3.activity.data.PlayerHoleScoreData
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.common.backNavIcon
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.CloseX
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.TitleBarMenuItem
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Gds
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Defaults to an empty list, so TabContent, which indexes into it, only works inside the provider
 * in EditScorecardDialog. Because it is static, each new list recomposes the whole provided
 * subtree.
 */
internal val localHoleScores = staticCompositionLocalOf { emptyList<HoleScoresData>() }

@Suppress("LongMethod", "LongParameterList")
@Composable
fun EditScorecardDialog(
    initialHole: Int = 0,
    isEditable: Boolean,
    onDismiss: () -> Unit,
    onSaveClick: (List<HoleScoresData>) -> Unit,
    holesList: List<HoleScoresData>,
) {
    // Keyed on holesList, so a different incoming list discards any unsaved edits and starts again
    // from the new list.
    val holesState: MutableState<List<HoleScoresData>> = rememberSaveable(holesList) { mutableStateOf(holesList) }
    val showSaveDialog = rememberSaveable {
        mutableStateOf(false)
    }
    val showCancelDialog = rememberSaveable {
        mutableStateOf(false)
    }

    // Provides the edited list from holesState. TabContent reads its rows from this value.
    CompositionLocalProvider(localHoleScores provides holesState.value) {
        // While set, shows a confirmation alert: confirm only hides the alert and keeps editing,
        // while the cancel button calls onDismiss and closes the editor.
        if (showCancelDialog.value) {
            Dialog.simpleAlertDialog(
                title = stringResource(R.string.lbl_cancel_editing),
                message = stringResource(R.string.message_changes_will_not_be_saved),
                confirmButtonText = stringResource(R.string.lbl_continue_editing),
                onConfirm = { showCancelDialog.value = false },
                cancelText = stringResource(R.string.lbl_cancel),
                onDismiss = {
                    onDismiss()
                    showCancelDialog.value = false
                },
            )
        }

        // Both properties turn off the platform's default width and window insets, so the dialog
        // content can fill the whole screen; ScorecardDialogContent adds safe-drawing padding
        // itself in landscape.
        @Suppress("MagicNumber")
        Dialog(
            properties =
            DialogProperties(
                decorFitsSystemWindows = false,
                usePlatformDefaultWidth = false,
            ),
            onDismissRequest = onDismiss,
        ) {
            // Edits never mutate the list in place. Each change assigns a new list to holesState,
            // which recomposes and re-provides localHoleScores.
            ScorecardDialogContent(
                selectedIndex = initialHole,
                isEditing = isEditable,
                onBackClick = onDismiss,
                onSaveClick = {
                    onSaveClick(holesState.value)
                },
                onScoreChange = { index, holeIndex, playerUpdated ->
                    holesState.value = holesState.value.mapIndexed { i, data ->
                        if (i != index) return@mapIndexed data // return the object other than edited one
                        // The lambda's second argument is compared against the player position
                        // here, despite its name. For example, (2, 1, p) keeps every hole except
                        // index 2, and within hole 2 it replaces only the player at index 1 with
                        // p.
                        val updatedPlayerHoleScoreData = data.playerScoresList.mapIndexed { playerIndex, playerHolesList ->
                            if (playerIndex != holeIndex) return@mapIndexed playerHolesList // return the object other than edited one
                            playerUpdated
                        }
                        // copy keeps the hole's other fields and swaps in the rebuilt player list.
                        data.copy(playerScoresList = updatedPlayerHoleScoreData) // return the updated list
                    }
                },
                holes = holesState.value,
            )
        }
    }
}

/**
 * Stateless: it renders the given holes and reports save, back and score changes upward without
 * storing anything itself.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
fun ScorecardDialogContent(
    selectedIndex: Int,
    isEditing: Boolean,
    onBackClick: () -> Unit,
    onSaveClick: () -> Unit,
    onScoreChange: (Int, Int, PlayerHoleScoreData) -> Unit,
    holes: List<HoleScoresData>,
) {
    // Returns without drawing anything for an empty list. With zero pages, the tab indicator's
    // tabPositions lookup would have no entry to read.
    if (holes.isEmpty()) {
        return
    }

    Column(
        modifier =
        Modifier
            .fillMaxSize()
            .background(Gds.colors.backgrounds.base)
            .run {
                // Only in landscape is the content padded away from system bars and cutouts;
                // portrait uses the full area and relies on TabContent's bottom padding instead.
                if (isDeviceInLandscapeMode()) {
                    safeDrawingPadding()
                } else {
                    this
                }
            },
    ) {
        // The close icon calls onBackClick. Save is the only menu item, so any menu item click is
        // treated as save, without checking the id.
        GolfTitleBar(
            title = stringResource(id = R.string.golf_lbl_edit_scorecard),
            image = GdsIcons.CloseX,
            descriptor = Descriptor.Builder().apply { backNavIcon() }.build(),
            primaryItems =
            persistentListOf(
                TitleBarMenuItem(
                    id = "SAVE_EDITED_SCORECARD_MENU_ID",
                    label = stringResource(R.string.lbl_common_save),
                ),
            ),
            onClick = onBackClick,
            onMenuItemClick = {
                onSaveClick()
            },
        )

        // Only reorders the callback's arguments into a new lambda; the hole index, player index
        // and data pass through unchanged.
        ScrollableHoleTabs(
            selectedIndex = selectedIndex,
            holes = holes,
            isEditing = isEditing,
            onScoreChange = { holeIndex, playerIndex, playerData ->
                onScoreChange(holeIndex, playerIndex, playerData)
            },
        )
    }
}

@Suppress("LongMethod")
@Composable
private fun ScrollableHoleTabs(
    selectedIndex: Int,
    holes: List<HoleScoresData>,
    isEditing: Boolean,
    onScoreChange: (Int, Int, PlayerHoleScoreData) -> Unit,
) {
    // The tab and pager both start at selectedIndex, but only tabIndex survives recreation through
    // saved state. The pager count is read lazily from holes.size.
    var tabIndex by rememberSaveable { mutableIntStateOf(selectedIndex) }
    val scope: CoroutineScope = rememberCoroutineScope()
    val pagerState = rememberPagerState(initialPage = selectedIndex, pageCount = { holes.size })

    // Sync pager state with tab selection
    LaunchedEffect(pagerState.currentPage) {
        // Ensure selectedTabIndex updates as swiping happens
        tabIndex = pagerState.currentPage
    }

    // The indicator reads tabPositions[tabIndex], so tabIndex must stay below holes.size. The
    // pager sync keeps it there because it mirrors a valid page.
    ScrollableTabRow(
        selectedTabIndex = tabIndex,
        edgePadding = Gds.defaultDimensions.spacing.small,
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                modifier =
                    Modifier.tabIndicatorOffset(
                        tabPositions[tabIndex],
                    ),
                height = 2.dp,
                color = Gds.colors.fill.accent,
            )
        },
        divider = {},
        tabs = {
            holes.forEachIndexed { index, _ ->
                Tab(
                    selected = tabIndex == index,
                    onClick = {
                        tabIndex = index
                        scope.launch {
                            // Scroll to the pager's page
                            pagerState.scrollToPage(index)
                        }
                    },
                    text = {
                    },
                    selectedContentColor = Gds.colors.text.base,
                    unselectedContentColor = Gds.colors.stroke.base,
                )
            }
        },
    )

    // Horizontal Pager
    HorizontalPager(
        state = pagerState,
        modifier = Modifier,
        pageSize = PageSize.Fill,
        beyondViewportPageCount = holes.size,
        pageSpacing = 0.dp,
        userScrollEnabled = true,
        reverseLayout = false,
    ) { pageIndex ->
        val players = holes[pageIndex].playerScoresList
        // Content for each tab
        key(players) {
            // beyondViewportPageCount equal to holes.size keeps every hole page composed.
            // key(players) restarts the page's content whenever that hole's player list is
            // replaced by an edit.
            TabContent(
                selectedIndex = pageIndex,
                players = players,
                isEditing = isEditing,
                onScoreChange =
                    { playerIndex, playerData ->
                        onScoreChange(pageIndex, playerIndex, playerData)
                    },
            )
        }
    }
}

/**
 * Renders one hole's players as a scrolling list of score fields and forwards each field's change
 * with the player's position.
 */
@Suppress("LongMethod")
@Composable
private fun TabContent(
    selectedIndex: Int,
    players: List<PlayerHoleScoreData>,
    isEditing: Boolean,
    onScoreChange: (Int, PlayerHoleScoreData) -> Unit,
) {
    // Reads the edited list from the composition local rather than the players argument, so each
    // page always shows the latest values in holesState.
    val scorecardList = localHoleScores.current
    val selectedHole = scorecardList[selectedIndex]
    // Shadows the players parameter, which is therefore never used; the rows come from
    // localHoleScores at selectedIndex.
    val players = selectedHole.playerScoresList

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding =
            PaddingValues(
                top = Gds.defaultDimensions.spacing.small,
                bottom = if (isDeviceInLandscapeMode()) 0.dp else Gds.defaultDimensions.spacing.huge,
                start = Gds.defaultDimensions.spacing.small,
                end = Gds.defaultDimensions.spacing.small,
            ),
        verticalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.small, alignment = Alignment.Top),
        horizontalAlignment = Alignment.Start,
    ) {
        // Displays hole numbers from one, so page 0 shows hole 1. playerIndex is the row's
        // position, which matches the index replaced in EditScorecardDialog.
        itemsIndexed(players) { playerIndex, player ->
            ScoreTextField(
                holeNumber = selectedIndex + 1,
                holeScoreData = player,
                isEditing = isEditing,
                onScoreChange = {
                    onScoreChange(playerIndex, it)
                },
            )
        }
    }
}

/**
 * Reading LocalConfiguration makes callers recompose when the device rotates, so the padding
 * choices above update without extra state.
 */
@Composable
internal fun isDeviceInLandscapeMode(): Boolean {
    val configuration = LocalConfiguration.current
    return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

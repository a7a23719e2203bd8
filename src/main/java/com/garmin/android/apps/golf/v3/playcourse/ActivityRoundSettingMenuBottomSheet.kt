/*
 * Builds the in-round settings menu as a full-height modal bottom sheet with Jetpack Compose.
 * ActivityRoundSettingMenuBottomSheet holds no round data of its own. Every value comes in as a
 * parameter and every user action leaves through a callback. Locally it remembers only scroll
 * position, sheet state, location permission status and a few saved flags. The layout runs top to
 * bottom: a header from TopMenuBar, a scrollable two-column body made of BottomSheetListItem rows,
 * and a bottom row of shortcuts from NavigationListBar. Find-my-gear availability is derived from
 * the fine location grant, plus the background grant on Android 10 and later when the caller
 * requires it.
 */
package com.garmin.android.apps.golf.v3.playcourse

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.Center
import androidx.compose.ui.Alignment.Companion.CenterEnd
import androidx.compose.ui.Alignment.Companion.TopStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.VerticalSpacer
import com.garmin.android.apps.golf.v3.startActivity.enums.ShareScorecardOption
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import com.garmin.android.apps.icon.gdsicons.app.apps
import com.garmin.android.apps.icon.gdsicons.app.statsListIcon
import com.garmin.android.apps.icon.gdsicons.features.GolfGroup
import com.garmin.android.apps.icon.gdsicons.features.golf.getGolfTrophy
import com.garmin.android.apps.ui.CloseIconButtonSize
import com.garmin.android.apps.ui.CloseIconButton
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

/**
 * Stateless settings sheet. The caller owns visibility and all settings values, so a toggle or
 * item only changes on screen after the caller passes new parameters back in.
 */
@OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ActivityRoundSettingMenuBottomSheet(
    modifier: Modifier,
    hideLeaderboard: Boolean,
    shareScoreCardSetting: ShareScorecardOption,
    statsIncludeScorecard: Boolean,
    isRoundActive: Boolean,
    showStatsToggle: Boolean,
    canChangeTournamentMode: Boolean,
    isTournamentModeEnabled: Boolean,
    holeNumber: Int,
    courseId: Int,
    onClickShowScore: () -> Unit,
    onClickStatsIncludeScorecard: (Boolean) -> Unit,
    onChangeTournamentMode: (Boolean) -> Unit,
    onCloseBottomSheet: () -> Unit,
    onChangeShareScorecardSetting: (ShareScorecardOption) -> Unit,
    onEndRound: () -> Unit,
    onNavigateToGoToHole: () -> Unit,
    onNavigateToScorecard: () -> Unit,
    onNavigateToLeaderboard: () -> Unit,
    onNavigateToFindMyGear: (Boolean) -> Unit,
    onClickReportMapError: (Int) -> Unit,
    requiresBackgroundLocation: Boolean,
    leaderboardId: Long?
) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // rememberPermissionState tracks the current grant status and recomposes when it changes, so
    // permissionsResolved below is recomputed after the user answers a request.
    val locationPermissionState = rememberPermissionState("android.permission.ACCESS_FINE_LOCATION")
    val backgroundLocationPermissionState =
        rememberPermissionState("android.permission.ACCESS_BACKGROUND_LOCATION")

    // Background location became a separate runtime permission in API 29 (Q). On older versions
    // fine location is enough, so the requirement is dropped there. For example,
    // requiresBackgroundLocation true on API 28 gives false.
    val locationPermissionRequired = requiresBackgroundLocation && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    // True only if fine location is granted and, when background location is required, that is
    // granted too. For example, fine granted, required true and background denied gives false.
    val permissionsResolved = locationPermissionState.status.isGranted &&
        (!locationPermissionRequired || backgroundLocationPermissionState.status.isGranted)

    // skipPartiallyExpanded opens the sheet straight to its expanded state instead of stopping at
    // half height.
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // rememberSaveable keeps these flags across configuration changes and saved-state restoration.
    // Each starts false and is set to true by its own list item's click below.
    val isLoadingUpdateVote = rememberSaveable { mutableStateOf(false) }
    val isShotsType = rememberSaveable { mutableStateOf(false) }
    val isLoadingSetGolfer = rememberSaveable { mutableStateOf(false) }
    val isDoubleShootout = rememberSaveable { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // onDismissRequest sends swipe-down or scrim taps to onCloseBottomSheet. The caller must then
    // stop composing this sheet for it to go away.
    ModalBottomSheet(
        modifier = modifier.fillMaxSize(),
        onDismissRequest = onCloseBottomSheet,
        sheetState = modalBottomSheetState,
        shape = RoundedCornerShape(
            topStart = DefaultDimensions.radius.extraLarge,
            topEnd = DefaultDimensions.radius.extraLarge,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        ),
        containerColor = Gds.colors.surface.container,
        dragHandle = null
    ) {
        // Vertical stack of header, scrollable body and navigation bar. The body's weight lets the
        // header and bar keep their natural heights.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(vertical = DefaultDimensions.spacing.medium)
        ) {
            // Header with the title and close button. Its close action calls the same callback as
            // dismissing the sheet.
            TopMenuBar(onCloseBottomSheet)

            VerticalSpacer(DefaultDimensions.spacing.medium)

            // weight(1f, fill = false) lets this row shrink to fit between the header and the
            // navigation bar without forcing it to take the space, and verticalScroll scrolls it
            // when the items are taller. IntrinsicSize.Min gives both columns one shared height,
            // so the divider's fillMaxHeight spans the taller column.
            Row(
                Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false)
                    .verticalScroll(scrollState)
                    .height(IntrinsicSize.Min)
            ) {
                // Left Column
                Column(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f, fill = true)
                        .padding(horizontal = DefaultDimensions.spacing.medium),
                    verticalArrangement = Arrangement.spacedBy(DefaultDimensions.spacing.smallMedium)
                ) {
                    // Only clickable while a round is active. The row click goes straight to
                    // onClickShowScore.
                    BottomSheetListItem(
                        title = context.getString(
                            R.string.coordinator_bottom_sheet_scorecard_show
                        ),
                        onClickListItem = onClickShowScore,
                        onClickIcon = null,
                        enabled = isRoundActive,
                        style = DefaultType.bodyMediumMedium
                    )

                    // The extraLarge start padding indents the stats toggle under the
                    // show-scorecard item it belongs to.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(start = DefaultDimensions.spacing.extraLarge)
                            .background(Color.Transparent)
                    ) {
                        // When showStatsToggle is false the switch is kept on screen in its
                        // Disabled visibility rather than removed.
                        val visibility = if (showStatsToggle) {
                            SoundRSwitchVisibility.Show
                        } else {
                            SoundRSwitchVisibility.Disabled
                        }

                        // The checked state comes from statsIncludeScorecard, so a tap only
                        // reports the requested value. The switch flips once the caller passes the
                        // new value back in.
                        SoundRSwitch(
                            state = statsIncludeScorecard,
                            onChanged = { newState ->onClickStatsIncludeScorecard(newState) },
                            text = context.getString(R.string.scorecard_modal_stat_toggle),
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = DefaultDimensions.selectControlSize)
                                .clickableTestTag(
                                    R.string.round_setting_menu_stats_toggle,
                                    Role.Switch,
                                ),
                            visibility = visibility,
                            contentDescription = context.getString(R.string.round_setting_menu_stats_toggle),
                        )
                    }

                    // Both the row and its switch call onChangeTournamentMode. The row sends the
                    // negation of the current value, so enabled true sends false, while the switch
                    // sends the state it was moved to. Both are disabled when
                    // canChangeTournamentMode is false.
                    BottomSheetListItem(
                        title = context.getString(R.string.tournament_mode_title),
                        overline = if (canChangeTournamentMode) {
                            context.getString(R.string.tournament_mode_is_locked)
                        } else {
                            context.getString(R.string.tournament_mode_is_locked_android)
                        },
                        onClickListItem = {
                            onChangeTournamentMode(isTournamentModeEnabled.not())
                        },
                        onClickIcon = null,
                        enabled = canChangeTournamentMode,
                        style = DefaultType.bodyMediumMedium,
                        trailingContent = {
                            Switch(
                                checked = isTournamentModeEnabled,
                                onCheckedChange = {
                                    onChangeTournamentMode(it)
                                },
                                modifier = Modifier.clickableTestTag(R.string.round_setting_menu_tournament_mode),
                                enabled = canChangeTournamentMode
                            )
                        }
                    )

                    // The overline shows the label resource of the current share option. Clicking
                    // the row sets the saved isDoubleShootout flag to true.
                    BottomSheetListItem(
                        title = context.getString(R.string.leaderboard_share_title),
                        overline = context.getString(shareScoreCardSetting.labelResource),
                        showIcon = false,
                        onClickListItem = {
                            isDoubleShootout.value = true
                        },
                        onClickIcon = null,
                        enabled = true,
                        style = DefaultType.bodyMediumMedium
                    )

                    // Always enabled. Clicking sets the saved isLoadingSetGolfer flag to true.
                    BottomSheetListItem(
                        title = context.getString(R.string.golfer_picker_title),
                        overline = context.getString(R.string.golfer_picker_bottom_sheet_subtitle),
                        onClickListItem = {
                            isLoadingSetGolfer.value = true
                        },
                        onClickIcon = null,
                        enabled = true,
                        style = DefaultType.bodyMediumMedium
                    )

                    // Always enabled. Clicking sets the saved isShotsType flag to true.
                    BottomSheetListItem(
                        title = context.getString(R.string.shot_types_menu_title),
                        overline = context.getString(R.string.shot_types_menu_subtitle),
                        onClickListItem = {
                            isShotsType.value = true
                        },
                        onClickIcon = null,
                        enabled = true,
                        style = DefaultType.bodyMediumMedium
                    )

                    // Always enabled. Clicking sets the saved isLoadingUpdateVote flag to true.
                    BottomSheetListItem(
                        title = context.getString(R.string.vote_on_airplane_mode_title),
                        overline = context.getString(R.string.vote_on_airplane_mode_subtitle),
                        onClickListItem = {
                            isLoadingUpdateVote.value = true
                        },
                        onClickIcon = null,
                        enabled = true,
                        style = DefaultType.bodyMediumMedium
                    )

                    // Enabled whether or not isRoundActive is true, and hands the click straight
                    // to onEndRound.
                    BottomSheetListItem(
                        title = context.getString(R.string.end_round_menu_title),
                        overline = context.getString(R.string.end_round_menu_subtitle),
                        onClickListItem = onEndRound,
                        onClickIcon = null,
                        enabled = true,
                        style = DefaultType.bodyMediumMedium
                    )
                }

                // Separates the two columns. It relies on the row's IntrinsicSize.Min height,
                // without which fillMaxHeight would have no bounded height to fill.
                VerticalDivider(
                    modifier = Modifier.fillMaxHeight(),
                    thickness = 1.dp,
                    color = SaltyDog66,
                )

                // Right Side
                Column(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f, fill = true)
                        .padding(
                            start = DefaultDimensions.spacing.smallMedium,
                            end = DefaultDimensions.spacing.medium,
                        ),
                ) {
                    // Passes the current holeNumber with the click. The row is disabled when no
                    // round is active.
                    BottomSheetListItem(
                        title = context.getString(R.string.dial_mirror_report_map_error_menu_title),
                        overline = context.getString(R.string.dial_mirror_report_map_error_menu_subtitle),
                        onClickListItem = {
                            onClickReportMapError(holeNumber)
                        },
                        onClickIcon = null,
                        enabled = isRoundActive,
                        style = DefaultType.bodyMediumMedium
                    )

                    // Find-my-gear is usable only when the location grants are resolved and a
                    // round is active. For example, all permissions granted but the round inactive
                    // gives false.
                    val permissionsEnabled = permissionsResolved && isRoundActive
                    // The permission icon shows whenever permissionsEnabled is false, including
                    // when only the round is inactive. The row click passes permissionsEnabled on,
                    // so the callee knows whether location can be used.
                    BottomSheetListItem(
                        title = context.getString(R.string.round_tab_find_my_gear_title),
                        overline = context.getString(R.string.round_tab_find_my_gear_subtitle),
                        showIcon = if (permissionsEnabled) false else true,
                        onClickListItem = { onNavigateToFindMyGear(permissionsEnabled) },
                        onClickIcon = {
                            if (!locationPermissionState.status.isGranted) {
                                // Each tap asks for one permission. Fine location comes first, and
                                // background location is requested only once fine is granted and
                                // background is required. When everything is granted, nothing is
                                // launched.
                                locationPermissionState.launchPermissionRequest()
                            } else if (locationPermissionRequired) {
                                backgroundLocationPermissionState.launchPermissionRequest()
                            }
                        },
                        enabled = isRoundActive,
                        style = DefaultType.bodyMediumMedium
                    )

                }
            }

            VerticalSpacer(DefaultDimensions.spacing.medium)

            // Leaderboard visibility is decided inside NavigationListBar from hideLeaderboard and
            // leaderboardId.
            NavigationListBar(
                modifier = Modifier,
                hideLeaderboard = hideLeaderboard,
                leaderboardId = leaderboardId,
                goToHoleOnClick = onNavigateToGoToHole,
                scorecardOnClick = onNavigateToScorecard,
                leaderboardOnClick = onNavigateToLeaderboard
            )
        }
    }
}

/**
 * One menu row. The title goes in the overline slot and the optional overline text in the headline
 * slot, so the overline renders below the title. A small icon button can follow the title, and
 * trailingContent appears at the end of the row.
 */
@Composable
fun BottomSheetListItem(
    title: String,
    style: TextStyle? = null,
    overline: String? = null,
    showIcon: Boolean = false,
    iconDescription: String? = null,
    onClickListItem: (() -> Unit)? = null,
    onClickIcon: (() -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    enabled: Boolean
) {
    // Whole-row click handler. When enabled is false the row ignores taps. When onClickListItem is
    // null, an enabled row still accepts taps but does nothing.
    val listItemClick = Modifier.combinedClickable(
        enabled = enabled,
        onClick = { onClickListItem?.invoke() },
    )

    ListItem(
        headlineContent = {
            if (overline.isNullOrEmpty().not()) {
                Text(
                    text = overline!!,
                    style = DefaultType.labelLarge.withSecondaryColor(),
                )
            }
        },
        modifier = listItemClick,
        overlineContent = {
            Row(
                verticalAlignment = Alignment.Top,
            ) {
                // Falls back to titleSmall in the primary color when no style is given. Centred
                // vertically against the optional icon.
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    style = style ?: DefaultType.titleSmall.withPrimaryColor(),
                )

                // The icon button is not passed the item's enabled value, so its onClickIcon runs
                // even on a disabled row.
                if (showIcon) {
                    IconButton(
                        onClick = { onClickIcon?.invoke() },
                        modifier = Modifier
                            .size(DefaultDimensions.icon.iconButtonSize)
                            .align(Alignment.CenterVertically)
                            .padding(start = DefaultDimensions.spacing.small)
                    ) {
                        // Passes iconDescription through, with an empty label.
                        IconDescriptionContent(
                            iconDescription = iconDescription,
                            label = ""
                        )
                    }
                }
            }
        },
        trailingContent = {
            trailingContent?.invoke()
        }
    )
}

/**
 * Bottom shortcut bar. The item list is rebuilt on every recomposition from the current
 * parameters.
 */
@Composable
fun NavigationListBar(
    modifier: Modifier,
    hideLeaderboard: Boolean,
    leaderboardId: Long?,
    goToHoleOnClick: () -> Unit,
    scorecardOnClick: () -> Unit,
    leaderboardOnClick: () -> Unit,
) {
    // Go-to-hole and scorecard are always added, in that order, so the bar always has two or three
    // items.
    val items = mutableListOf<NavItem>()
    items.add(
        NavItem(
            R.string.golf_lbl_go_to_hole,
            GdsIcons.apps,
            goToHoleOnClick
        )
    )
    items.add(
        NavItem(
            R.string.golf_scorecard_title,
            GdsIcons.statsListIcon,
            scorecardOnClick
        )
    )
    // The leaderboard item needs both conditions. For example, hideLeaderboard false with a null
    // leaderboardId still leaves two items.
    if (!hideLeaderboard && leaderboardId != null) {
        items.add(
            NavItem(
                R.string.golf_tab_bar_leaderboard,
                GolfGroup.getGolfTrophy(),
                leaderboardOnClick
            )
        )
    }

    // Each item column takes weight 1, so all items share the width equally. SpaceBetween only
    // matters for leftover space.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(ScorecardShotsMapCallbacks.getOutlineColor())
            .padding(horizontal = DefaultDimensions.spacing.medium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The whole column, icon and label together, is the click target for its item's onClick.
        items.forEachIndexed { index, item ->
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = DefaultDimensions.spacing.medium,
                        vertical = DefaultDimensions.spacing.large
                    )
                    .weight(1f)
                    .clickable { item.onClick() },
                verticalArrangement = Arrangement.spacedBy(DefaultDimensions.spacing.small),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Uses the label text as the content description, so screen readers announce the
                // same words shown under the icon.
                Image(
                    imageVector = item.icon,
                    contentDescription = stringResource(id = item.label),
                    modifier = Modifier.size(DefaultDimensions.icon.iconSize)
                )
                Text(
                    text = stringResource(id = item.label),
                    style = DefaultType.labelLarge,
                    textAlign = TextAlign.Center
                )
            }

            // Dividers go only between items. With three items they follow indices 0 and 1, and
            // none follows the last.
            if (index < items.lastIndex) {
                VerticalDivider(
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .width(0.5.dp),
                    color = ScorecardShotsMapCallbacks.getPrimaryAccentColor()
                )
            }
        }
    }
}
/**
 * Menu header with a title and a close button that calls onClose.
 */
@Composable
fun TopMenuBar(
    onClose: () -> Unit
) {
    // A Box overlays its children, so the title stays centred across the full width whatever the
    // close button's width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = DefaultDimensions.spacing.small,
                vertical = DefaultDimensions.spacing.medium),
        contentAlignment = TopStart
    ) {
        // Centred title text.
        Text(
            modifier = Modifier
                .padding(vertical = DefaultDimensions.spacing.mediumLarge)
                .align(Center),
            text = stringResource(R.string.main_menu_button),
            style = DefaultType.titleMedium,
        )

        // Pinned to the end edge, on top of the title's row.
        CloseIconButton(
            modifier = Modifier.align(CenterEnd),
            size = CloseIconButtonSize.MEDIUM,
            onClick = onClose,
        )
    }
}

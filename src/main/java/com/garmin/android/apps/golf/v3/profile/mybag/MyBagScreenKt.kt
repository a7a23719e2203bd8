/*
 * Renders a golf bag screen: a title bar that switches between browse mode and selection mode, an
 * active/inactive tab control, either an empty state or the club list, and three confirmation
 * dialogs. The screen keeps only UI state in saveable state: the current tab, which dialog is
 * open, and the clubs each dialog will act on. The club lists and the set of selected ids come
 * from the caller, and every change goes back out through callbacks. A dialog opens in two steps:
 * a handler stores its target clubs or ids, then sets its show flag. Confirming reads that stored
 * target, calls the edit or delete callback, and then clears the selection.
 */
@file:JvmName("MyBagScreenKt")

package com.garmin.android.apps.golf.v3.profile.mybag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.enums.GolfClubFamilyType
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.v3.ui.common.GolfSegmentedControl
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.common.backNavIcon
import com.garmin.android.apps.golf.v3.ui.common.closeNavIcon
import com.garmin.android.apps.icon.gdsicons.AppGroup
import com.garmin.android.apps.icon.gdsicons.app.ArrowLeft
import com.garmin.android.apps.icon.gdsicons.app.CloseX
import com.garmin.android.apps.icon.gdsicons.app.Plus
import com.garmin.android.apps.icon.gdsicons.app.ArrowLeft
import com.garmin.android.apps.icon.gdsicons.app.CloseX
import com.garmin.android.apps.icon.gdsicons.app.Plus
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.TitleBarMenuItem
import com.garmin.android.apps.ui.patterns.emptyStateWithIcon
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Gds
import kotlinx.collections.immutable.persistentListOf

/**
 * Selection mode depends only on whether selectedClubIdsList is empty, so the caller drives it
 * through onSingleClubSelected, onSelectAllClubs and onDeselectAllClubs, and this screen never
 * tracks selection itself. The tab flag is passed to the navigation and select-all callbacks so
 * the caller knows which list, active or inactive, the action is for.
 */
@Composable
fun MyBagScreen(
    onBackPress: () -> Unit,
    onNavigateToClubFamilyList: (isActive: Boolean) -> Unit,
    onNavigateToAddClubFamilyScreen: (familyType: GolfClubFamilyType, isActive: Boolean) -> Unit,
    onNavigateToAddClub: (familyTypes: List<GolfClubType>, isActive: Boolean) -> Unit,
    onClubClick: (club: PlayerClubDTO) -> Unit,
    onSingleClubSelected: (id: Long) -> Unit,
    onSelectAllClubs: (isActiveClubs: Boolean) -> Unit,
    onDeselectAllClubs: () -> Unit,
    onEditClubs: (list: List<PlayerClubDTO>) -> Unit,
    onDeleteClubs: (ids: List<Long>) -> Unit,
    activeClubList: List<PlayerClubDTO>,
    inactiveClubList: List<PlayerClubDTO>,
    selectedClubIdsList: Set<Long>,
) {

    // Starts on the active tab. rememberSaveable keeps the tab, the dialog flags and the pending
    // targets across activity recreation, so the values must be types the saved-state registry can
    // store.
    var isActiveTabSelected by rememberSaveable { mutableStateOf(true) }
    val movePopupState = rememberSaveable { mutableStateOf(false) }
    var showMovePopup by movePopupState
    var showRenamePopup by rememberSaveable { mutableStateOf(false) }
    var showDeletePopup by rememberSaveable { mutableStateOf(false) }
    // Worked out again on every recomposition from the tab flag. Selection counts and move targets
    // below are measured against this list, not against both lists.
    val clubList = if (isActiveTabSelected) activeClubList else inactiveClubList
    // Each dialog reads its own pending target. The handler must set the target before the show
    // flag, or a dialog could act on a value left over from an earlier open.
    var clubToRename by rememberSaveable { mutableStateOf<PlayerClubDTO?>(null) }
    var clubIdsToDelete by rememberSaveable { mutableStateOf<List<Long>?>(null) }
    val clubsToMoveState = rememberSaveable { mutableStateOf<List<PlayerClubDTO>?>(null) }
    var clubsToMove by clubsToMoveState

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Gds.colors.backgrounds.raised)
            .windowInsetsPadding(WindowInsets.safeDrawing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty selection gives the browse bar, with back, add and select-all. Any selected id
        // gives the selection bar, with close, delete, select-all or deselect-all, and move.
        if (selectedClubIdsList.isEmpty()) {
            GolfTitleBar(
                image = AppGroup.ArrowLeft,
                title = stringResource(R.string.golf_lbl_my_bag_menu_item_title),
                descriptor = Descriptor.Builder(null).apply { backNavIcon() }.build(),
                onClick = { onBackPress() },
                primaryItems = persistentListOf(
                    TitleBarMenuItem(
                        "MY_BAG_ADD",
                        "",
                        icon = AppGroup.Plus
                    )
                ),
                secondaryItems = if (clubList.isNotEmpty()) {
                    // Select-all is offered only when the current tab has clubs, because selecting
                    // from an empty list would have no effect.
                    persistentListOf(
                        TitleBarMenuItem(
                            id = "MY_BAG_SELECT_ALL",
                            label = stringResource(R.string.lbl_select_all),
                        )
                    )
                } else {
                    // A null value gives the title bar no secondary menu items.
                    null
                },
                onMenuItemClick = { item ->
                    when (item.id) {
                        "MY_BAG_ADD" -> onNavigateToClubFamilyList.invoke(isActiveTabSelected)
                        "MY_BAG_SELECT_ALL" -> onSelectAllClubs.invoke(isActiveTabSelected)
                    }
                },
            )
        } else {
            // Only counts are compared. For example, with 3 clubs in the tab and 3 selected ids
            // the menu shows deselect-all; with 2 selected it shows select-all. This is correct
            // only if every selected id belongs to the current tab, which holds because tab
            // switching is disabled while anything is selected.
            val selectedAction: TitleBarMenuItem = if (selectedClubIdsList.size == clubList.size) {
                TitleBarMenuItem(
                    id = "MY_BAG_DESELECT_ALL",
                    label = stringResource(R.string.lbl_deselect_all),
                )
            } else {
                TitleBarMenuItem(
                    id = "MY_BAG_SELECT_ALL",
                    label = stringResource(R.string.lbl_select_all),
                )
            }
            // The move label depends on the tab: clubs on the active tab can only move to
            // inactive, and the reverse. Both ids share one handler below.
            val moveAction: TitleBarMenuItem = if (isActiveTabSelected) {
                TitleBarMenuItem(
                    id = "MY_BAG_MARK_INACTIVE",
                    label = stringResource(R.string.mark_inactive),
                )
            } else {
                TitleBarMenuItem(
                    id = "MY_BAG_MARK_ACTIVE",
                    label = stringResource(R.string.mark_active),
                )
            }
            GolfTitleBar(
                image = AppGroup.CloseX,
                title = stringResource(R.string.golf_lbl_num_selected, selectedClubIdsList.size),
                descriptor = Descriptor.Builder(null).apply { closeNavIcon() }.build(),
                onClick = { onDeselectAllClubs.invoke() },
                primaryItems = persistentListOf(
                    TitleBarMenuItem(
                        "MY_BAG_DELETE",
                        "",
                        iconResId = R.drawable.icon_trash_black
                    ),
                ),
                secondaryItems = persistentListOf(
                    selectedAction,
                    moveAction,
                ),
                onMenuItemClick = { item ->
                    when (item.id) {
                        "MY_BAG_DELETE" -> {
                            // Copies the selection at the moment of the tap, so the dialog deletes
                            // exactly these ids even if the selected set changes before the user
                            // confirms.
                            clubIdsToDelete = selectedClubIdsList.toList()
                            showDeletePopup = true
                        }
                        "MY_BAG_SELECT_ALL" -> onSelectAllClubs.invoke(isActiveTabSelected)
                        "MY_BAG_DESELECT_ALL" -> onDeselectAllClubs.invoke()
                        "MY_BAG_MARK_INACTIVE", "MY_BAG_MARK_ACTIVE" -> {
                            // Turns the selected ids into club objects from the current tab,
                            // because onEditClubs takes objects rather than ids. Selected ids that
                            // are not in clubList are dropped.
                            clubsToMove = clubList.filter { selectedClubIdsList.contains(it.id) }
                            showMovePopup = true
                        }
                    }
                },
            )
        }
        // Tab changes are blocked while clubs are selected, which keeps the whole selection inside
        // one tab. Index 0 selects the active tab; any other index selects the inactive one.
        GolfSegmentedControl(
            modifier = Modifier
                .fillMaxWidth()
                .background(Gds.colors.backgrounds.raised),
            controlItems = listOf(
                stringResource(R.string.lbl_gear_active),
                stringResource(R.string.lbl_gear_inactive),
            ),
            enabled = selectedClubIdsList.isEmpty(),
            onSegmentSelected = {
                isActiveTabSelected = it == 0
            },
        )
        Divider(
            thickness = 1.dp,
            color = ScorecardShotsMapCallbacks.getPrimaryAccentColor(),
        )

        // The content area fills the space left under the title bar, the tabs and the divider.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Gds.colors.backgrounds.base)
        ) {
            when {
                // The title and subtitle follow the tab. The button appears only on the active
                // tab, because a null buttonTitle leaves it out. Its click opens the family list
                // for the current tab.
                clubList.isEmpty() -> {
                    emptyStateWithIcon(
                        vector = ImageVector.vectorResource(R.drawable.ic_my_bag_empty_state),
                        title = stringResource(
                            if (isActiveTabSelected) {
                                R.string.golf_title_no_active_clubs
                            } else {
                                R.string.golf_title_no_inactive_clubs
                            }
                        ),
                        message = stringResource(
                            if (isActiveTabSelected) {
                                R.string.add_some_clubs_to
                            } else {
                                R.string.you_havent_marked_any
                            }
                        ),
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        primaryText = if (isActiveTabSelected) {
                            stringResource(R.string.add_a_new_club)
                        } else null,
                        onPrimaryClick = { onNavigateToClubFamilyList.invoke(isActiveTabSelected) },
                    )
                }
                else -> {
                    // Arguments are passed by position, so their order must match ClubList's
                    // parameter list. Row actions reuse the same pending-target and show-flag
                    // pattern as the title bar.
                    ClubList(
                        clubList,
                        selectedClubIdsList,
                        onClubClick,
                        { familyType ->
                            // A family with a single club type goes straight to adding that club
                            val clubTypes = GolfClubType.entries.filter { it.family() == familyType }
                            // A family with exactly one type passes that one-element list straight
                            // on. A family with two or more types opens the family screen so the
                            // user can pick one.
                            if (clubTypes.size == 1) {
                                onNavigateToAddClub.invoke(clubTypes, isActiveTabSelected)
                            } else {
                                onNavigateToAddClubFamilyScreen.invoke(familyType, isActiveTabSelected)
                            }
                        },
                        { id ->
                            onSingleClubSelected.invoke(id)
                        },
                        { club ->
                            clubsToMove = listOf(club)
                            // A move started from a row always has exactly one club, so the dialog
                            // uses the single-club wording.
                            showMovePopup = true
                        },
                        { club ->
                            clubToRename = club
                            showRenamePopup = true
                        },
                        { club ->
                            clubIdsToDelete = listOfNotNull(club.id)
                            showDeletePopup = true
                        },
                    )
                }
            }
        }
    }

    // The dialogs are placed after the Column, so they are composed on top of the screen. A null
    // target counts as 0 clubs, which gives the single-club wording.
    if (showMovePopup) {
        // The move direction follows the current tab. This is consistent because clubsToMove
        // always comes from clubList, which belongs to that tab.
        ChangeActiveStatusDialog(
            isMovingToInactive = isActiveTabSelected,
            isMultiClub = (clubsToMove?.size ?: 0) > 1,
            // Flips each club's retired flag before handing the clubs to onEditClubs.
            onMove = ClubActionRunner(movePopupState, clubsToMoveState, onEditClubs, onDeselectAllClubs, 1),
            onCancel = { showMovePopup = false }
        )
    }

    // The dialog leaves composition when the flag is false, so its text field state is dropped and
    // each rename starts again from the club's current name.
    if (showRenamePopup) {
        RenameDialog(
            originalNickname = clubToRename?.name ?: "",
            onCancel = {
                showRenamePopup = false
            },
            onSave = { newName ->
                showRenamePopup = false
                clubToRename?.let { club ->
                    club.name = newName
                    // The new name is written onto the stored DTO itself, not a copy, and that
                    // same object is sent to onEditClubs. If clubToRename is null, the dialog just
                    // closes and nothing is sent.
                    onEditClubs.invoke(listOf(club))
                }
            },
        )
    }

    // Deleting, like moving, clears the whole selection afterwards. This also happens when the
    // delete started from a single row.
    if (showDeletePopup) {
        DeleteDialog(
            isMultiClub = (clubIdsToDelete?.size ?: 0) > 1,
            onDelete = {
                showDeletePopup = false
                onDeleteClubs.invoke(clubIdsToDelete ?: emptyList())
                onDeselectAllClubs.invoke()
            },
            onCancel = { showDeletePopup = false }
        )
    }
}

/**
 * Picks its text from two flags. For example, isMovingToInactive = true with isMultiClub = false
 * gives the move_to_inactive title and the move_club_to_inactive_list message. The caller controls
 * visibility, and both buttons simply call the given lambdas.
 */
@Composable
fun ChangeActiveStatusDialog(
    isMovingToInactive: Boolean,
    isMultiClub: Boolean,
    onMove: () -> Unit,
    onCancel: () -> Unit,
) {
    // The title depends only on direction; the message below also depends on whether more than one
    // club is moving.
    val activeStatusTitle = stringResource(
        if (isMovingToInactive) {
            R.string.move_to_inactive
        } else {
            R.string.move_to_active
        }
    )
    val activeStatusSubtitle = stringResource(
        if (isMovingToInactive) {
            if (isMultiClub) {
                R.string.move_clubs_to_inactive_list
            } else {
                R.string.move_club_to_inactive_list
            }
        } else {
            if (isMultiClub) {
                R.string.move_clubs_to_active_list
            } else {
                R.string.move_club_to_active_list
            }
        }
    )
    val moveBtnTitle = stringResource(R.string.move)
    val cancelBtnTitle = stringResource(R.string.lbl_cancel)

    // The positive button runs onMove and the negative button runs onCancel. Neither callback
    // closes the dialog here; the caller does that.
    Dialog.simpleAlertDialog(
        title = activeStatusTitle,
        message = activeStatusSubtitle,
        confirmButtonText = moveBtnTitle,
        cancelText = cancelBtnTitle,
        onConfirm = onMove,
        onDismiss = onCancel,
    )
}

/**
 * Keeps the typed nickname in its own saveable state, seeded once from originalNickname. If
 * originalNickname changes while the dialog stays open, the field keeps what was already typed.
 */
@Composable
fun RenameDialog(
    originalNickname: String,
    onSave: (name: String) -> Unit,
    onCancel: () -> Unit,
) {
    // Saveable, so text typed so far survives recreation while the dialog stays open.
    var nickname by rememberSaveable { mutableStateOf(originalNickname) }
    val title = stringResource(R.string.rename_club)
    val saveBtnTitle = stringResource(R.string.lbl_save)
    val cancelBtnTitle = stringResource(R.string.lbl_cancel)
    Dialog.simpleAlertDialog(
        title = title,
        content = {
            Text(stringResource(R.string.enter_club_nickname))
            Spacer(modifier = Modifier.height(Gds.defaultDimensions.spacing.medium))
            val textFieldColors = OutlinedTextFieldDefaults.colors(
                focusedLabelColor = Gds.colors.text.base,
                focusedBorderColor = Gds.colors.stroke.focused,
                unfocusedLabelColor = Gds.colors.text.disabled,
                unfocusedBorderColor = Gds.colors.stroke.base,
                cursorColor = Gds.colors.text.base,
                selectionColors = TextSelectionColors(
                    handleColor = Gds.colors.text.base,
                    backgroundColor = Gds.colors.text.disabled.copy(alpha = 0.4f),
                ),
            )

            OutlinedTextField(
                value = nickname,
                onValueChange = { nickname = it  },
                placeholder = {
                    if (nickname.isEmpty()) {
                        // The example is an example-nickname resource placed into a format string,
                        // and it shows only while the field is empty.
                        Text(stringResource(
                            R.string.input_field_value_example,
                            stringResource(R.string.golf_lbl_example_nickname)
                        ))
                    }
                },
                colors = textFieldColors,
            )
        },
        confirmButtonText = saveBtnTitle,
        cancelText = cancelBtnTitle,
        onConfirm = { onSave.invoke(nickname) },
        onDismiss = onCancel,
    )
}

/**
 * Uses the plural or singular title and warning depending on isMultiClub. The caller passes true
 * only when more than one id is waiting to be deleted.
 */
@Composable
fun DeleteDialog(
    isMultiClub: Boolean,
    onDelete: () -> Unit,
    onCancel: () -> Unit,
) {
    val deleteStatusTitle = stringResource(
        if (isMultiClub) R.string.delete_clubs else R.string.delete_club
    )
    val moveToStatusSubTitle = stringResource(
        if (isMultiClub) {
            R.string.delete_clubs_warning
        } else {
            R.string.delete_club_warning
        }
    )
    val deleteBtnTitle = stringResource(R.string.lbl_delete)
    val cancelBtnTitle = stringResource(R.string.lbl_cancel)

    // The positive button runs onDelete, and the caller's onDelete both deletes and closes. The
    // negative button only calls onCancel.
    Dialog.simpleAlertDialog(
        title = deleteStatusTitle,
        message = moveToStatusSubTitle,
        confirmButtonText = deleteBtnTitle,
        cancelText = cancelBtnTitle,
        onConfirm = onDelete,
        onDismiss = onCancel,
    )
}

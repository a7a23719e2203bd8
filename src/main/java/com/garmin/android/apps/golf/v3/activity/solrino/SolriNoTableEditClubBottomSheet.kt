/*
 * Lets the user pick a club from a full-screen modal bottom sheet, where clubs are grouped by
 * family and chosen with radio buttons, and asks for confirmation before reporting the pick.
 * SolriNoTableEditClubBottomSheet owns the sheet state and a pending-selection state. Its content
 * composable keeps its own working selection and passes it up when Save is tapped. A non-null
 * pending selection shows an alert: confirming calls onSave and hides the sheet, while dismissing
 * the alert, tapping the title bar's close icon or dismissing the sheet each call onCancel.
 * ClubLabelImage draws the circular type badge shown in each row.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.enums.GolfClubFamilyType
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.activity.data.SolriNoEditClubInfo
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.TypeSpecificData
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.common.closeNavIcon
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.CloseX
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.HeaderWithAction
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.TitleBarMenuItem
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch

@Composable
fun ClubLabelImage(clubType: Int?) {
    // The badge is multiplied by the font scale so it grows along with the user's text size
    // setting.
    val fontScale = LocalDensity.current.fontScale
    val type = GolfClubType.fromId(clubType)
    val labelImage = type?.labelResId()

    Box(
        modifier = Modifier
            .size(DefaultDimensions.icon.large * fontScale)
            .clip(shape = CircleShape)
            .background(Gds.colors.accent.secondary),
        contentAlignment = Alignment.Center
    ) {
        // When fromId or labelResId yields null, no text is drawn and only the empty coloured
        // circle remains.
        if (labelImage != null)
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ){
                Text(
                    text = stringResource(id = labelImage),
                    textAlign = TextAlign.Center,
                    style = DefaultType.titleSmall.copy(color = ComposeUtils.labelTextColor()),
                )
            }
    }
}

@Composable
fun SolriNoTableEditClubBottomSheet(
    clubId: Long?,
    type: String,
    clubLists: List<SolriNoEditClubInfo>,
    onSave: (Long?) -> Unit,
    onCancel: () -> Unit,
    isNew: Boolean
){
    // Club picked in the sheet; a non-null value shows the confirmation dialog
    val selectedClubId = remember { mutableStateOf<Long?>(null) }

    // Keyed on type, so the alert's title and message resource ids are rebuilt only when the type
    // string changes.
    val data = remember(type) {
        mutableStateOf(TypeSpecificData(type))
    }

    // A scope tied to this composition is needed because sheetState.hide() is a suspend call and
    // cannot run from plain click lambdas.
    val coroutine = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    // onSave is skipped for a null id, but the sheet is hidden in every case; onSave runs before
    // the hide animation starts.
    val save = {clubIdToSave: Long? ->
        coroutine.launch {
            if(clubIdToSave != null) {
                onSave(clubIdToSave)
            }
            sheetState.hide()
        }
    }

    // hide() is launched asynchronously, while onCancel runs right away without waiting for the
    // sheet to finish animating out.
    val cancel: () -> Unit = {
        coroutine.launch {
            sheetState.hide()
        }
        onCancel()
    }
    // The dialog stays composed as long as the pending id is non-null. isNew chooses between the
    // description string and the message string for its body.
    selectedClubId.value?.let {
        Dialog.simpleAlertDialog(
            title = stringResource(data.value.changeAlertTitleRes),
            message = if(isNew) {
                stringResource(data.value.changeAlertDescriptionRes)
            } else {
                stringResource(data.value.changeAlertMessageRes)
            },
            confirmButtonText = stringResource(R.string.lbl_save),
            cancelText = stringResource(R.string.lbl_cancel),
            onConfirm = { save(selectedClubId.value) },
            onDismiss = { cancel() }
        )
    }
    // skipPartiallyExpanded opens the sheet straight to full height with no half-expanded stop.
    // Together with fillMaxSize and RectangleShape, this makes it look like a full screen.
    ModalBottomSheet(
        onDismissRequest = cancel,
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        shape = RectangleShape,
        containerColor = Gds.colors.backgrounds.raised
    ) {
        // The content's onSave only stores the pending id, which raises the confirmation dialog;
        // the caller's onSave is reached only through the dialog's confirm.
        SolriNoTableEditClubBottomSheetContent(
            clubId = clubId,
            clubLists = clubLists,
            type = type,
            data = data.value,
            onClose = cancel,
            onSave = { selectedClubId.value = it }
        )
    }
}

/**
 * The sheet's save step, as its save lambda runs it in a coroutine: hands a non-null club to
 * onDismissRequest, then hides the sheet either way.
 */
internal suspend fun SolriNoTableEditClubBottomSheetSaveRequest(
    selectedId: Long?,
    bottomSheetState: SheetState,
    onDismissRequest: (Long?) -> Unit
) {
    if (selectedId != null) {
        onDismissRequest(selectedId)
    }
    bottomSheetState.hide()
}

@Composable
private fun SolriNoTableEditClubBottomSheetContent(
    clubId: Long?,
    clubLists: List<SolriNoEditClubInfo>,
    type: String,
    data: TypeSpecificData,
    onClose: () -> Unit,
    onSave: (Long?) -> Unit
){
    // The selection starts at the incoming clubId. Because remember has no key, a later change to
    // clubId does not reset a pick already made.
    val selectedClubId = remember { mutableStateOf(clubId) }
    // For example, with clubId 5, picking 7 makes this true and enables Save, and picking 5 again
    // disables it. A null clubId with nothing picked also counts as unchanged.
    val hasChanged = selectedClubId.value != clubId
    // Putting only offers putters; clubs are grouped by their family
    val clubLists = remember(clubLists) {
        if(type == "PUTTING"){
            clubLists.filter { it.typeId == 23 }
        } else {
            clubLists
        }.groupBy {
            GolfClubType.fromId(it.typeId)?.family()
        }
    }

    // Reserves the status bar's height above the column so the title bar is not drawn underneath
    // it.
    Spacer(
        Modifier.statusBarsPadding()
    )
    Column(modifier = Modifier
        .fillMaxSize()
        .background(ScorecardShotsMapCallbacks.getSecondaryTextColor())
    ){
        // The close icon calls onClose, which is the cancel path. The Save item passes the current
        // working selection up and is enabled only while hasChanged is true.
        GolfTitleBar(
            title = stringResource(id = R.string.golf_lbl_edit_club),
            image = GdsIcons.CloseX,
            descriptor = Descriptor.Builder().apply { closeNavIcon() }.build(),
            primaryItems = persistentListOf(
                TitleBarMenuItem(
                    id = "SAVE_EDITED_CLUB_MENU_ID",
                    label = stringResource(id = R.string.lbl_save),
                    enabled = hasChanged
                )
            ),
            onClick = onClose,
            onMenuItemClick = { onSave(selectedClubId.value) }
        )

        LazyColumn{
            // Each family emits a header item keyed by the family itself, followed by its club
            // rows. Keys stay unique because groupBy yields each family once.
            clubLists.forEach { (clubCategory, categorizedClubs) ->
                item(clubCategory){
                    val title =
                        if(clubCategory == GolfClubFamilyType.PUTTER) {
                            stringResource(R.string.putters)
                        } else {
                            // A group with a null family gets an empty header title.
                            clubCategory?.labelRes()?.let { stringResource(it) } ?: ""
                        }
                    HeaderWithAction(
                        text = title,
                        action = "",
                        onAction = {}
                    )
                }

                items(categorizedClubs){club ->
                    val isSelected = selectedClubId.value == club.id

                    val radioButtonColor = RadioButtonDefaults.colors(
                        selectedColor = ComposeUtils.accentColor(),
                        unselectedColor = ScorecardShotsMapCallbacks.getBackgroundColor()
                    )

                    // The same lambda is used for the row and for its radio button, so tapping
                    // either one selects this club.
                    val updateSelectedClub = {
                        selectedClubId.value = club.id
                    }
                    // A non-empty model gets a two-line row with the model as its subtitle. Clubs
                    // with a null or empty model fall back to the one-line row below.
                    if(!club.model.isNullOrEmpty()) {
                        ListRow.TwoLine(
                            title = club.gearName,
                            subtitle = club.model,
                            leadingContent = {
                                ClubLabelImage(clubType = club.typeId)
                            },
                            trailingContent = {
                                RadioButton(
                                    isSelected,
                                    colors = radioButtonColor,
                                    onClick = updateSelectedClub
                                )
                            },
                            onClick = updateSelectedClub
                        )
                    } else {
                        ListRow.OneLineWithLabel(
                            headlineText = club.gearName,
                            leadingContent = {
                                ClubLabelImage(clubType = club.typeId)
                            },
                            trailingContent = {
                                RadioButton(
                                    isSelected,
                                    colors = radioButtonColor,
                                    onClick = updateSelectedClub
                                )
                            },
                            onClick = updateSelectedClub
                        )
                    }

                }
            }
        }
    }
}

/*
 * Shows the downloaded-courses screen, driven by one screen-data flow from EditCourseViewModel
 * whose screenMode (PREPARING, VIEW, EDIT, EMPTY) picks the top bar, the body and whether the
 * bottom bar appears. In view mode a row's select action asks to delete that one course, and in
 * edit mode row clicks toggle checked state for a bulk delete. Both delete paths go through the
 * same confirmation dialog, whose pending state lives in rememberSaveable holders in
 * EditCourseScreen. The smaller composables only render and forward callbacks; every change to the
 * course list goes through the view model.
 */
@file:JvmName("EditCourseScreenKt")

package com.garmin.android.apps.golf.v3.course.downloaded

import android.text.format.Formatter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.course.downloaded.data.DownloadedCourseScreenData
import com.garmin.android.apps.golf.v3.course.downloaded.data.EditRowState
import com.garmin.android.apps.golf.v3.course.downloaded.row.PopulateEditRow
import com.garmin.android.apps.golf.v3.ui.common.GolfScaffold
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.common.backNavIcon
import com.garmin.android.apps.golf.v3.ui.common.closeNavIcon
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.plus
import com.garmin.android.apps.icon.gdsicons.app.arrowLeft
import com.garmin.android.apps.icon.gdsicons.app.closeX
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.TitleBarMenuItem
import com.garmin.android.apps.ui.patterns.emptyStateWithIcon
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import kotlinx.collections.immutable.persistentListOf

/**
 * Holds all screen-level state and wires the view model's actions to the bars, list and dialogs;
 * onNavigateBack and onAddCourses leave this screen and are owned by the caller.
 */
@Composable
fun EditCourseScreen(
    viewModel: EditCourseViewModel = viewModel(),
    onNavigateBack: () -> Unit,
    onAddCourses: () -> Unit,
) {
    // Until the flow emits, this placeholder in PREPARING mode with no courses and zero bytes
    // renders no top bar, no bottom bar and an empty body.
    val screenData by viewModel.screenDataFlow.collectAsStateWithLifecycle(
        DownloadedCourseScreenData(ScreenMode.PREPARING, emptyList(), 0L)
    )
    // Id of the course waiting for delete confirmation, null while no dialog is shown
    val courseToDelete = rememberSaveable { mutableStateOf<Any?>(null) }
    // Flag for the bulk-delete confirmation, kept apart from the single-course id so each dialog
    // clears only its own state.
    val showDeleteAllDialog = rememberSaveable { mutableStateOf(false) }

    // The dialog stays up while an id is held. The id is cleared only by the dialog's
    // buttons, so it is never left set after a delete or a cancel. rememberSaveable keeps a
    // pending confirmation across recreation.
    courseToDelete.value?.let { id ->
        DeleteCoursesDialog(
            onCancel = { courseToDelete.value = null },
            onDelete = {
                screenData.courseList.firstOrNull { it.courseId == id }?.let { course ->
                    viewModel.deleteCourse(listOf(course.courseId))
                }
                courseToDelete.value = null
            },
        )
    }
    // Confirming deletes whatever rows are checked at that moment, as decided by the view model,
    // not a list captured when the dialog opened.
    if (showDeleteAllDialog.value) {
        DeleteCoursesDialog(
            onCancel = { showDeleteAllDialog.value = false },
            onDelete = {
                viewModel.deleteSelectedCourses()
                showDeleteAllDialog.value = false
            },
        )
    }

    // Each of the three slots switches on the same screenMode, so a mode change from the view
    // model swaps bars and body in one recomposition.
    GolfScaffold(
        topBar = {
            when (screenData.screenMode) {
                ScreenMode.VIEW -> ViewBar(
                    onEdit = { viewModel.toEditMode() },
                    onNavigateBack = onNavigateBack,
                )
                // The selected count is recomputed from isChecked on every recomposition, so the
                // title follows each toggle or select-all; for example, two checked rows give a
                // count of 2.
                ScreenMode.EDIT -> EditBar(
                    toViewMode = { viewModel.toViewMode() },
                    onAllCourseSelected = { viewModel.selectAllCourses() },
                    onAllCourseDeleted = { showDeleteAllDialog.value = true },
                    selectedCoursesSize = screenData.courseList.filter { it.isChecked }.size,
                )
                ScreenMode.EMPTY -> NoCourseBar(onNavigateBack)
                // Preparing shows an empty top bar slot.
                ScreenMode.PREPARING -> {}
            }
        },
        bottomBar = {
            if (screenData.screenMode == ScreenMode.VIEW) {
                // Shown only in view mode. The navigation callback runs first and the rows are then
                // set back to view mode, and the empty state does the same.
                CourseBottomBar(
                    courseCount = screenData.courseList.size,
                    storage = screenData.courseTotalSizeInByte,
                    onClick = {
                        onAddCourses()
                        viewModel.toViewMode()
                    },
                )
            }
        },
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Gds.colors.backgrounds.base)
        ) {
            when (screenData.screenMode) {
                // View mode passes only onSelect, which maps the row index back to its courseId in
                // the current list and opens the single-delete dialog.
                ScreenMode.VIEW -> DownloadCourseList(
                    screenData.courseList,
                    onSelect = { courseToDelete.value = screenData.courseList[it].courseId },
                )
                // Edit mode passes only onRowClick, so a row click toggles that row's selection
                // and never opens the single-delete dialog.
                ScreenMode.EDIT -> DownloadCourseList(
                    screenData.courseList,
                    onRowClick = { viewModel.toggleSelection(it) },
                )
                ScreenMode.EMPTY -> EmptyCourseStateView(
                    onAddCourses = {
                        onAddCourses()
                        viewModel.toViewMode()
                    }
                )
                // Nothing is drawn in the body while preparing, leaving just the base background.
                ScreenMode.PREPARING -> {}
            }
        }
    }
}

@Composable
fun DownloadCourseList(courseList: List<EditRowState>, onRowClick: ((EditRowState) -> Unit)? = null, onSelect: ((Int) -> Unit)? = null) {
    LazyColumn(modifier = Modifier.padding(top = 16.dp)) {
        // Rows are keyed by courseId so Compose keeps each row's item state when the list changes;
        // ids must be unique, as LazyColumn rejects duplicate keys.
        itemsIndexed(courseList, key = { _, rowState -> rowState.courseId }) { index, rowState ->
            PopulateEditRow(rowState, { onRowClick?.invoke(it) }, { onSelect?.invoke(index) })
        }
    }
}

@Composable
fun EmptyCourseStateView(onAddCourses: () -> Unit) {
    // Fills the body with an icon, title, explanation and a single add-courses button wired to the
    // caller's callback.
    emptyStateWithIcon(
        vector = ImageVector.vectorResource(R.drawable.activity),
        title = stringResource(R.string.golf_label_no_courses_downloaded),
        message = stringResource(R.string.golf_offline_mode_description_text),
        modifier = Modifier.fillMaxSize(),
        primaryText = stringResource(R.string.golf_lbl_add_courses),
        onPrimaryClick = onAddCourses,
    )
}

@Composable
fun EditBar(toViewMode: () -> Unit, onAllCourseSelected: () -> Unit, onAllCourseDeleted: () -> Unit, selectedCoursesSize: Int) {
    // The label is empty, so this shows as an icon only, described as Delete. Both ids must match
    // the strings in onMenuItemClick below, or a click on the item does nothing.
    val deleteAllMenuItem = TitleBarMenuItem(
        id = "DELETE_COURSE",
        label = "",
        iconResId = R.drawable.ic_delete,
        contentDescription = stringResource(R.string.lbl_delete),
    )

    // Select-all sits in the primary slot with a text label, while delete sits in the secondary
    // slot.
    val selectAllMenuItem = TitleBarMenuItem(
        id = "SELECT_ALL",
        label = stringResource(R.string.lbl_select_all),
    )

    // The close icon leaves edit mode through toViewMode; the title shows the number of checked
    // courses.
    GolfTitleBar(
        image = GdsIcons.closeX,
        title = stringResource(R.string.golf_lbl_num_selected, selectedCoursesSize),
        descriptor = Descriptor.Builder(null).apply { closeNavIcon() }.build(),
        onClick = toViewMode,
        secondaryItems = persistentListOf(deleteAllMenuItem),
        primaryItems = persistentListOf(selectAllMenuItem),
        onMenuItemClick = { menuItem ->
            when (menuItem.id) {
                "DELETE_COURSE" -> onAllCourseDeleted()
                "SELECT_ALL" -> onAllCourseSelected()
            }
        },
    )
}

@Composable
fun ViewBar(onEdit: () -> Unit, onNavigateBack: () -> Unit) {
    // ViewBar has a single menu item, so its click handler ignores the item id and always enters
    // edit mode.
    val editButton = TitleBarMenuItem(
        id = "EDIT",
        label = stringResource(R.string.lbl_edit),
    )
    GolfTitleBar(
        image = GdsIcons.arrowLeft,
        title = stringResource(R.string.golf_downloaded_courses_component_title),
        descriptor = Descriptor.Builder(null).apply { backNavIcon() }.build(),
        onClick = onNavigateBack,
        primaryItems = persistentListOf(editButton),
        onMenuItemClick = { onEdit() },
    )
}

@Composable
fun NoCourseBar(onNavigateBack: () -> Unit) {
    // The empty state has no menu items, since there is nothing to edit; only back navigation
    // remains.
    GolfTitleBar(
        image = GdsIcons.arrowLeft,
        title = stringResource(R.string.golf_downloaded_courses_component_title),
        descriptor = Descriptor.Builder(null).apply { backNavIcon() }.build(),
        onClick = onNavigateBack,
    )
}

@Composable
fun CourseBottomBar(courseCount: Int, storage: Long, onClick: () -> Unit) {
    // Shown only in view mode, this bar summarizes the list and offers the add-courses action.
    BottomAppBar(modifier = Modifier.fillMaxWidth(), containerColor = Gds.colors.backgrounds.raised) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // A count of exactly one uses the singular string; any other count, including
                // zero, goes through the numbered string with the count as its argument.
                Text(
                    text = if (courseCount == 1) stringResource(R.string.golf_lbl_one_course) else stringResource(
                        R.string.golf_lbl_number_of_courses, courseCount
                    ),
                    style = Gds.defaultType.bodyLarge.withPrimaryColor()
                )
                // The total byte count is turned by Android's Formatter into a short,
                // unit-labelled size for the current locale rather than a raw number.
                Text(
                        text = Formatter.formatFileSize(LocalContext.current, storage)
                    ,
                    style = Gds.defaultType.labelSmall.withSecondaryColor()
                )
            }
            // The spacer is the only weighted child in the row, so it takes all leftover width and
            // pushes the add button to the end; the weight value itself has no effect here.
            Spacer(modifier = Modifier.weight(2f))
            // The add button's icon has no content description.
            FloatingActionButton(
                onClick = onClick,
                Modifier.size(56.dp),
                containerColor = Gds.colors.fill.base,
                content = { Icon(imageVector = GdsIcons.plus, contentDescription = null) }
            )
        }
    }
}

/**
 * One dialog serves both single and bulk deletion with the same text; the caller decides what
 * onDelete removes and must clear its own pending state in both callbacks.
 */
@Composable
fun DeleteCoursesDialog(onCancel: () -> Unit, onDelete: () -> Unit) {
    val title = stringResource(R.string.golf_delete_downloaded_courses_title)
    val message = stringResource(R.string.golf_delete_downloaded_courses_message)
    val deleteLabel = stringResource(R.string.lbl_delete)
    val cancelLabel = stringResource(R.string.lbl_cancel)
    // The dialog is built as non-cancelable.
    Dialog.simpleAlertDialog(
        title = title,
        message = message,
        confirmButtonText = deleteLabel,
        cancelable = false,
        onConfirm = onDelete,
        cancelText = cancelLabel,
        onDismiss = onCancel,
    )
}

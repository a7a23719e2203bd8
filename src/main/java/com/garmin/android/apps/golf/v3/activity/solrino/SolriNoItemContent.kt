/*
 * Implements the lazy-list item-content lambda shape (scope, index, Composer, changed flags) to
 * draw one shot-table row. invoke wraps the private Row composable and runs it on the composer it
 * is given. Row then looks up combinedRows[index], picks checkbox colors from the position of that
 * row's club in clubs, and hands everything to SolriNoTableRow. columnWidthConfig and showAllShots
 * are MutableState read inside Row, so a change to either makes the row recompose.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.v3.activity.data.SolriNoClubData
import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData
import com.garmin.android.apps.ui.theme.Gds

class SolriNoItemContent(
    private var combinedRows: ArrayList<ShotTableRowData>,
    private var clubs:List<SolriNoClubData>,
    private var columnWidthConfig: MutableState<DrivingTableColumnWidthConfig>,
    private var checkedRowIds: Set<Int>,
    private var uncheckedRowIds: Set<Int>,
    private var onRowToggle: (Boolean, ShotTableRowData) -> Unit,
    private var leadingContent: (String, String, Short) -> Unit,
    private var trailingContent: (String, String, Int) -> Unit,
    private var horizontalScrollState: ScrollState,
    private var combinedMetricRows: List<HeaderType>,
    private var gridMode: Boolean,
    private var showAllShots: MutableState<Boolean>): (LazyItemScope, Int, Composer, Int) -> Unit
{
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer, changed: Int)
    {
        // The row runs as the composable lambda it was split from, on this composer.
        val row: @Composable () -> Unit = { Row(index) }
        // The unchecked cast only works because, at run time, a no-argument composable lambda
        // takes a Composer and an Int of changed flags; the incoming changed value is dropped and
        // 0 is passed instead.
        @Suppress("UNCHECKED_CAST")
        (row as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    private fun Row(index: Int)
    {
        // index must lie within combinedRows, otherwise this throws IndexOutOfBoundsException.
        val data = combinedRows[index]
        // This is -1 when no club in clubs has data.clubId, and that -1 goes unchanged into both
        // GolfClubUtil color lookups below.
        val roundClubIndex = clubs.indexOfFirst { it.id == data.clubId }

        val checkBoxColors: CheckboxColors = CheckboxDefaults.colors(
            checkedColor = colorResource(GolfClubUtil.getClubColorResId(roundClubIndex)),
            uncheckedColor = Gds.colors.stroke.base,
            checkmarkColor = Color(GolfClubUtil.getClubTextColor(roundClubIndex).toULong())
        )

        val currentWidthConfig = columnWidthConfig.value
        // Picks the selection set from showAllShots: when it is true, checkedRowIds is passed on;
        // when it is false, uncheckedRowIds is.
        val checkedIds = if (showAllShots.value) checkedRowIds else uncheckedRowIds
        // The callbacks are renamed on the way through: leadingContent becomes onRateShot and
        // trailingContent becomes onShowSwingVideo. showAllShots.value is passed as hasSwingVideo
        // and gridMode as allowSwingVideo.
        SolriNoTableRow(
            clubData = clubs,
            tableConfig = currentWidthConfig,
            rowData = data,
            index = index,
            selectedShots = checkedIds,
            onSelectSingleTableRow = onRowToggle,
            onRateShot = leadingContent,
            onShowSwingVideo = trailingContent,
            horizontalScrollState = horizontalScrollState,
            headersToDisplay = combinedMetricRows,
            hasSwingVideo = showAllShots.value,
            allowSwingVideo = gridMode,
            checkboxColor = checkBoxColors
        )
    }
}

/*
 * Supplies the lazy table's content for one shot row of a group as a function object that the list
 * calls with its item scope, the item index, the composer and change flags. invoke turns Content
 * into a composable lambda and runs it on that composer. Content reads the row at that index and
 * passes it to SolriNoTableRow with the group's club data, column widths, column list and
 * selection, and with a horizontal scroll state, as the header and summary lambdas also take one.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.garmin.android.apps.golf.v3.activity.data.ClubGroupedHeaderData
import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData
import com.garmin.android.apps.golf.v3.activity.data.SolriNoClubData
import com.garmin.android.apps.golf.v3.activity.data.TableGroupedHeaderData
import com.garmin.android.apps.ui.theme.Gds

/** The row of one shot of a group, shown while the group is expanded; a club group's checkbox takes its shot colour. */
internal class SolriNoTableRowContent(
    private val rows: List<ShotTableRowData>,
    private val isCollapse: Boolean,
    private val headerData: TableGroupedHeaderData,
    private val clubData: List<SolriNoClubData>,
    private val widthConfig: DrivingTableColumnWidthConfig,
    private val selectedShots: Set<Int>,
    private val onSelectSingleTableRow: (Boolean, ShotTableRowData) -> Unit,
    private val onRateShot: (String, String, Short) -> Unit,
    private val onShowSwingVideo: (String, String, Int) -> Unit,
    private val scrollState: ScrollState,
    private val headersToDisplay: List<HeaderType>,
    private val shouldDisplayShotPlaceholderColumnLabel: Boolean,
    private val isTableEditModeEnabled: Boolean,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The content runs as a composable lambda on this composer.
        val content: @Composable () -> Unit = { Content(index) }
        // The cast lets the no-argument composable run as a function of composer and change flags;
        // it passes 0 instead of the incoming changed flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    private fun Content(index: Int) {
        // A collapsed group keeps its row items in the list, but they emit nothing and so take no
        // space.
        if (!isCollapse) {
            // index must lie within rows, or rows[index] throws. The checked colour is the club
            // group's fill; a header that is not a ClubGroupedHeaderData, or that has no colour,
            // uses the base fill, while the unchecked and checkmark colours are fixed.
            SolriNoTableRow(
                clubData = clubData,
                tableConfig = widthConfig,
                rowData = rows[index],
                index = index,
                selectedShots = selectedShots,
                onSelectSingleTableRow = onSelectSingleTableRow,
                onRateShot = onRateShot,
                onShowSwingVideo = onShowSwingVideo,
                horizontalScrollState = scrollState,
                headersToDisplay = headersToDisplay,
                hasSwingVideo = isTableEditModeEnabled,
                allowSwingVideo = shouldDisplayShotPlaceholderColumnLabel,
                checkboxColor = CheckboxDefaults.colors(
                    checkedColor = (headerData as? ClubGroupedHeaderData)?.color?.fillColor() ?: Gds.colors.fill.base,
                    uncheckedColor = Gds.colors.stroke.base,
                    checkmarkColor = Gds.colors.icon.white
                )
            )
        }
    }
}

/*
 * Builds the checkbox colours for one shot row, then draws that row through SolriNoTableRow,
 * passing every other constructor argument straight through. The colours depend on the kind of
 * group header. A club group uses the header's own colour pair, with theme colours as fallbacks. A
 * target-distance group looks up the row's club and takes its colours from GolfClubUtil. The
 * colours are recomputed each time invoke runs.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.v3.activity.data.ClubGroupedHeaderData
import com.garmin.android.apps.golf.v3.activity.data.SolriNoClubData
import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData
import com.garmin.android.apps.golf.v3.activity.data.TableGroupedHeaderData
import com.garmin.android.apps.golf.v3.activity.data.TargetDistanceGroupedHeaderData
import com.garmin.android.apps.ui.theme.Gds

// Shot row shown inside AnimatedVisibility; the checkbox colours follow the group header.
internal class CheckboxColorsLambda(
  private val headerData: TableGroupedHeaderData,
  private val clubs: List<SolriNoClubData>,
  private val columnWidthConfig: DrivingTableColumnWidthConfig,
  private val shotRow: ShotTableRowData,
  private val rowIndex: Int,
  private val selectedIds: Set<Int>,
  private val onSelect: (Boolean, ShotTableRowData) -> Unit,
  private val onShortValue: (String, String, Short) -> Unit,
  private val onIntValue: (String, String, Int) ->
    Unit,
  private val scrollState: ScrollState,
  private val headerTypes: List<HeaderType>,
  private val isSelectable: Boolean,
  private val isEditable: Boolean,
) : @Composable (AnimatedVisibilityScope) -> Unit {
  @Composable
  override fun invoke(scope: AnimatedVisibilityScope) {
    // The when is used as a value, so its two branches must cover every subtype of
    // TableGroupedHeaderData that the compiler knows; adding a new header kind will not compile
    // until a branch is added here.
    val checkboxColors =
      when (headerData) {
        is ClubGroupedHeaderData -> {
          val typography = headerData.color
          // If the header has no colour, both the checkmark and the checked fill fall back to the
          // theme's on-primary/primary-fill pair, so the two always come from the same source.
          // placeholder: no file states the pair's value; the primary fill and the on-primary text.
          val accentColor = typography?.onFillColor() ?: Gds.colors.text.active
          val contentColor = typography?.fillColor() ?: Gds.colors.fill.base
          // The unchecked border is the theme stroke in both branches, so only the checked state
          // shows the group's colour.
          CheckboxDefaults.colors(
            checkedColor = contentColor,
            uncheckedColor = Gds.colors.stroke.base,
            checkmarkColor = accentColor,
          )
        }
        is TargetDistanceGroupedHeaderData -> {
          // If no club in clubs matches the row's clubId, club is null, typeId becomes null, and
          // GolfClubUtil is called with null.
          val club = clubs.firstOrNull { it.id == shotRow.clubId }
          val typeId = club?.typeId
          val checkmarkColor = GolfClubUtil.getClubTextColor(typeId)
          CheckboxDefaults.colors(
            checkedColor = colorResource(GolfClubUtil.getClubColorResId(typeId)),
            uncheckedColor = Gds.colors.stroke.base,
            checkmarkColor = Color(checkmarkColor.toULong()),
          )
        }
      }
    // Parameter names differ from the constructor's: onShortValue feeds onRateShot, onIntValue
    // feeds onShowSwingVideo, isSelectable feeds hasSwingVideo and isEditable feeds
    // allowSwingVideo. Swapping two arguments of the same type here would still compile.
    SolriNoTableRow(
      clubData = clubs,
      tableConfig = columnWidthConfig,
      rowData = shotRow,
      index = rowIndex,
      selectedShots = selectedIds,
      onSelectSingleTableRow = onSelect,
      onRateShot = onShortValue,
      onShowSwingVideo = onIntValue,
      horizontalScrollState = scrollState,
      headersToDisplay = headerTypes,
      hasSwingVideo = isSelectable,
      allowSwingVideo = isEditable,
      checkboxColor = checkboxColors,
    )
  }
}

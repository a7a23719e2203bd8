/*
 * Routes a view click to one of eleven behaviours fixed when the listener is built. Each instance
 * stores an action code, an untyped target and a position, and onClick casts the target to the
 * type that code expects before acting on it. Most branches pass the stored position to a callback
 * or static helper of an adapter or view, while the weather branch edits selection state directly.
 * Callers must pair each code with a target of the matching type, because a mismatch only fails,
 * with ClassCastException, when the click arrives.
 */
package app.clicks

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import com.garmin.android.apps.golf.enums.GolfSimWeatherConditionsType
import com.garmin.android.apps.golf.golfsimulator.setup.WeatherConditionsActivity
import com.garmin.android.apps.golf.map.AbstractMapFragment
import com.garmin.android.apps.golf.ui.adapters.ReOrderShotAdapter
import com.garmin.android.apps.golf.ui.adapters.solrino.SelectClubAdapter
import com.garmin.android.apps.golf.ui.adapters.solrino.SessionSummaryClubAdapter
import com.garmin.android.apps.golf.ui.adapters.sharescorecard.ShareScorecardListAdapter
import com.garmin.android.library.geolocationrestapi.CountrySettingAdapter
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model.BoundedControlsMenuEachItemDTO
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.presenter.BoundedControlsMenuCarouselAdapter
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.view.RoundWatchFacePreviewView
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.view.SquareWatchFacePreviewView
import com.google.android.gms.common.GooglePlayServicesUtil

/**
 * Click listener that forwards a click with a fixed position to one of several handlers,
 * chosen by the action code.
 */
class ClickDispatcher2 : View.OnClickListener {
  /**
   * Codes 0 to 9 have their own branch and every other value takes the final branch.
   */
  val action: Int
  /**
   * Its runtime type must match the cast in the branch chosen by action.
   */
  val target: Any
  val position: Int

  /**
   * Fixes action 4, so position serves as the navigation destination id and args as its arguments.
   */
  constructor(position: Int, args: Bundle) {
    this.action = 4
    this.position = position
    this.target = args
  }

  /**
   * Nothing checks here that target suits action.
   */
  constructor(target: Any, position: Int, action: Int) {
    this.action = action
    this.target = target
    this.position = position
  }

  override fun onClick(view: View) {
    when (action) {
      0 -> {
        val adapter: BoundedControlsMenuCarouselAdapter = target as BoundedControlsMenuCarouselAdapter
        val item: BoundedControlsMenuEachItemDTO? = adapter.selectedItem
        // A pending marker is placed unless the selected item is required; a null required flag
        // counts as not required.
        if (item == null || item.required != true) {
          val marker = adapter.noSelectionMarker
          // 255 means nothing is pending
          if (marker != 255) {
            adapter.assignItemToSlot(position, marker, false)
            // Resetting after the assignment keeps a later click from placing the same marker
            // again.
            adapter.noSelectionMarker = 255
          }
        }
      }
      1 -> {
        val previewView = target as RoundWatchFacePreviewView
        val startPosition = RoundWatchFacePreviewView.DEFAULT_START_POSITION
        val onWatchFaceIconClicked = previewView.onWatchFaceIconClicked
        // Without a registered listener the click is ignored.
        if (onWatchFaceIconClicked != null) {
          onWatchFaceIconClicked.onIconClicked(position)
        }
      }
      2 -> {
        val previewView = target as SquareWatchFacePreviewView
        val controlItemIds = SquareWatchFacePreviewView.controlItemIDs
        val onWatchFaceIconClicked = previewView.onWatchFaceIconClicked
        if (onWatchFaceIconClicked != null) {
          onWatchFaceIconClicked.onIconClicked(position)
        }
      }
      3 -> {
        // Position is passed as the Play Services error code; both !! throw if the fragment has no
        // activity or no dialog comes back.
        GooglePlayServicesUtil.getErrorDialog(position, (target as AbstractMapFragment).activity!!, -1)!!.show()
      }
      4 -> {
        // The listener is built and then fired at once with the clicked view.
        Navigation.createNavigateOnClickListener(position, target as Bundle).onClick(view)
      }
      5 -> {
        val activity = target as WeatherConditionsActivity
        activity.customSelection.setCheckmark(true)
        activity.courseLocationSelection.setCheckmark(false)
        activity.yourLocationSelection.setCheckmark(false)
        // Position indexes both windConditions and windConditionButtons, so it must be in range
        // for each.
        activity.windCondition = activity.windConditions[position]
        val windCondition = activity.windCondition
        activity.customConditions.windCondition = windCondition
        activity.windConditionButtons[position].setRightIconVisibility(View.VISIBLE)
        activity.windConditionButtons[position].setSelected(true)
        // An existing custom conditions object stays in place, and any other type is replaced by
        // customConditions.
        if (activity.currentConditions.type != GolfSimWeatherConditionsType.CUSTOM) {
          activity.currentConditions = activity.customConditions
        }
        // For position 2 of four buttons, buttons 0, 1 and 3 lose their icon and selection.
        for (i in activity.windConditionButtons.indices) {
          if (i != position) {
            activity.windConditionButtons[i].setRightIconVisibility(View.INVISIBLE)
            activity.windConditionButtons[i].setSelected(false)
          }
        }
      }
      6 -> {
        val adapter = target as ReOrderShotAdapter
        ReOrderShotAdapter.deleteShotClick(adapter, position, view)
      }
      7 -> {
        val adapter = target as SelectClubAdapter
        SelectClubAdapter.onClubItemClick(adapter, position, view)
      }
      8 -> {
        val adapter = target as SessionSummaryClubAdapter
        SessionSummaryClubAdapter.onClubClick(adapter, position, view)
      }
      9 -> {
        val adapter = target as CountrySettingAdapter
        // The index is set before notifyDataSetChanged so rebinding shows the new choice, and the
        // listener hears about it last.
        adapter.selectedIndex = position
        adapter.notifyDataSetChanged()
        adapter.itemClickedListener.onItemClicked(position)
      }
      else -> {
        // Any action outside 0 to 9, including a negative one, lands here.
        val adapter = target as ShareScorecardListAdapter
        ShareScorecardListAdapter.onTemplateClick(adapter, position, view)
      }
    }
  }
}

/*
 * Turns one View click into an action on a screen object, picking the branch from the integer
 * action fixed at construction. The target is taken as Any, and each branch casts it to the type
 * that branch expects, so a mismatched target and action pair fails with ClassCastException only
 * when the view is clicked. Branches 0 to 6 each handle one type; every other value, negative ones
 * included, falls through to the options-view toggle. Nothing is kept between clicks, so repeated
 * clicks simply repeat the chosen branch.
 */
package app.clicks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.garmin.android.apps.golf.ui.activities.BaseLocationDependentActivity
import com.garmin.android.apps.golf.ui.activities.findmygear.FindMyGearActivity
import com.garmin.android.apps.golf.ui.adapters.AdapterMode
import com.garmin.android.apps.golf.ui.adapters.solrino.SolriNoViewPagerAdapter
import com.garmin.android.apps.golf.ui.fragments.findmygear.FindMyGearMapFragment
import com.garmin.android.apps.golf.ui.fragments.help.DiagnosticReportFragment
import com.garmin.android.apps.golf.ui.widget.bottomsheets.FullScreenBottomSheet
import com.garmin.android.apps.golf.ui.widget.bottomsheets.ShotReorderBottomSheet
import com.garmin.android.apps.golf.ui.widget.bottomsheets.SwingCaptureHelpBottomSheet
import com.garmin.android.apps.golf.ui.widget.bottomsheets.TeeRangeInfoBottomSheet
import com.garmin.android.apps.golf.ui.widget.solrino.SolriNoClubFilterBar
import com.garmin.android.apps.golf.ui.widget.solrino.SolriNoOptionsView
import com.garmin.android.apps.golf.util.AppAuthHelper

/**
 * Generic click listener that dispatches to different handlers based on the action type.
 * 
 * Action types:
 * 0 = FindMyGearMapFragment - center camera on gear and user
 * 1 = DiagnosticReportFragment - upload logs
 * 2 = FullScreenBottomSheet - header close click
 * 3 = ShotReorderBottomSheet - toggle reorder mode
 * 4 = SwingCaptureHelpBottomSheet - dismiss
 * 5 = TeeRangeInfoBottomSheet - dismiss
 * 6 = SolriNoClubFilterBar - clear filters
 * other = SolriNoOptionsView - toggle view page
 */
class ViewClickHandler(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val fragment = target as FindMyGearMapFragment
                fragment.getCallback() as FindMyGearActivity
                // Centering needs the last known location; while it is null the click does
                // nothing.
                BaseLocationDependentActivity.lastLocation?.let { location ->
                    fragment.centerCameraOnGearAndUser(location)
                }
            }

            1 -> {
                val fragment = target as DiagnosticReportFragment
                val codeText = fragment.codeEditText.text.toString()

                // Get environment suffix and append to code
                val suffix = fragment.getEnvironmentSuffix(AppAuthHelper.getConnectEnvironment())
                // The typed text comes first and the suffix is appended unchanged, with no
                // trimming or separator, so an empty field sends the suffix alone.
                val code = "$codeText$suffix"

                // Start log upload with code
                fragment.diagnosticReportViewModel.startLogUpload(code)

                // Hide keyboard
                val imm = fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The edit text's window token picks which window's keyboard to hide; flags 0 asks
                // for no special hide behaviour.
                imm.hideSoftInputFromWindow(fragment.codeEditText.windowToken, 0)
            }

            2 -> {
                (target as FullScreenBottomSheet).dismissAllowingStateLoss()
            }

            3 -> {
                val bottomSheet = target as ShotReorderBottomSheet
                val currentMode = bottomSheet.reorderedShotAdapter.adapterMode
                // The mode is read before the adapter is reassigned, and the list is pointed back
                // at the reorder adapter on every click.
                bottomSheet.recyclerView.adapter = bottomSheet.reorderedShotAdapter
                // Only EDIT switches to NORMAL; any other mode switches to EDIT and also resets
                // the touch helper's current holder.
                if (currentMode == AdapterMode.EDIT) {
                    bottomSheet.setBottomSheetMode(AdapterMode.NORMAL)
                } else {
                    bottomSheet.setBottomSheetMode(AdapterMode.EDIT)
                    bottomSheet.adapterItemTouchHelper.resetCurrentHolder(bottomSheet.recyclerView)
                }
            }

            4 -> {
                (target as SwingCaptureHelpBottomSheet).dismissAllowingStateLoss()
            }

            5 -> {
                val dialog = target as TeeRangeInfoBottomSheet
                dialog.dismissAllowingStateLoss()
            }

            6 -> {
                val filterBar = target as SolriNoClubFilterBar
                // With no callback set the click is ignored.
                filterBar.callback?.onClear()
            }

            else -> {
                handleSolriNoOptionsClick()
            }
        }
    }

    private fun handleSolriNoOptionsClick() {
        val optionsView = target as SolriNoOptionsView
        // Checked maps to BIG_DATA_VIEW and unchecked to FULL_DATA_VIEW, and the checked flag is
        // passed along with the page.
        val isChecked = optionsView.bigDataViewToggle.isChecked
        val pageType = if (isChecked) {
            SolriNoViewPagerAdapter.SolriNoPage.BIG_DATA_VIEW
        } else {
            SolriNoViewPagerAdapter.SolriNoPage.FULL_DATA_VIEW
        }
        optionsView.optionViewCallback?.onPageToggled(pageType, isChecked)
    }
}

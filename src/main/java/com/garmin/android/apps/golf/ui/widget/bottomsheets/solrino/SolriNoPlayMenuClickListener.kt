/*
 * Routes clicks on the play menu sheet by the id fixed at construction, each id mapping to one
 * action on the sheet, its activity or its state view model. Ids outside 0 to 8 act like 8 and
 * leave edit mode. Calls on solriNoActivity are skipped when it is null, while actions on the
 * sheet alone still run.
 */
package com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino

import android.view.View
import com.garmin.android.apps.golf.golfsimulator.setup.WeatherConditionsActivity
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.SolriNoStateViewModel
import com.garmin.android.apps.golf.ui.adapters.solrino.SolriNoViewPagerAdapter
import com.garmin.unity.apps.golf.IUnityInterface

class SolriNoPlayMenuClickListener(private val sheet: SolriNoPlayMenuBottomSheet, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (id) {
            3 -> {
                sheet.dismissAllowingStateLoss()
            }

            0 -> {
                // The feature mode switches to the session summary before the sheet closes; with
                // no activity, only the dismiss happens.
                sheet.solriNoActivity?.modeViewModel?.setFeatureMode(IUnityInterface.FeatureMode.SESSIONSUMMARY)
                sheet.dismissAllowingStateLoss()
            }

            1 -> {
                sheet.closeMenu()
                sheet.solriNoActivity?.showLaunchMonitorAlignment(true)
            }

            2 -> {
                // The sheet stays open: the result comes back through its own weatherLauncher.
                WeatherConditionsActivity.startSolriNo(sheet.activity, sheet.currentWeatherConditions.type, sheet.yourLocationWeatherConditions, sheet.currentWeatherConditions, sheet.weatherLauncher)
            }

            4 -> {
                val bigNumberViewChecked = sheet.bigNumberToggle.isChecked

                // For example, a checked toggle sends BIG_DATA_VIEW with true, and an unchecked
                // one sends FULL_DATA_VIEW with false.
                val page = if (bigNumberViewChecked) {
                    SolriNoViewPagerAdapter.SolriNoPage.BIG_DATA_VIEW
                } else {
                    SolriNoViewPagerAdapter.SolriNoPage.FULL_DATA_VIEW
                }
                (sheet.stateViewModelLazy.value as SolriNoStateViewModel).updatePageAndBigNumChecked(page, bigNumberViewChecked)
            }

            5 -> {
                // The same button enters edit mode on the first click; while editing, it asks the
                // activity to confirm the discard with false.
                if (!sheet.isEditingSession) {
                    sheet.setEditingMode(true)
                } else {
                    sheet.solriNoActivity?.confirmDiscardSession(false)
                }
            }

            6 -> {
                sheet.solriNoActivity?.saveSession()
            }

            7 -> {
                sheet.solriNoActivity?.confirmDiscardSession(true)
            }

            8 -> {
                sheet.setEditingMode(false)
            }

            else -> {
                sheet.setEditingMode(false)
            }
        }
    }
}

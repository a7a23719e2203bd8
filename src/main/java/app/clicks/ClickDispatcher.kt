/*
 * Routes view clicks through one listener class. Each instance pairs a target object with an
 * integer kind, and onClick casts the target to the type that kind expects and then runs that
 * type's action, mostly by calling its members or starting a screen. If the target and kind do not
 * match, a ClassCastException is thrown at click time rather than at construction. Kind 15 also
 * uses the file-level timer, which every instance shares, to schedule a reset after an interval.
 */
package app.clicks

import android.content.Intent
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.ui.activities.SearchForCourseActivity
import com.garmin.android.apps.golf.ui.activities.accountsetup.AccountSetupActivity
import com.garmin.android.apps.golf.ui.activities.devicesetup.DeviceFamilyActivity
import com.garmin.android.apps.golf.ui.activities.devicesetup.HighlightedDevicesActivity
import com.garmin.android.apps.golf.ui.activities.gncs.GNCSOptOutSettingsActivity
import com.garmin.android.apps.golf.ui.activities.instantinput.InstantInputActivity
import com.garmin.android.apps.golf.ui.activities.playcourse.PlayCourseConfigOptionsActivity
import com.garmin.android.apps.golf.ui.activities.playcourse.PlayCourseModifyRoundSettingsActivity
import com.garmin.android.apps.golf.ui.activities.scorecards.ScorecardGlobalPrivacyActivity
import com.garmin.android.apps.golf.ui.activities.settings.UserProfileEditActivity
import com.garmin.android.apps.golf.ui.adapters.coursestats.CourseScorecardsAdapter
import com.garmin.android.apps.golf.ui.adapters.coursestats.PlayedCoursesListAdapter
import com.garmin.android.apps.golf.ui.adapters.solrino.SolriNoSummaryBTSheetAdapter
import com.garmin.android.apps.golf.ui.fragments.accountsetup.PrivacySetupFragment
import com.garmin.android.apps.golf.ui.fragments.solrino.BallImpactSolriNoFragment
import com.garmin.android.apps.golf.ui.fragments.solrino.FullDataSolriNoFragment
import com.garmin.android.apps.golf.ui.fragments.solrino.VideoPlaybackSolriNoFragment
import com.garmin.android.apps.golf.ui.widget.GDPRConsentAlertBannerView
import com.garmin.android.apps.golf.ui.widget.GolfWeatherConditionsView
import com.garmin.android.apps.golf.ui.widget.SmartNotificationsRowItem
import com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino.SolriNoExplainStatsBottomSheet
import com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino.SolriNoShotPlaybackMenuBottomSheet
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.lib.legal.LegalDocumentEnum
import com.garmin.android.lib.legal.LegalGatewayActivity
import com.garmin.android.lib.legal.LegalLocaleEnum
import com.garmin.android.lib.legal.LegalLocalesFragment
import com.garmin.android.lib.legal.LegalLocalesRecyclerViewAdapter
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.presenter.BoundedControlsMenuActivity
import com.garmin.androiddynamicsettings.app.features.wifi.presenter.EnterPasswordActivity
import com.garmin.androiddynamicsettings.app.onclickviews.BaseNumberInputDialog
import com.garmin.connectenvironment.ConnectEnvironment
import com.garmin.device.pairing.devices.DeviceDTO
import com.garmin.realtimesettings.app.baseviews.doublelabel.integerinput.IntegerInputView
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.subscriptions.ui.InAppPurchaseActivity
import com.garmin.util.SingleExecutionPerTimeInterval
import com.google.android.material.datepicker.MaterialDatePicker
import com.garmin.util.IntervalResetTask
import java.util.Timer

/**
 * Created on first use and shared by every dispatcher. The true argument makes its thread a
 * daemon, so pending reset tasks do not keep the process alive.
 */
private val resetTimer: Timer by lazy { Timer("SingleExecutionPerTimeInterval", true) }

/**
 * Shared click listener: [kind] selects which handler runs against [target].
 */
class ClickDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any kind outside 0 to 28, including negatives, falls to else and must carry a
        // PrivacySetupFragment. That branch saves only when the clicked view is enabled and
        // otherwise just logs a warning.
        when (kind) {
            0 -> (target as BoundedControlsMenuActivity).apply {
                controlsMenuAdapter.assignItemToSlot(255, lastPosition, true)
            }
            1 -> (target as HighlightedDevicesActivity).apply {
                // A missing extra reads as 0, which makes isLaunchedFromDeviceList false; only 101
                // sets it true.
                val requestCode = intent.getIntExtra("REQUEST_CODE", 0)
                val activity = getActivity()
                val deviceArray: Array<DeviceDTO> = deviceList.toTypedArray()
                val isLaunchedFromDeviceList = requestCode == 101
                val launchIntent = Intent(activity, DeviceFamilyActivity::class.java)
                // The cast selects the Parcelable-array overload of putExtra, so the devices are
                // sent as one array extra.
                launchIntent.putExtra("arg_pairable_devices", deviceArray as Array<out Parcelable>)
                launchIntent.putExtra("arg_launched_from_device_list", isLaunchedFromDeviceList)
                activity.startActivity(launchIntent)
            }
            // A new navigation listener is built on each click and handed the clicked view, from
            // which it finds the NavController that runs these directions.
            2 -> Navigation.createNavigateOnClickListener(target as NavDirections).onClick(v)
            3 -> (target as SearchForCourseActivity).apply { startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
            // userCallback is nullable, so with no callback set the click does nothing.
            4 -> (target as InstantInputActivity).userCallback?.onUserConfirm()
            // The only computed argument is whether the current connect environment equals CHINA;
            // the result comes back under request code 101.
            5 -> (target as UserProfileEditActivity).apply { LegalGatewayActivity.Companion.startForResult(activity, 101, LegalDocumentEnum.GARMIN_GOLF_PRIVACY_POLICY, ConnectEnvironment.CHINA == AppAuthHelper.getConnectEnvironment(), false, null, false, null) }
            // The adapter is passed explicitly to its companion handler, together with the clicked
            // view.
            6 -> SolriNoSummaryBTSheetAdapter.onEditShotButtonClick(target as SolriNoSummaryBTSheetAdapter, v)
            // The flag is flipped first, then the new value is persisted, then the view is redrawn
            // from the shot's current launch data. A null value reaches updateSpinStats as null.
            7 -> (target as BallImpactSolriNoFragment).apply { isSpinStatsEnabled = !isSpinStatsEnabled; PreferencesCacheHelper.setTrainingSpinStats(isSpinStatsEnabled); updateSpinStats(mCurrentShotViewModel.launchData.value as FullLaunchDataDTO?) }
            // If the fragment has no activity, the null-checked call makes the click do nothing.
            8 -> (target as FullDataSolriNoFragment).apply { activity?.finish() }
            // The icon and content description always name the action the next tap will take: play
            // while paused, pause while playing.
            9 -> (target as VideoPlaybackSolriNoFragment).apply { if (videoView.isPlaying) { pausePlayback(); playbackButton.setImageResource(R.drawable.play); playbackButton.contentDescription = getString(R.string.golf_video_play) } else { resumePlayback(); playbackButton.setImageResource(R.drawable.pause); playbackButton.contentDescription = getString(R.string.golf_video_pause) } }
            10 -> (target as GDPRConsentAlertBannerView).listener?.onDismiss()
            11 -> (target as GolfWeatherConditionsView).apply { clickListener?.onPermissionsLinkClick() }
            // The row's own context starts the settings screen.
            12 -> (target as SmartNotificationsRowItem).apply { context.startActivity(Intent(context, GNCSOptOutSettingsActivity::class.java)) }
            // dismissAllowingStateLoss lets the sheet close even after its state has been saved.
            13 -> (target as SolriNoExplainStatsBottomSheet).dismissAllowingStateLoss()
            14 -> (target as SolriNoShotPlaybackMenuBottomSheet).dismissAllowingStateLoss()
            15 -> (target as SingleExecutionPerTimeInterval).apply {
                // The atomic swap from true to false lets only one click per open window run
                // execution, even when clicks race across threads. Later clicks fall through
                // without running it.
                if (canExecute.compareAndSet(true, false)) { execution() }
                synchronized(this) {
                    // A reset is scheduled even when execution was skipped. The null check under
                    // the lock keeps at most one task pending for this object at a time.
                    if (pendingTask == null) {
                        val timer = resetTimer
                        // Re-allow execution once the interval has elapsed
                        val task = IntervalResetTask(this)
                        timer.schedule(task, intervalMillis)
                        pendingTask = task
                    }
                }
            }
            // commitAllowingStateLoss avoids the exception that commit throws after state is
            // saved. The stored tag must match the tag passed to replace.
            16 -> (target as LegalGatewayActivity).apply { legalLocaleContainer.visibility = View.GONE; supportFragmentManager.beginTransaction().replace(R.id.legal_frag_container, LegalLocalesFragment(), "LegalLocalesFragment").commitAllowingStateLoss(); currentFragmentTag = "LegalLocalesFragment" }
            // The row's tag must hold a LegalLocaleEnum; any other tag, or none, fails the cast
            // before the listener is reached.
            17 -> (target as LegalLocalesRecyclerViewAdapter).apply { (v.tag as LegalLocaleEnum).let { listener?.onLocaleSelected(it) } }
            // The flag is toggled and then the field is refreshed, so it always reflects the new
            // showPassword value.
            18 -> (target as EnterPasswordActivity).apply { showPassword = !showPassword; updatePasswordVisibility() }
            // This restores the initial value and puts the cursor after its last character. For
            // example, an initialIndex of 12 gives the text "12" with the cursor at 2.
            19 -> (target as BaseNumberInputDialog).apply { editText.setText(initialIndex.toString()); editText.setSelection(editText.text.length) }
            // This is the same reset as kind 19, but using defaultValue and inputField.
            20 -> (target as IntegerInputView).apply { inputField.setText(defaultValue.toString()); inputField.setSelection(inputField.text.length) }
            // The clicked view's id selects the menu item, so each clickable view must carry an id
            // that handleMenuItem handles.
            21 -> (target as SettingsDeviceFragment).apply { handleMenuItem(v.id) }
            22 -> (target as InAppPurchaseActivity).apply { onBackPressed() }
            // The picker's own header toggle (text input or calendar); its handler is private to the library.
            23 -> (target as MaterialDatePicker<*>).dialog?.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle)?.performClick()
            // The clicked view must be a SwitchCompat, or the cast throws.
            24 -> (target as PlayCourseConfigOptionsActivity).apply { onSwitchClicked(v as SwitchCompat) }
            // As with kind 24, the clicked view must be a SwitchCompat.
            25 -> (target as PlayCourseModifyRoundSettingsActivity).apply { onSwitchClicked(v as SwitchCompat) }
            // The clicked view is compared by equality against the three layouts. Any other view
            // stores -1 before the selection views refresh.
            26 -> (target as ScorecardGlobalPrivacyActivity).apply { privacyOption = when (v) { mAfterRoundLinearLayout -> 0; mDuringRoundLinearLayout -> 1; mNotNowLinearLayout -> 2; else -> -1 }; updateSelectionViews() }
            27 -> CourseScorecardsAdapter.onInformationDisclosureClicked(target as CourseScorecardsAdapter, v)
            // As with kinds 6 and 27, the adapter is passed to its companion handler along with
            // the clicked view.
            28 -> PlayedCoursesListAdapter.onCourseListItemClick(target as PlayedCoursesListAdapter, v)
            else -> (target as PrivacySetupFragment).apply { if (v.isEnabled) { (activity as AccountSetupActivity).savePrivacyChanges(socialProfile) } else { warn("PrivacySetupFragment", "nextBtn onClick - missing privacy setting! Cannot continue.") } }
        }
    }
}

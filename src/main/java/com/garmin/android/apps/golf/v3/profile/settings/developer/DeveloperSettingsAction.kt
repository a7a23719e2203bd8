/*
 * Returns either a setting's initial value or the result of a one-off action, chosen by actionId.
 * Ids 7–13 and 18–20 give a fresh Compose state at false, id 14 gives a StateFlow seeded from the
 * birthdate flag, and ids 15–17 give what SettingsDataStore returns for the app context. Ids 21–26
 * move the feedback reminder. Any other id calls CompanionDeviceUtils.disassociateAll, while ids
 * 0–6, 27 and 28 do nothing and return Unit.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.compose.runtime.mutableStateOf
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore
import com.garmin.android.apps.golf.firebase.remoteconfig.RemoteConfigManager
import com.garmin.android.apps.golf.v3.device.CompanionDeviceUtils
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.FeedbackReminderUtil
import kotlinx.coroutines.flow.MutableStateFlow
import org.joda.time.DateTime

// Developer settings actions and initial values, selected by actionId
class DeveloperSettingsAction(val actionId: Int) : () -> Any? {

  /**
   * The actions the view model names and holds (its lazies); no file reads anything from them,
   * so they carry no members.
   */
  object OnDemandReview
  object GraphQlLogout
  object RefreshUserProfile

  override fun invoke(): Any? {
    return when (actionId) {
      0 -> Unit
      1 -> Unit
      2 -> Unit
      3 -> Unit
      4 -> Unit
      5 -> Unit
      6 -> Unit
      7 -> mutableStateOf(false)
      8 -> mutableStateOf(false)
      9 -> mutableStateOf(false)
      10 -> mutableStateOf(false)
      11 -> mutableStateOf(false)
      12 -> mutableStateOf(false)
      13 -> mutableStateOf(false)
      14 -> MutableStateFlow(RemoteConfigManager.getInstance().isBirthdateAmcEnabled())
      15 -> SettingsDataStore.bypassSubscriptionDeviceRegistration(GarminGolfApplication.getAppContext())
      16 -> SettingsDataStore.forceSatelliteUpdateAvailable(GarminGolfApplication.getAppContext())
      17 -> SettingsDataStore.forceGreenContourDownloadFailure(GarminGolfApplication.getAppContext())
      18 -> mutableStateOf(false)
      19 -> mutableStateOf(false)
      20 -> mutableStateOf(false)
      21 -> {
        // Id 21 schedules with no date and id 22 with a date two weeks back; every action branch
        // ends in Unit so it returns the same value as the no-op ids.
        FeedbackReminderUtil.scheduleReminder(null)
        Unit
      }
      22 -> {
        FeedbackReminderUtil.scheduleReminder(DateTime.now().minusWeeks(2))
        Unit
      }
      23 -> {
        FeedbackReminderUtil.setReminderDate(DateTime.now().plusMonths(3))
        Unit
      }
      24 -> {
        FeedbackReminderUtil.setReminderDate(DateTime.now().plusMonths(12))
        Unit
      }
      25 -> {
        // Id 25 uses the current instant, while id 26 uses the epochDate that FeedbackReminderUtil
        // defines.
        FeedbackReminderUtil.setReminderDate(DateTime())
        Unit
      }
      26 -> {
        FeedbackReminderUtil.setReminderDate(FeedbackReminderUtil.epochDate)
        Unit
      }
      27 -> Unit
      28 -> Unit
      else -> {
        CompanionDeviceUtils.disassociateAll()
        Unit
      }
    }
  }
}

/*
 * Holds the developer screen's remote-config state as observable LiveData plus one StateFlow,
 * reading from the app's RemoteConfigManager and writing local overrides to it. The init block
 * decides override access from the signed-in user's role and the existing overrides, then loads
 * the current state in the view model scope. Each setter writes an override and then reads back
 * the effective value, so the screen shows what the manager reports rather than what was
 * requested. refreshRemoteConfig starts a Firebase fetch-and-activate whose completion goes to
 * DeveloperRemoteConfigFetchListener. loadConfigState rereads every value and the runtime
 * configuration's fetch info.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.firebase.remoteconfig.ChinaSubscriptionFeatureFlagState
import com.garmin.android.apps.golf.firebase.remoteconfig.RemoteConfigManager
import com.garmin.android.runtimeconfig.RemoteConfigManager as RuntimeConfigManager
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.RemoteConfigComponent
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Exposes the remote config state for the developer settings
class DeveloperRemoteConfigViewModel : ViewModel() {

    /**
     * The public property exposes the MutableLiveData itself, so DeveloperSettingsCallback writes
     * to it directly.
     */
    private val _mbTesterAccessState = MutableLiveData(false)
    val mbTesterAccess = _mbTesterAccessState

    // Views updated by loadConfigState()
    private val _fetchStatusTextState = MutableLiveData(GarminGolfApplication.getAppContext().getString(R.string.lbl_unknown))
    val fetchStatusTextState = _fetchStatusTextState
    private val _fetchProgressTextState =
        MutableLiveData(GarminGolfApplication.getAppContext().getString(R.string.lbl_in_progress))
    val fetchProgressTextState = _fetchProgressTextState

    private val _lastFetchTimeState = MutableLiveData<Date?>(null)
    val lastFetchTimeState = _lastFetchTimeState

    // HomeTeeHero app release date
    private val _homeTeeHeroAppReleaseState = MutableLiveData<LocalDate?>(null)
    val homeTeeHeroAppReleaseState = _homeTeeHeroAppReleaseState

    // CA feature enabled
    private val caFeatureEnabledState = MutableLiveData<Boolean>(false)
    val caFeatureEnabled = caFeatureEnabledState
    private val _chinaFeatureFlagState = MutableLiveData<ChinaSubscriptionFeatureFlagState?>(null)
    val chinaFeatureFlagState = _chinaFeatureFlagState

    // FLW per course override enabled
    private val flwPerCourseOverrideEnabledState = MutableLiveData<Boolean>(false)
    val flwPerCourseOverrideEnabled = flwPerCourseOverrideEnabledState

    /**
     * Lazy, so the manager is first read on first access; loadConfigState and
     * setBirthdateAgeMinimalGroup both touch it.
     */
    val profileBirthdateAmcState: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(RemoteConfigManager.getInstance().isBirthdateAmcEnabled())
    }

    // Refreshing state
    private val _refreshingState = MutableLiveData(false)
    val refreshingState = _refreshingState

    init {
        // Override access needs the MB tester role and existing overrides
        val remoteConfigManager = RemoteConfigManager.getInstance()
        // True only when the user has the role and at least one override exists; with no overrides
        // it stays false even for a tester.
        _mbTesterAccessState.value =
            UserBizMgr.doesSignedInUserHaveConnectRole("ROLE_MBTESTER")
                && remoteConfigManager.overrides.isNotEmpty()

        viewModelScope.launch {
            loadConfigState()
        }
    }

    fun setHthAppReleaseDate(calendar: Calendar?) {
        val remoteConfigManager = RemoteConfigManager.getInstance()
        // Builds year-month-day, adding one to Calendar's zero-based month and padding month and
        // day to two digits; e.g. month index 2 and day 5 become "-03-05". A null calendar yields
        // a null override value.
        val newDate = calendar?.let {
            "${it.get(Calendar.YEAR)}-${(it.get(Calendar.MONTH) + 1).toString().padStart(
                2,
                '0'
            )}-${it.get(Calendar.DAY_OF_MONTH).toString().padStart(
                2,
                '0'
            )}"
        }
        remoteConfigManager.setOverride(newDate, "HTH_APP_RELEASE")
        // Shows the date the manager parses back, not the string just written.
        _homeTeeHeroAppReleaseState.value = remoteConfigManager.getHomeTeeHeroAppReleaseDate()
    }

    // The screen's override setters: each stores its override under the key RemoteConfigToggleHandler
    // uses and shows the value the manager reports back.
    fun setChinaCaFeatureEnabled(enabled: Boolean) {
        RemoteConfigManager.getInstance().setOverride(enabled, "CA_ENABLED")
        caFeatureEnabledState.value = RemoteConfigManager.getInstance().isCaEnabled()
    }

    fun setCsFeatureFlagState(flagState: ChinaSubscriptionFeatureFlagState) {
        // The flag state is stored as its toString text.
        RemoteConfigManager.getInstance().setOverride(flagState.toString(), "ENABLE_CS_SCOPE")
        _chinaFeatureFlagState.value = RemoteConfigManager.getInstance().getChinaSubscriptionFeatureFlagState()
    }

    fun setFlwEnabled(enabled: Boolean) {
        RemoteConfigManager.getInstance().setOverride(enabled, "FLW_ENABLED")
        flwPerCourseOverrideEnabledState.value = RemoteConfigManager.getInstance().isFlwEnabled()
    }

    fun setBirthdateAgeMinimalGroup(enabled: Boolean) {
        RemoteConfigManager.getInstance().setOverride(enabled, "BIRTHDATE_AMC_ENABLED")
        profileBirthdateAmcState.value = RemoteConfigManager.getInstance().isBirthdateAmcEnabled()
    }

    /** The local override switch, as DeveloperSettingsCallback's id 2 handles it. */
    fun setIsConnectTesterEnabled(enabled: Boolean) {
        // Routes through the callback so the switch has one path: turning it off also clears all
        // overrides and reloads the state.
        DeveloperSettingsCallback(this, 2).invoke(enabled)
    }

    /**
     * Fetches and activates the Remote Config from the cloud.
     */
    fun refreshRemoteConfig() {
        viewModelScope.launch {
            // Only set true here; this method never sets it back, leaving that to the listener or
            // a later loadConfigState.
            _refreshingState.value = true
            // Gets the Remote Config instance for the "firebase" namespace from the default
            // FirebaseApp's components; fetchAndActivate returns a Task, so completion arrives
            // later in the listener.
            FirebaseApp.getInstance().get(RemoteConfigComponent::class.java).get("firebase")
                .fetchAndActivate()
                .addOnCompleteListener(DeveloperRemoteConfigFetchListener(this@DeveloperRemoteConfigViewModel))
        }
    }

    /**
     * Load the current configuration state into the view.
     */
    fun loadConfigState() {
        _refreshingState.value = true
        _homeTeeHeroAppReleaseState.value = RemoteConfigManager.getInstance().getHomeTeeHeroAppReleaseDate()
        caFeatureEnabledState.value = RemoteConfigManager.getInstance().isCaEnabled()
        _chinaFeatureFlagState.value = RemoteConfigManager.getInstance().getChinaSubscriptionFeatureFlagState()
        flwPerCourseOverrideEnabledState.value = RemoteConfigManager.getInstance().isFlwEnabled()
        profileBirthdateAmcState.update { RemoteConfigManager.getInstance().isBirthdateAmcEnabled() }
        val runtimeConfigManager = RuntimeConfigManager.instance
        // The status (whether a configuration is installed) is set before the null check. If the
        // check throws, the later states keep their old values and refreshing stays true.
        _fetchStatusTextState.value = (runtimeConfigManager.wrapper != null).toString()
        val remoteConfiguration = runtimeConfigManager.wrapper
            ?: throw IllegalStateException("RemoteConfigManager has not initialized. Call config() for initialization.")
        // Each fetch status code picks the string resource listed beside it; a null info or an
        // unlisted code falls to the unknown label.
        _fetchProgressTextState.value = when (remoteConfiguration.getInfo()?.lastFetchStatus) {
            -1 -> GarminGolfApplication.getAppContext().getString(R.string.dev_success)
            0 -> GarminGolfApplication.getAppContext().getString(R.string.dev_no_fetch_yet)
            1 -> GarminGolfApplication.getAppContext().getString(R.string.golf_title_failure)
            2 -> GarminGolfApplication.getAppContext().getString(R.string.dev_throttled)
            else -> GarminGolfApplication.getAppContext().getString(R.string.lbl_unknown)
        }
        val currentConfiguration = runtimeConfigManager.wrapper
            ?: throw IllegalStateException("RemoteConfigManager has not initialized. Call config() for initialization.")
        // The last fetch time changes only when both the info and its timestamp are non-null;
        // otherwise the previous date stays.
        currentConfiguration.getInfo()?.fetchTimeMillis?.let { timestamp ->
            _lastFetchTimeState.value = Date(timestamp)
        }

        _refreshingState.value = false
    }
}

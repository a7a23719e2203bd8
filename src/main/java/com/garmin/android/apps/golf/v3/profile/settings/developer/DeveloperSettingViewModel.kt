/*
 * Backs a developer settings screen whose flags are Compose state, seeded from shared preferences
 * or a settings data store when the view model is built. Each setter launches a coroutine in
 * viewModelScope that writes the new value back. Two club-simulation switches rewrite data for
 * every stored player club: fake last-seen locations, or fake sensor ids. The feedback-loop method
 * resets the feedback record with id 0 so a prompt is due. Most data-store flags are exposed as
 * flows for the screen to collect, but init mirrors forceSatelliteDownloadFailure into state.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.documentfile.provider.a_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.db.entity.FeedbackLoopEntity
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.installOnDemandResources
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.refreshUserProfile
import com.garmin.proto.generated.GDIInternationalGolf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import java.util.concurrent.ThreadLocalRandom

class DeveloperSettingViewModel: ViewModel() {

    /**
     * Each lazy holder wraps one fixed action object, which is created on first access and then
     * reused.
     */
    val onDemandReviewAction = lazy {
        DeveloperSettingsAction.OnDemandReview
    }
    private val graphQlLogoutAction = lazy {
        DeveloperSettingsAction.GraphQlLogout
    }
    private val refreshUserProfileAction = lazy {
        DeveloperSettingsAction.RefreshUserProfile
    }



    var environment by mutableStateOf(AuthenticationHelper.getEnvironment())

    var premiumSubscriber by mutableStateOf(PreferencesCacheHelper.isPremiumSubscriber())

    /**
     * Read once from the "developer" preferences under a literal key, giving false when the key is
     * absent.
     */
    var mockSubscriptionEnabled by mutableStateOf(
        PreferencesCacheHelper.getPreferencesByName("developer")
            .getBoolean("mockSubscriptionEnabled", false)
    )

    /**
     * Unlike the flag above, this key comes from a string resource. It still reads the "developer"
     * preferences with a default of false.
     */
    var trainingModeTestShot by mutableStateOf(
        PreferencesCacheHelper.getPreferencesByName("developer")
            .getBoolean(PreferencesCacheHelper.getStringResource(R.string.pref_key_training_mode_test_shot), false)
    )
    /**
     * The setter is private, so only enableSimulateClubLocation changes this, right after it
     * writes the same value to preferences.
     */
    var clubSimulationLocation by mutableStateOf(
        PreferencesCacheHelper.getPreferencesByName("developer")
            .getBoolean(PreferencesCacheHelper.getStringResource(R.string.pref_key_club_simulation_location), false)
    )
        private set
    /**
     * Changed only by enableSimulateClubSensorIdData, which keeps it in step with the stored
     * preference.
     */
    var clubSimulationSensorIdData by mutableStateOf(
        PreferencesCacheHelper.getPreferencesByName("developer")
            .getBoolean(PreferencesCacheHelper.getStringResource(R.string.pref_key_club_simulation_sensor_id_data), false)
    )
        private set
    var forceShowNotificationBanners by mutableStateOf(PreferencesCacheHelper.isForceShowNotificationBanners())

    var alwaysShowWhatsNew by mutableStateOf(
        PreferencesCacheHelper.getPreferencesByName("developer")
            .getBoolean(PreferencesCacheHelper.getStringResource(R.string.pref_key_always_show_whats_new), false)
    )

    var addFakeG82TrainingSessions by mutableStateOf(PreferencesCacheHelper.isAddFakeG82TrainingSessions())

    /**
     * The safe call makes this null when the "whereAmI" preferences are null or hold no country.
     */
    var country by mutableStateOf(
        PreferencesCacheHelper.getPreferencesByName("whereAmI")
            ?.getString("country", null)
    )

    var enableOmtDemoForUploadConfig by mutableStateOf(
        PreferencesCacheHelper.getPreferencesByName("developer")
            .getBoolean(PreferencesCacheHelper.getStringResource(R.string.pref_key_enable_omt_demo_for_upload_config), false)
    )

    var ignoreGcsFeedbackStatus by mutableStateOf(
        PreferencesCacheHelper.getPreferencesByName("developer")
            .getBoolean(PreferencesCacheHelper.getStringResource(R.string.pref_key_ignore_gcs_feedback_status), false)
    )

    var bypassGcmCompatibilityCheck by mutableStateOf(
        PreferencesCacheHelper.getPreferencesByName("developer")
            .getBoolean(PreferencesCacheHelper.getStringResource(R.string.pref_key_bypass_gcm_compatibility_check), false)
    )

    /**
     * Starts false until the collector in init receives the data store's first value.
     */
    var forceSatelliteDownloadFailure by mutableStateOf(false)
        private set

    /** The data store's developer flags as stored, for the screen to collect. */
    val forceSatelliteUpdateAvailableFlow =
        SettingsDataStore.forceSatelliteUpdateAvailable(GarminGolfApplication.getAppContext())
    val forceGreenContourDownloadFailureFlow =
        SettingsDataStore.forceGreenContourDownloadFailure(GarminGolfApplication.getAppContext())
    val bypassSubscriptionDeviceRegisterFlow =
        SettingsDataStore.bypassSubscriptionDeviceRegistration(GarminGolfApplication.getAppContext())

    init {
        // collectLatest keeps running as long as viewModelScope does, so later writes to the
        // stored flag flow back into this state.
        viewModelScope.launch(Dispatchers.IO) {
            SettingsDataStore.forceSatelliteDownloadFailure(GarminGolfApplication.getAppContext()).collectLatest { enabled ->
                forceSatelliteDownloadFailure = enabled
            }
        }
    }

    fun enableForceGreenContourDownloadFailure(on: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            SettingsDataStore.setForceGreenContourDownloadFailure(
                GarminGolfApplication.getAppContext(),
                on
            )
        }
    }

    fun enableForceSatelliteDownloadFailure(on: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            SettingsDataStore.setForceSatelliteDownloadFailure(
                GarminGolfApplication.getAppContext(),
                on
            )
            // Set directly after the write so the screen updates at once; the collector in init
            // then delivers the same value.
            forceSatelliteDownloadFailure = on
        }
    }

    fun enableForceSatelliteUpdateAvailable(on: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            SettingsDataStore.setForceSatelliteUpdateAvailable(
                GarminGolfApplication.getAppContext(),
                on
            )
        }
    }

    fun enableSimulateClubLocation(on: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val editor = PreferencesCacheHelper.getPreferencesByName("developer").edit()
            // Passes the resource id, the open editor and the new value to a_2.r, then mirrors the
            // value into state.
            a_2.r(R.string.pref_key_club_simulation_location, editor, on)
            clubSimulationLocation = on

            val clubDao = GolfDatabase.getInstance(GarminGolfApplication.getAppContext()).getPlayerClubDAO()
            val clubs = clubDao.getAll()!!
            if (clubs.isNotEmpty()) {
                for ((i, club) in clubs.withIndex()) {
                    if (on) {
                        // Each club gets a random point inside a small latitude and longitude box;
                        // nextDouble includes the lower bound but excludes the upper one.
                        val lat = ThreadLocalRandom.current().nextDouble(38.901752, 38.901920)
                        val lon = ThreadLocalRandom.current().nextDouble(-94.721725, -94.721025)
                        // Hole is index plus one, capped at 18: index 0 gives 1, index 17 gives
                        // 18, index 25 also gives 18.
                        val hole = (if (i + 1 < 18) i + 1 else 18).toShort()
                        val clubId = club.rowId
                        // Re-reads the club by rowId, so a club missing from the table at this
                        // point is skipped.
                        val playerClubEntity = clubDao.getById(clubId)
                        if (playerClubEntity != null) {
                            // Offsets each club's time by 60 milliseconds per index, so the
                            // timestamps are distinct and in list order. Index 2 gets now plus 120
                            // ms.
                            val time = i*60L + System.currentTimeMillis()
                            clubDao.updateLastSeen(clubId, lat, lon, time, hole)
                        }
                    } else {
                        // Switching off clears the last-seen data of every club the DAO returned.
                        clubDao.clearLastSeen(club.rowId)
                    }
                }
            }
        }
    }

    fun enableSimulateClubSensorIdData(on: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val editor = PreferencesCacheHelper.getPreferencesByName("developer").edit()
            a_2.r(R.string.pref_key_club_simulation_sensor_id_data, editor, on)
            clubSimulationSensorIdData = on

            val clubDao = GolfDatabase.getInstance(GarminGolfApplication.getAppContext()).getPlayerClubDAO()
            val clubs = clubDao.getAll()!!
            if (clubs.isNotEmpty()) {
                val clubInfoList = ArrayList<GDIInternationalGolf.GolfClubInfo>(clubs.size)
                for ((i, club) in clubs.withIndex()) {
                    // The 64-bit rowId is split into two Ints. toInt keeps the low 32 bits and shr
                    // 32 gives the high ones, so rowId 0x100000002 gives lower 2 and upper 1.
                    val builder = GDIInternationalGolf.GolfClubInfo.newBuilder()
                        .setClubType(club.clubTypeId)
                        .setClubIdLower(club.rowId.toInt())
                        .setClubIdUpper((club.rowId shr 32).toInt())
                    // When switched off, the entry still carries type and ids, but no UUID or
                    // update time.
                    if (on) {
                        // UUIDs are numbered from 1 in list order, so the first club gets
                        // "FakeUUID-1".
                        builder.setCt1Uuid("FakeUUID-${i + 1}")
                        // Converts Unix milliseconds to seconds, then subtracts
                        // com.garmin.fit.DateTime.OFFSET so the result fits in an Int.
                        builder.setCt1LastUpdatedTime(((DateTime.now().millis / 1000) - com.garmin.fit.DateTime.OFFSET).toInt())
                    }
                    clubInfoList.add(builder.build())
                }
                // All clubs are handed over in one call, in the order getAll returned them.
                GolfClubUtil.saveClubSensorIds(clubInfoList)
            }
        }
    }

    fun loadOnDemandResources() {
        viewModelScope.launch {
            // The view model's name is passed as a tag string with the app context.
            installOnDemandResources(GarminGolfApplication.getAppContext(), "DeveloperSettingViewModel")
        }
    }

    fun refreshUserProfile() {
        viewModelScope.launch {
            AuthenticationHelper.refreshUserProfile()
        }
    }

    fun setBypassSubscriptionDeviceRegister(enabled: Boolean) {
        viewModelScope.launch(context = Dispatchers.IO) {
            SettingsDataStore.setBypassSubscriptionDeviceRegistration(
                GarminGolfApplication.getAppContext(),
                enabled
            )
        }
    }

    fun setLocalFeedbackLoopToTrue() {
        // Runs on the Default dispatcher, not IO like the other writers here.
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val db = GolfDatabase.getInstance(GarminGolfApplication.getAppContext())
                // The feedback loop is kept as one record with id 0.
                var cachedFeedbackDetails = db.getFeedbackDAO().findById(0)

                if (cachedFeedbackDetails != null) {
                    debug("DeveloperSettingViewModel", "cachedFeedbackDetails = $cachedFeedbackDetails")
                } else {
                    // A default record is inserted first so that the update below finds a row to
                    // change.
                    cachedFeedbackDetails = FeedbackLoopEntity()
                    db.getFeedbackDAO().insert(cachedFeedbackDetails)
                    warn("DeveloperSettingViewModel", "cachedFeedbackDetails is null, creating initial entry")
                }

                cachedFeedbackDetails.apply {
                    baseCount = 3
                    baseInterval = 7
                    maxAttempts = 5
                    // The counters restart from their base values (count 3, interval 7), and
                    // lastTimestamp 0 leaves no earlier prompt time on record.
                    count = baseCount
                    interval = baseInterval
                    lastTimestamp = 0L
                    shouldPromptUser = true
                }
                db.getFeedbackDAO().update(cachedFeedbackDetails)
            } catch (e: Exception) {
                // Any exception from the database work ends up here with a message and tag, so the
                // coroutine does not fail outward.
                a_2.v(e,"Failed to write to change feedback loop entity", "DeveloperSettingViewModel")
            }
        }
    }
}

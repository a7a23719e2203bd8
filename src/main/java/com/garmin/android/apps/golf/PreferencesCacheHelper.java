/*
 * Static helpers that read and write app settings in private SharedPreferences files, one file per
 * area such as user, training, developer or map settings. Most calls go through
 * getPreferencesByName, which prefixes the file name with pref_. They take their keys from string
 * resources via getStringResource, so both need the application context from
 * GarminGolfApplication. Writes use apply, which updates memory at once and reaches disk in the
 * background. Significant device locations are kept apart in an unprefixed location_ file as a set
 * of deviceId,payload strings. setSignificantLocation writes that set and getSignificantLocations
 * parses it.
 */
package com.garmin.android.apps.golf;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.garmin.android.apps.golf.dto.device.golfsimulator.WeatherConditionsDTO;
import com.garmin.android.apps.golf.enums.StartScreenEnum;
import com.garmin.android.apps.golf.location.LocationPayload;
import com.garmin.android.apps.golf.map.IMap;
import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat;
import com.garmin.android.apps.golf.ui.widget.bottomsheets.TeeRangeInfoBottomSheet;
import com.garmin.android.apps.golf.util.Glog;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PreferencesCacheHelper {

    public static boolean cacheEnabled;

    public static final Object lock = new Object();

    public static void setCalendarRequestTimestamp(long prefValue) {
        SharedPreferences prefs = getPreferencesByName("calendar_");
        SharedPreferences.Editor editor = prefs.edit();
        // The key is the resource string's current value, so a reader must resolve the same
        // resource in the same calendar_ file.
        editor.putLong(getStringResource(R.string.pref_key_calendar_request_timestamp), prefValue).apply();
    }

    public static void setDefaultStartScreen(StartScreenEnum screen) {
        SharedPreferences prefs = getPreferencesByName("user");
        SharedPreferences.Editor editor = prefs.edit();
        // Stores the enum's key field, not its ordinal or name, so a reader must map the int back
        // through that field.
        editor.putInt(getStringResource(R.string.pref_key_default_selected_menu_item), screen.key).apply();
    }

    public static int getUserMinAge(int defaultMinAge) {
        SharedPreferences prefs = getPreferencesByName("user");
        // Falls back to the caller's default both when no preferences object comes back and when
        // the key was never written.
        if (prefs == null) {
            return defaultMinAge;
        }
        return prefs.getInt(getStringResource(R.string.setting_pref_key_user_min_age), defaultMinAge);
    }

    public static void setPremiumSubscriber(boolean isPremiumSubscriber) {
        // Kept in the developer file with the other developer switches; an unset value reads as
        // false.
        putBoolean(R.string.pref_key_training_mode_premium_subscriber, getPreferencesByName("developer").edit(),
                isPremiumSubscriber);
    }

    public static boolean isPremiumSubscriber() {
        SharedPreferences prefs = getPreferencesByName("developer");
        return prefs.getBoolean(getStringResource(R.string.pref_key_training_mode_premium_subscriber), false);
    }

    public static boolean isForceShowNotificationBanners() {
        SharedPreferences prefs = getPreferencesByName("developer");
        return prefs.getBoolean(getStringResource(R.string.pref_key_force_show_notification_banners), false);
    }

    public static void setAudioMetricAdapterPosition(SolriNoStat stat) {
        SharedPreferences.Editor prefs = getPreferencesByName("training_").edit();
        // Stores the hash code of the stat's name rather than a list index, and 0 for null. A
        // reader must compare against name().hashCode() to find the stat, and renaming an enum
        // constant changes its stored value.
        int resultPosition = (stat == null) ? 0 : stat.name().hashCode();
        prefs.putInt(getStringResource(R.string.pref_key_training_mode_audio_metric_adapter_position), resultPosition).apply();
    }

    public static void setTrainingSpinStats(Boolean state) {
        SharedPreferences.Editor prefs = getPreferencesByName("training_").edit();
        // state is unboxed for putBoolean, so it must not be null.
        prefs.putBoolean(getStringResource(R.string.pref_key_training_mode_spin_stats), state).apply();
    }

    public static void setTrainingFullStats(String state) {
        SharedPreferences.Editor prefs = getPreferencesByName("training_").edit();
        prefs.putString(getStringResource(R.string.pref_key_training_mode_full_stats), state).apply();
    }

    public static void setTrainingClub(String club) {
        SharedPreferences.Editor prefs = getPreferencesByName("training_").edit();
        prefs.putString(getStringResource(R.string.pref_key_training_mode_club), club).apply();
    }

    public static void setTrainingStat(int buttonPosition, String stat) {
        SharedPreferences.Editor prefs = getPreferencesByName("training_").edit();
        // Positions 0, 1 and 2 are the left, center and right stats. Any other position writes
        // nothing, and the editor is dropped.
        switch (buttonPosition) {
            case 0:
                prefs.putString(getStringResource(R.string.pref_key_training_mode_left_stat), stat).apply();
                break;
            case 1:
                prefs.putString(getStringResource(R.string.pref_key_training_mode_center_stat), stat).apply();
                break;
            case 2:
                prefs.putString(getStringResource(R.string.pref_key_training_mode_right_stat), stat).apply();
                break;
        }
    }

    public static String getTrainingStat(int buttonPosition) {
        String key = "";
        // Uses the same position-to-key mapping as setTrainingStat, and returns null when nothing
        // was stored.
        switch (buttonPosition) {
            case 0:
                key = getStringResource(R.string.pref_key_training_mode_left_stat);
                break;
            case 1:
                key = getStringResource(R.string.pref_key_training_mode_center_stat);
                break;
            case 2:
                key = getStringResource(R.string.pref_key_training_mode_right_stat);
                break;
        }
        SharedPreferences prefs = getPreferencesByName("training_");
        return prefs.getString(key, null);
    }

    public static void setE6ConnectHostname(String hostname) {
        SharedPreferences.Editor prefs = getPreferencesByName("e6_").edit();
        prefs.putString(getStringResource(R.string.pref_key_e6_connect_hostname), hostname).apply();
    }

    public static void setE6ConnectPort(int port) {
        SharedPreferences.Editor prefs = getPreferencesByName("e6_").edit();
        // Port and hostname share the e6_ file under different resource keys, so a reader must use
        // these same two resources.
        prefs.putInt(getStringResource(R.string.e6_connect_port_number), port).apply();
    }

    /**
     * Whether the user has declined to be asked about notifications.
     */
    public static void setNotificationsDontAsk(boolean state) {
        putBoolean(R.string.pref_key_notifications_dont_ask, getPreferencesByName("user").edit(), state);
    }

    public static void setHasPlayedGolfSimFeature(boolean hasGolfSimInitialized) {
        putBoolean(R.string.pref_key_has_played_golf_sim_feature, getPreferencesByName("training_").edit(), hasGolfSimInitialized);
    }

    public static void setHasSeenLocationPermissionRequest() {
        putBoolean(R.string.pref_key_has_seen_location_permission_request,
                getPreferencesByName("user").edit(), true);
    }

    public static void setHasSeenNearbyDevicesPermissionRequest() {
        putBoolean(R.string.pref_key_has_seen_nearby_devices_permission_request,
                getPreferencesByName("user").edit(), true);
    }

    public static void setBeaconOutOfRangeNotificationUserCancelled(boolean userCancelledNotification) {
        putBoolean(R.string.pref_key_beacon_out_of_range_notification_user_cancelled,
                getPreferencesByName("beacon_notification_").edit(), userCancelledNotification);
    }

    public static void setLastUsedMapProvider(@NonNull IMap.MapProvider mapProvider) {
        SharedPreferences.Editor prefs = getPreferencesByName("map_").edit();
        prefs.putString(getStringResource(R.string.pref_key_last_used_map_provider), mapProvider.name()).apply();
    }

    public static void setMapLayer(String mapLayer) {
        SharedPreferences.Editor prefs = getPreferencesByName("map_layer_").edit();
        prefs.putString(getStringResource(R.string.pref_key_map_layer), mapLayer).apply();
    }

    public static void setOmtGuid(String omtGuid) {
        SharedPreferences.Editor prefs = getPreferencesByName("omt_golf_guid_").edit();
        prefs.putString(getStringResource(R.string.pref_key_omt_guid), omtGuid).apply();
    }

    public static boolean hasSeenWhatsNew() {
        SharedPreferences prefs = getPreferencesByName("hasSeenWhatsNew");
        // Reads -1 when no version was stored, so a fresh install counts as not seen. Any stored
        // version of at least 38 counts as seen: 37 gives false, while 38 or 40 gives true.
        int prefsVersion = prefs.getInt(getStringResource(R.string.pref_key_whats_new_seen_version), -1);
        return prefsVersion >= 38;
    }

    public static void setPendingSubscriptionDate(@Nullable org.joda.time.DateTime subscriptionDate) {
        SharedPreferences.Editor prefs = getPreferencesByName("garmin_golf_membership_").edit();
        // A null date removes the key instead of storing a sentinel, so a later read sees it as
        // absent.
        if (subscriptionDate == null) {
            prefs.remove("pendingSubscriptionDate").apply();
        } else {
            prefs.putLong("pendingSubscriptionDate", subscriptionDate.getMillis()).apply();
        }
    }

    /**
     * Stores the id of the primary activity tracker.
     *
     * @param primaryActivityTrackerId primary activity tracker id
     */
    public static void setPrimaryActivityTrackerId(long primaryActivityTrackerId) {
        SharedPreferences.Editor prefs = getPreferencesByName("BleSetupCoordinator").edit();
        // Uses a literal key, not a resource; getPrimaryActivityTrackerId reads the same key with
        // -1 as its default.
        prefs.putLong("key_primary_activity_tracker_id", primaryActivityTrackerId).apply();
    }

    public static void setSignificantLocation(long deviceId, @Nullable LocationPayload locationPayload) {
        String formattedPayload;
        // A missing payload is stored as "-" so the device still gets an entry;
        // getSignificantLocations leaves such entries out.
        if(locationPayload == null) {
            formattedPayload = "-";
        } else {
            formattedPayload = new Gson().toJson(locationPayload);
        }
        String prefKey = getStringResource(R.string.key_device_significant_location_update);
        // Opened directly as location_, without the pref_ prefix that getPreferencesByName adds,
        // so this is a different file from getPreferencesByName("location_").
        SharedPreferences prefs = GarminGolfApplication.Companion.getAppContext()
                .getSharedPreferences("location_", Context.MODE_PRIVATE);
        // Entries are copied into a fresh set and written back, because the set returned by
        // getStringSet must not be modified in place.
        Set<String> locations = new HashSet<String>();
        Set locationSet = prefs.getStringSet(prefKey, null);
        boolean updateExisting = false;
        if(locationSet == null || locationSet.size() <= 0) {
            updateExisting = false;
        } else {
            Iterator<String> iterator = locationSet.iterator();
            while(iterator.hasNext()) {
                // The match uses the id plus the comma, which keeps device 12 from matching an
                // entry for device 123.
                String entry = (String) iterator.next();
                // entries are stored as "<deviceId>,<payload json or '-'>"
                if(entry.startsWith(deviceId + ",")) {
                    if(!TextUtils.isEmpty(formattedPayload)) {
                        locations.add(deviceId + "," + formattedPayload);
                    }
                    // Every matching entry is replaced by the same new string, so duplicates for
                    // one device collapse into one. The flag stops another copy from being
                    // appended below.
                    updateExisting = true;
                } else {
                    // Entries for other devices are kept, trimmed of surrounding whitespace.
                    locations.add(entry.trim());
                }
            }
        }
        // Example: with {"7,-"} stored, a call for device 9 adds 9's entry beside 7's. A later
        // call for device 7 with a payload replaces "7,-" with 7 followed by the payload JSON.
        if(!updateExisting) {
            locations.add(deviceId + "," + formattedPayload);
        }
        prefs.edit().putStringSet(prefKey, locations).apply();
    }

    /**
     * @return device id to 'LocationPayload' mapping.
     */
    public static HashMap<Long, LocationPayload> getSignificantLocations() {
        // A fresh map is returned each call; devices without a usable stored location are absent
        // from it.
        HashMap<Long, LocationPayload> deviceIdToLocations = new HashMap<Long, LocationPayload>();
        String prefKey = getStringResource(R.string.key_device_significant_location_update);
        SharedPreferences prefs = GarminGolfApplication.Companion.getAppContext()
                .getSharedPreferences("location_", Context.MODE_PRIVATE);
        Set locationSet = prefs.getStringSet(prefKey, null);
        if(locationSet != null && locationSet.size() > 0) {
            for(Iterator<String> iterator = locationSet.iterator(); iterator.hasNext();) {
                String locationStr = (String) iterator.next();
                // Splits at the first comma, because the device id holds none while the JSON
                // payload may hold many. Entries without any comma are skipped.
                int delimeter = locationStr.indexOf(",");
                if(delimeter > -1) {
                    String deviceId = "";
                    String formattedPayload = "";
                    try {
                        deviceId = locationStr.substring(0, delimeter);
                        formattedPayload = locationStr.substring(delimeter + 1);
                        // a '-' payload marks a device without a stored location
                        if("-".equalsIgnoreCase(formattedPayload)) {
                            formattedPayload = "";
                        }
                        // A non-numeric id throws NumberFormatException, which is caught below.
                        // The entry is logged and skipped, and the loop goes on.
                        Long parsedDeviceId = Long.parseLong(deviceId);
                        LocationPayload locationPayload;
                        if(!formattedPayload.equals("")) {
                            try {
                                // Payload JSON that cannot be parsed is logged and that device
                                // left out, so one bad entry does not stop the others. Example:
                                // "42,-" and "x,{}" add nothing, while "42," followed by valid
                                // payload JSON maps 42 to that payload.
                                locationPayload = new Gson().fromJson(formattedPayload, LocationPayload.class);
                            } catch (Exception e) {
                                Glog.warn2("PreferencesCacheHelper", "Cannot deserialize significant device location.");
                                locationPayload = null;
                            }
                        } else {
                            locationPayload = null;
                        }
                        if(locationPayload != null) {
                            deviceIdToLocations.put(parsedDeviceId, locationPayload);
                        }
                    } catch (NumberFormatException e) {
                        Glog.error2("PreferencesCacheHelper", "No FIELD_DELIMITER provided. Fix me developer! continuing...");
                    }
                }
            }
        }
        return deviceIdToLocations;
    }

    public static void setScorecardDeviceId(String prefsFileName, Long deviceId) {
        // A null id or -1 leaves the stored value untouched.
        if (deviceId != null && deviceId != -1) {
            SharedPreferences.Editor prefs = getPreferencesByName(prefsFileName).edit();
            prefs.putLong("scorecardDeviceId", deviceId).apply();
        }
    }

    public static void setTournament(String prefsFileName, boolean isTournament) {
        SharedPreferences.Editor prefs = getPreferencesByName(prefsFileName).edit();
        // The flag is stored as the string true or false, not as a boolean, so it must be read
        // back with getString.
        prefs.putString("isTournament", Boolean.toString(isTournament)).apply();
    }

    public static void setScorecardStartTime(Long duration, com.garmin.fit.DateTime dateTime) {
        if (dateTime != null) {
            // The file is named after the FIT timestamp, giving one file per start time, and
            // nothing is written when dateTime is null. duration is unboxed, so it must not be
            // null.
            SharedPreferences.Editor prefs = getPreferencesByName(Long.toString(dateTime.getTimestamp())).edit();
            prefs.putLong("scorecardStartTime", duration).apply();
        }
    }

    /**
     * Unlike the two writers below, this takes a literal key rather than a string resource.
     */
    public static void setPreferenceValue(@NonNull String filename, @NonNull String key, @NonNull String value) {
        getPreferencesByName(filename).edit().putString(key, value).apply();
    }

    public static void setPreferenceStringByKey(@StringRes int key, @NonNull String filename, String value) {
        getPreferencesByName(filename).edit().putString(getStringResource(key), value).apply();
    }

    public static void setPreferenceBoolean(@StringRes int key, @NonNull String filename, boolean value) {
        putBoolean(key, getPreferencesByName(filename).edit(), value);
    }

    public static float getTeeDistance() {
        // The default is the midpoint of teeRange; for example, a range of 5 to 15 gives 10.
        float teeDistance = (TeeRangeInfoBottomSheet.teeRange.getUpper() + TeeRangeInfoBottomSheet.teeRange.getLower()) / 2f;
        SharedPreferences prefs = getPreferencesByName("golf_sim_");
        float pref = prefs.getFloat(getStringResource(R.string.pref_key_golf_sim_tee_distance), teeDistance);
        // A stored value outside the range, or NaN (which fails both comparisons), is overwritten
        // with the midpoint, and the midpoint is returned. For example, a stored 20 with range 5
        // to 15 is rewritten and returned as 10.
        if (!(pref >= TeeRangeInfoBottomSheet.teeRange.getLower() && pref <= TeeRangeInfoBottomSheet.teeRange.getUpper())) {
            setGolfSimTeeDistance(teeDistance);
            pref = teeDistance;
        }
        return pref;
    }

    public static void setGolfSimTeeDistance(float teeDistance) {
        SharedPreferences.Editor prefs = getPreferencesByName("golf_sim_").edit();
        prefs.putFloat(getStringResource(R.string.pref_key_golf_sim_tee_distance), teeDistance).apply();
    }

    @Nullable
    public static WeatherConditionsDTO getSavedWeatherConditions() {
        SharedPreferences prefs = getPreferencesByName("golf_sim_");
        // Null when nothing was saved. Gson returns null for a null string, so that case yields
        // null without reaching the catch.
        String savedWeathers = prefs.getString(getStringResource(R.string.pref_key_golf_sim_weather_conditions), null);
        Gson gson = new Gson();
        try {
            WeatherConditionsDTO weatherConditionsDTO = gson.fromJson(savedWeathers, WeatherConditionsDTO.class);
            return weatherConditionsDTO;
        } catch (Exception e) {
            Glog.error2("PreferencesCacheHelper", "getSavedWeatherConditions: Unable to convert json to WeatherConditionsDTO because: " + e);
        }
        return null;
    }

    public static @Nullable String getPreferenceString(@StringRes int key, @NonNull String filename) {
        SharedPreferences prefs = getPreferencesByName(filename);
        if (prefs != null) {
            return prefs.getString(getStringResource(key), null);
        }
        return null;
    }

    public static boolean isBooleanPrefSet(@StringRes int key, @NonNull String filename) {
        SharedPreferences prefs = getPreferencesByName(filename);
        // An unset key reads as false, so this cannot tell an unset key from a stored false.
        return (prefs != null) && prefs.getBoolean(getStringResource(key), false);
    }

    public static boolean isAddFakeG82TrainingSessions() {
        SharedPreferences prefs = getPreferencesByName("developer");
        return prefs.getBoolean(getStringResource(R.string.pref_key_add_fake_g82_training_sessions), false);
    }

    public static Boolean isCalendarPermissionBlocked() {
        SharedPreferences prefs = getPreferencesByName("calendar_");
        return prefs.getBoolean(getStringResource(R.string.pref_key_calendar_permission_blocked), false);
    }

    /**
     * Reads a single field from the stored user social profile json.
     * @return the field value, or null if absent or unreadable.
     */
    public static @Nullable String getSocialProfileField(@NonNull String key) {
        String jsonString = getPreferenceString(R.string.pref_key_signed_in_user_social_profile, "user");
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                return new JSONObject(jsonString).optString(key, null);
            } catch (JSONException e) {
                Glog.error2("PreferencesCacheHelper", "getJSONString: jsonString: " + jsonString + " " + e);
            }
        }
        return null;
    }

    public static long getPrimaryActivityTrackerId() {
        SharedPreferences prefs = getPreferencesByName("BleSetupCoordinator");
        // -1 means no tracker id has been stored.
        return prefs.getLong("key_primary_activity_tracker_id", -1L);
    }

    public static Float getSelectedTargetDistance() {
        SharedPreferences prefs = getPreferencesByName("training_");
        // 0 when no target distance was stored; the float is boxed into a Float.
        return prefs.getFloat(getStringResource(R.string.pref_key_selected_target_distance), 0);
    }

    public static String getSelectedTournamentKey() {
        SharedPreferences prefs = getPreferencesByName("omt_tournament_round");
        return prefs.getString(getStringResource(R.string.pref_key_golf_sim_tournament_key), null);
    }

    public static SharedPreferences getPreferencesByName(@NonNull String prefName) {
        // Every file opened here is named pref_ plus prefName and is private to the app, so writer
        // and reader must pass exactly the same prefName.
        return GarminGolfApplication.Companion.getAppContext().getSharedPreferences("pref_" + prefName, Context.MODE_PRIVATE);
    }

    public static void clearPreferences(@NonNull String filename) {
        SharedPreferences prefs = getPreferencesByName(filename);
        if (prefs != null) {
            // Removes every key in that one file and leaves other files untouched.
            prefs.edit().clear().apply();
        }
    }

    /**
     * Marks whether a membership lock has been applied.
     *
     * @param isLocked indicate membership has locked or not
     */
    public static void setRoundHasMembershipLocked(boolean isLocked) {
        SharedPreferences.Editor prefs = getPreferencesByName("garmin_golf_membership_").edit();
        putBoolean(R.string.pref_key_round_has_membership_locked, prefs, isLocked);
    }

    /** Stores value under the string resource key in the editor's file. */
    public static void putBoolean(@StringRes int key, @NonNull SharedPreferences.Editor editor, boolean value) {
        // apply commits everything pending on the editor, not just this key, so any earlier put on
        // the same editor is written too.
        editor.putBoolean(getStringResource(key), value).apply();
    }

    public static String getStringResource(@StringRes int key) {
        // Resolves the resource to its current string through the application context, so each
        // stored key follows the resource's value.
        return GarminGolfApplication.Companion.getAppContext().getString(key);
    }
}

/*
 * Runs one of several startup and phone-call jobs, chosen by the integer given to the constructor:
 * updating an incoming-call notification, opening the simulator socket and listening on it,
 * copying preferences from old keys to new ones, or refreshing the signed-in user's state. The
 * jobs read and write shared singletons (the notification cache, the socket holder, the
 * preferences helper) rather than returning values, so the caller only has to run the task. The
 * migration job checks a stored flag before doing anything, and the socket job rethrows its
 * failure after marking the connection as failed.
 */
package app.dispatch

import android.content.Context
import android.os.Build
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.e6connect.dto.E6ConnectSimulatorState
import com.garmin.android.apps.golf.e6connect.enums.DisconnectReason
import com.garmin.android.apps.golf.e6connect.sockets.E6ConnectSocket
import com.garmin.android.apps.golf.enums.StartScreenEnum
import com.garmin.android.apps.golf.map.IMap
import com.garmin.android.apps.golf.ui.activities.StartupActivity
import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat
import com.garmin.android.apps.golf.util.SolriNoUtil
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.error
import com.garmin.android.framework.util.inject.Injector
import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.gncs.GNCSNotificationManager
import com.garmin.android.gncs.persistence.CacheManager
import com.garmin.android.gncs.telephony.PhoneCallListener
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.util.GNCSCoreUtil
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.google.gson.JsonStreamParser
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.InetSocketAddress
import java.net.Socket
import java.util.Arrays

/**
 * The kind is fixed at construction and read only by run().
 */
class DeferredStartupTask(@JvmField val kind: Int) : Runnable {
    override fun run() {
        // Kinds 0, 1, 2, 3 and 5 each have their own job; 4 or any other value, negative included,
        // runs the authentication refresh, so a kind of 4 and a kind of 99 behave the same.
        when (kind) {
            1 -> runIncomingCallMissed()
            2 -> runIncomingCallAnswered()
            3 -> runE6ConnectReadMessages()
            5 -> runPreferenceMigration()
            0 -> runAlarmManagerSchedulerCheckAndReschedule()
            else -> runStartupActivityAuthentication()
        }
    }

    private fun runAlarmManagerSchedulerCheckAndReschedule() {
        // Only touches the class (the served receiver has no static state of its own to set up)
        val companion = AlarmManagerSchedulerBroadcastReceiver::class.java
    }

    /**
     * Builds a fresh incoming-call entry whose cache key comes from an empty first part and the
     * phone package name, so the lookup below finds any notification cached under that same key.
     * The message becomes the clear-missed-call text, or stays empty when there is no listener
     * context or no string.
     */
    private fun runIncomingCallMissed() {
        val type = GNCSNotificationInfo.NotificationType.INCOMING_CALL
        val info = GNCSNotificationInfo()
        var s = ""
        info.cacheKey = GNCSNotificationInfo.createCacheKey("", "com.garmin.gncs.phone.incoming")
        info.type = type
        info.packageName = "com.garmin.gncs.phone.incoming"
        info.postTime = System.currentTimeMillis()
        val context: Context? = PhoneCallListener.context
        if (context != null) {
            val string: String? = context.getString(R.string.clear_missed_call)
            if (string != null) {
                s = string
            }
        }
        info.message = s
        val cacheKey = info.cacheKey
        val cached = CacheManager.getNotificationByKey(cacheKey)
        // The update only happens when a cached entry exists. Reusing its cacheId makes the update
        // replace that notification rather than add one.
        if (cached != null) {
            info.cacheId = cached.cacheId
            info.status = GNCSNotificationInfo.NotificationStatus.UPDATED
            // If the listener has no handler, the method returns here without posting, even though
            // a cached entry was found.
            Injector.getInstance(GNCSNotificationManager::class.java).postNotification(info, cached, PhoneCallListener.handler ?: return)
        } else {
            GNCSCoreUtil.logDebug("PhoneCallListener.onIncomingCallMissed -> no active INCOMING_CALL notification found")
        }
    }

    /**
     * Posts a bare copy of the active incoming-call notification as updated: it keeps only the
     * cache id, key and package, with a new post time, and no message. Only the first active entry
     * is handled when several exist.
     */
    private fun runIncomingCallAnswered() {
        val type = GNCSNotificationInfo.NotificationType.INCOMING_CALL
        val info = CacheManager.getActiveNotifications(type).firstOrNull()
        if (info != null) {
            GNCSCoreUtil.logDebug("PhoneCallListener.onIncomingCallAnswered -> removing incoming call notification [" + info.cacheKey + "]")
            val answered = GNCSNotificationInfo()
            answered.cacheId = info.cacheId
            answered.cacheKey = info.cacheKey
            answered.type = type
            answered.packageName = info.packageName
            answered.postTime = System.currentTimeMillis()
            answered.status = GNCSNotificationInfo.NotificationStatus.UPDATED
            Injector.getInstance(GNCSNotificationManager::class.java).postNotification(answered, info, PhoneCallListener.handler ?: return)
        } else {
            GNCSCoreUtil.logDebug("PhoneCallListener.onIncomingCallAnswered -> no active INCOMING_CALL notification found")
            // This fallback runs only when no incoming-call entry is active and the device maker
            // matches, ignoring case.
            if (Build.MANUFACTURER.equals("OnePlus", true)) {
                // Dialer notifications on these devices are not typed as incoming calls
                var dialerInfo: GNCSNotificationInfo? = null
                // Scans the active entries of the other type and keeps the first one from the
                // dialer package; the break stops at that first match.
                val iterator = CacheManager.getActiveNotifications(GNCSNotificationInfo.NotificationType.OTHER).iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next() as GNCSNotificationInfo
                    if (next.packageName == "com.android.dialer") {
                        dialerInfo = next
                        break
                    }
                }
                if (dialerInfo != null) {
                    GNCSCoreUtil.logDebug("PhoneCallListener.onIncomingCallAnswered-> special handling for OnePlus")
                    // The dialer entry itself is retyped and restamped in place, then posted as
                    // both the new and the previous notification.
                    dialerInfo.type = type
                    dialerInfo.postTime = System.currentTimeMillis()
                    dialerInfo.status = GNCSNotificationInfo.NotificationStatus.UPDATED
                    Injector.getInstance(GNCSNotificationManager::class.java).postNotification(dialerInfo, dialerInfo, PhoneCallListener.handler ?: return)
                }
            }
        }
    }

    /**
     * Does nothing when no host and port are stored; otherwise connects, then authorizes and
     * listens.
     */
    private fun runE6ConnectReadMessages() {
        val socket = E6ConnectSocket
        try {
            val connectionConfig: Pair<String, Int>? = E6ConnectSocket.connectionConfig
            if (connectionConfig != null) {
                val s = Socket()
                // The new socket is put in the holder before connect, so the holder already refers
                // to it while the connect waits up to 15000 ms.
                E6ConnectSocket.socket = s
                s.connect(InetSocketAddress(connectionConfig.first, connectionConfig.second), 15000)
                // Reads the socket back from the holder and continues only if it is still set.
                val storedSocket = E6ConnectSocket.socket
                if (storedSocket != null) {
                    // Writer and parser are set on the holder before authorization and listening
                    // start, so both steps find them in place.
                    E6ConnectSocket.writer = BufferedWriter(OutputStreamWriter(storedSocket.getOutputStream()))
                    E6ConnectSocket.parser = JsonStreamParser(InputStreamReader(storedSocket.getInputStream()))
                    storedSocket.setKeepAlive(true)
                    E6ConnectSocket.handleAuthorization()
                    socket.listen()
                }
            }
        } catch (e: Exception) {
            error("E6ConnectSocket", e.localizedMessage)
            E6ConnectSocket.updateState(E6ConnectSimulatorState.Disconnected(DisconnectReason.FAILED))
            throw e
        }
    }

    private fun runStartupActivityAuthentication() {
        // Only touches the class so that its static initializer runs
        val initialStep = StartupActivity.initialStep
        // Only IllegalAccessException is caught and logged; any other exception from the refresh
        // propagates.
        try {
            AuthenticationHelper.refreshUserState()
        } catch (e: IllegalAccessException) {
            Glog.error2("StartupActivity", e.message)
        }
    }

    // Copies values stored under the old keys (the resource id as text) into the current preferences
    private fun runPreferenceMigration() {
        val companion = GarminGolfApplication.Companion
        // Returns early once the migration flag, stored under the current string key, is true;
        // until then every call repeats the copy below.
        if (PreferencesCacheHelper.getPreferencesByName("user").getBoolean(PreferencesCacheHelper.getStringResource(R.string.pref_key_has_migrated_preferences), false)) {
            return
        }
        // Each value is read in its own try block, so one bad or missing entry falls back to its
        // default without stopping the rest. SharedPreferences getters throw ClassCastException
        // when the stored value has another type, which also lands in the catch.
        try {
            val dontAsk = PreferencesCacheHelper.getPreferencesByName("user").getBoolean(R.string.pref_key_notifications_dont_ask.toString(), false)
            PreferencesCacheHelper.setNotificationsDontAsk(dontAsk)
        } catch (e: Exception) {
            PreferencesCacheHelper.setNotificationsDontAsk(false)
        }
        // The default start screen is always set to the homepage, whatever was stored before.
        PreferencesCacheHelper.setDefaultStartScreen(StartScreenEnum.HOMEPAGE)
        try {
            // A missing port reads as 0, the same value stored when reading fails.
            val port = PreferencesCacheHelper.getPreferencesByName("e6_").getInt(R.string.e6_connect_port_number.toString(), 0)
            PreferencesCacheHelper.setE6ConnectPort(port)
        } catch (e: Exception) {
            PreferencesCacheHelper.setE6ConnectPort(0)
        }
        try {
            val hostname = PreferencesCacheHelper.getPreferencesByName("e6_").getString(R.string.pref_key_e6_connect_hostname.toString(), null)
            if (!hostname!!.contains(".")) {
                throw Exception("Absence of period (.) found, this indicates hostname got mixed up with port number. Resetting hostname")
            }
            PreferencesCacheHelper.setE6ConnectHostname(hostname)
        } catch (e: Exception) {
            PreferencesCacheHelper.setE6ConnectHostname(null)
        }
        try {
            // The old entry holds the hash code of a stat's name, not the name, and the loop picks
            // the stat whose name hashes to that int. There is no break, so on a hash clash the
            // last match wins; with no match, null is stored.
            val storedNameHash = PreferencesCacheHelper.getPreferencesByName("training_").getInt(R.string.pref_key_training_mode_audio_metric_adapter_position.toString(), 0)
            val values = SolriNoStat.values()
            val length = values.size
            var solriNoStat: SolriNoStat? = null
            var index = 0
            while (index < length) {
                val value = values[index]
                if (value.name.hashCode() == storedNameHash) {
                    solriNoStat = value
                }
                ++index
            }
            PreferencesCacheHelper.setAudioMetricAdapterPosition(solriNoStat)
        } catch (e: Exception) {
            PreferencesCacheHelper.setAudioMetricAdapterPosition(null)
        }
        try {
            // The layer is parsed as an int and stored back as text, so "03" becomes "3"; a
            // missing or non-numeric value throws NumberFormatException and stores "0".
            PreferencesCacheHelper.setMapLayer(Integer.parseInt(PreferencesCacheHelper.getPreferencesByName("map_layer_").getString(R.string.pref_key_map_layer.toString(), null)).toString())
        } catch (e: Exception) {
            PreferencesCacheHelper.setMapLayer("0")
        }
        try {
            PreferencesCacheHelper.setHasPlayedGolfSimFeature(PreferencesCacheHelper.getPreferencesByName("training_").getBoolean(R.string.pref_key_has_played_golf_sim_feature.toString(), false))
        } catch (e: Exception) {
            PreferencesCacheHelper.setHasPlayedGolfSimFeature(false)
        }
        try {
            PreferencesCacheHelper.setPremiumSubscriber(PreferencesCacheHelper.getPreferencesByName("training_").getBoolean(R.string.pref_key_training_mode_premium_subscriber.toString(), false))
        } catch (e: Exception) {
            PreferencesCacheHelper.setPremiumSubscriber(false)
        }
        try {
            // Spin stats default to true, unlike the other training flags.
            PreferencesCacheHelper.setTrainingSpinStats(PreferencesCacheHelper.getPreferencesByName("training_").getBoolean(R.string.pref_key_training_mode_spin_stats.toString(), true))
        } catch (e: Exception) {
            PreferencesCacheHelper.setTrainingSpinStats(true)
        }
        try {
            PreferencesCacheHelper.setTrainingClub(PreferencesCacheHelper.getPreferencesByName("training_").getString(R.string.pref_key_training_mode_club.toString(), null))
        } catch (e: Exception) {
            PreferencesCacheHelper.setTrainingClub(null)
        }
        try {
            // The stored text is parsed into an array and written back in Arrays.toString form,
            // with brackets and comma-space separators; any exception from the read or parse
            // stores null.
            PreferencesCacheHelper.setTrainingFullStats(Arrays.toString(SolriNoUtil.parseIntArray(PreferencesCacheHelper.getPreferencesByName("training_").getString(R.string.pref_key_training_mode_full_stats.toString(), null))))
        } catch (e: Exception) {
            PreferencesCacheHelper.setTrainingFullStats(null)
        }
        try {
            // Slots 0, 1 and 2 take the left, center and right stat keys. A missing name fails the
            // !!, an unknown one fails valueOf, and either stores null for that slot only.
            PreferencesCacheHelper.setTrainingStat(0, SolriNoStat.valueOf(PreferencesCacheHelper.getPreferencesByName("training_").getString(R.string.pref_key_training_mode_left_stat.toString(), null)!!).name)
        } catch (e: Exception) {
            PreferencesCacheHelper.setTrainingStat(0, null)
        }
        try {
            PreferencesCacheHelper.setTrainingStat(1, SolriNoStat.valueOf(PreferencesCacheHelper.getPreferencesByName("training_").getString(R.string.pref_key_training_mode_center_stat.toString(), null)!!).name)
        } catch (e: Exception) {
            PreferencesCacheHelper.setTrainingStat(1, null)
        }
        try {
            PreferencesCacheHelper.setTrainingStat(2, SolriNoStat.valueOf(PreferencesCacheHelper.getPreferencesByName("training_").getString(R.string.pref_key_training_mode_right_stat.toString(), null)!!).name)
        } catch (e: Exception) {
            PreferencesCacheHelper.setTrainingStat(2, null)
        }
        try {
            // A missing provider reads as "NULL", which valueOf maps to the NULL provider, the
            // same result as a failed read.
            PreferencesCacheHelper.setLastUsedMapProvider(IMap.MapProvider.valueOf(PreferencesCacheHelper.getPreferencesByName("map_").getString(R.string.pref_key_last_used_map_provider.toString(), "NULL")!!))
        } catch (e: Exception) {
            PreferencesCacheHelper.setLastUsedMapProvider(IMap.MapProvider.NULL)
        }
        try {
            val omtGuid = PreferencesCacheHelper.getPreferencesByName("omt_golf_guid_").getString(R.string.pref_key_omt_guid.toString(), null)
            PreferencesCacheHelper.setOmtGuid(omtGuid)
        } catch (e: Exception) {
            PreferencesCacheHelper.setOmtGuid(null)
        }
        try {
            // Unlike the other entries, this value is copied within the same calendar preferences,
            // from the old key to the current string key; a failed read writes 0 there.
            val attemptsTimestamp = PreferencesCacheHelper.getPreferencesByName("calendar_").getLong(R.string.pref_key_calendar_request_timestamp_attempts.toString(), 0L)
            PreferencesCacheHelper.getPreferencesByName("calendar_").edit().putLong(
                    PreferencesCacheHelper.getStringResource(R.string.pref_key_calendar_request_timestamp_attempts),
                    attemptsTimestamp
            ).apply()
        } catch (e: Exception) {
            PreferencesCacheHelper.getPreferencesByName("calendar_").edit().putLong(
                    PreferencesCacheHelper.getStringResource(R.string.pref_key_calendar_request_timestamp_attempts),
                    0L
            ).apply()
        }
        try {
            val requestTimestamp = PreferencesCacheHelper.getPreferencesByName("calendar_").getLong(R.string.pref_key_calendar_request_timestamp.toString(), 0L)
            PreferencesCacheHelper.setCalendarRequestTimestamp(requestTimestamp)
        } catch (e: Exception) {
            PreferencesCacheHelper.setCalendarRequestTimestamp(0L)
        }
        // Called only after every entry above has been copied or defaulted, with the migration
        // flag's id, an editor on the user preferences and true.
        a_2.r(R.string.pref_key_has_migrated_preferences, PreferencesCacheHelper.getPreferencesByName("user").edit(), true)
    }
}

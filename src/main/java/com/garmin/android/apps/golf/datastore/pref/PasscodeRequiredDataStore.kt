/*
 * Keeps a list of country strings taken from a JSON file on the Connect host and caches it in a
 * preferences DataStore. The cache holds the set and the time it was fetched. The public countries
 * call reads that time and either fetches again or returns the cached set. A fetch parses the list
 * under the JSON key countries and writes the set and the current time in one edit. On a failed
 * fetch it falls back to the cached set.
 */
package com.garmin.android.apps.golf.datastore.pref

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.GsonUtil
import com.garmin.android.apps.golf.util.ServerUtil
import com.garmin.android.apps.golf.util.error
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.Instant

/**
 * The delegate gives one DataStore per process for the file name passcode_required, shared by
 * every Context that reads it.
 */
val Context.passcodeRequiredDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "passcode_required"
)

class PasscodeRequiredDataStore {

    companion object {
        private const val TAG = "PasscodeRequiredDataStore"

        /**
         * Appended to the host picked for the current Connect environment, so the URL follows
         * whichever environment is active.
         */
        private const val FETCH_SUB_URL = "/web-data/device/config/passcode-required.json"

        /**
         * Both keys are written only together, in the edit after a successful parse.
         */
        private val fetchedDateTimeMillisKey = longPreferencesKey("fetched_date_time_millis")
        private val countriesKey = stringSetPreferencesKey("countries")

        private suspend fun countriesFetch(context: Context): Set<String> {
            var countries = setOf<String>()

            try {
                val url = URL("https://${ServerUtil.getConnectHost(AppAuthHelper.getConnectEnvironment())}$FETCH_SUB_URL")

                // openStream and readText block, so they run on the IO dispatcher.
                withContext(Dispatchers.IO) {
                    url.openStream().use {
                    // If the JSON has no countries entry or it is null, the result is an empty
                    // set, and that empty set is still stored with a fresh timestamp.
                    countries = BufferedReader(InputStreamReader(it, Charsets.UTF_8)).use { reader ->
                        GsonUtil.gson.fromJson<Map<String, List<String>>>(
                            reader.readText(),
                            object : TypeToken<Map<String, List<String>>>() {}.type
                        )["countries"]?.toSet() ?: setOf()
                    }
                    }
                }

                // The store is written only after the download and parse succeed, so a failure
                // leaves both the old set and the old time untouched.
                context.passcodeRequiredDataStore.edit { data ->
                    data[fetchedDateTimeMillisKey] = Instant.now().millis
                    data[countriesKey] = countries
                }
            } catch (e: Exception) {
                error(TAG, "Failed to fetch the countries requiring passcode: $e")
                countries = countriesFlow(context).first() ?: countries
            }

            // On any failure this returns the stored set when one exists. The stored
            // timestamp is left unchanged, so the next call fetches again.
            return countries
        }

        private fun countriesFlow(context: Context): Flow<Set<String>?> =
            try {
                context.passcodeRequiredDataStore.data.map { data ->
                    data[countriesKey]
                }
            } catch (e: Exception) {
                error(TAG, "countriesFlow: failed to get data: $e")
                flowOf(null)
            }

        /**
         * Yields null when nothing has ever been fetched.
         */
        private fun fetchedDateTimeMillisFlow(context: Context): Flow<Long?> =
            try {
                context.passcodeRequiredDataStore.data.map { data ->
                    data[fetchedDateTimeMillisKey]
                }
            } catch (e: Exception) {
                error(TAG, "fetchedDateTimeMillisFlow: failed to get data: $e")
                flowOf(null)
            }

        // Refetches when the stored list is older than one day, otherwise reads the stored list.
        suspend fun countries(context: Context): Set<String> =
            if (Instant.ofEpochMilli(
                    fetchedDateTimeMillisFlow(context).first() ?: 0L
                ).isBefore(DateTime.now().minusDays(1).toInstant())
            ) {
                // With no stored time, 0L maps to the epoch, which is more than a day ago, so the
                // first call fetches. A fetch made 25 hours ago also triggers a fetch, while one
                // made 23 hours ago reads the cache.
                countriesFetch(context)
            } else {
                // Returns an empty set when nothing has been stored yet.
                countriesFlow(context).first() ?: setOf()
            }
    }
}

/*
 * Stores the user's chosen session summary columns as one Gson JSON string in a Preferences
 * DataStore and exposes them as a Flow. Reads go through columns, which passes each preferences
 * snapshot to deserializeList. Writes go through setColumns, which serializes the whole list and
 * replaces the stored string. A missing or unparsable value yields TableType.defaultHeaders rather
 * than an error.
 */
package com.garmin.android.apps.golf.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.activity.solrino.HeaderType
import com.garmin.android.apps.golf.v3.activity.solrino.TableType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SessionSummaryRepository(private val dataStore: DataStore<Preferences>) {

    /**
     * Built on first use, by whichever of reading or writing happens first.
     */
    private val gson: Gson by lazy {
        Gson()
    }

    val columns: Flow<List<HeaderType>> = dataStore.data
        .map { prefs ->
            deserializeList(prefs[sessionSummaryShotKey])
        }

    private fun deserializeList(value: String?): List<HeaderType> {

        return if (value != null) {
            try {
                // The anonymous TypeToken subclass keeps the generic List<HeaderType> type at
                // runtime, so the elements parse as HeaderType.
                val type = object : TypeToken<List<HeaderType>>() {}.type
                // The !! turns a null result, such as a stored JSON null, into an exception that
                // the catch maps to the defaults.
                gson.fromJson<List<HeaderType>>(value, type)!!
            } catch (e: Exception) {
                warn(
                    TAG,
                    "Cannot deserialize list. Fallback to the default value for TableType. Error: $e"
                )
                TableType.defaultHeaders
            }
        } else {
            debug(
                TAG,
                "Null string. Fallback to the default values for TableTYpe"
            )
            TableType.defaultHeaders
        }
    }

    private fun <T> serializeData(data: T): String {
        return gson.toJson(data)
    }


    /**
     * This overwrites the entire list in one atomic edit, and columns emits the new list once it
     * is committed.
     */
    suspend fun setColumns(headers: List<HeaderType>) {
        dataStore.edit {
            it[sessionSummaryShotKey] = serializeData(headers)
        }
    }

    companion object {
        private const val TAG = "SessionSummaryRepository"

        /**
         * Renaming this key string would leave previously saved columns unread, so the defaults
         * would be returned instead.
         */
        val sessionSummaryShotKey = stringPreferencesKey("pref_key_session_summary_shot_columns")
    }
}

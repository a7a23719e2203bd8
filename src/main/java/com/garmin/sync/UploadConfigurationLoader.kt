package com.garmin.sync

import android.content.Context
import android.content.SharedPreferences
import com.garmin.connectenvironment.ConnectEnvironment
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Loads a unit's upload endpoints, one for each data type, from the upload configuration service
 * and keeps them in the shared preferences under [getEndpointKey].
 * The preference file name, the JSON names read from the service's answer and the header that
 * carries the auth token are placeholders not taken from any server.
 */
class UploadConfigurationLoader(
    loggingPrefix: String,
    internal val callback: Callback,
    context: Context,
) {
    interface Callback {
        /** Sent as the client id of the request. */
        fun getClientName(): String

        fun isUploadFlagEnabled(): Boolean

        fun getEnvironment(): ConnectEnvironment?

        /** A base URL that replaces the environment's service URL; null to use the environment. */
        fun getServerUrl(): String? = null

        fun getAuthToken(): String? = null
    }

    class UploadConfigurationException(
        val type: Type,
        message: String? = null,
        val responseCode: Int? = null,
    ) : Exception(message) {
        enum class Type {
            INVALID_SERVER_ENDPOINT,
            UNEXPECTED_SERVER_RESPONSE,
            NO_RESPONSE_ON_UPLOAD_CONFIG,
            OMT_EXCEPTION_MESSAGE,
            REMOTE_DEVICE_EXCEPTION,
            JSON_EXCEPTION,
            EMPTY_SERVER_RESPONSE,
        }
    }

    /**
     * A data type the server takes uploads of; its text is the data type.
     */
    data class FileType(val dataType: String) {
        override fun toString(): String = dataType
    }

    internal val logger: Logger = LoggerFactory.getLogger(loggingPrefix + "UploadConfigurationLoader")

    val context: Context = context.applicationContext

    /** The last failure of each unit's load; removed once a load succeeds. */
    val unitErrors: MutableMap<Long, UploadConfigurationException> = ConcurrentHashMap()

    /** The preference keys written for each unit. */
    val endpointKeys: MutableMap<Long, MutableList<String>> = ConcurrentHashMap()

    private val dataTypes: MutableMap<Long, List<String>> = ConcurrentHashMap()

    internal fun requestHeaders(): Map<String, List<String>> =
        callback.getAuthToken()?.let { mapOf("Authorization" to listOf("Bearer $it")) } ?: emptyMap()

    /**
     * The unit's data types with an endpoint, loaded from the server on the first call, when
     * forceUpdate is set or when its stored endpoints are gone; null when the load failed (see [unitErrors]).
     */
    suspend fun loadEndpoints(unitId: Long, forceUpdate: Boolean): Collection<String>? {
        if (!forceUpdate && endpointKeys[unitId]?.all { getPreferences(context).contains(it) } == true) {
            dataTypes[unitId]?.let { return it }
        }
        val body = fetchFromServer(unitId) ?: return null
        val endpoints = LinkedHashMap<String, String>()
        try {
            val settings = JSONObject(body).getJSONArray(JSON_SETTINGS)
            for (i in 0 until settings.length()) {
                val setting = settings.getJSONObject(i)
                endpoints[setting.getString(JSON_DATA_TYPE)] = setting.getString(JSON_ENDPOINT)
            }
        } catch (e: JSONException) {
            logger.error("Invalid upload configuration for $unitId", e)
            unitErrors[unitId] = UploadConfigurationException(UploadConfigurationException.Type.JSON_EXCEPTION, e.message)
            return null
        }
        val preferences = getPreferences(context)
        val editor = preferences.edit()
        preferences.all.keys.filter { it.startsWith("$unitId#") }.forEach { editor.remove(it) }
        val keys = ArrayList<String>()
        for ((dataType, endpoint) in endpoints) {
            val key = getEndpointKey(unitId, dataType)
            editor.putString(key, endpoint)
            keys.add(key)
        }
        editor.apply()
        endpointKeys[unitId] = keys
        return endpoints.keys.toList().also { dataTypes[unitId] = it }
    }

    /**
     * The endpoint for uploads of the given data type of the unit.
     */
    suspend fun fetchUploadEndpoint(unitId: Long, dataType: String): String? {
        loadEndpoints(unitId, false) ?: return null
        return getPreferences(context).getString(getEndpointKey(unitId, dataType), null)
    }

    suspend fun fetchUploadableFileTypes(unitId: Long, forceUpdate: Boolean): Set<FileType>? =
        loadEndpoints(unitId, forceUpdate)?.mapTo(LinkedHashSet()) { FileType(it) }

    companion object {
        private const val PREFERENCES_NAME = "upload_configuration"
        private const val JSON_SETTINGS = "uploadSettings"
        private const val JSON_DATA_TYPE = "dataType"
        private const val JSON_ENDPOINT = "endpoint"

        fun getPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

        fun getEndpointKey(unitId: Long, dataType: String): String = "$unitId#$dataType"

        /**
         * Removes the stored endpoints of the unit, or of every unit when unitId is null.
         */
        fun clearConfiguration(unitId: Long?, context: Context) {
            val preferences = getPreferences(context)
            val editor = preferences.edit()
            for (key in preferences.all.keys) {
                if (unitId == null || key.startsWith("$unitId#")) {
                    editor.remove(key)
                }
            }
            editor.apply()
        }
    }
}

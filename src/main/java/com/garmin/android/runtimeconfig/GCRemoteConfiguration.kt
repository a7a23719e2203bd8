/*
 * Serves key/value configuration strings, starting from a cached server response for the URL or,
 * when none is cached, from an XML resource of defaults. fetch() runs one signed GET at a time in
 * a coroutine on the IO dispatcher. It sends the cached ETag so the server can answer 304, caches
 * 200 bodies, and replaces the whole map from the new or cached body. refresh() calls fetch() only
 * when the cache directory is empty or older than the refresh interval, and both paths end in
 * dumpConfig, which notifies observers and clears the running job. Editor points the shared cache
 * at the app cache directory and assembles the URL and request.
 */
package com.garmin.android.runtimeconfig

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.annotation.XmlRes
import com.garmin.android.lib.networking.oauth.OAuth1Credential
import com.garmin.android.lib.networking.oauth.sign
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashMap
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.xmlpull.v1.XmlPullParser
import scopes.NamedScopes

/**
 * conditionParams are copied into the parser's condition names; a null list leaves that list
 * empty.
 */
class GCRemoteConfiguration(
    context: Context,
    @XmlRes defaultResId: Int,
    url: String,
    private val request: RemoteConfigRequest,
    private val refreshIntervalSeconds: Long,
    conditionParams: List<String>?
) : RemoteConfiguration() {
    private val logger: Logger by lazy { RemoteConfigUtil.createLogger("GCRemoteConfiguration") }
    private val parser = RemoteConfigParser().apply {
        conditionNames = ArrayList<String>().also { if(conditionParams != null) it.addAll(conditionParams) }
    }
    /**
     * The supervisor job keeps one failed fetch from cancelling the scope, and launching on Main
     * makes the finally block at the end of a fetch run on the main thread.
     */
    private val scope = NamedScopes.createNamedScope("GCRemoteConfiguration", SupervisorJob() + Dispatchers.Main)
    private val prefs: SharedPreferences = context.getSharedPreferences("remote-config", Context.MODE_PRIVATE)
    /**
     * A non-null active job makes fetch() return early, so requests do not overlap.
     */
    private var fetchJob: Job? = null
    private var lastInfo: RemoteConfigInfo? = null
    /**
     * Always replaced as a whole map and never changed in place, so readers see either the old map
     * or the new one.
     */
    private var config: Map<String, String>

    init {
        // A cached body wins over the XML defaults, so values last fetched are served right after
        // start-up, before any network call.
        val response = RemoteConfigCache.instance.readCache(url)
        config = response?.let { parser.parseParameters(it.body) }
            ?: with(HashMap<String, String>()) {
                // Walks the XML and pairs each key element's text with the next value element's
                // text, storing a pair once both are read; e.g. key "a" then value "true" stores
                // a=true. A second key read before its value replaces the first, and a repeated
                // key keeps the later value.
                val p = context.resources.getXml(defaultResId)
                var key: String? = null
                var value: String? = null
                try {
                    while (p.eventType != XmlPullParser.END_DOCUMENT) {
                        if (p.eventType == XmlPullParser.START_TAG) {
                            when(p.name) {
                                "key" -> {
                                    key = p.nextText()
                                }
                                "value" -> {
                                    value = p.nextText()
                                }
                            }
                        }
                        if (key != null && value != null) {
                            put(key, value)
                            key = null
                            value = null
                        }
                        // nextText leaves the parser on the element's end tag, so this step moves
                        // on to the next event.
                        p.next()
                    }
                    // The copy into a TreeMap sorts the keys, so the dump lists them
                    // alphabetically.
                    TreeMap(this)
                } catch (e: Exception) {
                    RemoteConfigUtil.log.error("parseDefaultConfigAsMap", e)
                    // A malformed defaults resource makes construction fail rather than start with
                    // a partial map.
                    throw IllegalStateException(e)
                }
            }
    }
    /**
     * Stays null until a fetch has received an HTTP status.
     */
    override fun getInfo(): FirebaseRemoteConfigInfo? = lastInfo

    override fun fetch() {
        // If any of the four OAuth1 parts is empty, nothing is fetched. Editor's default
        // credential, with every part empty, is therefore never used for a request.
        val credential = request.credential
        if (TextUtils.isEmpty(credential.consumerKey) || TextUtils.isEmpty(credential.consumerSecret) ||
            TextUtils.isEmpty(credential.userToken) || TextUtils.isEmpty(credential.userTokenSecret)) {
            logger.warn("fetchConfig: unusable oAuth1 credential")
            return
        } else if (fetchJob?.isActive == true) {
            logger.debug("fetchConfig: in progress...")
            return
        }
        // The job is launched on the main dispatcher, but the blocking network work runs inside
        // the IO context.
        fetchJob = scope.launch {
            try {
                withContext(Dispatchers.IO) {
                    RemoteConfigInfo().apply {
                        // This time is recorded before the request and is what gets saved as the
                        // last update.
                        fetchTimeMillis = System.currentTimeMillis()
                        val url = request.tag
                        val response: RemoteConfigResponse
                        var con: HttpURLConnection? = null
                        var reader: BufferedReader? = null
                        try {
                            val u = URL(url)
                            RemoteConfigRequest.log.debug("execute: $u")
                            con = u.openConnection() as HttpURLConnection
                            con.doInput = true
                            con.connectTimeout = 30000
                            con.readTimeout = 30000
                            con.requestMethod = "GET"
                            // Only the first ETag of the cached response is sent. With it, the
                            // server may answer 304 instead of repeating the body.
                            RemoteConfigCache.instance.readCache(url)?.headers?.get("ETag")?.let { etags ->
                                if (etags.isNotEmpty()) {
                                    val etag = etags[0]
                                    con.setRequestProperty("If-None-Match", etag)
                                    RemoteConfigRequest.log.debug("Set request etag = $etag")
                                }
                            }
                            // Signing comes after the headers are set and before connect, since
                            // the connection's request properties cannot change once it is
                            // connected.
                            con.sign(request.credential)
                            con.connect()
                            val statusCode = con.responseCode
                            RemoteConfigRequest.log.debug("execute: $statusCode [GET] $url")

                            response = RemoteConfigResponse()
                            response.url = url
                            response.statusCode = statusCode
                            response.lastModified = con.responseMessage
                            response.headers = con.headerFields
                            RemoteConfigRequest.log.debug("Got response etag = ${response.headers["ETag"]}")
                            reader = BufferedReader(InputStreamReader(
                                if (statusCode in 200..399) {
                                    con.inputStream
                                } else {
                                    con.errorStream
                                }
                            ))
                            val builder = StringBuilder()
                            var line: String?

                            while (reader.readLine().also { line = it } != null) {
                                builder.append(line)
                            }
                            reader.close()
                            response.body = builder.toString()
                            RemoteConfigRequest.log.debug("Got response body size = ${response.body.length}")
                            // cache good response
                            if (statusCode == 200) {
                                RemoteConfigCache.instance.writeCache(response)
                            }
                        } finally {
                            // The reader is closed again and the connection dropped even when the
                            // request threw, and a failed close is ignored.
                            try {
                                reader?.close()
                            } catch (ignore: IOException) {
                            }
                            con?.disconnect()
                        }
                        lastFetchStatus = response.statusCode
                        // Set before the status is checked, so getInfo reports the last status
                        // even when the fetch then fails.
                        lastInfo = this
                        // 200 parses the new body, and 304 re-parses the cached one. Any other
                        // status, or a 304 with no cache entry, yields null and reaches the throw
                        // below; e.g. a 500 is logged as a failure and leaves config unchanged.
                        val params = when (lastFetchStatus) {
                            200 -> {
                                parser.parseParameters(response.body)
                            }
                            304 -> {
                                logger.debug("fetchRemoteConfig: remote config is up-to-date")
                                RemoteConfigCache.instance.readCache(response.url)?.let { cache ->
                                    parser.parseParameters(cache.body)
                                }
                            }
                            else -> {
                                null
                            }
                        }
                        params?.let { nonNullParams ->
                            config = nonNullParams
                            // The last-update time is stored only when the map was actually
                            // replaced, so a failed fetch leaves refresh() seeing the cache as
                            // expired.
                            prefs.edit().putLong("REMOTE_CONFIG_LAST_UPDATE", fetchTimeMillis).apply()
                        } ?: throw IllegalStateException("unexpected response: ${response.statusCode} ${response.body}")
                    }
                }
            } catch (t: Throwable) {
                // Network errors, parse errors and unexpected statuses all end here, and the
                // previous config keeps being served.
                logger.warn("fetchConfig: failed, fallback to last remote config", t)
            } finally {
                // Runs on success and on failure, so observers hear about every finished fetch and
                // the next fetch is unblocked.
                dumpConfig()
            }
        }
    }

    override fun getBoolean(key: String): Boolean {
        // A missing key gives false, and only "true" in any letter case gives true.
        return config[key]?.toBoolean() ?: false
    }

    override fun getString(key: String): String? {
        return config[key]
    }

    override fun refresh() {
        val lastUpdate = prefs.getLong("REMOTE_CONFIG_LAST_UPDATE", 0)
        val cacheDir = RemoteConfigCache.instance.cacheDir
        (cacheDir.list()?.isNotEmpty() == true).let { cacheNonEmpty ->
            if (cacheNonEmpty && refreshIntervalSeconds * 1000 + lastUpdate >= System.currentTimeMillis()) {
                logger.debug("reload: ignoring, remote config cache is still fresh")
                dumpConfig()
            } else {
                logger.debug("reload config because ${if (!cacheNonEmpty) "cache does not exist" else "cache is expired"}")
                fetch()
            }
        }
    }

    /**
     * Logs every entry as "key: value" lines, then notifies observers and clears the job
     * reference. A failure while building the text logs an empty dump but still notifies.
     */
    private fun dumpConfig() {
        val builder = StringBuilder("dump:\n")
        val config = try {
            with(StringBuilder()) {
                for (en in this@GCRemoteConfiguration.config) {
                    append(en.key).append(": ").append(en.value).append("\r\n")
                }
                toString()
            }
        } catch (e: Exception) {
            logger.error("getConfiguration", e)
            ""
        }
        builder.append(config)
        log.debug(builder.toString())
        // The change mark is set each time, so observers are notified even when the values did not
        // change.
        setChanged()
        notifyObservers()
        fetchJob = null
    }

    /**
     * Collects the settings for a Garmin Connect source; build() may be called more than once and
     * reconfigures the shared cache each time.
     */
    class Editor(
        private val context: Context,
        @XmlRes private val xmlResId: Int
    ) : RemoteConfigManager.AbstractEditor() {
        override fun provider(): RemoteConfigManager.Provider {
            return RemoteConfigManager.Provider.GarminConnect
        }

        var host: String = ""
        var servicePath: String = ""
        var credential: OAuth1Credential? = null
        var extras: List<String>? = listOf()
        /**
         * Becomes the refresh interval that refresh() compares against the last update time.
         */
        var cacheTtlSeconds: Long = 3600

        override fun build(): RemoteConfiguration {
            RemoteConfigCache.instance.apply {
                // The cache is a shared singleton, so each build points every user of it at this
                // directory.
                cacheDir = File(this@Editor.context.cacheDir, "remote-config")
                ensureCacheDir()
            }
            // Only one trailing slash is removed: host "a.b/" and servicePath "p" give
            // "a.b/system-service/remoteConfig/p".
            val url = host.replace(Regex("/\$"), "") + "/system-service/remoteConfig/" + servicePath
            return GCRemoteConfiguration(
                context,
                xmlResId,
                url,
                RemoteConfigRequest(url, credential ?: OAuth1Credential("", "", "", "")),
                cacheTtlSeconds,
                extras
            )
        }
    }
}

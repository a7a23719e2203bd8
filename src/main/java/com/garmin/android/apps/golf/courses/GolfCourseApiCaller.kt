/*
 * Talks to the golf course view data service over HttpURLConnection: public methods build a
 * request path and a JSON body or headers, prefix the base URL chosen from the current Connect
 * environment, and funnel through makeApiCall, which returns a ServiceResponse. makeApiCall picks
 * how to read the body from the URL path or the Accept header, so JSON array endpoints, binary
 * downloads and JSON objects all come back as strings. Callers then gate on isSuccessful and
 * deserialize the body with the shared Gson instance into DTOs, returning null on failure instead
 * of throwing. Methods marked WorkerThread do blocking network I/O.
 */
package com.garmin.android.apps.golf.courses

import android.util.Base64
import androidx.annotation.WorkerThread
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.GolfSettingsManager
import com.garmin.android.apps.golf.GolfSettingsManager.ServerEnvironment
import com.garmin.android.apps.golf.dto.omt.CourseImageDTO
import com.garmin.android.apps.golf.dto.omt.ImageIdentifierDTO
import com.garmin.android.apps.golf.map.DeviceMapInfo
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.HttpUrlConnectionUtil
import com.garmin.android.apps.golf.util.HttpUrlConnectionUtil.Method
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.proto.generated.GDIInternationalGolf
import com.google.gson.reflect.TypeToken
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import standin.net.ServerSetting

/**
 * Holds no fields; each call opens its own connection, so calls share nothing beyond the settings
 * read in getBaseUrl.
 */
object GolfCourseApiCaller {
    /**
     * Creates ServiceResponse
     *
     * @param url      URL to make request to
     * @param method   HTTP method enum (GET, PUT, POST, etc.)
     * @param postData JSON string of request body
     * @param headers  HashMap of request headers
     * @return ServiceResponse Object
     * @throws IOException
     */
    @Throws(IOException::class)
    private fun makeApiCall(
        url: String,
        method: Method,
        postData: String?,
        headers: HashMap<String, String>
    ): ServiceResponse {
        // A fresh helper per call; its headers, connection and outputStream fields are filled here
        // before writeBody or readResponse is called on it.
        val util = HttpUrlConnectionUtil()
        util.headers = HashMap()
        // The URL passes through ServerSetting.rewrite before the connection is opened; no traffic
        // is sent until the body is written or the response code is read.
        util.connection = ServerSetting.rewrite(URL(url)).openConnection() as HttpURLConnection
        // Caller headers are applied before any branch touches the streams, since request
        // properties can no longer be set once the connection is established.
        for (entry in headers) {
            util.connection.setRequestProperty(entry.key, entry.value)
        }
        // Each branch yields the HTTP status; for POST and PUT, postData is written to the output
        // stream before the status is read.
        val responseCode: Int = when (method) {
            Method.POST -> {
                util.connection.run {
                    doInput = true
                    requestMethod = "POST"
                    doOutput = true
                    util.outputStream = outputStream
                    util.writeBody(postData)
                    util.getResponseCode()
                }
            }
            Method.PUT -> {
                util.connection.run {
                    doInput = true
                    requestMethod = "PUT"
                    doOutput = true
                    // Only PUT sets timeouts, 3 seconds to connect and 30 to read; the other
                    // methods keep the connection defaults.
                    connectTimeout = 3000
                    readTimeout = 30000
                    util.outputStream = outputStream
                    util.writeBody(postData)
                    util.getResponseCode()
                }
            }
            Method.DELETE -> {
                // DELETE sends nothing and yields -1, which falls into the non-200 branch below
                // and ends as status 500.
                error("GolfCourseApiCaller", "makeApiCallWithMethod called with unsupported DELETE method")
                -1
            }
            Method.GET -> {
                // GET only reads the status, which sends the request with the connection's default
                // method, GET.
                util.getResponseCode()
            }
        }
        // Starts with a placeholder body; only the 200 branch replaces it, so any other status
        // keeps "nothing" as the body.
        val serviceResponse = ServiceResponse().apply {
            body = "nothing"
            statusCode = responseCode
        }
        try {
            // Body handling is chosen by URL path first and by Accept header second, so a binary
            // Accept on one of the three update endpoints is still read as text.
            if (HttpURLConnection.HTTP_OK == responseCode) {
                if (url.contains("CourseViewData/checkForImageUpdates")) {
                    // Image update results are stored exactly as read, without any JSON check.
                    val imagesIdentifierList = util.readResponse()
                    serviceResponse.setBody(imagesIdentifierList)
                } else if (url.contains("CourseViewData/checkForCourseUpdates")) {
                    val courseVersionList = util.readResponse()
                    // Parsing into a JSONArray and back checks that the body is an array; a
                    // non-array body raises JSONException and yields status 13.
                    serviceResponse.setBody(JSONArray(courseVersionList).toString())
                } else if (url.contains("CourseViewData/checkForGCMapUpdates")) {
                    val functionResultGCDTO = util.readResponse()
                    serviceResponse.setBody(JSONArray(functionResultGCDTO).toString())
                } else if (headers.containsKey("Accept") && headers.containsValue("application/octet-stream")) {
                    // Copies the stream in 8 KB chunks until read returns -1; use closes the
                    // stream and the finally block disconnects even if reading fails.
                    val inputBuffer = ByteArray(8192)
                    val inputStream = util.connection.inputStream

                    val bos = ByteArrayOutputStream()
                    var n: Int
                    try {
                        inputStream.use { stream ->
                            while (stream.read(inputBuffer).also { n = it } >= 0) {
                                bos.write(inputBuffer, 0, n)
                            }
                        }
                    } finally {
                        util.connection.disconnect()
                    }
                    // The binary body is returned as Base64 so it fits the String body; the
                    // DEFAULT flag wraps the output with line breaks.
                    serviceResponse.setBody(Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT))
                } else {
                    // Any other 200 response must be a JSON object; an array or malformed body
                    // raises JSONException.
                    val res = JSONObject(util.readResponse())
                    serviceResponse.setBody(res.toString())
                }
            } else {
                // Every non-200 code, including 201 and the DELETE -1, is reported as 500.
                serviceResponse.statusCode = 500
            }
        } catch (e: JSONException) {
            // Only JSON parse failures are caught here and become status 13; IOExceptions from
            // reading propagate to the caller.
            serviceResponse.statusCode = 13
        }
        return serviceResponse
    }

    /**
     * A simple wrapper around the HTTP response for API calls.
     *
     *@property statusCode
     *@property body
     *@method setBody Sets body based on statusCode, may set body to error message
     */
    class ServiceResponse {
        /**
         * A plain field for Java callers; it must be set before setBody, because setBody branches
         * on it.
         */
        @JvmField
        var statusCode = 0
        @JvmField
        var body: String? = null
        /**
         * With status 200 or 201 the value is kept as given; otherwise, if the value is a JSON
         * object holding an errorMessage string, that message replaces it, and if parsing fails or
         * the key is missing the raw value stays. For example, status 400 with
         * {"errorMessage":"bad id"} leaves body as bad id.
         */
        fun setBody(value: String?) {
            body = value
            if (statusCode == HttpURLConnection.HTTP_OK ||
                statusCode == HttpURLConnection.HTTP_CREATED
            ) {
                return
            } else {
                try {
                    val j = JSONObject(value)
                    body = j.getString("errorMessage")
                } catch (e: Exception) {
                    body = value
                }
            }
        }
    }

    /**
     * Default JSON request headers
     *
     * @return header map
     */
    private fun defaultHeaders(): HashMap<String, String> {
        // Used by the POST calls and the image fetches; fetchCourseMapData builds its own Accept
        // header instead.
        return hashMapOf(
            "Content-Type" to "application/json",
            "Accept" to "application/json"
        )
    }

    /**
     * POST request
     *
     * @return response data
     */
    @JvmStatic
    private fun postRequest(postData: String, url: String): ServiceResponse? {
        // Prefixes the environment base URL and sends the JSON body; an IOException is handed to
        // a_2.z and turned into a null result, so callers must handle null as well as a failed
        // status.
        try {
            val requestUrl = getBaseUrl() + url
            return makeApiCall(requestUrl, Method.POST, postData, defaultHeaders())
        } catch (e: IOException) {
            a_2.z("POSTRequest: ", e.message, "GolfCourseApiCaller")
        }
        return null
    }

    /**
     * fetch Course Bundle DTO
     *
     * @param globalLayoutId
     * @param buildId
     * @return response data
     */
    @JvmStatic
    fun fetchCourseMapData(globalLayoutId: Int, buildId: Int, briviVan: Boolean, userGuid: Long?, binaryOutput: Boolean): ServiceResponse? {
        try {
            // For example, buildId 7 and globalLayoutId 3931843 give
            // "CourseViewData/courseData/7,3931843,32", with "/Hazards" appended when
            // briviVan is set.
            var url = "CourseViewData/courseData/{build_id},{global_layout_id},{bits}".replace("{build_id}", buildId.toString())
            url = url.replace("{global_layout_id}", globalLayoutId.toString())
            url = url.replace("{bits}", "32")
                // The Hazards suffix is added after the bits placeholder is filled, so it always
                // ends the path.
                if (briviVan) {
                    url += "/Hazards"
                }

            // binaryOutput picks octet-stream, which makes makeApiCall return the body as Base64
            // text; otherwise the body must parse as a JSON object.
            val requestHeaders : HashMap<String,String> = hashMapOf(
                "Accept" to if (binaryOutput) {
                    "application/octet-stream"
                } else {
                    "application/json; charset=utf-8"
                })

            // Garmin-UnitId carries the user guid as decimal text and is left out entirely when
            // the guid is null.
            if (userGuid != null) {
                requestHeaders["Garmin-UnitId"] = userGuid.toString()
            }

            // No Content-Type is sent, since a GET has no body.
            return makeApiCall(getBaseUrl() + url, Method.GET, null, requestHeaders)
        } catch (e: IOException) {
            a_2.z("fetchCourseMapData: ", e.message, "GolfCourseApiCaller")
        }
        return null
    }

    /**
     * Check course version updates
     *
     * @param courses: the list of course will be checked for updates
     *          Request body is in json format, separate json array includes separate json object for each course.
     *          [{
     *               "BuildId": 2,
     *               "GlobalLayoutId": 3931843,
     *               "Version": 10
     *           }, {
     *               "BuildId": 33455675,
     *               "GlobalLayoutId": 3931843,
     *               "Version": 10
     *           }, {
     *              ...
     *           }]
     * @return response data
     */
    @JvmStatic
    fun checkForCourseUpdates(courses: List<GDIInternationalGolf.CourseUpdateRequestInfo>): ServiceResponse? {
        // Courses lacking a build id or a global id are dropped; if all are dropped, an empty
        // array is still posted.
        val jsonArray = JSONArray()
        courses.forEach { updateRequestInfo ->

            if (updateRequestInfo.hasBuildId() && updateRequestInfo.hasGlobalId()) {
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("BuildId", updateRequestInfo.buildId)
                    jsonObject.put("GlobalLayoutId", updateRequestInfo.globalId)
                    // Version is sent as read, with no presence check, unlike the two ids.
                    jsonObject.put("Version", updateRequestInfo.version)
                    jsonArray.put(jsonObject)
                } catch (e: JSONException) {
                    // A failed put skips only this course, because the object is added to the
                    // array only after all three puts succeed.
                    a_2.z("checkForCourseUpdates: ", e.message, "GolfCourseApiCaller")
                }
            }
        }
        val listOfCoursesWithVersion = jsonArray.toString()
        // makeApiCall has already checked that a 200 body is a JSON array; the response is
        // returned unparsed, or null on IOException.
        return postRequest(listOfCoursesWithVersion, "CourseViewData/checkForCourseUpdates")
    }

    /**
     * Call the server to check version of map for specific course
     *
     * return list of [ImageIdentifierDTO] that can be used to compare versions for each course
     */
    @WorkerThread
    @JvmStatic
    fun checkForImageUpdates(courses: List<DeviceMapInfo>): List<ImageIdentifierDTO>? {
        try {
            // Version and PartNumber are sent only when present, and IsPacificRegion only for
            // premium maps whose isNonEnglishMap is set.
            val jsonArray = JSONArray().apply {
                for (mapInfo in courses) {
                    val jsonObject = JSONObject()
                    jsonObject.put("GlobalLayoutId", mapInfo.courseId)
                    mapInfo.version?.let { jsonObject.put("Version", it) }
                    mapInfo.partNumber?.let { jsonObject.put("PartNumber", it) }
                    if (mapInfo is DeviceMapInfo.PremiumMapInfo) {
                        mapInfo.isNonEnglishMap?.let { jsonObject.put("IsPacificRegion", it) }
                    }
                    put(jsonObject)
                }
            }
            val url = "CourseViewData/checkForImageUpdates"
            val result = postRequest(jsonArray.toString(), url)
            // Only a 200 with a non-null body is decoded, into a list whose items may be null.
            if (isSuccessful(result)) {
                result?.body?.let {
                    if (result != null && it != null) {
                        val matchType = object : TypeToken<ArrayList<ImageIdentifierDTO?>?>() {}.type
                        return GolfGson.getDefaultInstance().fromJson(it, matchType)
                    } else {
                        error("GolfCourseApiCaller", "checkForPreloadedCourseImageUpdates: result was null")
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, including malformed JSON rejected by Gson, ends in a null result.
            a_2.z("checkForPreloadedCourseImageUpdates: ", e.message, "GolfCourseApiCaller")
        }
        return null
    }

    /**
     * Fetch map image data by global layout id
     *
     * @param globalLayoutId
     * @return CourseImageDTO
     */
    @WorkerThread
    @JvmStatic
    fun fetchMapImageData(globalLayoutId: Int, buildId: Int, urlTemplate: String): CourseImageDTO? {
        try {
            // Fills {globalLayoutId} and {buildId} in the caller's template and leaves other
            // placeholders as they are; for example, "maps/{globalLayoutId}/{buildId}" with
            // 3931843 and 7 becomes "maps/3931843/7".
            var url = urlTemplate.replace("{globalLayoutId}", "$globalLayoutId")
            url = url.replace("{buildId}", "$buildId")
            val requestUrl = getBaseUrl() + url
            // The default JSON headers mean the body must be a JSON object, or makeApiCall reports
            // status 13 and isSuccessful fails.
            val response = makeApiCall(requestUrl, Method.GET, null, defaultHeaders())
            if (isSuccessful(response)) {
                response?.body?.let {
                    if (response != null && it != null) {
                        debug("GolfCourseApiCaller", "fetchMapImageDataFromURL: URL=$urlTemplate, result=$it")
                        return GolfGson.getDefaultInstance().fromJson(it, CourseImageDTO::class.java)
                    } else {
                        error("GolfCourseApiCaller", "fetchMapImageDataFromURL: URL=$urlTemplate, result was null")
                    }
                }
            }
        } catch (e: Exception) {
            error("GolfCourseApiCaller", "fetchMapImageDataFromURL: URL=$urlTemplate, ${e.message}")
        }
        return null
    }

    /**
     * Matches server environments to the Connect environment by name; when no Connect environment
     * is set the name is null, so only an entry whose Connect environment name is also null can
     * match before the production fallback.
     */
    fun getBaseUrl(): String {
        val env = AppAuthHelper.getConnectEnvironment()?.name
        // pick the first server environment matching the current Connect environment, production otherwise
        val serviceSettings = GolfSettingsManager.environments
        val selectedEnv: ServerEnvironment? = serviceSettings.find { it?.connectEnvironment?.name == env }
            ?: GolfSettingsManager.productionEnvironment
        // Callers append paths without a leading slash, so any separator has to come from baseUrl
        // itself.
        return "https://" + selectedEnv?.baseUrl
    }

    @WorkerThread
    @JvmStatic
    fun fetchMapImageDataByPartNumber(
        globalLayoutId: Int,
        version: Int,
        partNumber: String,
        urlTemplate: String
    ): CourseImageDTO? {
        try {
            // Substitutes {partNumber}, {globalLayoutId} and {version}; the part number is
            // inserted as given, without URL encoding.
            var url = urlTemplate.replace("{partNumber}", partNumber)
            url = url.replace("{globalLayoutId}", "$globalLayoutId")
            url = url.replace("{version}", "$version")
            val requestUrl = getBaseUrl() + url
            val response = makeApiCall(requestUrl, Method.GET, null, defaultHeaders())
            if (isSuccessful(response)) {
                response?.body?.let {
                    if (response != null && it != null) {
                        // Unlike fetchMapImageData, the successful body is parsed without being
                        // logged first.
                        return GolfGson.getDefaultInstance().fromJson(it, CourseImageDTO::class.java)
                    } else {
                        error("GolfCourseApiCaller", "fetchMapImageDataFromUrlWithPartNum: URL={$urlTemplate}, result was null")
                    }
                }
            }
        } catch (e: Exception) {
            a_2.z("fetchMapImageDataFromUrlWithPartNum: ", e.message, "GolfCourseApiCaller")
        }
        return null
    }

    /**
     * Checks whether a response was successful
     *
     * @param response a ServiceResponse object
     * @return true if response is successful, false otherwise
     */
    @JvmStatic
    internal fun isSuccessful(response: ServiceResponse?): Boolean {
        // If we got a response and it has a status code of success, return true, else false.
        if (null != response && HttpURLConnection.HTTP_OK == response.statusCode &&
            null != response.body
        ) {
            // Status 201 counts as failure here, though makeApiCall already maps every non-200
            // code to 500.
            return true
        }
        return false
    }

    /**
     * @param courses : is the list of registered course (or maps) mapInfo
     * check course(s) for map updates
     */
    @WorkerThread
    fun checkForMapUpdates(
            courses: List<DeviceMapInfo.PremiumMapInfo>
    ): List<ImageIdentifierDTO>? {
        try {
            // Builds the same fields as checkForImageUpdates, but every entry is premium, so
            // IsPacificRegion is considered for each.
            val jsonArray = JSONArray().apply {
                for (mapInfo in courses) {
                    val jsonObject = JSONObject().apply {
                        put("GlobalLayoutId", mapInfo.courseId)

                        if (mapInfo.version != null) {
                            put("Version", mapInfo.version)
                        }

                        if (mapInfo.partNumber != null) {
                            put("PartNumber", mapInfo.partNumber)
                        }

                        val isNonEnglishMap = mapInfo.isNonEnglishMap
                        if (isNonEnglishMap != null) {
                            put("IsPacificRegion", isNonEnglishMap)
                        }
                    }

                    put(jsonObject)
                }
            }
            // Posts to the green contour endpoint, whose 200 body makeApiCall checks as a JSON
            // array before it reaches Gson.
            val response = postRequest(jsonArray.toString(), "CourseViewData/checkForGCMapUpdates")
            if (isSuccessful(response)) {
                response?.body?.let {
                    if (response != null && it != null) {
                        val type = object : TypeToken<List<ImageIdentifierDTO?>?>() {}.type
                        return GolfGson.getDefaultInstance().fromJson(it, type)
                    } else {
                        error("GolfCourseApiCaller", "checkForGreenContourImageUpdates: result was null")
                    }
                }
            }
        } catch (e: Exception) {
            // Failures of any kind are handed to a_2.z and the method returns null, so null means
            // either an error or an unsuccessful response.
            a_2.z("checkForGreenContourImageUpdates", e.message, "GolfCourseApiCaller")
        }

        return null
    }
}

package com.garmin.android.apps.golf.util

import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection

/**
 * One request over an HttpURLConnection: the caller opens [connection] and sets its request
 * properties and method, then writes the body, reads the response code and reads the body.
 */
class HttpUrlConnectionUtil {

    /** HTTP methods the callers choose from. */
    enum class Method { GET, POST, PUT, DELETE }

    var headers: HashMap<String, String> = HashMap()

    lateinit var connection: HttpURLConnection

    /** The connection's output stream, set by the caller for requests with a body. */
    var outputStream: OutputStream? = null

    /** Writes the body as UTF-8 to [outputStream] and closes it; a null body writes nothing. */
    @Throws(IOException::class)
    fun writeBody(body: String?) {
        val stream = outputStream ?: return
        stream.use { if (body != null) it.write(body.toByteArray(Charsets.UTF_8)) }
    }

    /** Sends the request if not sent yet and answers the status code. */
    @Throws(IOException::class)
    fun getResponseCode(): Int = connection.responseCode

    /** The response body as UTF-8 text; an error status reads the error stream. */
    @Throws(IOException::class)
    fun readResponse(): String {
        val stream = if (connection.responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
            connection.inputStream
        } else {
            connection.errorStream ?: return ""
        }
        return stream.bufferedReader(Charsets.UTF_8).use { it.readText() }
    }
}

/*
 * Logs each HTTP exchange as a single message. The request part holds the request line, body
 * metadata, headers and, when readable and small enough, the body. The response part holds status,
 * URL, elapsed time, headers and body under the same checks. The request text is built before
 * proceed and then prefixed to either the response text or a failure line, so the logger runs once
 * per exchange. Readability and content encoding are decided by the two companion helpers, and the
 * response is returned with its body still unread by the caller.
 */
package com.garmin.android.consent.data.api

import java.io.EOFException
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import okio.Buffer

/**
 * Interceptor that logs requests and responses. Authorization request headers as well as encoded
 * or oversized bodies are left out of the log.
 */
class LoggingInterceptor(private val logger: (String) -> Unit) : Interceptor {

    // For Request: 100K
    private val maxRequestBodySize = 100 * 1024

    // For Response: 10K
    private val maxResponseBodySize = 10 * 1024

    /**
     * Fallback used when a body's content type carries no charset parameter.
     */
    private val charset = Charset.forName("UTF-8")

    override fun intercept(chain: Interceptor.Chain): Response {
        // Request
        val realChain = chain as RealInterceptorChain
        val request = realChain.request()
        val requestStringBuilder = StringBuilder()
        requestStringBuilder.apply {
            val method = request.method
            val headers = request.headers

            // For an interceptor registered with addInterceptor, connection() is null, so the line
            // shows HTTP_1_1 instead of the negotiated protocol.
            append("--> ").append(method).append(' ').append(request.url).append(' ').append(
                realChain.connection()?.protocol() ?: Protocol.HTTP_1_1
            ).append('\n')

            // Content-Type and Content-Length are read from the body because they may be absent
            // from the headers. A contentLength of -1 means unknown and is not printed.
            request.body?.let { body ->
                body.contentType()?.let { append("Content-Type: $it").append('\n') }
                if (body.contentLength() != -1L) {
                    append("Content-Length: ${body.contentLength()}").append('\n')
                }
            }

            headers.forEach { header ->
                val name = header.first
                val headerKey = name.lowercase(Locale.US)
                // These two names are skipped because they were already printed from the body
                // above. Authorization is left out in any letter case.
                if (headerKey != "content-type" && headerKey != "content-length" && !name.equals("Authorization", ignoreCase = true)) {
                    append(name).append(": ").append(header.second).append('\n')
                }
            }

            if (request.body == null) {
                append("--> END $method").append('\n')
            } else if (isBodyEncoded(headers)) {
                append("--> END $method (encoded body omitted)").append('\n')
            } else {
                val requestBody: RequestBody = request.body!!
                val requestBuffer = Buffer()
                // The body is serialized into a separate in-memory buffer just to inspect it.
                requestBody.writeTo(requestBuffer)

                if (isReadableBody(requestBody.contentType(), requestBuffer)) {
                    // Example: a 153,600-byte JSON body exceeds 102,400, so only its size is
                    // logged.
                    if (requestBuffer.size > maxRequestBodySize) {
                        append("--> END $method (").append(requestBuffer.size).append("-byte body omitted)").append('\n')
                    } else {
                        append(requestBuffer.readString(requestBody.contentType()?.charset(charset) ?: charset))
                        append("\n--> END $method (${requestBody.contentLength()}-byte body)").append('\n')
                    }
                } else {
                    append("--> END $method (binary ${requestBody.contentLength()}-byte body omitted)").append('\n')
                }
            }
        }

        // The clock starts after the request text is built, so tookMs covers proceed and the
        // network only.
        val startNs = System.nanoTime()

        // Response
        val response: Response

        // A failure is logged together with the request text and then rethrown unchanged.
        try {
            response = realChain.proceed(request)
        } catch (e: Exception) {
            logger("${requestStringBuilder}<-- HTTP FAILED: $e\n")
            throw e
        }

        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

        val stringBuilder = StringBuilder()
        stringBuilder.append("${requestStringBuilder}<-- ${response.code} ${response.message} ${response.request.url} (${tookMs}ms, ")

        val responseBody = response.body
        val source = responseBody?.source()
        // Asking for Long.MAX_VALUE bytes buffers the whole body inside the source without
        // consuming it, so the caller can still read it afterwards.
        source?.request(9223372036854775807)

        // A null buffer happens only when there is no response body. An empty body still gives a
        // buffer and logs as a 0-byte body.
        val buffer = if (responseBody !== null && source !== null) {
            source.buffer
        } else {
            null
        }

        if (buffer == null) {
            stringBuilder.append("empty body)\n")
        } else {
            stringBuilder.append("${buffer.size}-byte body)\n")
        }

        response.headers.forEach { header ->
            stringBuilder.append(header.first).append(": ").append(header.second).append('\n')
        }

        if (responseBody !== null && buffer !== null) {
            val responseHeaders = response.headers
            if (isBodyEncoded(responseHeaders)) {
                stringBuilder.append("<-- END HTTP (encoded body omitted)\n")
            } else if (isReadableBody(responseBody.contentType(), buffer)) {
                // Example: a 12,000-byte text body exceeds 10,240, so only its size is logged.
                if (buffer.size > maxResponseBodySize) {
                    stringBuilder.append("<-- END HTTP (${buffer.size}-byte body omitted)\n")
                } else {
                    // Reading from a clone leaves the source's buffer intact for the caller.
                    stringBuilder.append(buffer.clone().readString(responseBody.contentType()?.charset(charset) ?: charset))
                    stringBuilder.append("\n<-- END HTTP (${buffer.size}-byte body)\n")
                }
            } else {
                stringBuilder.append("<-- END HTTP (binary ${buffer.size}-byte body omitted)\n")
            }
        } else {
            stringBuilder.append("<-- END HTTP\n")
        }

        logger(stringBuilder.toString())

        return response
    }

    companion object {
        /**
         * Together these cap sniffing at 16 code points within the first 64 bytes.
         */
        private const val MAX_NUM_OF_CHARACTER_TO_CHECK_IS_READABLE_BODY = 16
        private const val SNIFF_BUFFER_LENGTH_TO_CHECK_IS_READABLE_BODY: Long = 64
        private val ACCEPTABLE_BODY_SUBTYPE_FOR_TEXT = arrayOf("css", "html", "javascript", "plain", "xml")

        /**
         * True if the headers declare a content encoding other than identity.
         */
        @JvmStatic
        fun isBodyEncoded(headers: Headers): Boolean {
            val contentEncoding = headers.get("Content-Encoding")
            // Example: "gzip" gives true, "Identity" gives false, and a missing header gives
            // false.
            return contentEncoding != null && contentEncoding.lowercase(Locale.US) != "identity"
        }

        /**
         * Returns true if the provided body looks readable.
         * Known text, JSON and XML media types count as readable; image, audio, video, font and
         * octet-stream ones don't. Otherwise the first [SNIFF_BUFFER_LENGTH_TO_CHECK_IS_READABLE_BODY]
         * bytes are sniffed, and the body counts as readable unless one of the first
         * [MAX_NUM_OF_CHARACTER_TO_CHECK_IS_READABLE_BODY] code points is an ISO control character
         * other than whitespace.
         */
        @JvmStatic
        fun isReadableBody(contentType: MediaType?, buffer: Buffer): Boolean {
            // A null content type, or a type not listed here such as application/pdf, falls
            // through to byte sniffing.
            contentType?.run {
                val type = subtype
                when (this.type) {
                    "application" -> {
                        if (listOf("json", "xml").contains(type)) return true
                        if (setOf("octet-stream").contains(type)) return false
                    }

                    "text" -> {
                        if (ACCEPTABLE_BODY_SUBTYPE_FOR_TEXT.contains(type)) return true
                    }

                    "image", "audio", "video", "font" -> return false
                    else -> {}
                }
            }
            return try {
                val prefix = Buffer()
                // Bodies shorter than 64 bytes are copied whole. For example, a 10-byte body
                // copies 10 bytes.
                val byteCount = SNIFF_BUFFER_LENGTH_TO_CHECK_IS_READABLE_BODY.coerceAtMost(buffer.size)
                buffer.copyTo(prefix, 0, byteCount)
                // The loop stops early when the prefix runs out, so an empty body counts as
                // readable.
                for (unused in 0 until MAX_NUM_OF_CHARACTER_TO_CHECK_IS_READABLE_BODY) {
                    if (prefix.exhausted()) break
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                true
            } catch (e: EOFException) {
                false // Truncated UTF-8 sequence.
            }
        }
    }
}

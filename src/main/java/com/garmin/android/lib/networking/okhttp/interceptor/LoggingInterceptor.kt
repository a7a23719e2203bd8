package com.garmin.android.lib.networking.okhttp.interceptor

import com.garmin.android.lib.networking.okhttp.interceptor.log.LogField

import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

import kotlin.math.max

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

import okio.Buffer

/**
 * An OkHttp interceptor which logs basic information about each request and its response. What
 * is logged is configured through [logFields].
 *
 * @param logFields The set of fields to log.
 * @param logger A callback which takes a single [String] as an argument for logging.
 */
class LoggingInterceptor(
    logFields: Set<LogField>,
    private val logger: (message: String) -> Unit
) : Interceptor {

    companion object {

        /**
         * Used when a body's media type is missing or names no charset.
         */
        private val utf8Charset = Charset.forName("UTF-8")

        private val defaultLogFields = setOf(
            LogField.REQUEST,
            LogField.REQUEST_BODY,
            LogField.RESPONSE,
            LogField.RESPONSE_BODY
        )

        /**
         * A URL containing any of these markers is cut at the first marker found, so the service
         * path and query never reach the log.
         */
        private val serviceUrlMarkers = setOf(
            "appsLibraryExternalServices",
            "appsLibraryProcessServices",
            "appsLibraryBusinessServices"
        )

        /** The maximum length of a printable body (10K). */
        private const val MAX_PRINTABLE_BODY_LENGTH = 10 * 1024

        /** The maximum length of a printable request body (100K). */
        private const val MAX_PRINTABLE_REQUEST_BODY_LENGTH = 100 * 1024

        /**
         * Gets the masked version of a service URL.
         *
         * @param urlString The [String] URL value.
         * @return The masked version of the URL, if masking was applied. Otherwise, the same URL
         * [urlString] is returned.
         */
        fun maskServiceUrl(urlString: String) =
            serviceUrlMarkers
                .firstOrNull { urlString.contains(it) }
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    urlString.substring(0, max(urlString.indexOf(it), 0)) + "****"
                }
                ?: urlString

        /**
         * Returns true if the body in question probably contains human readable text. Uses a small
         * sample of code points to detect unicode control characters commonly used in binary file
         * signatures.
         */
        private fun Buffer.isProbablyUtf8(): Boolean {
            try {
                val prefix = Buffer()
                // At most 64 bytes are copied into a separate buffer. The original stays unread,
                // so it can still be printed or sent afterwards.
                val byteCount = size.coerceAtMost(64)
                copyTo(prefix, 0, byteCount)
                // Only the first 16 code points are checked. A shorter body, including an empty
                // one, stops at exhausted() and counts as text.
                for (i in 0 until 16) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    // Control characters such as NUL mark binary data. Tab, newline and carriage
                    // return pass because they are whitespace.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (_: EOFException) {
                return false // Truncated UTF-8 sequence.
            }
        }

        /**
         * Checks if a `Content-Encoding` header is present and denotes a body encoding other than
         * identity.
         */
        private fun Headers.isBodyEncoded(): Boolean {
            // The value is lowercased with Locale.US so "IDENTITY" matches too, and device locale
            // casing cannot change the comparison.
            val value = this["Content-Encoding"]?.lowercase(Locale.US)
            return value != null && value != "identity"
        }

        /**
         * Returns true if the body is textual and therefore loggable, or false otherwise. Returns null
         * if we can't reach a reasonable conclusion of whether the body type would make logging
         * appropriate, so the body will be checked inline to determine whether it can be logged.
         */
        private fun MediaType?.isTextualBody(): Boolean? {
            // Without a media type there is no verdict, so the caller falls back to sniffing the
            // bytes.
            this ?: return null
            val subtype = subtype
            // A false result skips buffering entirely. For responses a true result is used as is.
            // For requests, both true and null still go through the UTF-8 sniff.
            return when (type) {
                "audio", "font", "image", "multipart", "video" -> false
                "application" -> when (subtype) {
                    "json",
                    "xml" -> true
                    "octet-stream" -> false
                    else -> null
                }
                "text" -> when (subtype) {
                    "css",
                    "html",
                    "javascript",
                    "plain",
                    "xml" -> true
                    else -> null
                }
                else -> null
            }
        }
    }

    /** A thread-safe set of the provided [LogField] logging flags. */
    internal val logFields: CopyOnWriteArraySet<LogField> = CopyOnWriteArraySet(logFields)

    /** The no-argument form is not supported and always fails with a [NullPointerException]. */
    constructor() : this(defaultLogFields, throw NullPointerException())

    /**
     * Logs the request and its response according to [logFields].
     *
     * @param chain The [Interceptor.Chain].
     * @return The [Response].
     * @see [Interceptor.intercept]
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = StringBuilder()

        // This throws ClassCastException for any chain that is not a RealInterceptorChain.
        val requestChain = chain as RealInterceptorChain
        val request = requestChain.request()

        // REQUEST_WITH_AUTHORIZATION on its own also enables request logging, and additionally
        // keeps Authorization headers in the output.
        if (LogField.REQUEST in logFields ||
            LogField.REQUEST_WITH_AUTHORIZATION in logFields
        ) {
            val method = request.method
            val requestHeaders = request.headers

            // Basic log message for the request.
            builder.append("--> ")
                .append(method)
                .append(' ')
                // Obfuscate service URLs.
                .append(maskServiceUrl(request.url.toString()))
                .append(' ')
                .append(requestChain.connection()?.protocol() ?: Protocol.HTTP_1_1).append('\n')

            // Write out common headers for the request.
            val requestBody = request.body
            // Content type and length are taken from the body. The matching header entries are
            // skipped below so each appears once.
            if (requestBody != null) {
                requestBody.contentType()?.let {
                    builder.append("Content-Type: ")
                        .append(it)
                        .append('\n')
                }
                // A length of -1 means the body length is unknown.
                if (requestBody.contentLength() != -1L) {
                    builder.append("Content-Length: ")
                        .append(requestBody.contentLength())
                        .append('\n')
                }
            }

            // Write out the request headers, including per-request Authorization headers if enabled.
            for (i in 0 until requestHeaders.size) {
                val name = requestHeaders.name(i)
                val value = requestHeaders.value(i)
                val lowercaseName = name.lowercase(Locale.US)

                // Header names are case-insensitive in HTTP, so they are compared in lowercase.
                if (lowercaseName == "content-type" ||
                    lowercaseName == "content-length" ||
                    (
                        lowercaseName == "authorization" &&
                            LogField.REQUEST_WITH_AUTHORIZATION !in logFields
                        )
                ) {
                    continue
                }

                builder.append(name).append(": ").append(value).append('\n')
            }

            // Write the buffered request body.
            if (requestBody == null || LogField.REQUEST_BODY !in logFields) {
                builder.append("--> END ").append(method).append('\n')
            } else if (requestHeaders.isBodyEncoded()) {
                builder.append("--> END ")
                    .append(method)
                    .append(" (encoded body omitted)")
                    .append('\n')
            } else if (requestBody.isOneShot()) {
                // A one-shot body can be written only once. Buffering it here would use it up
                // before the call proceeds.
                builder.append("--> END ")
                    .append(method)
                    .append(" (one shot body omitted)")
                    .append('\n')
            } else {
                val buffer = Buffer()
                // Unless the body type marks it as binary, buffer the body and check it inline.
                var isPrintable = requestBody.contentType().isTextualBody()
                // The body is written into a local buffer, so the request itself still carries its
                // body to proceed().
                if (isPrintable != false) {
                    requestBody.writeTo(buffer)
                    isPrintable = buffer.isProbablyUtf8()
                }

                if (isPrintable == true) {
                    // Don't log extremely long bodies.
                    if (buffer.size > MAX_PRINTABLE_REQUEST_BODY_LENGTH) {
                        builder.append("--> END ")
                            .append(method)
                            .append(" (")
                            .append(buffer.size)
                            .append("-byte body omitted)\n")
                    } else {
                        val contentType = requestBody.contentType()
                        // A charset parameter on the media type wins; UTF-8 is used otherwise.
                        val charset: Charset = contentType?.charset(utf8Charset) ?: utf8Charset
                        builder.append(buffer.readString(charset)).append('\n')
                        builder.append("--> END ")
                            .append(method)
                            .append(" (")
                            .append(requestBody.contentLength())
                            .append("-byte body)")
                            .append('\n')
                    }
                } else {
                    builder.append("--> END ")
                        .append(method)
                        .append(" (binary ")
                        .append(requestBody.contentLength())
                        .append("-byte body omitted)")
                        .append('\n')
                }
            }
        }

        // Timing starts only after the request text is built, so string building is not counted.
        val startTimeNanos = System.nanoTime()
        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            // The request part built so far is logged together with the failure, then the same
            // exception is rethrown to the caller.
            builder.append("<-- HTTP FAILED: ")
                .append(e)
                .append('\n')
            logger(builder.toString())
            throw e
        }

        // Response output depends on RESPONSE alone. With only RESPONSE_BODY set, nothing about
        // the response is logged.
        if (LogField.RESPONSE in logFields) {
            // Determine the amount of time spent.
            val endTimeMillis = System.nanoTime() - startTimeNanos
            val elapsedTimeMillis = TimeUnit.NANOSECONDS.toMillis(endTimeMillis)

            builder.append("<-- ")
                .append(response.code)
                .append(' ')
                .append(response.message)
                .append(' ')
                .append(maskServiceUrl(response.request.url.toString()))
                .append(" (")
                .append(elapsedTimeMillis)
                .append("ms, ")

            val responseHeaders = response.headers

            // Buffer the whole response body to report its size.
            val body = response.body
            val source = body?.source()

            val buffer: Buffer? =
                if (body != null && source != null) {
                    // This loads the whole body into the source's own buffer without consuming it,
                    // so the caller can still read every byte. The full body is held in memory.
                    source.request(Long.MAX_VALUE)
                    source.buffer
                } else {
                    null
                }

            // The buffer is null only when there is no body. A body with zero bytes prints "0-byte
            // body".
            if (buffer == null) {
                builder.append("empty body)").append('\n')
            } else {
                builder.append(buffer.size).append("-byte body)").append('\n')
            }

            // Write out the response headers.
            for (i in 0 until responseHeaders.size) {
                val name = responseHeaders.name(i)
                val value = responseHeaders.value(i)
                builder.append(name).append(": ").append(value).append('\n')
            }

            // Attempt capture of the response body inline.
            if (body == null || buffer == null || LogField.RESPONSE_BODY !in logFields) {
                builder.append("<-- END HTTP").append('\n')
            } else {
                if (responseHeaders.isBodyEncoded()) {
                    builder.append("<-- END HTTP (encoded body omitted)").append('\n')
                } else {
                    // For responses, a definite verdict from the media type is trusted. Only an
                    // unknown type is sniffed.
                    val isPrintable =
                        body.contentType().isTextualBody() ?: buffer.isProbablyUtf8()
                    if (isPrintable) {
                        // The limit is 10 KiB, i.e. 10240 bytes.
                        if (buffer.size > MAX_PRINTABLE_BODY_LENGTH) {
                            builder.append("<-- END HTTP (")
                                .append(buffer.size)
                                .append("-byte body omitted)")
                                .append('\n')
                        } else {
                            // readString consumes what it reads, so a clone is read. The source's
                            // buffer keeps the body for the caller.
                            val clonedBuffer = buffer.clone()
                            val contentType = body.contentType()
                            val charset: Charset = contentType?.charset(utf8Charset) ?: utf8Charset
                            builder.append(clonedBuffer.readString(charset)).append('\n')
                            builder.append("<-- END HTTP (")
                                .append(buffer.size)
                                .append("-byte body)")
                                .append('\n')
                        }
                    } else {
                        builder.append("<-- END HTTP (binary ")
                            .append(buffer.size)
                            .append("-byte body omitted)").append('\n')
                    }
                }
            }
        }

        // Request and response go out in one logger call, so the whole exchange arrives as a
        // single message.
        logger(builder.toString())
        return response
    }
}

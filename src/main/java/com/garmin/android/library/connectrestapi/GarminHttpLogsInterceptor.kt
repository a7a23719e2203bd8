/*
 * Logs each HTTP exchange that passes through an OkHttp chain as one debug entry on the
 * "ConnectRestApiTrace" logger. The entry holds the request line, headers and a readable body,
 * then the status line, timing, headers and body of the response. Bodies that are content-encoded,
 * binary by the isReadableText check, or too large are replaced by a note. Nothing is logged until
 * the response arrives or proceed throws, so each exchange produces one entry. The response is
 * returned unchanged, and its body stays unconsumed for the caller.
 */
package com.garmin.android.library.connectrestapi

import androidx.documentfile.provider.a_2
import com.garmin.glogger.Glogger
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.Protocol
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.Connection
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.internal.http.promisesBody
import okio.Buffer

/**
 * Logging interceptor for requests and responses.
 */
open class GarminHttpLogsInterceptor : okhttp3.Interceptor {

  @Throws(IOException::class)
  @Suppress("ComplexMethod")
  final override fun intercept(chain: okhttp3.Interceptor.Chain): Response {
    // The cast requires OkHttp's own chain implementation; any other Chain throws
    // ClassCastException here.
    val realChain = chain as RealInterceptorChain
    val request = realChain.request()
    val requestBody: RequestBody? = request.body
    val hasRequestBody = requestBody != null
    val headers = request.headers
    val method = request.method

    val logMessageBuilder = StringBuilder()

    val connection: Connection? = realChain.connection()
    // The connection is null when no connection is bound to the chain, for example in an
    // application interceptor, so HTTP/1.1 is logged as a default.
    val protocol: Protocol = if (connection != null) connection.protocol() else Protocol.HTTP_1_1

    logMessageBuilder.append("--> $method ${request.url} $protocol")
      .append("\n")

    if (hasRequestBody) {
      if (requestBody!!.contentType() != null) {
        logMessageBuilder.append("Content-Type: ")
          .append(requestBody.contentType())
          .append("\n")
      }
      if (requestBody.contentLength() != -1L) {
        logMessageBuilder.append("Content-Length: ")
          .append(requestBody.contentLength())
          .append("\n")
      }
    }

    for (headerIdx in 0 until headers.size) {
      val name = headers.name(headerIdx)

      // Content-Type and Content-Length are skipped because they were taken from the body above,
      // and Authorization is never written to the log.
      if (!"Content-Type".equals(name, ignoreCase = true) &&
        !"Content-Length".equals(name, ignoreCase = true) &&
        !"Authorization".equals(name, ignoreCase = true)
      ) {
        logMessageBuilder.append(name)
          .append(": ")
          .append(headers.value(headerIdx))
          .append("\n")
      }
    }

    var charset: Charset = UTF8_CHARSET

    if (!hasRequestBody) {
      a_2.k(logMessageBuilder, "--> END ", method, "\n")
    } else if (headers["Content-Encoding"].let { it != null && !it.equals("identity", ignoreCase = true) }) {
      a_2.k(logMessageBuilder, "--> END ", method, " (encoded body omitted)\n")
    } else {
      val buffer = Buffer()
      // The body is written into a local Buffer, so reading it as text below consumes only this
      // copy.
      requestBody!!.writeTo(buffer)

      val contentType = requestBody.contentType()
      if (contentType != null) {
        charset = contentType.charset(UTF8_CHARSET)!!
      }

      if (!isReadableText(buffer)) {
        logMessageBuilder.append("--> END $method")
          .append(" (binary ")
          .append(requestBody.contentLength())
          .append("-byte body omitted)\n")
      } else {
        // Request bodies over 102400 bytes are not printed; for example, a 150000-byte JSON body
        // logs only "(150000-byte body omitted)".
        if (buffer.size > 102400L) {
          logMessageBuilder.append("--> END ")
            .append(method)
            .append(" (")
            .append(buffer.size)
            .append("-byte body omitted)\n")
        } else {
          logMessageBuilder.append(buffer.readString(charset))
            .append("\n")
            .append("--> END ")
            .append(method)
            .append(" (")
            .append(requestBody.contentLength())
            .append("-byte body)\n")
        }
      }
    }

    var response: Response
    val startNs = System.nanoTime()

    // If proceed throws, the request part built so far is logged with the failure in one entry,
    // and the exception is rethrown to the caller.
    try {
      response = realChain.proceed(request)
    } catch (e: Exception) {
      Glogger.getLogger("ConnectRestApiTrace")
        .debug(logMessageBuilder.append("<-- HTTP FAILED: $e").append("\n").toString())
      throw e
    }

    // The elapsed time covers everything after this interceptor in the chain, including the
    // network exchange.
    val tookMs: Long = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

    val responseBody = response.body!!
    val contentLength = responseBody.contentLength()
    val contentLengthString = if (contentLength != -1L) "$contentLength-byte" else "unknown-length"
    val responseHeaders = response.headers

    logMessageBuilder.append("<-- ")
      .append(response.code)
      .append(' ')
      .append(response.message)
      .append(' ')
      .append(response.request.url)
      .append(" (")
      .append(tookMs)
      .append("ms, ")
      .append(contentLengthString)
      .append(" body)\n")

    for (headerIdx in 0 until responseHeaders.size) {
      logMessageBuilder.append(responseHeaders.name(headerIdx))
        .append(": ")
        .append(responseHeaders.value(headerIdx))
        .append("\n")
    }

    // promisesBody is false for responses that carry no body, such as a HEAD request or a 204, so
    // nothing is read.
    if (!response.promisesBody()) {
      logMessageBuilder.append("<-- END HTTP\n")
    } else if (responseHeaders["Content-Encoding"].let { it != null && !it.equals("identity", ignoreCase = true) }) {
      logMessageBuilder.append("<-- END HTTP (encoded body omitted)\n")
    } else {
      val source = responseBody.source()
      // Requesting Long.MAX_VALUE bytes buffers the whole response body in the source before it is
      // inspected.
      source.request(Long.MAX_VALUE)
      val buffer = source.buffer

      val contentType = responseBody.contentType()
      charset = if (contentType != null) contentType.charset(UTF8_CHARSET)!! else UTF8_CHARSET

      if (!isReadableText(buffer)) {
        logMessageBuilder.append("<-- END HTTP").append(" (binary ")
          .append(buffer.size)
          .append("-byte body omitted)\n")
      } else {
        // Responses have a smaller limit than requests, at 10240 bytes, so a 20000-byte text body
        // logs only its size.
        if (buffer.size > 10240L) {
          logMessageBuilder.append("<-- END HTTP (")
            .append(buffer.size)
            .append("-byte body omitted)\n")
        } else {
          // Reading from a clone leaves the source's buffered bytes in place, so the caller still
          // receives the full body.
          logMessageBuilder.append(buffer.clone().readString(charset))
            .append("\n")
            .append("<-- END HTTP (")
            .append(buffer.size)
            .append("-byte body)\n")
        }
      }
    }

    Glogger.getLogger("ConnectRestApiTrace").debug(logMessageBuilder.toString())

    return response
  }

  companion object {
    @JvmField
    val UTF8_CHARSET: Charset = Charset.forName("UTF-8")

    /**
     * Checks the first code points of [buffer] for control characters that are not whitespace.
     */
    @JvmStatic
    fun isReadableText(buffer: Buffer): Boolean {
      try {
        val prefix = Buffer()
        // At most 64 bytes are copied, and at most 16 code points of them are checked; an empty
        // buffer counts as readable.
        val byteCount: Long = if (buffer.size < 64L) buffer.size else 64L
        buffer.copyTo(prefix, 0, byteCount)
        for (i in 0 until 16) {
          if (prefix.exhausted()) {
            break
          }
          val codePoint = prefix.readUtf8CodePoint()
          if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
            return false
          }
        }
        return true
      } catch (e: EOFException) {
        // Do nothing.
      }
      return false
    }
  }
}

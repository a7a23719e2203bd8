package com.garmin.android.lib.networking.okhttp.interceptor

import java.io.IOException
import java.io.InputStream

import oauth.signpost.http.HttpRequest

import okhttp3.Request
import okio.Buffer

/**
 * Adapter for [okhttp3.Request] to [oauth.signpost.http.HttpRequest].
 */
internal class OkHttpRequestAdapter : HttpRequest {

  /**
   * Must be set before any other member is called; every method dereferences it with !! and throws
   * otherwise.
   */
  var request: Request? = null

  /** Returns the named header (the signer asks for Authorization) of the request. */
  override fun getHeader(name: String): String? {
    return request!!.header(name)
  }

  /** Replaces the request with a copy carrying the given header (the signer sets Authorization). */
  override fun setHeader(name: String, value: String) {
    // Requests are immutable, so a rebuilt copy replaces this one; header() overwrites any
    // existing value.
    request = request!!.newBuilder().header(name, value).build()
  }

  /** Returns the request URL. */
  override fun getRequestUrl(): String {
    return request!!.url.toString()
  }

  override fun setRequestUrl(url: String) {
    request = request!!.newBuilder().url(url).build()
  }

  override fun getAllHeaders(): Map<String, String> = request!!.headers.toMap()

  override fun unwrap(): Any? = request

  override fun getContentType(): String? {
    val body = request!!.body ?: return null
    val type = body.contentType() ?: return null
    return type.toString()
  }

  @Throws(IOException::class)
  override fun getMessagePayload(): InputStream? {
    val body = request!!.body ?: return null
    // The whole body is written into memory before being exposed as a stream.
    val buffer = Buffer()
    body.writeTo(buffer)
    return buffer.inputStream()
  }

  override fun getMethod(): String {
    return request!!.method
  }
}

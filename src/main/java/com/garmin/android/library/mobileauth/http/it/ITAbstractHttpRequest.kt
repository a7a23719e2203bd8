/*
 * Wraps one blocking HTTP request as an RxJava Single. On subscription the URL is passed through
 * ServerSetting.rewrite, a connection is opened and configured with the request method, and the
 * subclass's sendRequest then signals the observer. Any throwable is logged and sent to onError.
 * The connection is always disconnected afterwards, so subclasses must finish all reading inside
 * sendRequest.
 */
package com.garmin.android.library.mobileauth.http.it

import com.garmin.android.library.mobileauth.exception.RateLimitException
import com.garmin.android.library.mobileauth.util.configureConnection
import io.reactivex.Single
import io.reactivex.SingleObserver
import org.json.JSONException
import org.slf4j.Logger
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import standin.net.ServerSetting

abstract class ITAbstractHttpRequest(
    protected val logger: Logger,
    protected val theRequestMethod: String,
    protected val url: URL
) : Single<Any>() {

    companion object {
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun urlEncode(s: String): String = URLEncoder.encode(s, "UTF-8")
    }

    /**
     * Set in subscribeActual just before sendRequest, and shared with subclasses through this
     * protected field.
     */
    protected var connection: HttpURLConnection? = null

    /** Sends the request on the calling thread and returns its result; its failure is thrown. */
    fun execute(): Any? = blockingGet()

    @Throws(RateLimitException::class, IOException::class, JSONException::class)
    protected abstract fun sendRequest(observer: SingleObserver<in Any>)

    override fun subscribeActual(observer: SingleObserver<in Any>) {
        try {
            connection = ServerSetting.rewrite(url).openConnection() as HttpURLConnection
            connection!!.configureConnection(theRequestMethod)
            sendRequest(observer)
        } catch (e: Throwable) {
            logger.error("", e)
            observer.onError(e)
        } finally {
            // Runs after sendRequest returns or throws, so the streams cannot be used once the
            // observer has been signalled.
            connection?.disconnect()
        }
    }

}

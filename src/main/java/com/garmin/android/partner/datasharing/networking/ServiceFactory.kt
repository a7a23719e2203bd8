/*
 * Every method of a service built here shares one converter, which holds a single request and
 * response serializer pair, and one call adapter bound to the caller's Job. The adapter enqueues
 * each call and feeds its outcome into a CompletableDeferred. When that Deferred completes, its
 * handler releases a per-call supervisor and cancels the HTTP call if the Deferred was cancelled.
 */
package com.garmin.android.partner.datasharing.networking

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Builds the Retrofit services of the partner data-sharing APIs: bodies are written with the given
 * request serializer and read with the given response serializer (JSON, or plain text), and each
 * call returns a [Deferred] that is tied to the caller's [Job], so cancelling the caller
 * cancels the request. A failed HTTP status completes the Deferred with an [HttpException].
 */
internal object ServiceFactory {

    /**
     * Unknown response fields are skipped, so new server fields do not break decoding, and lenient
     * parsing also accepts loosely formatted JSON.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    fun <T> createService(
        client: OkHttpClient,
        service: Class<T>,
        baseUrl: String,
        contentType: ContentType,
        requestSerializer: KSerializer<*>,
        responseSerializer: KSerializer<*>,
        job: Job
    ): T = Retrofit.Builder()
        .client(client)
        .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        .addConverterFactory(SerializerConverterFactory(contentType, requestSerializer, responseSerializer))
        .addCallAdapterFactory(DeferredCallAdapterFactory(job))
        .build()
        .create(service)

    private class SerializerConverterFactory(
        private val contentType: ContentType,
        private val requestSerializer: KSerializer<*>,
        private val responseSerializer: KSerializer<*>
    ) : Converter.Factory() {

        // The requested type is ignored and the same responseSerializer decodes every method's
        // body, so each service built here should return a single type.
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *> = Converter<ResponseBody, Any?> { body ->
            body.use {
                // A Unit serializer is checked before the content type, so the body is closed
                // unread.
                if (responseSerializer == Unit.serializer()) {
                    Unit
                } else if (contentType == ContentType.Plain) {
                    it.string()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    json.decodeFromString(responseSerializer as KSerializer<Any?>, it.string())
                }
            }
        }

        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody> = Converter<Any?, RequestBody> { value ->
            val text = when (contentType) {
                @Suppress("UNCHECKED_CAST")
                ContentType.Json -> json.encodeToString(requestSerializer as KSerializer<Any?>, value)
                ContentType.Plain -> value.toString()
            }
            text.toRequestBody(contentType.mediaType)
        }
    }

    private class DeferredCallAdapterFactory(private val job: Job) : CallAdapter.Factory() {
        override fun get(
            returnType: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): CallAdapter<*, *>? {
            if (getRawType(returnType) != Deferred::class.java) {
                return null
            }
            // This is T of Deferred<T>, the type Retrofit asks the converters to produce.
            val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
            return object : CallAdapter<Any?, Deferred<Any?>> {
                override fun responseType(): Type = responseType

                override fun adapt(call: Call<Any?>): Deferred<Any?> {
                    // The supervisor is a child of the caller's job, so cancelling the job cancels
                    // this Deferred, while a failed call does not cancel the job or its other
                    // calls.
                    val supervisor = SupervisorJob(job)
                    val deferred = CompletableDeferred<Any?>(supervisor)
                    // Completing the supervisor stops it from remaining an active child that would
                    // keep the caller's job from finishing, and a cancelled Deferred also aborts
                    // the network call.
                    deferred.invokeOnCompletion {
                        supervisor.complete()
                        if (deferred.isCancelled) call.cancel()
                    }
                    call.enqueue(object : Callback<Any?> {
                        override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                            if (response.isSuccessful) {
                                // A body-less success such as 204 resolves to Unit when the
                                // declared type is Unit, and to null for any other type.
                                deferred.complete(response.body() ?: Unit.takeIf { responseType == Unit::class.java })
                            } else {
                                deferred.completeExceptionally(HttpException(response))
                            }
                        }

                        override fun onFailure(call: Call<Any?>, t: Throwable) {
                            // Network errors and converter exceptions arrive here, on OkHttp's
                            // thread.
                            deferred.completeExceptionally(t)
                        }
                    })
                    return deferred
                }
            }
        }
    }
}

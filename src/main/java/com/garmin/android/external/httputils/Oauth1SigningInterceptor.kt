/*
 * Signs each outgoing OkHttp request with an OAuth 1.0 HMAC-SHA1 Authorization header. intercept
 * gathers the OAuth protocol parameters and the URL's query parameters into one sorted set. It
 * builds a base string from the method, the URL without its query, and those parameters. It then
 * signs that string with the consumer and access secrets and sends the request on with the header
 * added. Builder collects the four credentials and refuses to build until all are set.
 */
package com.garmin.android.external.httputils

import android.util.Pair
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.TreeSet
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import okio.ByteString

class Oauth1SigningInterceptor(
    private val consumerKey: String,
    private val consumerSecret: String,
    private val accessToken: String,
    private val accessSecret: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The nonce is 32 random bytes in base64 with non-word characters such as '+', '/' and '='
        // removed, so it can be placed in the header without escaping.
        val nonceBytes = ByteArray(32)
        SecureRandom().nextBytes(nonceBytes)
        val nonce = ByteString.of(*nonceBytes).
        base64().replace("\\W".toRegex(), "")
        // The timestamp is whole seconds since the Unix epoch.
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val encodedConsumerKey = UrlPercentEscapeUtils.percentEncode(
            consumerKey
        )
        val encodedAccessToken = UrlPercentEscapeUtils.percentEncode(
            accessToken
        )
        // Pairs sort by name and then by value, giving the parameter order the base string needs;
        // a pair with the same name and value as one already present is stored once.
        val headerParams =
            TreeSet<Pair<String?, String?>>(Comparator { o1: Pair<String?, String?>, o2: Pair<String?, String?> ->
                val comp = o1.first!!.compareTo(o2.first!!)
                if (comp == 0) {
                    o1.second!!.compareTo(o2.second!!)
                } else {
                    comp
                }
            })
        headerParams.add(
            Pair.create(
                "oauth_consumer_key",
                encodedConsumerKey
            )
        )
        headerParams.add(Pair.create("oauth_token", encodedAccessToken))
        headerParams.add(Pair.create("oauth_nonce", nonce))
        headerParams.add(Pair.create("oauth_timestamp", timestamp))
        headerParams.add(Pair.create("oauth_signature_method", "HMAC-SHA1"))
        headerParams.add(Pair.create("oauth_version", "1.0"))
        val url = request.url
        val queryParamNames = url.queryParameterNames
                    // Each value of a repeated query parameter becomes its own pair. Names and
                    // values are percent-encoded before they go into the set, so the sorting is
                    // done on their encoded forms.
                    for (name in queryParamNames) {
                        val queryParamValues = url.queryParameterValues(name)
                                    for (value in queryParamValues) {
                                        headerParams.add(
                                            Pair.create(
                                                UrlPercentEscapeUtils.percentEncode(
                                                    name
                                                ),
                                                UrlPercentEscapeUtils.percentEncode(
                                                    value!!
                                                )
                                            )
                                        )
                                    }
                    }
                    val body = Buffer()
                    request.body?.writeTo(body)

                    // create the signature
                    val sigMsg = Buffer()
                    // The base string is METHOD&encoded-base-URL&encoded-parameters, and this
                    // writes the first part and its separator.
                    sigMsg.writeUtf8(request.method).writeByte('&'.code)
                    // write the base url (no query params) to the signature message
                    sigMsg.writeUtf8(
                        UrlPercentEscapeUtils.percentEncode(
                            url.newBuilder().query(null).build().toString()
                        )
                    )
                    sigMsg.writeByte('&'.code)
                    // write the query params
                    var first = true
                    // The '&' and '=' separators are written already encoded, and each encoded
                    // name and value is encoded a second time, so the whole parameter string shows
                    // up as one encoded segment of the base string.
                    for (queryParam in headerParams) {
                        if (!first) {
                            sigMsg.writeUtf8(UrlPercentEscapeUtils.percentEncode("&"))
                        }
                        sigMsg.writeUtf8(UrlPercentEscapeUtils.percentEncode(queryParam.first!!))
                        sigMsg.writeUtf8(UrlPercentEscapeUtils.percentEncode("="))
                        sigMsg.writeUtf8(UrlPercentEscapeUtils.percentEncode(queryParam.second!!))
                        first = false
                    }
                    // The HMAC key is the encoded consumer secret and the encoded access secret
                    // joined by '&'.
                    val key = (UrlPercentEscapeUtils.percentEncode(consumerSecret)
                            + "&" + UrlPercentEscapeUtils.percentEncode(accessSecret)).toByteArray()
                    val spec: SecretKeySpec = SecretKeySpec(key, "HmacSHA1")
                    val mac: Mac
                    // The checked exceptions from getting or initialising the Mac are rethrown as
                    // IllegalStateException, so intercept does not need to declare them.
                    try {
                        mac = Mac.getInstance("HmacSHA1")
                        mac.init(spec)
                    } catch (e: NoSuchAlgorithmException) {
                        throw IllegalStateException(e)
                    } catch (e: InvalidKeyException) {
                        throw IllegalStateException(e)
                    }
                    // readByteArray empties sigMsg. The raw HMAC output is then base64-encoded.
                    val signature = ByteString.of(*mac.doFinal(sigMsg.readByteArray())).base64()
                    // Only the OAuth parameters go in the header, and the query parameters stay in
                    // the URL. The signature is percent-encoded because base64 can contain '+',
                    // '/' and '='.
                    val authorization = "OAuth " +
                            "oauth_consumer_key=\"" + encodedConsumerKey + "\", " +
                            "oauth_nonce=\"" + nonce + "\", " +
                            "oauth_signature=\"" + UrlPercentEscapeUtils.percentEncode(signature) + "\", " +
                            "oauth_signature_method=\"HMAC-SHA1\", " +
                            "oauth_timestamp=\"" + timestamp + "\", " +
                            "oauth_token=\"" + encodedAccessToken + "\", " +
                            "oauth_version=\"1.0\""
                    // header() replaces any Authorization header the request already had.
                    val signedRequest = request.newBuilder()
                        .header("Authorization", authorization).build()
                        return chain.proceed(signedRequest)
    }

    class Builder {
        var consumerKey: String? = null
        var consumerSecret: String? = null
        var accessToken: String? = null
        var accessSecret: String? = null

        /**
         * checkNotNull throws IllegalStateException with the given message for the first
         * credential that is still null.
         */
        fun build(): Oauth1SigningInterceptor {
            checkNotNull(consumerKey) { "consumerKey not set" }
            checkNotNull(consumerSecret) { "consumerSecret not set" }
            checkNotNull(accessToken) { "accessToken not set" }
            checkNotNull(accessSecret) { "accessSecret not set" }
            return Oauth1SigningInterceptor(
                consumerKey!!,
                consumerSecret!!,
                accessToken!!,
                accessSecret!!
            )
        }
    }
}

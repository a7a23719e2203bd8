package com.garmin.android.library.connectrestapi;

import java.io.IOException;

import oauth.signpost.exception.OAuthException;
import oauth.signpost.http.HttpRequest;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

import se.akerfeldt.okhttp.signpost.OkHttpOAuthConsumer;
import se.akerfeldt.okhttp.signpost.OkHttpRequestAdapter;

/**
 * An {@link Interceptor} that signs the HTTP requests passing through it with the OAuth
 * 1.0-compliant credentials of its consumer.
 */
public class GcOAuthInterceptor implements Interceptor {

    /** The OkHttpOAuthConsumer used to sign the request */
    public final OkHttpOAuthConsumer consumer = new OkHttpOAuthConsumer(null, null);

    /**
     * Constructor.
     */
    public GcOAuthInterceptor() {
        consumer.setTokenWithSecret(null, null);
    }

    /**
     * Intercept the http request, sign it and forward it to the correct destination.
     *
     * @param chain The chain of interceptors the request will pass through.
     * @return the next interceptor's response.
     * @throws IOException on any HTTP error.
     */
    @Override
    public final Response intercept(Chain chain) throws IOException {
        // The unsigned request
        Request unsignedRequest = ((RealInterceptorChain) chain).request();

        try {
            // Will sign the request; the consumer is shared, so signing is serialized
            HttpRequest wrappedRequest;
            // One consumer is shared by all calls through this interceptor. Signing holds its lock
            // so concurrent requests do not interleave their signing state.
            synchronized (consumer) {
                wrappedRequest = new OkHttpRequestAdapter(unsignedRequest);
                consumer.sign(wrappedRequest);
            }
            // The cast assumes the wrapper returned for an OkHttp request is an
            // OkHttpRequestAdapter.
            Request signedRequest = (Request) wrappedRequest.unwrap();

            // Process the signed request
            return ((RealInterceptorChain) chain).proceed(signedRequest);
        } catch (OAuthException ox) {
            // intercept may only throw IOException, so signing failures are wrapped. The OkHttp
            // call then fails through its normal I/O error path.
            throw new IOException("Could not sign request", ox);
        }
    }
}

package com.garmin.android.library.gcsgolfrestapi;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garmin.android.external.httputils.Oauth1SigningInterceptor;
import com.garmin.android.lib.networking.okhttp.interceptor.UserAgentInterceptor;

import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import standin.net.ServerSetting;

/**
 * Utility class that configures the shared HTTP client and base URL used for GCS Golf API requests.
 * <p>
 * Dependencies:
 * <ul>
 * <li>{@link Oauth1SigningInterceptor}
 * <li>{@link UserAgentInterceptor}
 * </ul>
 */
public class GCSGolfConfigurator {

    /**
     * Trigger configuration of resources used by the GCSGolfRestAPI component for other users of the API.
     *
     * @param context Application context.
     * @param environment Target configuration environment to point requests to.
     * @param consumerKey OAuth consumer key.
     * @param consumerSecret OAuth consumer secret.
     * @param userToken OAuth access token.
     * @param userSecret OAuth access secret.
     *
     * @throws GCSGolfAPIConfigurationException when there is a problem with the specified configuration
     * properties.
     */
    public static void configure(@NonNull Context context,
                                 @NonNull Environment environment,
                                 @NonNull String consumerKey,
                                 @NonNull String consumerSecret,
                                 @NonNull String userToken,
                                 @NonNull String userSecret) throws GCSGolfAPIConfigurationException {

        // All inputs are checked before any shared state is written, so a failed configure leaves
        // the earlier baseUrl and client as they were.
        if (null == environment) {
            throw new GCSGolfAPIConfigurationException("com.garmin.android.library.gcsgolfrestapi.Environment is null.");
        }

        if (TextUtils.isEmpty(consumerKey)) {
            throw new GCSGolfAPIConfigurationException("consumerKey is null or empty string.");
        }

        if (TextUtils.isEmpty(consumerSecret)) {
            throw new GCSGolfAPIConfigurationException("consumerSecret is null or empty string.");
        }

        if (TextUtils.isEmpty(userToken)) {
            throw new GCSGolfAPIConfigurationException("userToken is null or empty string.");
        }

        if (TextUtils.isEmpty(userSecret)) {
            throw new GCSGolfAPIConfigurationException("userSecret is null or empty string.");
        }

        GCSGolfHttpRequest.baseUrl = "https://" + environment.host + "/gcs-golfcommunity/api/v2";

        Oauth1SigningInterceptor.Builder oauth1Builder = new Oauth1SigningInterceptor.Builder();
        if (consumerKey == null) {
            throw new NullPointerException("consumerKey = null");
        }
        oauth1Builder.setConsumerKey(consumerKey);
        if (consumerSecret == null) {
            throw new NullPointerException("consumerSecret = null");
        }
        oauth1Builder.setConsumerSecret(consumerSecret);
        if (userToken == null) {
            throw new NullPointerException("accessToken == null");
        }
        oauth1Builder.setAccessToken(userToken);
        if (userSecret == null) {
            throw new NullPointerException("accessSecret == null");
        }
        oauth1Builder.setAccessSecret(userSecret);
        // The signing interceptor is built only from these four credentials, which are all
        // non-empty by this point.
        Oauth1SigningInterceptor oauth1Inteceptor = oauth1Builder.build();
        UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor(context, "com.garmin.android.library.gcsgolfrestapi", null);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.writeTimeout(20L, TimeUnit.SECONDS);
        builder.addInterceptor(oauth1Inteceptor);
        builder.addInterceptor(userAgentInterceptor);
        // Last, so the interceptors above still see the meant host (stand-in back end, see stubs/README.md).
        builder.addInterceptor(new ServerSetting());
        // A new client replaces any earlier one without releasing it. Call shutdown before
        // reconfiguring to free the old client's resources.
        GCSGolfHttpRequest.httpClient = new OkHttpClient(builder);
    }

    /**
     * Shutdown resources to prevent memory leaks.
     *<p>
     * If your app is closed, or done using the reusable object, this will gracefully release any open resources like open caches.
     * Note: Subsequent requests require re-configuration.
     */
     public static void shutdown() {
        // The finally clears the shared client even if a release step throws, so every later
        // request needs configure again. baseUrl is not cleared.
        try {
            if (null != GCSGolfHttpRequest.httpClient) {

                // The executor is cast to ThreadPoolExecutor. Any other type throws
                // ClassCastException, and the client is still cleared by the finally.
                if (null != GCSGolfHttpRequest.httpClient.dispatcher() &&
                    null != GCSGolfHttpRequest.httpClient.dispatcher().executorService()) {
                    ((ThreadPoolExecutor)GCSGolfHttpRequest.httpClient.dispatcher().executorService()).shutdown();
                }

                if (null != GCSGolfHttpRequest.httpClient.connectionPool()) {
                    GCSGolfHttpRequest.httpClient.connectionPool().evictAll();
                }

                if (null != GCSGolfHttpRequest.httpClient.cache()) {
                    // A close failure is only printed, so shutdown never throws IOException.
                    try {
                        GCSGolfHttpRequest.httpClient.cache().close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } finally {
            GCSGolfHttpRequest.httpClient = null;
        }
    }

    /**
     * Enum used to indicate the Environment that we are pointing to.
     */
    public enum Environment {
        /** Production */
        PROD("prod.service.example"),
        /** China */
        CHINA("cn.service.example"),
        /** Test */
        TEST("test.service.example"),
        /** Test SSO China */
        TEST_SSO_CHINA("test.service.example"),
        /** Stage */
        STAGE("stage.service.example"),
        /** Demo */
        DEMO("test.service.example"),
        /** Pink */
        PINK("test.service.example"),
        /** Blue */
        BLUE("test.service.example"),
        /** Red */
        RED("test.service.example"),
        /** Dev */
        DEV("dev.service.example");

        /**
         * Only the host is used, to build the base URL in configure.
         */
        public final String host;

        Environment(String host) {
            this.host = host;
        }
    }
}

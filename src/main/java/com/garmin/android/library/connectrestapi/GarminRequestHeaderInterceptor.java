package com.garmin.android.library.connectrestapi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * Interceptor to add proper headers to all HTTP requests to garmin.com so that Connect can identify
 * the calls as being made by the mobile app.
 */
@SuppressWarnings("JavadocReference")
public class GarminRequestHeaderInterceptor implements Interceptor {

    /**
     * See {@link android.content.pm.PackageInfo#versionName}
     */
    public final String appVersionName;

    /**
     * The version name is read once, when the client is built. A later app update is not seen
     * until a new interceptor is created.
     */
    public GarminRequestHeaderInterceptor(Context context) {
        String tempVersionName = null;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName itself may be null, and then the headers are skipped just as on lookup
            // failure.
            tempVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Leave the version name unset; the headers are then not added
        }
        this.appVersionName = tempVersionName;
    }

    /**
     * Adds additional headers to the request before being executed.
     *
     * @param chain The chain of interceptors the HTTP request will be executed in.
     * @return The HTTP response.
     * @throws IOException when any HTTP communication problem occurs with the web service.
     */
    @Override
    public final Response intercept(Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request oldRequest = realChain.request();
        // Don't modify headers coming from third party, like for web auth calls, etc
        String version = this.appVersionName;
        // Headers are added only when a version is known and the checked name ends with
        // "garmin.com". Every other request is forwarded untouched.
        if (version != null && oldRequest.url().host().endsWith("garmin.com")) {
            // Rebuilding the request because of immutability
            Request.Builder newRequestBuilder = oldRequest.newBuilder(); // inherit values from the old one
            newRequestBuilder.removeHeader("X-Garmin-Client-Platform"); // make sure the headers are not duplicated
            newRequestBuilder.removeHeader("X-Garmin-Paired-App-Version");
            // Sent as a pair. The platform header is never added without the paired version
            // header.
            newRequestBuilder.addHeader("X-Garmin-Client-Platform", "ANDROID");
            newRequestBuilder.addHeader("X-Garmin-Paired-App-Version", version);
            return realChain.proceed(newRequestBuilder.build());
        } else {
            // The original request object is forwarded, not a copy.
            return realChain.proceed(oldRequest);
        }
    }
}

package com.garmin.android.library.connectrestapi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * An {@link Interceptor} that adds specific header parameters required for the Connect GDPR
 * APIs.
 */
public class GDPRInterceptor implements Interceptor {

    // Attributes
    public Context context = null;
    @Nullable
    public String appVersion = null;

    /**
     * Add specific headers parameters those required for the GDPR APIs.
     *
     * @param chain The chain of interceptors the request will pass through.
     * @return the next interceptor's response.
     * @throws IOException on any HTTP error.
     */
    @Override
    public final Response intercept(@NonNull Chain chain) throws IOException {
        // All GDPR headers are added to a copy of the incoming request. The original request stays
        // unchanged.
        Request.Builder builder = ((RealInterceptorChain) chain).request().newBuilder();

        // App version header. Retrieve it once from the package info (on the first access).
        if (TextUtils.isEmpty(this.appVersion)) {
            String packageName = this.context.getPackageName();
            PackageManager pm = this.context.getPackageManager();
            if (pm == null) {
                Log.e("GDPRInterceptor",
                        "Impossible to set GDPR headers due to null android.content.pm.PackageManager object.");
            } else {
                try {
                    PackageInfo pi = pm.getPackageInfo(packageName, 0);
                    // Uses the integer versionCode as a decimal string, e.g. 4210 becomes "4210".
                    // It does not use versionName.
                    this.appVersion = Integer.toString(pi.versionCode);
                } catch (PackageManager.NameNotFoundException nex) {
                    Log.e("GDPRInterceptor",
                            "Impossible to set GDPR headers due to PackageManager.NameNotFoundException.", nex);
                }
            }
        }
        if (!TextUtils.isEmpty(this.appVersion)) {
            builder.header("X-app-ver", this.appVersion);
        }

        // Language header.
        builder.header("X-lang", Locale.getDefault().getLanguage());

        return ((RealInterceptorChain) chain).proceed(builder.build());
    }
}

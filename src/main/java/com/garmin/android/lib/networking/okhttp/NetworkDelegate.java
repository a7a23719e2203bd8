package com.garmin.android.lib.networking.okhttp;

import okhttp3.OkHttpClient;

/**
 * Supplies the OkHttp client a library sends its requests with; null while the app has none yet.
 */
public interface NetworkDelegate {
    OkHttpClient getOkHttpClient();
}

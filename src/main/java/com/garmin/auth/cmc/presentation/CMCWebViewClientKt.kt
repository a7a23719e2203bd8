/*
 * Launches an ACTION_VIEW intent for a URL so another app opens it; when no app can,
 * ActivityNotFoundException reaches the caller.
 */
@file:JvmName("CMCWebViewClientKt")

package com.garmin.auth.cmc.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import java.net.URL

fun URL.openUrlInExternalApp(ctx: Context) {
    val uri = Uri.parse(toString())
    val intent = Intent().apply {
        action = Intent.ACTION_VIEW
        flags = Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        data = uri
    }
    ContextCompat.startActivity(ctx, intent, null)
}

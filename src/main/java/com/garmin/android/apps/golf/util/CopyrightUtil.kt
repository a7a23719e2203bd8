package com.garmin.android.apps.golf.util

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.io.use
import kotlin.text.Charsets

object CopyrightUtil {
    fun readCopyrights(context: Context): String {
        try {
            // Returning from inside the nested use blocks still closes both the reader and the
            // stream before the method returns.
            context.assets.open("copyrights.html").use { inputStream ->
                BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), DEFAULT_BUFFER_SIZE)
                        .use { return it.readText() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }
}

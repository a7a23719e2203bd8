package androidx.documentfile.provider

import android.content.SharedPreferences
import android.util.Log
import androidx.sqlite.db.SupportSQLiteDatabase
import com.garmin.android.apps.golf.PreferencesCacheHelper

/** Small shared helpers that the app's files call: logging, SQL batches, preference writes, text joins. */
object a_2 {
    /** Logs an error: message then the exception, under tag. */
    @JvmStatic
    fun v(e: Throwable, message: String, tag: String) {
        Log.e(tag, message + e)
    }

    /** Logs an error: prefix then detail, under tag. */
    @JvmStatic
    fun z(prefix: String, detail: String?, tag: String) {
        Log.e(tag, prefix + detail)
    }

    /** Runs each statement on the database, in order. */
    @JvmStatic
    fun t(database: SupportSQLiteDatabase, vararg sql: String) {
        for (statement in sql) {
            database.execSQL(statement)
        }
    }

    /** Stores value under the preference key that the string resource names, and applies it. */
    @JvmStatic
    fun r(keyResId: Int, editor: SharedPreferences.Editor, value: Boolean) {
        editor.putBoolean(PreferencesCacheHelper.getStringResource(keyResId), value).apply()
    }

    /** Appends value and end to builder and returns the text. */
    @JvmStatic
    fun j(builder: StringBuilder, value: Any?, end: String): String = builder.append(value).append(end).toString()

    /** Appends a, b and c to builder and returns the text. */
    @JvmStatic
    fun k(builder: StringBuilder, a: String?, b: String?, c: String?): String = builder.append(a).append(b).append(c).toString()
}

package androidx.documentfile.provider

import android.content.SharedPreferences
import android.util.Log
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.sqlite.db.SupportSQLiteDatabase
import com.garmin.android.apps.golf.PreferencesCacheHelper

/** Small shared helpers that the app's files call: logging, SQL batches, preference writes, text joins, and path steps
 * that some icon vectors take (not part of androidx.documentfile). */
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

    /** moveTo(x, y), then lineToRelative(dx, dy). */
    @JvmStatic
    fun c(x: Float, y: Float, dx: Float, dy: Float): PathBuilder = PathBuilder().moveTo(x, y).lineToRelative(dx, dy)

    /** lineTo(x1, y1), then lineTo(x2, y2). */
    @JvmStatic
    fun s(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
        builder.lineTo(x1, y1).lineTo(x2, y2)
    }
}

package androidx.documentfile.provider;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garmin.util.common.AppContext;

/**
 * Small shared helpers that the code calls under this name: logging, SQL batches, text joins, a message hash step
 * and the path steps that some icon vectors take (not part of androidx.documentfile).
 */
public final class a_2 {
    private a_2() {}

    /** One step of a generated message hash: {@code (hash * m + field) * n}. */
    public static int a(int hash, int m, int field, int n) {
        return (hash * m + field) * n;
    }

    /** moveTo(x, y), then lineToRelative(dx, dy); the path steps that some icon vectors take. */
    public static PathBuilder c(float x, float y, float dx, float dy) {
        return new PathBuilder().moveTo(x, y).lineToRelative(dx, dy);
    }

    /**
     * verticalLineTo(y), lineTo(x, lineY), verticalLineTo(toY): the callers' mirrored halves show
     * it (MapPoiAirport's left wing V 9, to (2, 14), V 16 against its right wing's V 14 and
     * (13.5, 9); StrengthTrx's straps end at x 3.0256 and 20.9744 on y 12.3).
     */
    public static void s(PathBuilder builder, float y, float x, float lineY, float toY) {
        builder.verticalLineTo(y).lineTo(x, lineY).verticalLineTo(toY);
    }

    /** Logs an error: message then the exception, under tag. */
    public static void v(Throwable e, String message, String tag) {
        Log.e(tag, message + e);
    }

    /** A builder that holds a, b and c, for the caller to go on appending. */
    public static StringBuilder v(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /** Logs an error: prefix then detail, under tag. */
    public static void z(String prefix, String detail, String tag) {
        Log.e(tag, prefix + detail);
    }

    /** Runs each statement on the database, in order. */
    public static void t(SupportSQLiteDatabase database, String... sql) {
        for (String statement : sql) {
            database.execSQL(statement);
        }
    }

    /** Appends value and end to builder and returns the text. */
    public static String j(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    /** Appends a, b and c to builder and returns the text. */
    public static String k(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }

    /** Stores value under the preference key that the string resource key names, and applies the edit. */
    public static void r(int key, SharedPreferences.Editor editor, boolean value) {
        editor.putBoolean(AppContext.getAppContext().getString(key), value).apply();
    }

    /** The text of string resource id; what names the call in a null-check message. */
    public static String d(int id, String what) {
        String text = AppContext.getAppContext().getString(id);
        if (text == null) {
            throw new NullPointerException(what);
        }
        return text;
    }

    /** Logs prefix then value at debug level, under tag. */
    public static void w(String prefix, Object value, String tag) {
        Log.d(tag, prefix + value);
    }

    /** A builder that holds a, b, c, d and e, for the caller to go on appending. */
    public static StringBuilder l(String a, Object b, String c, Object d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /** A builder that holds prefix, value and suffix, for the caller to go on appending. */
    public static StringBuilder q(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** Appends a, b, c and d to builder. */
    public static void q(StringBuilder builder, Object a, String b, Object c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

    /** Appends a, b, c and d to builder. */
    public static void o(StringBuilder builder, Object a, String b, Object c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

    /** Appends value and end to builder and returns the text. */
    public static String p(StringBuilder builder, boolean value, String end) {
        return builder.append(value).append(end).toString();
    }

    /** The text of a, b, c, d and e joined. */
    public static String i(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /** The text of a, b, c and d joined. */
    public static String y(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}

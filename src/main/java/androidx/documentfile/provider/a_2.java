package androidx.documentfile.provider;

import android.util.Log;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.sqlite.db.SupportSQLiteDatabase;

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

    /** lineTo(x1, y1), then lineTo(x2, y2). */
    public static void s(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.lineTo(x1, y1).lineTo(x2, y2);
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
}

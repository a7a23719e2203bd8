package androidx.compose.foundation.text.contextmenu.internal;

/**
 * Small string-joining helpers that the code calls under this name (not part of
 * androidx.compose.foundation).
 */
public final class p {
    private p() {}

    /** a then b. */
    public static String n(String a, String b) {
        return a + b;
    }

    /** a then b. */
    public static String v(String a, String b) {
        return a + b;
    }

    /** A builder holding prefix, then value, then suffix, for the caller to go on appending. */
    public static StringBuilder q(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}

package androidx.compose.runtime;

public final class b implements CancellationHandle {
    /**
     * Puts prefix before value. For example, value 5 with prefix "n=" gives "n=5".
     */
    public static String a(Object value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * This appends to the caller's builder. With sb holding "n=", value 3 and suffix ";", it
     * returns "n=3;".
     */
    public static String b(StringBuilder sb, String suffix, int value) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String c(Object value, String prefix) {
        return new StringBuilder(prefix).append(value).toString().toString();
    }

    @Override
    public void cancel() {
        // CancellationHandle.Companion's empty handle: nothing to cancel.
    }
}

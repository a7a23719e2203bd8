package androidx.compose.runtime;

public final class b implements CancellationHandle {
    /**
     * Puts str before obj. For example, obj 5 with str "n=" gives "n=5".
     */
    public static String a(Object obj, String str) {
        return new StringBuilder(str).append(obj).toString();
    }

    /**
     * This appends to the caller's builder. With sb holding "n=", i 3 and str ";", it returns
     * "n=3;".
     */
    public static String b(StringBuilder sb, String str, int i) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String c(Object obj, String str) {
        return new StringBuilder(str).append(obj).toString().toString();
    }

    @Override
    public void cancel() {
        // CancellationHandle.Companion's empty handle: nothing to cancel.
    }
}

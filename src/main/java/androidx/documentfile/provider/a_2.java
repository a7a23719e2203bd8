package androidx.documentfile.provider;

/**
 * Small shared helpers that the code calls under this name.
 */
public final class a_2 {
    private a_2() {}

    /** One step of a generated message hash: {@code (hash * m + field) * n}. */
    public static int a(int hash, int m, int field, int n) {
        return (hash * m + field) * n;
    }
}

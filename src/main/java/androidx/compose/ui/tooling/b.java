/*
 * Packs two composable callbacks into one Function2 that pass the stored name, group and argument
 * array, plus the call's Composer and int, to a PreviewActivity method.
 */
package androidx.compose.ui.tooling;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Shared composable Function2 forwarding to PreviewActivity; the constructor used decides the target.
public final class b implements Function2 {
    public final int a;
    public final String b;
    public final String c;
    public final Object[] d;

    /**
     * The name-first constructor sets a to 1, which invoke routes to c1; the args-first one sets 0
     * and routes to Y0.
     */
    public b(String name, String group, Object[] args) {
        this.a = 1;
        this.b = name;
        this.c = group;
        this.d = args;
    }

    public b(Object[] args, String name, String group) {
        this.a = 0;
        this.d = args;
        this.b = name;
        this.c = group;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = (Integer) p2;
        switch (this.a) {
            case 0:
                return PreviewActivity.Y0(this.b, this.c, this.d, composer, intValue);
            default:
                return PreviewActivity.c1(this.b, this.c, this.d, composer, intValue);
        }
    }
}

/*
 * Bundles thirty parameterless callbacks behind one Function0. On each invoke(), the int fixed at
 * construction picks either WindowAreaController.a() or one of the boolean checks of
 * SafeActivityEmbeddingComponentProvider, and a boolean result is boxed before it is returned. The
 * object holds no other state, so repeated invocations simply repeat the same static call.
 */
package androidx.window.area;

import androidx.window.embedding.SafeActivityEmbeddingComponentProvider;

import kotlin.jvm.functions.Function0;

public final class b implements Function0 {
    // Selects which of the merged lambda bodies runs
    public final int a;

    /**
     * Any int is accepted and none is range-checked, so an unexpected value quietly lands in the
     * default branch instead of failing.
     */
    public b(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Values 0 to 28 each have their own case, and everything else, negative numbers included,
        // runs the default branch; for example 3 calls j(), while 29 or -1 calls G().
        switch (this.a) {
            case 0:
                // Only this branch returns the method's own result unchanged; every other branch
                // wraps a primitive boolean.
                return WindowAreaController.a();
            case 1:
                // Boolean.valueOf returns the shared Boolean.TRUE or Boolean.FALSE instance, so
                // boxing allocates nothing per call.
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.I());
            case 2:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.i());
            case 3:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.j());
            case 4:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.O());
            case 5:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.k());
            case 6:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.h());
            case 7:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.N());
            case 8:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.S());
            case 9:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.f0());
            case 10:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.V());
            case 11:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.H());
            case 12:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.g());
            case 13:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.x());
            case 14:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.e0());
            case 15:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.t());
            case 16:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.R());
            case 17:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.d0());
            case 18:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.b0());
            case 19:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.y());
            case 20:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.c());
            case 21:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.u());
            case 22:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.g0());
            case 23:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.M());
            case 24:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.P());
            case 25:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.a());
            case 26:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.p());
            case 27:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.z());
            case 28:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.i0());
            // Reached for 29 and above or for anything below 0, so a new case needs a value that
            // no caller already relies on for G().
            default:
                return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.G());
        }
    }
}

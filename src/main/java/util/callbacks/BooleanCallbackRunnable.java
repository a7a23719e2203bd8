/*
 * Delivers a fixed Boolean to a stored callback when run: kind 0 passes TRUE, and kind 1 or any
 * other value passes FALSE.
 */
package util.callbacks;

import kotlin.jvm.functions.Function1;

public final class BooleanCallbackRunnable implements Runnable {
    public final Function1 callback;
    public final int kind;

    public BooleanCallbackRunnable(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Function1 callback = this.callback;
        // Only 0 maps to TRUE, so e.g. kind 2 or -1 behaves exactly like kind 1.
        switch (kind) {
            case 0:
                callback.invoke(Boolean.TRUE);
                return;
            case 1:
                callback.invoke(Boolean.FALSE);
                return;
            default:
                callback.invoke(Boolean.FALSE);
                return;
        }
    }
}

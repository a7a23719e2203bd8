/*
 * A deferred counter step for Kotlin callers: invoke works out a new count from the captured one
 * and hands it to the captured callback, lowering it for kind 0 and raising it for any other kind.
 */
package app.ui.catalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CounterStepLambda implements Function0 {
    public final int kind;
    public final MultiOperationCallback callback;
    public final int count;

    public CounterStepLambda(MultiOperationCallback callback, int count, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.count = count;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The result is clamped at zero, so count 3 gives 2, and count 0 or below gives 0.
                this.callback.invoke(Integer.valueOf(this.count > 0 ? this.count - 1 : 0));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Integer.valueOf(this.count + 1));
                return Unit.INSTANCE;
        }
    }
}

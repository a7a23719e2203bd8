/*
 * When invoked, cancels a Retrofit Call, but only if the paired CompletableDeferred reports
 * isCancelled. Otherwise it does nothing and returns Unit.INSTANCE.
 */
package app.network;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CompletableDeferred;

import retrofit2.Call;

// Cancels the underlying call once the awaited result has been cancelled.
public final class CallCancelHandler implements Function1 {
    public final int id;
    public final CompletableDeferred deferred;
    public final Call call;

    public CallCancelHandler(CompletableDeferred deferred, Call call, int id) {
        this.id = id;
        this.deferred = deferred;
        this.call = call;
    }

    /**
     * The single argument is ignored, and only the deferred's state decides. A deferred that
     * completed normally leaves the call alone. Both id branches run the same check.
     */
    @Override
    public final Object invoke(Object p1) {
        switch (this.id) {
            case 0:
                if (this.deferred.isCancelled()) {
                    this.call.cancel();
                }
                return Unit.INSTANCE;
            default:
                if (this.deferred.isCancelled()) {
                    this.call.cancel();
                }
                return Unit.INSTANCE;
        }
    }
}

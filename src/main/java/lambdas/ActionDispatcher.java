/*
 * Wraps a zero-argument function as a Function0 whose behaviour depends on an integer variant
 * fixed at construction. Most variants call the wrapped function and return Unit. Variants 4 and 5
 * do nothing when the function is null. Variant 15 calls it only when a GolfGDIProxy instance
 * exists and reports that maximum connection capacity is reached. Variant 19 passes the function
 * to NavControllerImpl.h and returns that result instead of Unit. Values with no case of their
 * own, including negatives and anything above 28, go to the default branch and behave like the
 * plain variants.
 */
package lambdas;

import androidx.navigation.internal.NavControllerImpl;

import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy;
import com.garmin.android.apps.golf.util.ConsentUtil;
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.StartActivityPageTemplateKt;
import com.garmin.android.consent.data.ConsentFeatureType;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ActionDispatcher implements Function0 {
    /**
     * Chooses the branch in invoke and is never validated, so any int is accepted and an unlisted
     * one behaves like variant 0.
     */
    public final int variant;

    /**
     * May be null only for variants 4, 5 and 15 (the last when its condition fails); every other
     * branch dereferences it and throws NullPointerException on null.
     */
    public final Function0 function;

    public ActionDispatcher(Function0 function, int variant) {
        this.variant = variant;
        this.function = function;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.function.invoke();
                return Unit.INSTANCE;
            case 1:
                this.function.invoke();
                return Unit.INSTANCE;
            case 2:
                this.function.invoke();
                return Unit.INSTANCE;
            case 3:
                this.function.invoke();
                return Unit.INSTANCE;
            case 4:
                float templatePadding = StartActivityPageTemplateKt.ContentPadding;
                // Only this null check affects the outcome, so a null function makes the call a
                // no-op that still returns Unit.
                if (this.function != null) {
                    this.function.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                float padding = StartActivityPageTemplateKt.ContentPadding;
                if (this.function != null) {
                    this.function.invoke();
                }
                return Unit.INSTANCE;
            case 6:
                this.function.invoke();
                return Unit.INSTANCE;
            case 7:
                this.function.invoke();
                return Unit.INSTANCE;
            case 8:
                this.function.invoke();
                return Unit.INSTANCE;
            case 9:
                this.function.invoke();
                return Unit.INSTANCE;
            case 10:
                this.function.invoke();
                return Unit.INSTANCE;
            case 11:
                this.function.invoke();
                return Unit.INSTANCE;
            case 12:
                this.function.invoke();
                return Unit.INSTANCE;
            case 13:
                this.function.invoke();
                return Unit.INSTANCE;
            case 14:
                this.function.invoke();
                return Unit.INSTANCE;
            case 15:
                ConsentUtil.isAnyDeletionPending(CollectionsKt.W(ConsentFeatureType.UPLOAD));
                // getInstance is checked for null before use, so without a proxy, or while
                // capacity is not reached, nothing runs and Unit is still returned.
                if (GolfGDIProxy.getInstance() != null && GolfGDIProxy.getInstance().isMaxConnectionCapacityReached()) {
                    this.function.invoke();
                }
                return Unit.INSTANCE;
            case 16:
                this.function.invoke();
                return Unit.INSTANCE;
            case 17:
                this.function.invoke();
                return Unit.INSTANCE;
            case 18:
                this.function.invoke();
                return Unit.INSTANCE;
            case 19:
                // Unlike the other branches, this returns whatever NavControllerImpl.h produces,
                // so a caller must not assume the result is Unit.
                return NavControllerImpl.h(this.function);
            case 20:
                this.function.invoke();
                return Unit.INSTANCE;
            case 21:
                this.function.invoke();
                return Unit.INSTANCE;
            case 22:
                this.function.invoke();
                return Unit.INSTANCE;
            case 23:
                this.function.invoke();
                return Unit.INSTANCE;
            case 24:
                this.function.invoke();
                return Unit.INSTANCE;
            case 25:
                this.function.invoke();
                return Unit.INSTANCE;
            case 26:
                this.function.invoke();
                return Unit.INSTANCE;
            case 27:
                this.function.invoke();
                return Unit.INSTANCE;
            case 28:
                this.function.invoke();
                return Unit.INSTANCE;
            // Reached for any variant without its own case; it calls the function and returns
            // Unit, exactly like the numbered plain cases.
            default:
                this.function.invoke();
                return Unit.INSTANCE;
        }
    }
}

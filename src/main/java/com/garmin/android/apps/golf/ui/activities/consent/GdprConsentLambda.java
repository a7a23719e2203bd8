package com.garmin.android.apps.golf.ui.activities.consent;

import com.garmin.android.consent.ui.ConsentParentAction;
import com.garmin.android.consent.ui.ConsentParentViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Variant 0 retries a consent error and then runs the supplied action. Any other variant confirms
 * a revocation. The primary and secondary types must match the variant, or the casts throw.
 */
public final class GdprConsentLambda implements Function0 {
    // Selects which lambda body runs.
    public final int variant;
    public final Object primary;
    public final Object secondary;

    public GdprConsentLambda(int i, Object obj, Object obj2) {
        this.variant = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object value;
        switch (this.variant) {
            case 0:
                ConsentParentViewState.ConsentError error = (ConsentParentViewState.ConsentError) this.primary;
                Function0 function0 = (Function0) this.secondary;
                int i = GDPRConsentActivity.DEFAULT_STATE;
                Function0<Unit> function02 = error.getRetry();
                // The retry may be null. The follow-up function0 still runs either way.
                if (function02 != null) {
                    function02.invoke();
                }
                function0.invoke();
                return Unit.INSTANCE;
            default:
                ConsentParentAction.ConsentRevokeConfirmation consentRevokeConfirmation = (ConsentParentAction.ConsentRevokeConfirmation) this.primary;
                GDPRConsentActivity gDPRConsentActivity2 = (GDPRConsentActivity) this.secondary;
                // The confirmation is passed on before the view state is cleared.
                consentRevokeConfirmation.getRevokeConsentConfirmation().invoke(Boolean.TRUE);
                // The loop below rereads the value and retries until compareAndSet succeeds. A
                // concurrent write between the read and the swap therefore cannot survive, and
                // null is always stored.
                MutableStateFlow mutableStateFlow = gDPRConsentActivity2.getRevokeConfirmation();
                // Clears the pending confirmation.
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, null));
                return Unit.INSTANCE;
        }
    }
}

/*
 * Holds two untyped captures whose types depend on variant: variant 0 treats them as a consent
 * error and a follow-up function, and any other variant treats them as a revoke-confirmation
 * action and the GDPR consent activity. Casting happens inside invoke, so a wrong pairing shows up
 * as a ClassCastException only when the function runs.
 */
package com.garmin.android.apps.golf.ui.activities.consent;

import com.garmin.android.consent.ui.ConsentParentAction;
import com.garmin.android.consent.ui.ConsentParentViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class GdprConsentLambda implements Function0 {
    // Selects which lambda body runs.
    public final int variant;
    public final Object primary;
    public final Object secondary;

    public GdprConsentLambda(int variant, Object primary, Object secondary) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object value;
        switch (this.variant) {
            case 0:
                ConsentParentViewState.ConsentError error = (ConsentParentViewState.ConsentError) this.primary;
                Function0 followUp = (Function0) this.secondary;
                int i = GDPRConsentActivity.DEFAULT_STATE;
                Function0<Unit> retry = error.getRetry();
                // The retry may be null. followUp still runs either way.
                if (retry != null) {
                    retry.invoke();
                }
                // Runs after the retry, so the retry's effects come first.
                followUp.invoke();
                return Unit.INSTANCE;
            default:
                ConsentParentAction.ConsentRevokeConfirmation consentRevokeConfirmation = (ConsentParentAction.ConsentRevokeConfirmation) this.primary;
                GDPRConsentActivity activity = (GDPRConsentActivity) this.secondary;
                // Confirms the revocation by passing true before the activity's pending
                // confirmation is cleared.
                consentRevokeConfirmation.getRevokeConsentConfirmation().invoke(Boolean.TRUE);
                MutableStateFlow revokeConfirmation = activity.getRevokeConfirmation();
                // Clears the pending confirmation.
                do {
                    // If another write lands between this read and compareAndSet, the set fails
                    // and the loop reads again, so it always ends with null stored.
                    value = revokeConfirmation.getValue();
                } while (!revokeConfirmation.compareAndSet(value, null));
                return Unit.INSTANCE;
        }
    }
}

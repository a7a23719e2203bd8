/*
 * Reports a decision on one captured invitation to a two-argument callback: case 0 passes false,
 * and every other caseIndex passes true, so a value of 5 also counts as true.
 */
package com.garmin.android.apps.golf.v3.activity.tournament;

import com.garmin.android.apps.golf.v3.activity.data.PlayerInvitationData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InvitationResponseAction implements Function0 {
    /**
     * Receives the invitation first and the boolean second.
     */
    public final Function2 onResponse;
    public final PlayerInvitationData invitation;
    public final int caseIndex;

    public InvitationResponseAction(Function2 onResponse, PlayerInvitationData invitation, int caseIndex) {
        this.caseIndex = caseIndex;
        this.onResponse = onResponse;
        this.invitation = invitation;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.onResponse.invoke(this.invitation, Boolean.FALSE);
                return Unit.INSTANCE;
            // Covers all indexes other than 0, including negatives.
            default:
                this.onResponse.invoke(this.invitation, Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Binds a club family to a one-argument callback so it can be used where a no-argument action is
 * expected; each invocation hands the stored family to the callback and returns Unit.
 */
package com.garmin.android.apps.golf.v3.profile.mybag;

import com.garmin.android.apps.golf.enums.GolfClubFamilyType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClubFamilySelectAction implements Function0 {

    public final Function1 callback;
    public final GolfClubFamilyType clubFamily;
    public final int caseIndex;

    public ClubFamilySelectAction(Function1 callback, GolfClubFamilyType clubFamily, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.clubFamily = clubFamily;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so the stored family reaches the callback whatever
        // caseIndex holds.
        switch (caseIndex) {
            case 0: {
                this.callback.invoke(this.clubFamily);
                return Unit.INSTANCE;
            }

            default: {
                this.callback.invoke(this.clubFamily);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Turns a club DTO and an id-consuming callback into a no-argument action: invoking it passes the
 * club's id to the callback and returns Unit.
 */
package com.garmin.android.apps.golf.v3.profile.mybag;

import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClubIdCallback implements Function0 {

    public final Function1 callback;
    public final PlayerClubDTO clubDto;
    public final int caseIndex;

    public ClubIdCallback(Function1 callback, PlayerClubDTO clubDto, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.clubDto = clubDto;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                // getId is called on each invocation rather than at construction, so the callback
                // gets the id the DTO holds at that moment; every caseIndex takes this same path.
                Long clubId = this.clubDto.getId();
                this.callback.invoke(clubId);
                return Unit.INSTANCE;
            }

            default: {
                Long clubId = this.clubDto.getId();
                this.callback.invoke(clubId);
                return Unit.INSTANCE;
            }
        }
    }
}

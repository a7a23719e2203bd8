/*
 * Wraps a choice between two callbacks in a no-argument action: a flag fixed at construction
 * decides whether invoking it reports the club's id or runs a fallback that takes no arguments.
 * Every caseIndex follows the same logic.
 */
package com.garmin.android.apps.golf.v3.profile.mybag;

import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClubIdOrFallbackAction implements Function0 {

    /**
     * Final and read on each invocation, so a given instance always takes the same branch.
     */
    public final boolean useId;
    public final Function1 onIdSelected;
    public final PlayerClubDTO clubDto;
    public final Function0 onFallback;
    public final int caseIndex;

    public ClubIdOrFallbackAction(boolean useId, Function1 onIdSelected, PlayerClubDTO clubDto, Function0 onFallback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.useId = useId;
        this.onIdSelected = onIdSelected;
        this.clubDto = clubDto;
        this.onFallback = onFallback;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                if (this.useId) {
                    Long clubId = this.clubDto.getId();
                    this.onIdSelected.invoke(clubId);
                } else {
                    // The DTO is not read on this path; its id is fetched only when useId is true.
                    this.onFallback.invoke();
                }
                return Unit.INSTANCE;
            }

            default: {
                if (this.useId) {
                    Long clubId = this.clubDto.getId();
                    this.onIdSelected.invoke(clubId);
                } else {
                    this.onFallback.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

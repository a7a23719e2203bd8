/*
 * Extends LeaderboardDTO with a player groups array; toString prints only that array, not the
 * inherited fields.
 */
package com.garmin.android.apps.golf.dto.gcs;

import java.util.Arrays;

public class NewLeaderboardDTO extends LeaderboardDTO {
    public PlayerGroupDTO[] playerGroups;
    
    @Override
    public String toString() {
        return "NewLeaderboardDTO{" +
                "playerGroups=" + Arrays.toString(playerGroups) +
                '}';
    }
}

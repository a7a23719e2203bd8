/*
 * Groups players under a leaderboard id; toString prints each player through Arrays.toString.
 */
package com.garmin.android.apps.golf.dto.gcs;

import java.util.Arrays;

public class PlayerGroupDTO {
    public PlayerGroupPlayerDTO[] players;
    public Long leaderboardId;
    
    @Override
    public String toString() {
        return "PlayerGroupDTO{" +
                "leaderboardId=" + leaderboardId +
                ", players=" + Arrays.toString(players) +
                '}';
    }
}

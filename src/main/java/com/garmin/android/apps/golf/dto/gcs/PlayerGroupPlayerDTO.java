/*
 * Holds one group member's profile id, name and image URL array, without Parcel support.
 */
package com.garmin.android.apps.golf.dto.gcs;

import java.util.Arrays;

public class PlayerGroupPlayerDTO {
    public Long playerProfileId;
    public String playerName;
    public PlayerImageURLDTO[] playerImageUrls;
    
    @Override
    public String toString() {
        // The image array is labelled playerImageURLs in this output, though the field is named
        // playerImageUrls.
        return "PlayerGroupPlayerDTO{" +
                "playerImageURLs=" + Arrays.toString(playerImageUrls) +
                ", playerProfileId=" + playerProfileId +
                ", playerName='" + playerName + '\'' +
                '}';
    }
}

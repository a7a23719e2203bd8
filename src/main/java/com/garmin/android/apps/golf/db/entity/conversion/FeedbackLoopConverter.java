package com.garmin.android.apps.golf.db.entity.conversion;

import androidx.annotation.NonNull;

import com.garmin.android.apps.golf.db.entity.FeedbackLoopEntity;
import com.garmin.android.apps.golf.dto.golf.FeedbackLoopDTO;

import java.util.Calendar;

/**
 * The prompt flag on the DTO is derived, not stored. viewedDetailedCards feeds that decision but is
 * not copied.
 */
public class FeedbackLoopConverter extends DTOConverter<FeedbackLoopEntity, FeedbackLoopDTO> {

    @NonNull
    public static FeedbackLoopDTO toDto(FeedbackLoopEntity entity) {
        FeedbackLoopDTO dto = new FeedbackLoopDTO();
        dto.setId(entity.id);
        dto.setRoundsStored(entity.roundsStored);
        dto.setRecentTournamentViews(entity.recentTournamentViews);
        dto.setTournamentViews(entity.tournamentViews);
        dto.setCreatedAndPlayed(entity.createdAndPlayed);
        dto.setInUseSince(entity.inUseSince);

        // Prompt only when enabled, in use for at least 8 days and some usage count exceeds its threshold
        boolean shouldPrompt = false;
        if(entity.shouldPromptUser) {
            Calendar calInUseSince = Calendar.getInstance();
            calInUseSince.setTimeInMillis(entity.inUseSince);
            Calendar calNow = Calendar.getInstance();
            // This sets a point eight days back from now. Because the comparison is <=, an
            // inUseSince at exactly that moment still qualifies.
            calNow.add(Calendar.DATE, -8);

            if (calInUseSince.getTimeInMillis() <= calNow.getTimeInMillis()) {
                // All comparisons are strict: 3 stored rounds qualify but 2 do not, and 7 recent
                // tournament views qualify but 6 do not.
                if(entity.roundsStored > 2 || entity.recentTournamentViews > 6 || entity.tournamentViews > 4 || entity.createdAndPlayed > 2 || entity.viewedDetailedCards > 6) {
                    shouldPrompt = true;
                }
            }
        }

        dto.setShouldPromptUser(shouldPrompt);
        return dto;
    }
}

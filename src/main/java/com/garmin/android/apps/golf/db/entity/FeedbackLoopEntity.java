package com.garmin.android.apps.golf.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The app usage counts that decide when to ask the user for feedback. A new entity starts with zero
 * counts, in use from now, prompting enabled.
 */
@Entity(tableName = "feedback_loop_data", indices = {@Index(value = {"id"})})
public class FeedbackLoopEntity {

    /**
     * The usage counted; the ordinal selects the count (UNDEFINED counts nothing). DONTASK, ASKLATER
     * and CHECK_TIME are the user's answers and the prompt check, which FeedbackLoopOperation runs.
     */
    public enum Type {
        UNDEFINED,
        ROUNDS_STORED,
        RECENT_TOURNAMENT_VIEWS,
        TOURNAMENT_VIEWS,
        CREATED_AND_PLAYED,
        VIEWED_DETAILED_CARDS,
        DONTASK,
        ASKLATER,
        CHECK_TIME
    }

    @PrimaryKey
    @ColumnInfo(name = "id")
    public Integer id = 0;

    @ColumnInfo(name = "rounds_stored")
    public Integer roundsStored = 0;

    @ColumnInfo(name = "recent_tournament_views")
    public Integer recentTournamentViews = 0;

    @ColumnInfo(name = "tournament_views")
    public Integer tournamentViews = 0;

    @ColumnInfo(name = "created_and_played")
    public Integer createdAndPlayed = 0;

    @ColumnInfo(name = "viewed_detailed_cards")
    public Integer viewedDetailedCards = 0;

    @ColumnInfo(name = "in_use_since")
    public Long inUseSince = System.currentTimeMillis();

    @ColumnInfo(name = "should_prompt_user")
    public boolean shouldPromptUser = true;

    /*
     * The feedback prompt's pacing, as the developer settings write it: count and interval start at
     * their base values (3 and 7), at most maxAttempts (5) prompts, lastTimestamp 0 for no prompt
     * yet. The defaults are the values those settings restore. Added in schema version 30
     * (GolfDatabase.MIGRATION_29_30).
     */
    @ColumnInfo(name = "base_count", defaultValue = "3")
    public int baseCount = 3;

    @ColumnInfo(name = "base_interval", defaultValue = "7")
    public int baseInterval = 7;

    @ColumnInfo(name = "max_attempts", defaultValue = "5")
    public int maxAttempts = 5;

    @ColumnInfo(name = "count", defaultValue = "3")
    public int count = 3;

    @ColumnInfo(name = "interval", defaultValue = "7")
    public int interval = 7;

    @ColumnInfo(name = "last_timestamp", defaultValue = "0")
    public long lastTimestamp = 0L;

    /** Asks again later: the in-use period starts over from now. */
    public void markAskLater() {
        inUseSince = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "FeedbackLoopEntity{id=" + id + ", roundsStored=" + roundsStored
                + ", recentTournamentViews=" + recentTournamentViews + ", tournamentViews=" + tournamentViews
                + ", createdAndPlayed=" + createdAndPlayed + ", viewedDetailedCards=" + viewedDetailedCards
                + ", inUseSince=" + inUseSince + ", shouldPromptUser=" + shouldPromptUser
                + ", baseCount=" + baseCount + ", baseInterval=" + baseInterval + ", maxAttempts=" + maxAttempts
                + ", count=" + count + ", interval=" + interval + ", lastTimestamp=" + lastTimestamp + "}";
    }
}

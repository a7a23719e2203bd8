/*
 * Holds a user's feedback-prompt counters, an in-use-since long, and a flag for whether to prompt,
 * all reached through getters and setters on private nullable fields. The fields cross process
 * boundaries as a Parcelable: each number is written as a presence byte and then a raw int or
 * long, and the Boolean is packed into a single three-state byte. The Parcel constructor must read
 * the fields in the same order as writeToParcel.
 */
package com.garmin.android.apps.golf.dto.golf;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedbackLoopDTO implements Parcelable {
    /**
     * All fields are boxed and may be null; the getters return null for any field that was never
     * set.
     */
    private Integer id;
    private Integer roundsStored;
    private Integer recentTournamentViews;
    private Integer tournamentViews;
    private Integer createdAndPlayed;
    private Long    inUseSince;
    private Boolean shouldPromptUser;

    //-----------------------------------------
    // Start: Constructor
    //-----------------------------------------

    public FeedbackLoopDTO() {
        super();
    }

    //-----------------------------------------
    // End: Constructor
    //-----------------------------------------

    //-----------------------------------------
    // Start: Getters
    //-----------------------------------------

    public Integer getCreatedAndPlayed() {
        return createdAndPlayed;
    }

    public Integer getId() {
        return id;
    }

    public Long getInUseSince() {
        return inUseSince;
    }

    public Integer getRecentTournamentViews() {
        return recentTournamentViews;
    }

    public Integer getRoundsStored() {
        return roundsStored;
    }

    public Boolean getShouldPromptUser() {
        return shouldPromptUser;
    }

    public Integer getTournamentViews() {
        return tournamentViews;
    }

    //-----------------------------------------
    // End: Getters
    //-----------------------------------------

    //-----------------------------------------
    // Start: Setters
    //-----------------------------------------

    public void setCreatedAndPlayed(Integer createdAndPlayed) {
        this.createdAndPlayed = createdAndPlayed;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInUseSince(Long inUseSince) {
        this.inUseSince = inUseSince;
    }

    public void setRecentTournamentViews(Integer recentTournamentViews) {
        this.recentTournamentViews = recentTournamentViews;
    }

    public void setRoundsStored(Integer roundsStored) {
        this.roundsStored = roundsStored;
    }

    public void setShouldPromptUser(Boolean shouldPromptUser) {
        this.shouldPromptUser = shouldPromptUser;
    }

    public void setTournamentViews(Integer tournamentViews) {
        this.tournamentViews = tournamentViews;
    }

    //-----------------------------------------
    // End: Setters
    //-----------------------------------------

    //-----------------------------------------
    // Start: Parcelable
    //-----------------------------------------

    public static final Parcelable.Creator<FeedbackLoopDTO> CREATOR = new Parcelable.Creator<FeedbackLoopDTO>() {

        // Rebuilds an instance through the public Parcel constructor, which expects the layout
        // written by writeToParcel.
        @Override
        public FeedbackLoopDTO createFromParcel(Parcel parcel) {
            return new FeedbackLoopDTO(parcel);
        }

        @Override
        public FeedbackLoopDTO[] newArray(int size) {
            return new FeedbackLoopDTO[size];
        }
    };

    /**
     * The read order is id, roundsStored, recentTournamentViews, tournamentViews,
     * createdAndPlayed, inUseSince, then the shouldPromptUser byte. This matches writeToParcel
     * field for field.
     */
    public FeedbackLoopDTO(Parcel in) {

        // A 0 marker means no value follows, so the field stays null and nothing more is read for
        // it.
        if (in.readByte() == 0) {
            this.id = null;
        }
        else {
            this.id = in.readInt();
        }

        if (in.readByte() == 0) {
            this.roundsStored = null;
        }
        else {
            this.roundsStored = in.readInt();
        }

        if (in.readByte() == 0) {
            this.recentTournamentViews = null;
        }
        else {
            this.recentTournamentViews = in.readInt();
        }

        if (in.readByte() == 0) {
            this.tournamentViews = null;
        }
        else {
            this.tournamentViews = in.readInt();
        }

        if (in.readByte() == 0) {
            this.createdAndPlayed = null;
        }
        else {
            this.createdAndPlayed = in.readInt();
        }

        if (in.readByte() == 0) {
            this.inUseSince = null;
        }
        else {
            // inUseSince is the only long; reading it with readInt would misalign the byte that
            // follows.
            this.inUseSince = in.readLong();
        }

        // 0 = null, 1 = true, anything else = false
        byte b = in.readByte();
        // writeToParcel only ever emits 0, 1 or 2, so a stored false arrives as 2 and becomes
        // false here.
        this.shouldPromptUser = (b == 0) ? null : (b == 1);
    }

    @Override
    public int describeContents() {   return 0; }

    /**
     * Writes the same field order that the Parcel constructor reads; a change to one must be made
     * in the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // A null field writes only marker 0; otherwise marker 1 is followed by the unboxed value.
        if (this.id == null) {
            dest.writeByte((byte) (0));
        }
        else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.id);
        }

        if (this.roundsStored == null) {
            dest.writeByte((byte) (0));
        }
        else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.roundsStored);
        }

        if (this.recentTournamentViews == null) {
            dest.writeByte((byte) (0));
        }
        else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.recentTournamentViews);
        }

        if (this.tournamentViews == null) {
            dest.writeByte((byte) (0));
        }
        else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.tournamentViews);
        }

        if (this.createdAndPlayed == null) {
            dest.writeByte((byte) (0));
        }
        else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.createdAndPlayed);
        }

        if (this.inUseSince == null) {
            dest.writeByte((byte) (0));
        }
        else {
            dest.writeByte((byte) (1));
            dest.writeLong(this.inUseSince);
        }

        // false is encoded as 2, not 0, because 0 is kept for null. For example, true writes 1,
        // false writes 2 and null writes 0, all in one byte.
        dest.writeByte((byte) ((this.shouldPromptUser == null) ? 0 : (this.shouldPromptUser ? 1 : 2)));
    }

    //-----------------------------------------
    // End: Parcelable
    //-----------------------------------------
}

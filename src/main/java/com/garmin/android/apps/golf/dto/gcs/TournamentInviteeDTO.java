/*
 * Holds one tournament invitee's profile id, two name strings, a status string and an array of
 * PlayerImageURLDTO, and moves them through an Android Parcel. Each nullable field is written as
 * an int flag, 1 for present or 0 for null, followed by the value only when it is present. The
 * private Parcel constructor reads the same flags in the same order, so writeToParcel and that
 * constructor must always change together.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

public class TournamentInviteeDTO implements Parcelable {

    public Long      playerProfileId;
    public String    playerName;
    public String    playerDisplayName;
    public String    status;
    public PlayerImageURLDTO[] playerImageUrls;

    public static final Creator<TournamentInviteeDTO> CREATOR = new Creator<TournamentInviteeDTO>() {
        public TournamentInviteeDTO createFromParcel(final Parcel source)
        {
            return new TournamentInviteeDTO(source);
        }

        public TournamentInviteeDTO[] newArray(final int size)
        {
            return new TournamentInviteeDTO[size];
        }
    };

    public TournamentInviteeDTO() {}

    /**
     * Reads fields in exactly the order writeToParcel wrote them, and a field whose flag is not 1
     * stays null. For example, a null playerName writes only a 0, so the next int read here is
     * playerDisplayName's flag.
     */
    private TournamentInviteeDTO(final Parcel in)
    {
        super();
        if (in.readInt() == 1) {
            // readValue reads back the type tag that writeValue stored and returns the boxed Long.
            this.playerProfileId = (Long)in.readValue(Long.class.getClassLoader());
        }
        if (in.readInt() == 1) {
            this.playerName = in.readString();
        }
        if (in.readInt() == 1) {
            this.playerDisplayName = in.readString();
        }
        if (in.readInt() == 1) {
            this.status = in.readString();
        }
        if (in.readInt() == 1) {
            this.playerImageUrls = in.createTypedArray(PlayerImageURLDTO.CREATOR);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        if (this.playerProfileId != null) {
            dest.writeInt(1);
            dest.writeValue(this.playerProfileId);
        } else {
            dest.writeInt(0);
        }
        if (this.playerName != null) {
            dest.writeInt(1);
            dest.writeString(this.playerName);
        } else {
            dest.writeInt(0);
        }
        if (this.playerDisplayName != null) {
            dest.writeInt(1);
            dest.writeString(this.playerDisplayName);
        } else {
            dest.writeInt(0);
        }
        if (this.status != null) {
            dest.writeInt(1);
            dest.writeString(this.status);
        } else {
            dest.writeInt(0);
        }
        if (this.playerImageUrls != null) {
            dest.writeInt(1);
            // writeTypedArray stores no class name per element, so the reader has to rebuild the
            // elements through PlayerImageURLDTO.CREATOR.
            dest.writeTypedArray(this.playerImageUrls, flags);
        } else {
            dest.writeInt(0);
        }
    }
}

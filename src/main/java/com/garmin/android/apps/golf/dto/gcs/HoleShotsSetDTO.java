/*
 * Groups a list of hole shots with the player's club details and parcels both lists with
 * writeTypedList, using no presence bytes. The Parcel constructor reads them back in the same
 * order, holeShots first and then clubDetails.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/***
 * represents a list of HoleShotsDTO objects together with the player's club details
 */
public class HoleShotsSetDTO implements Parcelable
{

	public HoleShotsSetDTO()
	{

	}

	public HoleShotsSetDTO( Parcel in )
	{
		// createTypedArrayList returns null when the writer stored a null list, so a null list
		// survives the round trip.
		holeShots = in.createTypedArrayList( HoleShotsDTO.CREATOR );
		clubDetails = in.createTypedArrayList( PlayerClubDTO.CREATOR );
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public List<PlayerClubDTO> getClubDetails()
	{
		return clubDetails;
	}

	/**
	 * Returns 0 for a null list, so callers can loop over the count without a null check.
	 */
	public int getClubDetailsCount()
	{
		return ( clubDetails == null ) ? 0 : clubDetails.size();
	}

	public List<HoleShotsDTO> getHoleShots()
	{
		return holeShots;
	}

	public int getHoleShotsCount()
	{
		return ( holeShots == null ) ? 0 : holeShots.size();
	}

	public void setClubDetails( List<PlayerClubDTO> clubDetails )
	{
		this.clubDetails = clubDetails;
	}

	public void setHoleShots( List<HoleShotsDTO> holeShots )
	{
		this.holeShots = holeShots;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		// Swapping these two writes without also swapping the reads would make each list be
		// rebuilt by the wrong CREATOR.
		dest.writeTypedList( holeShots );
		dest.writeTypedList( clubDetails );
	}

	public static final Parcelable.Creator<HoleShotsSetDTO> CREATOR = new Parcelable.Creator<HoleShotsSetDTO>()
	{
		@Override
		public HoleShotsSetDTO createFromParcel( Parcel in )
		{
			return new HoleShotsSetDTO( in );
		}

		@Override
		public HoleShotsSetDTO[] newArray( int size )
		{
			return new HoleShotsSetDTO[size];
		}
	};

	private List<HoleShotsDTO> holeShots;
	private List<PlayerClubDTO> clubDetails;

}

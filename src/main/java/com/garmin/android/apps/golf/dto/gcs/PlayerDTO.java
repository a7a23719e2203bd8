/*
 * Plain holder of a player's name, handicap, tee name, and tee box rating, slope and type.
 */
package com.garmin.android.apps.golf.dto.gcs;

public class PlayerDTO {
    public Float teeboxRating;
    public Integer handicap;
    public Short teeBoxType;
    public Short teeBoxSlope;
    public String teeName;
    public String name;
}

/*
 * Plain holder for one leaderboard row's handicap, name, position, score and holes-thru count,
 * with a getter and setter per field and no parceling.
 */
package com.garmin.android.apps.golf.dto.gcs;

public class LeaderboardPlayerDTO {
  /**
   * Until a setter runs, the numeric fields read 0 and the strings read null.
   */
  private double mHandicap;
  private String mName;
  private String mPosition;
  private String mScore;
  private int mThru;

  public double getHandicap() {
    return mHandicap;
  }

  public String getName() {
    return mName;
  }

  public String getPosition() {
    return mPosition;
  }

  public String getScore() {
    return mScore;
  }

  public int getThru() {
    return mThru;
  }

  public void setHandicap(double handicap) {
    mHandicap = handicap;
  }

  public void setName(String name) {
    mName = name;
  }

  public void setPosition(String position) {
    mPosition = position;
  }

  public void setScore(String score) {
    mScore = score;
  }

  public void setThru(int thru) {
    mThru = thru;
  }
}

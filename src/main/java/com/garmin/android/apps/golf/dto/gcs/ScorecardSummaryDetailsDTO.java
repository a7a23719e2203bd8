/*
 * Holds a flat summary of one scorecard: ids, score type, course name, a start time kept as text,
 * and stroke and score totals with and without handicap. It has no Parcel support, and toString
 * renders the fields for logging.
 */
package com.garmin.android.apps.golf.dto.gcs;

public class ScorecardSummaryDetailsDTO {
    public String customerId;
    public Long id;
    public Long playerProfileId;
    public String scoreType;
    public String courseName;
    public String startTime;
    public Integer strokes;
    public Integer handicappedStrokes;
    public Integer scoreWithHandicap;
    public Integer scoreWithoutHandicap;

    @Override
    public String toString() {
        // The id field is printed under the label scorecardId.
        return "ScorecardSummaryDetailsDTO : {" +
                "scorecardId=" + id +
                ", customerId=" + customerId + //NOSONAR
                ", playerProfileId= " + playerProfileId +
                ", scoreType=" + scoreType +
                ", courseName=" + courseName +
                ", startTime=" + startTime +
                ", strokes" + strokes +
                ", handicappedStrokes=" + handicappedStrokes +
                ", scoreWithHandicap=" + scoreWithHandicap +
                ", scoreWithoutHandicap=" + scoreWithoutHandicap +
                '}';
    }
}

/*
 * Holds one page of scorecard summaries together with its paging numbers (page number, rows per
 * page, total rows); toString renders all four for logging. It has no Parcel support.
 */
package com.garmin.android.apps.golf.dto.gcs;

import java.util.ArrayList;

public class ScorecardSummariesJsonDTO {
    public Integer pageNumber;
    public Integer rowsPerPage;
    public Integer totalRows;
    /**
     * A null list prints as the word null in toString.
     */
    public ArrayList<ScorecardSummaryDTO> scorecardSummaries;

    @Override
    public String toString() {
        return "ScorecardSummariesJsonDTO : {" +
                "pageNumber=" + pageNumber +
                ", rowsPerPage=" + rowsPerPage +
                ", totalRows='" + totalRows + '\'' +
                ", scorecardSummaries ='" + scorecardSummaries +
                '\'' +
                '}';
    }
}

/*
 * Holds one page of golf course search results: the courses plus the total row count, the current
 * page and the page size, with a toString that prints them all.
 */
package com.garmin.android.apps.golf.dto.omt;

import java.util.Arrays;

public class GolfCourseSearchResultsDTO {
    public GolfCourseDTO[] Courses;
    public int TotalRowCount;
    public int CurrentPage;
    public int PageSize;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GolfCourseSearchResultsDTO{");
        // Arrays.toString prints each course through GolfCourseDTO.toString, and prints "null"
        // when Courses is null.
        sb.append("Courses=").append(Arrays.toString(this.Courses));
        sb.append(", TotalRowCount=").append(this.TotalRowCount);
        sb.append(", CurrentPage=").append(this.CurrentPage);
        sb.append(", PageSize=").append(this.PageSize);
        sb.append('}');
        return sb.toString();
    }
}

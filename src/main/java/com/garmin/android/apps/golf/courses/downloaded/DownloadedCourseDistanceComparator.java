package com.garmin.android.apps.golf.courses.downloaded;

import com.garmin.android.library.connectdatabase.dto.GolfDownloadedCourseDatabaseRecord;

import java.util.Comparator;

/**
 * Sorts downloaded-course records nearest first by distanceFromOrigin.
 */
public class DownloadedCourseDistanceComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        GolfDownloadedCourseDatabaseRecord golfDownloadedCourseDatabaseRecord =
                (GolfDownloadedCourseDatabaseRecord) obj;
        GolfDownloadedCourseDatabaseRecord golfDownloadedCourseDatabaseRecord2 =
                (GolfDownloadedCourseDatabaseRecord) obj2;
        // Compares explicitly instead of subtracting, so no difference is ever narrowed to an int.
        // Equal distances return 0.
        if (golfDownloadedCourseDatabaseRecord.distanceFromOrigin >
                golfDownloadedCourseDatabaseRecord2.distanceFromOrigin) {
            return 1;
        }
        if (golfDownloadedCourseDatabaseRecord.distanceFromOrigin <
                golfDownloadedCourseDatabaseRecord2.distanceFromOrigin) {
            return -1;
        }
        return 0;
    }
}

/*
 * Source-only string constants for course-stat round spans. Their values differ from those in
 * RoundType, e.g. "ALL_18_HOLES" versus "ALL".
 */
package com.garmin.android.library.gcsgolfrestapi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GCSGolfDomainEnums$CourseStatsRoundType {
    String ALL_18_HOLES = "ALL_18_HOLES";
    String FRONT_9_HOLES = "FRONT_9_HOLES";
    String BACK_9_HOLES = "BACK_9_HOLES";
}

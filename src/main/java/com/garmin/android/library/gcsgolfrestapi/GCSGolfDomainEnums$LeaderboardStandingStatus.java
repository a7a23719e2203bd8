/*
 * Source-only string constants for a standing's status. Each value equals its member name, and
 * PRIVATE shares its string with LeaderboardAccessType.
 */
package com.garmin.android.library.gcsgolfrestapi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GCSGolfDomainEnums$LeaderboardStandingStatus {
    String IN_PROGRESS = "IN_PROGRESS";
    String COMPLETED = "COMPLETED";
    String DISQUALIFIED = "DISQUALIFIED";
    String PRIVATE = "PRIVATE";
}

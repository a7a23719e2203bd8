/*
 * Source-only string constants for leaderboard access; "PRIVATE" is also a
 * LeaderboardStandingStatus value.
 */
package com.garmin.android.library.gcsgolfrestapi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GCSGolfDomainEnums$LeaderboardAccessType {
    String PUBLIC = "PUBLIC";
    String PRIVATE = "PRIVATE";
}

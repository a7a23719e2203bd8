/*
 * Source-only string constants for a shot's outcome (LEFT, RIGHT, HIT or NO_FAIRWAY), each value
 * matching its name.
 */
package com.garmin.android.library.gcsgolfrestapi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GCSGolfDomainEnums$ShotOutcome {

    String LEFT = "LEFT";
    String RIGHT = "RIGHT";
    String HIT = "HIT";
    String NO_FAIRWAY = "NO_FAIRWAY";
}

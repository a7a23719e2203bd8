/*
 * String constants in an annotation whose retention is source only, so the compiler drops it. Each
 * name adds a SHOT_ prefix that the value lacks, e.g. SHOT_LOST_BALL holds "LOST_BALL".
 */
package com.garmin.android.library.gcsgolfrestapi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GCSGolfDomainEnums$AutoShotType {

    String SHOT_LOST_BALL = "LOST_BALL";
    String SHOT_OUT_OF_BOUNDS = "OUT_OF_BOUNDS";
    String SHOT_DISCARDED = "DISCARDED";
    String SHOT_UNPLAYABLE = "UNPLAYABLE";
    String SHOT_UNKNOWN = "UNKNOWN";
    String SHOT_USED = "USED";
}

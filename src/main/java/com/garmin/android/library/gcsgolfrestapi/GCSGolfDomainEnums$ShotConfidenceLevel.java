/*
 * Source-only string constants for shot confidence. Names carry a CONFIDENCE_ prefix that the
 * values drop, so CONFIDENCE_HIGH holds "HIGH".
 */
package com.garmin.android.library.gcsgolfrestapi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GCSGolfDomainEnums$ShotConfidenceLevel {
    String CONFIDENCE_UNKNOWN = "UNKNOWN";
    String CONFIDENCE_LOW = "LOW";
    String CONFIDENCE_MEDIUM = "MEDIUM";
    String CONFIDENCE_HIGH = "HIGH";
}

/*
 * Source-only string constants for round types: the hole spans ALL, FRONT_9 and BACK_9, plus
 * SIMULATION and VIRTUAL.
 */
package com.garmin.android.library.gcsgolfrestapi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GCSGolfDomainEnums$RoundType {
    String ALL = "ALL";
    String FRONT_9 = "FRONT_9";
    String BACK_9 = "BACK_9";
    String SIMULATION = "SIMULATION";
    String VIRTUAL = "VIRTUAL";
}

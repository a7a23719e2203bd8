/*
 * Source-only annotation holding four handicap category strings, each value identical to its
 * member name.
 */
package com.garmin.android.library.gcsgolfrestapi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GCSGolfDomainEnums$HandicapType {

    String MEN = "MEN";
    String WOMEN = "WOMEN";
    String YOUTH = "YOUTH";
    String SENIOR = "SENIOR";
}

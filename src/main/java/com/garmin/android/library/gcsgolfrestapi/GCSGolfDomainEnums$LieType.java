/*
 * Source-only string constants whose values, unlike the member names, use mixed case such as
 * "TeeBox", so string comparisons must match that case.
 */
package com.garmin.android.library.gcsgolfrestapi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GCSGolfDomainEnums$LieType {

    String UNKNOWN = "Unknown";
    String FAIRWAY = "Fairway";
    String GREEN = "Green";
    String ROUGH = "Rough";
    String BUNKER = "Bunker";
    String WASTE = "Waste";
    String TEE_BOX = "TeeBox";
}

/*
 * Source-only string constants for shot club categories. Each member name carries a CLUB_ prefix
 * that its value drops, e.g. CLUB_TEE holds "TEE".
 */
package com.garmin.android.library.gcsgolfrestapi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GCSGolfDomainEnums$ShotClubType {

    String CLUB_UNKNOWN = "UNKNOWN";
    String CLUB_TEE = "TEE";
    String CLUB_APPROACH = "APPROACH";
    String CLUB_CHIP = "CHIP";
    String CLUB_LAYUP = "LAYUP";
    String CLUB_PUTT = "PUTT";
    String CLUB_RECOVERY = "RECOVERY";
}

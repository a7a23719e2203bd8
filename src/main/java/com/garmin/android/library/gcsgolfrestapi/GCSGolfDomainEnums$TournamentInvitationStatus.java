/*
 * Source-only string constants for an invitation's status, adding ACCEPTED to the two values
 * TournamentInviteeStatus holds.
 */
package com.garmin.android.library.gcsgolfrestapi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GCSGolfDomainEnums$TournamentInvitationStatus {
    String INCLUDED = "INCLUDED";
    String DECLINED = "DECLINED";
    String ACCEPTED = "ACCEPTED";
}

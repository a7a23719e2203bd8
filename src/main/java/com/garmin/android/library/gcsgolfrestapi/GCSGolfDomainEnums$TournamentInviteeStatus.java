/*
 * Source-only string constants for an invitee's status, a subset of TournamentInvitationStatus
 * without ACCEPTED.
 */
package com.garmin.android.library.gcsgolfrestapi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GCSGolfDomainEnums$TournamentInviteeStatus {

    String INCLUDED = "INCLUDED";
    String DECLINED = "DECLINED";
}

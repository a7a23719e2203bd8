/*
 * Single-argument callback bound to an ActivityViewModel, with behaviour chosen by variant.
 * Variant 0 turns a Boolean loading flag into a PageLoadingState in the view model's screen state.
 * Any other variant applies an EditTournamentData result, either rebuilding the tournament entry
 * through updateTournamentDataInList or deleting it through removeActivityById.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.GarminGolfApplication;
import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.dto.gcs.PlayerImageURLDTO;
import com.garmin.android.apps.golf.dto.gcs.TournamentInviteeDTO;
import com.garmin.android.apps.golf.util.UnitConversion;
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataTournament;
import com.garmin.android.apps.golf.v3.activity.data.ActivityScreenData;
import com.garmin.android.apps.golf.v3.activity.data.EditTournamentData;
import com.garmin.android.apps.golf.v3.activity.data.MultiPlayerViewData;
import com.garmin.android.apps.golf.v3.activity.enums.PageLoadingState;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;

public final class TournamentDataHandler implements Function1 {

    public final ActivityViewModel viewModel;
    public final int variant;

    public TournamentDataHandler(ActivityViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object object) {
        switch (this.variant) {
            case 0:
                boolean booleanValue = ((Boolean) object).booleanValue();
                ActivityViewModel viewModel = this.viewModel;
                // True on page 1 gives FilteringActivities, true on any other page (e.g. 3) gives
                // LoadingNextPage, and false gives None whatever the page.
                PageLoadingState pageLoadingState = booleanValue && viewModel.pageNumber == 1 ? PageLoadingState.FilteringActivities : booleanValue && viewModel.pageNumber != 1 ? PageLoadingState.LoadingNextPage : PageLoadingState.None;
                MutableState screenState = viewModel.screenState;
                ActivityScreenData current = (ActivityScreenData) screenState.getValue();
                // copy carries every field over unchanged except the page loading state.
                screenState.setValue(current.copy(current.getNotifications(), current.getInProgressActivities(), current.getUpcomingActivities(), current.completedActivities, current.getCurrentFilter(), pageLoadingState, current.getPullRefreshingState(), current.getHasNextPageData(), current.getHasDevicesRegistered(), current.getHasDisconnectedDevice()));
                return Unit.INSTANCE;
            default:
                EditTournamentData editTournamentData = (EditTournamentData) object;
                // A null result is ignored.
                if (editTournamentData != null) {
                    DateTime startDateTime = editTournamentData.getStartDateTime();
                    TournamentInviteeDTO[] invitees = editTournamentData.getInvitees();
                    // Matched by ordinal: 0 rebuilds the entry, 1 removes it, any other constant
                    // throws NoWhenBranchMatchedException.
                    int ordinal = editTournamentData.getOperationType().ordinal();
                    if (ordinal == 0) {
                        List players = null;
                        if (invitees != null) {
                            ArrayList playerList = new ArrayList(invitees.length);
                            for (TournamentInviteeDTO invitee : invitees) {
                                String playerName = invitee.playerName;
                                // Picks the LARGE image; with no match the url stays null.
                                PlayerImageURLDTO playerImageURLDTO = UserBizMgr.filterMatchingImageSize(invitee.playerImageUrls, "LARGE");
                                String imageUrl = playerImageURLDTO != null ? playerImageURLDTO.url : null;
                                Long playerProfileId = invitee.playerProfileId;
                                long signedInProfileId = UserBizMgr.getSignedInUserProfileIDFromCache();
                                // An invitee with a null profile id is never marked as the
                                // signed-in user.
                                boolean isSignedInUser = playerProfileId != null && playerProfileId.longValue() == signedInProfileId;
                                // The third argument is false for every entry built here.
                                playerList.add(new MultiPlayerViewData(playerName, imageUrl, false, isSignedInUser));
                            }
                            players = CollectionsKt.toList(playerList);
                        }
                        boolean isTournamentOwner = editTournamentData.isTournamentOwner();
                        String name = editTournamentData.getName();
                        String courseName = editTournamentData.getCourseName();
                        // The entry is rebuilt only when name, course name, start time and
                        // invitees are all non-null; otherwise the list is left as it was, and
                        // players is non-null whenever an update happens.
                        if (name != null && courseName != null && startDateTime != null && invitees != null) {
                            long tournamentId = editTournamentData.getTournamentID();
                            // The start time is formatted with the medium date-time format and the
                            // application context.
                            String formattedDate = UnitConversion.INSTANCE.formatDateTime(GarminGolfApplication.Companion.getAppContext(), startDateTime, UnitConversion.INSTANCE.getMediumDateTimeFormat());
                            // The count is the raw array length, e.g. four invitees give 4.
                            int inviteeCount = invitees.length;
                            this.viewModel.updateTournamentDataInList(new ActivityDataTournament(tournamentId, isTournamentOwner, name, courseName, null, startDateTime, formattedDate, players, null, inviteeCount));
                        }
                    } else if (ordinal == 1) {
                        // Removal uses the tournament id as a string, with both boolean options
                        // false.
                        this.viewModel.removeActivityById(String.valueOf(editTournamentData.getTournamentID()), false, false);
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}

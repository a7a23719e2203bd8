/*
 * Builds an array of TournamentInviteeDTO objects from a list of SelectableInvitee objects on a
 * single background task, one entry per invitee, in list order. Each DTO copies the display name,
 * full name and user id, and gets one image URL entry for each small or medium profile URL that is
 * not null. The array is posted as SOURCE result data and the task completes with SUCCESS. Any
 * exception thrown while building it completes the task as UNRECOVERABLE, with no result data set.
 */
package com.garmin.android.apps.golf.biz.operations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.dto.gcs.PlayerImageURLDTO;
import com.garmin.android.apps.golf.dto.gcs.TournamentInviteeDTO;
import com.garmin.android.apps.golf.ui.adapters.tournament.SelectableInvitee;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask;

import java.util.ArrayList;
import java.util.List;

public class ConvertSelectableInviteesToTournamentInviteeDTOsOperation extends BizOperation<TournamentInviteeDTO[]> {

    private static final String TAG = "UsrToTourneyInviteeDTOs";

    /** Converts a list of SelectableInvitee objects into an array of TournamentInviteeDTO objects. */
    public ConvertSelectableInviteesToTournamentInviteeDTOsOperation(@NonNull final List<SelectableInvitee> selectableInvitees,
                                                                     @NonNull final Priority priority,
                                                                     @Nullable final BizOperationListener listener) {

        super(priority, listener);

        addTask(new BizOperationTask(this, true) {

            @Override
            public void cancelTask() {
                // There's nothing to cancel.
            }

            @Override
            public void executeTask() {

                try {

                    // The array has one slot per invitee, filled by index in iteration order. An
                    // empty list gives an empty array and is still reported as SUCCESS.
                    TournamentInviteeDTO[] returnList = new TournamentInviteeDTO[selectableInvitees.size()];

                    int index = 0;
                    for (SelectableInvitee currentInvitee : selectableInvitees) {
                        final TournamentInviteeDTO tournamentInviteeDTO = new TournamentInviteeDTO();

                        tournamentInviteeDTO.playerDisplayName = currentInvitee.getDisplayName();
                        tournamentInviteeDTO.playerName = currentInvitee.getFullName();
                        tournamentInviteeDTO.playerProfileId = currentInvitee.getUserId();
                        // Every converted invitee gets the same INCLUDED status, and no field of
                        // the invitee is read to choose it.
                        tournamentInviteeDTO.status = "INCLUDED";

                        // Holds zero, one or two entries, SMALL before MEDIUM. An invitee with
                        // neither URL gets an empty array, not null.
                        ArrayList<PlayerImageURLDTO> playerImageURLS = new ArrayList<>();
                        if (currentInvitee.getProfileImageSmallUrl() != null) {
                            PlayerImageURLDTO playerImageURLDTO = new PlayerImageURLDTO();
                            playerImageURLDTO.url = currentInvitee.getProfileImageSmallUrl();
                            playerImageURLDTO.size = "SMALL";
                            playerImageURLS.add(playerImageURLDTO);
                        }

                        if (currentInvitee.getProfileImageMediumUrl() != null) {
                            PlayerImageURLDTO playerImageURLDTO = new PlayerImageURLDTO();
                            playerImageURLDTO.url = currentInvitee.getProfileImageMediumUrl();
                            playerImageURLDTO.size = "MEDIUM";
                            playerImageURLS.add(playerImageURLDTO);
                        }

                        tournamentInviteeDTO.playerImageUrls = playerImageURLS.toArray(new PlayerImageURLDTO[playerImageURLS.size()]);
                        returnList[index] = tournamentInviteeDTO;

                        index++;
                    }

                    setResultData(ResultSource.SOURCE, returnList);
                    taskComplete(OperationStatus.SUCCESS);
                } catch (Exception e) {
                    // Only the message is logged. The partly filled array is dropped and never
                    // published.
                    Glog.error2(TAG, e.getMessage());
                    taskComplete(OperationStatus.UNRECOVERABLE);
                }
            }
        });
    }
}

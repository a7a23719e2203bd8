/*
 * Turns an array of TournamentInviteeDTO objects into a list of SelectableInvitee objects on a
 * single background task. It leaves out every entry whose profile id equals the signed-in user's
 * id read from cache. For each DTO it picks the medium and small image URLs out of its image
 * entries by size, and it marks the invitee as included only when the status is exactly INCLUDED.
 * The list keeps array order and is posted as SOURCE result data with SUCCESS, while an exception
 * inside the try completes the task as UNRECOVERABLE.
 */
package com.garmin.android.apps.golf.biz.operations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.dto.gcs.PlayerImageURLDTO;
import com.garmin.android.apps.golf.dto.gcs.TournamentInviteeDTO;
import com.garmin.android.apps.golf.ui.adapters.tournament.SelectableInvitee;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask;

import java.util.ArrayList;
import java.util.List;

public class ConvertTournamentInviteeDTOsToSelectableInviteesOperation extends BizOperation<List<SelectableInvitee>> {

    private static final String TAG = "TourneyInviteeToUsrDTOs";

    public ConvertTournamentInviteeDTOsToSelectableInviteesOperation(@NonNull final TournamentInviteeDTO[] tournamentInviteeDTOs,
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

                // The capacity is the array length, but the list ends shorter by each entry that
                // matches the signed-in user.
                ArrayList<SelectableInvitee> returnList = new ArrayList<>(tournamentInviteeDTOs.length);

                // Read once, before the try. If this call throws, the exception leaves executeTask
                // instead of reaching the UNRECOVERABLE catch below.
                final long signedInUsersProfileID = UserBizMgr.getSignedInUserProfileIDFromCache();

                try {
                    // These are declared outside the loop, so they must be cleared at the end of
                    // each pass. Otherwise an invitee with no MEDIUM or SMALL entry would inherit
                    // the previous invitee's URL.
                    String imageUri_Medium = null, imageUri_Small = null;

                    for (TournamentInviteeDTO inviteeDTO : tournamentInviteeDTOs) {

                        /** Associate the image URI with an object in a list. */
                        PlayerImageURLDTO[] playerImageURLDTOS = inviteeDTO.playerImageUrls;
                        if (playerImageURLDTOS != null) {
                            for (PlayerImageURLDTO currentImageInfo : playerImageURLDTOS) {
                                // Sizes match case-insensitively, and if several entries share a
                                // size, the last one wins. An entry with a null size throws here
                                // and fails the whole conversion.
                                if (currentImageInfo.size.equalsIgnoreCase("MEDIUM")) {
                                    imageUri_Medium = currentImageInfo.url;

                                } else if (currentImageInfo.size.equalsIgnoreCase("SMALL")) {
                                    imageUri_Small = currentImageInfo.url;
                                }
                            }
                        }

                        // Status is matched case-sensitively, unlike size, so "included" gives
                        // false. The last argument is always false.
                        SelectableInvitee invitee = new SelectableInvitee(inviteeDTO.playerProfileId, inviteeDTO.playerDisplayName, inviteeDTO.playerName, imageUri_Medium, imageUri_Small, "INCLUDED".equals(inviteeDTO.status), false);

                        /** Exclude myself. */
                        if (signedInUsersProfileID != invitee.getUserId()) {
                            returnList.add(invitee);
                        }

                        /** Reset the URIs for the next iteration. */
                        imageUri_Medium = null;
                        imageUri_Small = null;
                    }

                    setResultData(ResultSource.SOURCE, returnList);
                    taskComplete(OperationStatus.SUCCESS);
                } catch (Exception e) {
                    Glog.error2(TAG, e.getMessage());
                    taskComplete(OperationStatus.UNRECOVERABLE);
                }
            }
        });
    }
}

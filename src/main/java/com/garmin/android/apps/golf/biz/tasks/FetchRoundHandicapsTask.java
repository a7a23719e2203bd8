/*
 * Fetches a player's handicap data for a date range. One constructor uses the
 * playerGetRoundHandicap endpoint; the other takes a second ID and a second round-count and
 * handicap-type pair and uses playerNinePlusNineRoundHandicapGet. Both requests carry the header
 * query parameters and ask for cached results. Dates, round counts and handicap types go into the
 * path exactly as given, so any formatting is up to the caller. The response data goes straight to
 * the TaskCallback.
 */
package com.garmin.android.apps.golf.biz.tasks;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.util.HeaderFactory;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIEndpoint;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIRequest;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponse;

/**
 * FetchRoundHandicapsTask fetches the round handicaps of the player.
 */
public class FetchRoundHandicapsTask extends GCSApiCallTask
{
    private static final String TAG = "FetchRoundHandicapsTsk";


    public interface TaskCallback
    {
        void onSucceed(@Nullable Object jsonList);
    }

    /**
     * Final: set once in either constructor and read only in onSucceed.
     */
    private final TaskCallback mTaskCallback;

    public FetchRoundHandicapsTask(@NonNull Context context, long playerID, @NonNull String startDate,
                                  @NonNull String endDate, @NonNull String numberOfRounds, @NonNull String handicapType,
                                  @NonNull BizOperation operation, @NonNull TaskCallback callback)
    {
        // Single-player form; only the callback is kept, so no request values are available after
        // construction.
        super(context, operation, roundHandicapRequest(playerID, startDate, endDate, numberOfRounds, handicapType));
        mTaskCallback = callback;
    }

    public FetchRoundHandicapsTask(@NonNull Context context, long playerID, long ninePlayerID,
                                   @NonNull String startDate, @NonNull String endDate,
                                   @NonNull String numberOfRounds, @NonNull String handicapType,
                                   @NonNull String nineNumberOfRounds, @NonNull String nineHandicapType,
                                   @NonNull BizOperation operation, @NonNull TaskCallback callback)
    {
        // Nine-plus-nine form, taking a second player ID plus a second round count and handicap
        // type.
        super(context, operation, nineNineRequest(playerID, ninePlayerID, startDate, endDate,
                numberOfRounds, handicapType, nineNumberOfRounds, nineHandicapType));
        mTaskCallback = callback;
    }

    private static GCSGolfAPIRequest.Builder roundHandicapRequest(long playerID, @NonNull String startDate,
                                                                  @NonNull String endDate, @NonNull String numberOfRounds,
                                                                  @NonNull String handicapType)
    {
        GCSGolfAPIRequest.Builder requestBuilder = new GCSGolfAPIRequest.Builder();
        requestBuilder.endpoint = GCSGolfAPIEndpoint.playerGetRoundHandicap;
        requestBuilder.queryParams = HeaderFactory.getHeaderMap();
        // Both builders here turn useCache on, unlike the played-events and shots requests, which
        // leave it unset.
        requestBuilder.useCache = true;
        // Order is ID, start, end, rounds, type: player 42 gives {"42", startDate, endDate,
        // numberOfRounds, handicapType}.
        requestBuilder.pathSegments = new String[] {String.valueOf(playerID), startDate, endDate,
        numberOfRounds, handicapType};
        return requestBuilder;
    }

    private static GCSGolfAPIRequest.Builder nineNineRequest(long playerID, long ninePlayerID,
                                                             @NonNull String startDate, @NonNull String endDate,
                                                             @NonNull String numberOfRounds, @NonNull String handicapType,
                                                             @NonNull String nineNumberOfRounds, @NonNull String nineHandicapType)
    {
        GCSGolfAPIRequest.Builder requestBuilder = new GCSGolfAPIRequest.Builder();
        requestBuilder.endpoint = GCSGolfAPIEndpoint.playerNinePlusNineRoundHandicapGet;
        requestBuilder.queryParams = HeaderFactory.getHeaderMap();
        requestBuilder.useCache = true;
        // Both IDs come first, then the shared dates, then the first pair and the nine pair:
        // {"42", "43", start, end, rounds, type, nineRounds, nineType}.
        requestBuilder.pathSegments = new String[] {String.valueOf(playerID), String.valueOf(ninePlayerID),
        startDate, endDate, numberOfRounds, handicapType, nineNumberOfRounds, nineHandicapType};
        return requestBuilder;
    }

    @Override // Overrides GCSApiCallTask
    public void onSucceed(@NonNull GCSGolfAPIResponse response)
    {
        // response.data is forwarded unchanged and may be null.
        mTaskCallback.onSucceed(response.data);
    }

}

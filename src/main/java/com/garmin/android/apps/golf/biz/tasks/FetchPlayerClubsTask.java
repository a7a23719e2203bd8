package com.garmin.android.apps.golf.biz.tasks;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.util.GolfClubUtil;
import com.garmin.android.apps.golf.util.HeaderFactory;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIEndpoint;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIRequest;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponse;

/**
 * Fetches all of the player's clubs from the server in one request; the caller receives the raw
 * response data.
 */
public class FetchPlayerClubsTask extends GCSApiCallTask
{
    public interface TaskCallback
    {
        void onSucceed(@Nullable Object jsonList);
    }


    private static final String TAG = "FetchClubsTask";
    /**
     * Fixed value for the per-page parameter, large enough that all clubs come in the first page.
     */
    private static final String PAGE_NUMBER_FOR_ALL_CLUBS = "999";
    private TaskCallback callback;

    public FetchPlayerClubsTask(@NonNull Context context, @NonNull final boolean forceUpdate,
                                @NonNull BizOperation operation, @NonNull TaskCallback callback)
    {
        super(context, operation, requestAllClubs(forceUpdate));
        this.callback = callback;
    }

    /**
     * forceUpdate only turns the builder's cache flag off; the query values are the same either way.
     */
    private static GCSGolfAPIRequest.Builder requestAllClubs(boolean forceUpdate)
    {
        GCSGolfAPIRequest.Builder requestBuilder = new GCSGolfAPIRequest.Builder();
        requestBuilder.endpoint = GCSGolfAPIEndpoint.playerClubsGet;
        requestBuilder.queryParams = HeaderFactory.getHeaderMap();
        String[] queryParam =
        {
            // There is no paging for Clubs, so just get all
            // the clubs in one call with a page size that holds them all
            PAGE_NUMBER_FOR_ALL_CLUBS,
            Boolean.toString(true),
            Integer.toString(GolfClubUtil.clubIdsByIndex.length)
        };


        // The known club type IDs run from 1 to their count, so that count is the highest type
        // asked for: a table of 45 gives "45" and clubs of types above it are left out.
        requestBuilder.pathSegments = queryParam;
        requestBuilder.useCache = !forceUpdate;

        return requestBuilder;
    }

    @Override
    public void onSucceed(@NonNull GCSGolfAPIResponse response)
    {
        callback.onSucceed(response.data);

    }
}

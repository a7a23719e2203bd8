/*
 * Loads every cached player club from the local GolfDatabase, converts each entity to a
 * PlayerClubDTO, and reports either the list or a failure through TaskCallback. The context is
 * held weakly, so if it has been collected before executeTask runs, the task ends in onFailure
 * instead of touching the database.
 */
package com.garmin.android.apps.golf.biz.tasks;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garmin.android.apps.golf.db.GolfDatabase;
import com.garmin.android.apps.golf.db.entity.PlayerClubEntity;
import com.garmin.android.apps.golf.db.entity.conversion.PlayerClubConverter;
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FetchPlayerClubsFromCacheTask extends BizOperationTask
{
    /**
     * Callbacks to Calling Class
     */
    public interface TaskCallback
    {
        /**
         * @param clubs
         * A list of the players clubs
         * */
        void onSuccess(List<PlayerClubDTO> clubs);
        /**
         * Notifies the Caller.
         */
        void onFailure();
    }

    /**
     * Weak so the task does not keep the caller's Context alive while it waits to run.
     */
    private WeakReference<Context> mContext;
    private TaskCallback mCallback;

    /**
     * @param context  @NonNull Context.
     * @param operation  @NonNull BizOperation.
     * @param callback  @NonNull TaskCallback.
     */
    public FetchPlayerClubsFromCacheTask(@NonNull Context context, @NonNull BizOperation operation,
                                       @NonNull TaskCallback callback)
    {
        super(operation, true);
        mContext = new WeakReference<>(context);
        mCallback = callback;
    }

    @Override
    public void cancelTask()
    {
        // Cancelling is reported to the caller as an ordinary failure; there is no separate cancel
        // callback.
        mCallback.onFailure();
    }

    @Override
    public void executeTask()
    {
        if(mContext.get() != null)
        {
            try
            {
                List<PlayerClubEntity> playerClubsEntity = GolfDatabase.getDatabase(mContext.get()).getPlayerClubDAO().getAll();
                // An empty table gives an empty list passed to onSuccess, not a failure.
                List<PlayerClubDTO> playerClubs = new ArrayList<>();
                for(PlayerClubEntity entity: playerClubsEntity)
                {
                    playerClubs.add(PlayerClubConverter.toDto(entity));
                }
                // This call sits inside the try, so an exception thrown from the caller's
                // onSuccess also leads to onFailure.
                mCallback.onSuccess(playerClubs);
            }
            catch(Exception e)
            {
                mCallback.onFailure();
            }
        }
        else
        {
            mCallback.onFailure();
        }
    }
}

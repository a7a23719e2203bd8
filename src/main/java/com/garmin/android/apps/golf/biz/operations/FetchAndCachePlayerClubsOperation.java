/*
 * Chains three tasks: a fetch that yields a JSON string, a Gson parse of that string into a list
 * of PlayerClubDTO, and a task that writes the list to the database. Each callback queues the next
 * task before it marks its own task complete. The parsed list becomes the operation's result as
 * soon as parsing succeeds, before caching starts, so a later cache failure ends the task
 * UNRECOVERABLE with the result already set. A null fetch result stops the chain with NO_DATA, and
 * no parse is queued.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.CachePlayerClubsTask;
import com.garmin.android.apps.golf.biz.tasks.FetchPlayerClubsTask;
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class FetchAndCachePlayerClubsOperation extends BizOperation<List<PlayerClubDTO>> {

    private FetchPlayerClubsTask mFetchClubsTask;

    private GsonParserTask mParserTask;

    private CachePlayerClubsTask mCacheClubsTask;

    /**
     * Kept because the cache task needs it, and that task is only created later, inside the parser
     * callback.
     */
    private Context mContext;

    /**
     * Fetches the player clubs, parses them into a List<PlayerClubDTO> and stores them in the DB.
     *
     * @param context
     * @param priority
     * @param listener
     */
    public FetchAndCachePlayerClubsOperation(@NonNull Context context, @NonNull Priority priority, @Nullable BizOperationListener listener) {

        super(priority, listener, true);
        mContext = context;

        mFetchClubsTask = new FetchPlayerClubsTask(context, false, this, mFetchClubsCallback);
        addTask(mFetchClubsTask);
    }

    private FetchPlayerClubsTask.TaskCallback mFetchClubsCallback = new FetchPlayerClubsTask.TaskCallback() {

        @Override
        public void onSucceed(@Nullable Object obj) {

            // Only a non-null result continues the chain, and that result is cast to String and
            // treated as the raw JSON response.
            if (obj != null) {
                String json = (String) obj;
                Glog.debug2("FetchClubsOp", json);

                // The anonymous TypeToken subclass keeps the generic element type that erasure
                // would drop, so Gson can build PlayerClubDTO elements rather than generic maps.
                Type categoryType = new TypeToken<List<PlayerClubDTO>>() {
                }.getType();

                mParserTask = new GsonParserTask(FetchAndCachePlayerClubsOperation.this, json, categoryType, mParserCallback);
                addTask(mParserTask);// add next new task to parse json

                taskComplete(mFetchClubsTask, OperationStatus.SUCCESS);// complete this task

            } else {
                taskComplete(mFetchClubsTask, OperationStatus.NO_DATA);// complete this task

            }
        }

    };

    private GsonParserTask.TaskCallback mParserCallback = new GsonParserTask.TaskCallback() {

        @SuppressWarnings("unchecked")
        @Override
        public void onSucceed(@NonNull Object obj) {

            // Only the list type is checked here, and its elements are cast to PlayerClubDTO
            // without a check.
            if (obj instanceof List) {
                List<PlayerClubDTO> playerClubs = (List<PlayerClubDTO>) obj;

                setResultData(ResultSource.SOURCE, playerClubs);
                //cache results to DB using new Task
                mCacheClubsTask = new CachePlayerClubsTask(mContext, FetchAndCachePlayerClubsOperation.this, playerClubs, mCacheCallback);
                addTask(mCacheClubsTask);
                taskComplete(mParserTask, OperationStatus.SUCCESS);

            } else {
                taskComplete(mParserTask, OperationStatus.UNRECOVERABLE);

            }

        }

        @Override
        public void onFail(final @NonNull OperationStatus status, @Nullable String errMsg) {
            // The incoming status and message are ignored, so every parse failure ends as
            // UNRECOVERABLE.
            taskComplete(mParserTask, OperationStatus.UNRECOVERABLE);

        }
    };
    private CachePlayerClubsTask.TaskCallback mCacheCallback = new CachePlayerClubsTask.TaskCallback() {

        @Override
        public void onFailure() {
            // By the time a cache failure is reported, the parsed list has already been stored as
            // the result.
            taskComplete(mCacheClubsTask, OperationStatus.UNRECOVERABLE);
        }

        @Override
        public void onSuccess() {
            taskComplete(mCacheClubsTask, OperationStatus.SUCCESS);
        }
    };
}

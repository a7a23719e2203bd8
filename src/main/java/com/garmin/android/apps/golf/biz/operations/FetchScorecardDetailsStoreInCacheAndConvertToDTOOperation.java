/*
 * Downloads scorecard details, caches them through a database task, and publishes a
 * ScorecardDetailsJsonDTO parsed from the cached JSON. Four tasks run in a chain: an HTTP GET, a
 * Gson parse of the response, a database update that receives the parsed DTO and the first
 * scorecard id, and a second Gson parse of the JSON string on the returned entity. Each callback
 * queues the next task before reporting its own task to taskComplete, so the chain stops at any
 * step that does not queue a successor. The context and first scorecard id are kept in fields
 * because later callbacks need them after the constructor has returned.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.biz.tasks.HttpGetUserScorecardDetailsTask;
import com.garmin.android.apps.golf.biz.tasks.UpdateScorecardDetailsDBTask;
import com.garmin.android.apps.golf.db.entity.ScorecardDetailsEntity;
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsJsonDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.apps.golf.util.LanguageUtil;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponse;

public class FetchScorecardDetailsStoreInCacheAndConvertToDTOOperation extends BizOperation<ScorecardDetailsJsonDTO> {
    /**
     * Constant with the logger TAG.
     */
    @NonNull
    private static final String TAG = "ScoreDetails2CacheDTOOp";

    /**
     * The mTask1 task for this operation.
     */
    @NonNull
    private HttpGetUserScorecardDetailsTask mTask1;

    /**
     * A mTask2 after {@link #mTask1} has completed successfully.
     */
    @Nullable
    private GsonParserTask mTask2;

    /**
     * A mTask3 after mTask2 has completed successfully.
     */
    @Nullable
    private UpdateScorecardDetailsDBTask mTask3;

    /**
     * The mTask4 after mTask3 has completed successfully.
    */
    @Nullable
    private GsonParserTask mTask4;

    /**
     * Holds only the first requested id; the database task is keyed by it even when several ids
     * are joined into the request.
     */
    private String mScorecardId;

    /**
     * Kept for the database task and checked for null in the later callbacks.
     */
    private Context mContext;


    /**
     * scorecardId must have at least one element, since index 0 is read directly and an empty
     * array throws ArrayIndexOutOfBoundsException.
     */
    public FetchScorecardDetailsStoreInCacheAndConvertToDTOOperation(@NonNull final Context context,
                                                                     @NonNull final String[] scorecardId, @Nullable final boolean excludeBaseline,
                                                                     @Nullable final boolean excludeBenchmarks, @Nullable final boolean quickStats,
                                                                     @NonNull final Priority priority,
                                                                     @NonNull final BizOperationListener listener) {
        super(priority, listener);
        mContext = context;
        mScorecardId = scorecardId[0];
        // For {"A","B","C"} the request id is "A-B-C", while mScorecardId stays "A".
        String id = generateScorecardIdString(scorecardId);
        Glog.debug2(TAG, "start: scorecardIdStr = " + id);
        // The device language from LanguageUtil is sent with the request along with the exclude
        // and quickStats flags.
        mTask1 = new HttpGetUserScorecardDetailsTask(context, id, excludeBaseline, excludeBenchmarks, quickStats,
                LanguageUtil.getLanguage(context), this, mTask1Callback);
        addTask(mTask1);
    }

    /**
     * Callback for the task {@link #mTask1}.
     */
    private HttpGetUserScorecardDetailsTask.TaskCallback mTask1Callback = new HttpGetUserScorecardDetailsTask.TaskCallback() {
        @Override
        public void onSucceed(@Nullable Object obj) {
            Glog.debug2(TAG,"mTask1Callback onSucceed:");
            // UNRECOVERABLE survives only if an exception is caught below; both branches of the if
            // otherwise overwrite it.
            OperationStatus status = OperationStatus.UNRECOVERABLE;
            try {

                if (obj instanceof GCSGolfAPIResponse) {
                    // Successfully Retrieved.
                    GCSGolfAPIResponse response = (GCSGolfAPIResponse) obj;
                    // If response.data is not a String, the ClassCastException is caught below and
                    // the task finishes as UNRECOVERABLE.
                    String JSONString = (String) response.data;

                    Glog.debug2(TAG, "mTask1Callback onSucceed: Retrieved JSON successfully.");

                    // A null or empty body queues no parser task, yet the task still reports
                    // SUCCESS below, so the chain ends here with no result data set.
                    if (!TextUtils.isEmpty(JSONString)) {
                        Glog.debug2(TAG, "starting mTask2");
                        mTask2 = new GsonParserTask(FetchScorecardDetailsStoreInCacheAndConvertToDTOOperation.this,
                                JSONString, ScorecardDetailsJsonDTO.class, mTask2Callback);
                        addTask(mTask2);
                    }
                    status = OperationStatus.SUCCESS;
                } else {
                    // The request may have been successfully executed on the server side, but no data returned back from the server.
                    Glog.warn2(TAG, "mTask1Callback onSucceed: No Data!");
                    // Any result that is not a GCSGolfAPIResponse, including null, ends as
                    // NO_DATA.
                    status = OperationStatus.NO_DATA;
                }
            } catch (Exception e) {
                Glog.error2(TAG, "mTask1Callback: Error with Operation: " + e.getMessage());
            } finally {
                taskComplete(mTask1, status);
            }
        }
    };

    /**
     * Callback for the task {@link #mTask2}.
     */
    private GsonParserTask.TaskCallback mTask2Callback = new GsonParserTask.TaskCallback() {
        @Override
        public void onSucceed(@NonNull Object obj) {
            Glog.debug2(TAG,"mTask2Callback: GsonParserTask.onSucceed");
            OperationStatus status = OperationStatus.UNRECOVERABLE;

            try {
                // A null context would stop the database step, so it is checked here together with
                // the parsed object's type.
                if ((mContext == null) || (obj == null) || !(obj instanceof ScorecardDetailsJsonDTO)) {
                    Glog.debug2(TAG, "mTask2Callback: onSucceed: bad result, returning UNRECOVERABLE");
                } else {
                    ScorecardDetailsJsonDTO detailsJsonDTO = (ScorecardDetailsJsonDTO) obj;
                    // The database task receives the freshly parsed DTO and the first scorecard
                    // id, not the joined request id.
                    mTask3 = new UpdateScorecardDetailsDBTask(mContext, detailsJsonDTO, mScorecardId,
                            FetchScorecardDetailsStoreInCacheAndConvertToDTOOperation.this, mTask3Callback);
                    addTask(mTask3);
                    status = OperationStatus.SUCCESS;
                }
            } catch (Exception e) {
                Glog.error2(TAG, "mTask2Callback:onSucceed. Exception: " + e.getMessage());
            } finally {
                taskComplete(mTask2, status);
            }
        }

        @Override
        public void onFail(@NonNull OperationStatus status, @Nullable String errorMessage) {
            // The parser's failure status is forwarded unchanged to the operation.
            Glog.error2(TAG, "mTask2Callback:onFail. Status = " + status);
            taskComplete(mTask2, status);
        }
    };

    /**
     * Callback for the task {@link #mTask3}.
     */
    private UpdateScorecardDetailsDBTask.TaskCallback mTask3Callback = new UpdateScorecardDetailsDBTask.TaskCallback() {
        @Override
        public void onSucceed(@Nullable ScorecardDetailsEntity result) {
            OperationStatus status = OperationStatus.UNRECOVERABLE;
            try {
                if ((result == null) || (mContext == null)) {
                    Glog.debug2(TAG, "mTask3Callback onSucceed: bad result, returning UNRECOVERABLE");
                } else {
                    Glog.debug2(TAG, "mTask3Callback successful result");
                    // Parses the jsonString of the entity returned by the database task, so the
                    // published result comes from that entity rather than from the DTO parsed in
                    // mTask2.
                    mTask4 = new GsonParserTask(FetchScorecardDetailsStoreInCacheAndConvertToDTOOperation.this,
                            result.jsonString, ScorecardDetailsJsonDTO.class, mTask4Callback);
                    addTask(mTask4);
                    status = OperationStatus.SUCCESS;
                }
            } catch (Exception e) {
                Glog.error2(TAG, "mTask3Callback:onSucceed. Error: " + e.getMessage());
            } finally {
                taskComplete(mTask3, status);
            }
        }
    };

    /**
     * Callback for the task {@link #mTask4}.
     */
    private GsonParserTask.TaskCallback mTask4Callback = new GsonParserTask.TaskCallback() {
        @Override
        public void onSucceed(@Nullable Object result) {
            Glog.debug2(TAG, "mTask4Callback: onSucceed");
            OperationStatus status = OperationStatus.UNRECOVERABLE;
            try {
                if ((result == null) || (mContext == null) || !(result instanceof ScorecardDetailsJsonDTO)) {
                    Glog.debug2(TAG, "mTask4Callback: onSucceed: bad result: NO_DATA");
                } else {
                    ScorecardDetailsJsonDTO entity = (ScorecardDetailsJsonDTO) result;
                    // Every link down to scorecard is checked before reading courseGlobalId; the
                    // value is only logged and does not affect the result.
                    if (entity.scorecardDetails != null && entity.scorecardDetails.length > 0
                            && entity.scorecardDetails[0] != null && entity.scorecardDetails[0].scorecard != null) {
                        Glog.debug2(TAG,"mTask4Callback: onSucceed" + entity.scorecardDetails[0].scorecard.courseGlobalId);
                    }
                    // MIXED is used here, unlike the SOURCE marker in
                    // FetchRoundHandicapsOperation.
                    setResultData(ResultSource.MIXED, entity);
                    status = OperationStatus.SUCCESS;
                }
            } catch (Exception e) {
                Glog.error2(TAG, "mTask4Callback: Error: " + e.getMessage());
            } finally {
                taskComplete(mTask4, status);
            }
        }

        @Override
        public void onFail(@NonNull OperationStatus status, @Nullable String errorMessage) {
            Glog.debug2(TAG,"mTask4Callback: onFail: UNRECOVERABLE");
            // Any failure status from the second parse is reported as UNRECOVERABLE, not the
            // status it was given.
            taskComplete(mTask4, OperationStatus.UNRECOVERABLE);
        }
    };


    /**
     * Joins ids with dashes; an empty array yields "" and a single id is returned as is.
     */
    private String generateScorecardIdString(final @NonNull String[] scorecardId) {
        // Combine the scorecard IDs into one string that is dash delimited.
        // The string will look like the following: "Scorecard1-Scorecard2-Scorecard3-Scorecard4"
        String scoreCardIdString = "";
        for (String id : scorecardId) {
            // The first id is stored without a dash, and each later id is appended after one, so
            // dashes fall only between ids.
            if (scoreCardIdString.length() > 0) {
                scoreCardIdString = new StringBuilder(scoreCardIdString).append("-").append(id).toString();
            } else {
                scoreCardIdString = id;
            }
        }
        return scoreCardIdString;
    }
}

/*
 * Schedules and runs one-off background tasks that upload a finished scorecard FIT file or delete
 * a scorecard record on the golf server. The static methods put a file path or scorecard id into a
 * Bundle under an Extras key, build a task tagged with a TaskTag constant, and schedule it through
 * GcmNetworkManager on the main looper. When the task runs, onRunTask dispatches on the tag to the
 * matching instance method, which sends an asynchronous GCS request and reports success once it is
 * sent. The response listeners decide what happens next: they schedule a fresh task when there is
 * no response or no network, and the upload listener deletes the local file once it stops trying.
 */
package com.garmin.android.apps.golf.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIEndpoint;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIRequest;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponse;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponseListener;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfHttpRequest;
import com.garmin.android.library.gcsgolfrestapi.GCSServerException;
import com.garmin.android.library.gcsgolfrestapi.NetworkNotAvailableException;
import com.garmin.android.library.gcsgolfrestapi.PlayersFitContentMap;
import com.garmin.android.library.gcsgolfrestapi.ResourceGoneException;
import com.garmin.android.library.gcsgolfrestapi.UserNotAuthenticatedException;
import com.garmin.android.library.gcsgolfrestapi.UserNotAuthorizedToPerformActionException;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.gcm.TaskParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Class to schedule work using GCM task service {@link GcmTaskService}. It's mainly used to post
 * completed scorecard to cloud and to delete completed scorecard from cloud.
 * <p>
 * This task requires connectivity to do its work
 */
public class JobSchedulerRunnerService extends GcmTaskService {
    /**
     * Both scheduling methods hand these two constants to the task builder: 60 * 3 is 180 seconds
     * and 60 * 20 below is 1200 seconds.
     */
    static final long EXECUTION_WINDOW_START_DELAY_SECONDS = 60 * 3L;
    static final long EXECUTION_WINDOW_END_DELAY_SECONDS = 60 * 20L;
    static final String TAG = "JobSchdlrRunnerService";

    /**
     * Start a job to delete a scorecard from the cloud
     * @param context -- the context needed to perform the job
     * @param scorecardId -- the id of the scorecard in the cloud
     */
    public static void deleteScorecardFromCloud(@NonNull final Context context, @NonNull final long scorecardId){

        Bundle taskExtras = new Bundle(1/*number of items in bundle*/);
        // deleteScorecardFromCloud(Bundle) reads this key back when the task runs, and an id of -1
        // there is dropped as never uploaded.
        taskExtras.putLong(JobSchedulerRunnerService.Extras.FIT_SCORECARD_ID, scorecardId);

        // one-off task for this service, run within the execution window
        OneoffTask.Builder taskBuilder = new OneoffTask.Builder();
        taskBuilder.b = JobSchedulerRunnerService.class.getName();
        taskBuilder.c = JobSchedulerRunnerService.TaskTag.DELETE_SCORECARD_FROM_CLOUD;
        taskBuilder.j = EXECUTION_WINDOW_START_DELAY_SECONDS;
        taskBuilder.k = EXECUTION_WINDOW_END_DELAY_SECONDS;
        taskBuilder.a = 0;
        taskBuilder.f = false;
        taskBuilder.e = true;
        taskBuilder.i = taskExtras;
        taskBuilder.d = false;
        final OneoffTask task = taskBuilder.build();
        Glog.debug2(TAG, "deleteScorecardFromCloud: scheduling task/job");

        // Making sure we always make the call from Main thread
        Handler mainThread = new Handler(context.getMainLooper());
        Runnable myRunnable = new Runnable() {
            public void run() {
                GcmNetworkManager.getInstance(context).schedule(task);
            }
        };
        // post returns at once, so the task is scheduled later on the main thread and may not be
        // scheduled yet when this method returns.
        mainThread.post(myRunnable);
    }

    public static void uploadCompletedScorecardToCloud(@NonNull final Context context, @NonNull final String absoluteFilePath){
        Bundle taskExtras = new Bundle(1/*number of items in bundle*/);
        // The path is read back by uploadCompletedScorecardToCloud(Bundle), which expects the file
        // name to start with a start time and a player id separated by underscores.
        taskExtras.putString(JobSchedulerRunnerService.Extras.FIT_SCORECARD_ABSOLUTE_PATH, absoluteFilePath);

        // one-off task for this service, run within the execution window
        OneoffTask.Builder taskBuilder = new OneoffTask.Builder();
        taskBuilder.b = JobSchedulerRunnerService.class.getName();
        taskBuilder.c = JobSchedulerRunnerService.TaskTag.UPLOAD_COMPLETED_SCORECARD_TO_CLOUD;
        taskBuilder.j = EXECUTION_WINDOW_START_DELAY_SECONDS;
        taskBuilder.k = EXECUTION_WINDOW_END_DELAY_SECONDS;
        taskBuilder.a = 0;
        taskBuilder.f = false;
        taskBuilder.e = true;
        taskBuilder.i = taskExtras;
        taskBuilder.d = false;
        final OneoffTask task = taskBuilder.build();

        Glog.debug2(TAG, "uploadCompletedScorecardToCloud: scheduling task/job");

        // Making sure we always make the call from Main thread
        Handler mainThread = new Handler(context.getMainLooper());
        Runnable myRunnable = new Runnable() {
            public void run() {
                GcmNetworkManager.getInstance(context).schedule(task);
            }
        };
        mainThread.post(myRunnable);
    }

    @Override
    public int onRunTask(TaskParams taskParams) {
        String tag = taskParams.a;
        Bundle taskExtras = taskParams.b;
        // Tags are compared as strings against the TaskTag constants set when scheduling; a null
        // tag would make the switch throw NullPointerException.
        switch (tag) {
            case TaskTag.UPLOAD_COMPLETED_SCORECARD_TO_CLOUD: {
                return uploadCompletedScorecardToCloud(taskExtras);
            }
            case TaskTag.DELETE_SCORECARD_FROM_CLOUD: {
                return deleteScorecardFromCloud(taskExtras);
            }
        }
        Glog.error2(TAG, "Fix me developer! I don't know how to run ["+tag+"]!");
        // Any tag not matched above ends here, and the task reports failure.
        return GcmNetworkManager.RESULT_FAILURE;
    }

    public int deleteScorecardFromCloud(@NonNull Bundle bundle){
        // Bundle.getLong returns 0 when the key is missing, so only an explicit -1 takes the early
        // return below.
        long scorecardId = bundle.getLong(Extras.FIT_SCORECARD_ID);
        if(scorecardId == -1){
            Glog.info2(TAG, "deleteScorecardFromCloud : scorecardID is -1, record does not exist @GCS, so no need to delete. Stopping delete request.");
            return GcmNetworkManager.RESULT_SUCCESS;
        }
        GCSGolfAPIResponseListener deleteResultListener = deleteResultListener(scorecardId);
        GCSGolfAPIRequest.Builder requestBuilder = new GCSGolfAPIRequest.Builder();
        requestBuilder.endpoint = GCSGolfAPIEndpoint.fitFileDelete;
        requestBuilder.pathSegments = new String[]{Long.toString(scorecardId)};
        requestBuilder.requiresAuth = true;
        GCSGolfAPIRequest request = requestBuilder.build();
        GCSGolfHttpRequest.Builder httpReqBuilder = new GCSGolfHttpRequest.Builder();
        httpReqBuilder.request = request;
        httpReqBuilder.listener = deleteResultListener;
        httpReqBuilder.build().execute(getApplicationContext());
        // Success means only that the request was sent; the listener handles the outcome and
        // retries by scheduling a new task rather than through this returned result.
        return GcmNetworkManager.RESULT_SUCCESS;
    }

    /** Handles the delete result for scorecardId; DeviceGcmListener hands its result here too. */
    public static void handleDeleteResponse(@NonNull JobSchedulerRunnerService service, long scorecardId, @Nullable GCSGolfAPIResponse apiResponse) {
        // A listener is built fresh for this id, so a response delivered from outside takes the
        // same logging and rescheduling path as one from the HTTP request.
        service.deleteResultListener(scorecardId).onComplete(apiResponse);
    }

    private GCSGolfAPIResponseListener deleteResultListener(final long scorecardId) {
        final String methodPrefix = "deleteScorecardFromCloud:deleteResultListener > ";
        // The listener never reads succeeded: a response with no exception is treated as done, and
        // nothing further happens.
        GCSGolfAPIResponseListener deleteResultListener = apiResponse -> {
            if(apiResponse == null){
                Glog.error2(TAG, methodPrefix + "apiResponse is null, rescheduling job");
                // Rescheduling goes through the static scheduler, so the retry is a new one-off
                // task with the same id and the same delay window.
                deleteScorecardFromCloud(getApplicationContext(), scorecardId);
            } else if(apiResponse.exception != null){
                Throwable throwable = apiResponse.exception;
                if(!TextUtils.isEmpty(throwable.getMessage())){
                    Glog.error2(TAG, methodPrefix + "failure > " + throwable.getMessage());
                }

                if(throwable instanceof NetworkNotAvailableException){
                    Glog.debug2(TAG, methodPrefix + "rescheduling job");
                    deleteScorecardFromCloud(getApplicationContext(), scorecardId);

                } else if((throwable instanceof UserNotAuthenticatedException) ||
                        (throwable instanceof UserNotAuthorizedToPerformActionException) ||
                        (throwable instanceof ResourceGoneException) ||
                        (throwable instanceof GCSServerException) ){
                    // These exceptions are logged, and the delete is not retried.
                    Glog.error2(TAG, methodPrefix + "failure > " + throwable.getMessage());
                } else {
                    // Any other exception type is also logged without a retry.
                    Glog.error2(TAG, methodPrefix + " > Fix me developer! I am not handling apiResponse exception " + throwable.getClass().getName());
                }
            }
        };
        return deleteResultListener;
    }

    public int uploadCompletedScorecardToCloud(@NonNull Bundle taskExtras){
        String absoluteFilePath = taskExtras.getString(Extras.FIT_SCORECARD_ABSOLUTE_PATH);
        // Bundle.getString returns null for a missing key, and new File(null) throws
        // NullPointerException.
        final File fitFile = new File(absoluteFilePath);
        if(!fitFile.exists()){
            Glog.warn2(TAG, "uploadCompletedScorecardToCloud: FIT file [" + absoluteFilePath + "] does not exist. Returning failure.");
            return GcmNetworkManager.RESULT_FAILURE;
        }

        // The whole file is read into memory, because the request carries its bytes and not the
        // path.
        final byte[] fitBytes = readFitFileContent(fitFile);
        if(fitBytes == null){
            Glog.error2(TAG, "uploadCompletedScorecardToCloud: fitBytes is null, must have been a problem reading the file");
            return GcmNetworkManager.RESULT_FAILURE;
        }

        // the file name holds the start time and the player id, separated by underscores
        String fitFileName = fitFile.getName();
        int firstUnderScore = fitFileName.indexOf('_');
        int lastUnderScore = fitFileName.lastIndexOf('_');

        // Only names with no underscore at all are rejected here. A name with exactly one
        // underscore makes first and last equal, so the substring below has its begin past its end
        // and throws StringIndexOutOfBoundsException.
        if((firstUnderScore < 0) || (lastUnderScore < 0)){
            return GcmNetworkManager.RESULT_FAILURE;
        }

        String startTimeStr = fitFileName.substring(0, firstUnderScore);
        String playerIdStr = fitFileName.substring(fitFileName.indexOf('_')+1,fitFileName.lastIndexOf('_'));
        // For a name such as 12345_678_x.fit the start time is 12345 and the player id is 678;
        // digits that fail to parse throw NumberFormatException, which is not caught here.
        long startTime = Long.parseLong(startTimeStr);
        long playerId = Long.parseLong(playerIdStr);

        PlayersFitContentMap playerFitContent = new PlayersFitContentMap(playerId);
        playerFitContent.addContent(startTime, fitBytes);

        final String methodPrefix = "uploadCompletedScorecardToCloud:uploadResultListener > ";
        GCSGolfAPIResponseListener uploadResultListener = new GCSGolfAPIResponseListener() {
            @Override
            public void onComplete(@Nullable GCSGolfAPIResponse apiResponse) {
                if(apiResponse == null){
                    Glog.error2(TAG, methodPrefix +"apiResponse is null, rescheduling job");
                    // No response: a new upload task is scheduled for the same path, and the file
                    // is kept for it.
                    JobSchedulerRunnerService.uploadCompletedScorecardToCloud(getApplicationContext(), absoluteFilePath);
                } else if(apiResponse.succeeded) {
                    // On success the local file is deleted; a response that neither succeeded nor
                    // carries an exception leaves the file on disk with no retry.
                    deleteFile(fitFile, methodPrefix+"success > ");
                } else if(apiResponse.exception != null){
                    if(!TextUtils.isEmpty(apiResponse.exception.getMessage())){
                        Glog.error2(TAG, methodPrefix + "failure > " + apiResponse.exception.getMessage());
                    }
                    Throwable throwable = apiResponse.exception;

                    if(throwable instanceof NetworkNotAvailableException){
                        Glog.debug2(TAG, methodPrefix+"rescheduling job");
                        // Only a missing network is retried, and the file stays on disk for that
                        // new task to read.
                        JobSchedulerRunnerService.uploadCompletedScorecardToCloud(getApplicationContext(), absoluteFilePath);

                    } else if((throwable instanceof UserNotAuthenticatedException) ||
                            (throwable instanceof UserNotAuthorizedToPerformActionException) ||
                            (throwable instanceof ResourceGoneException) ||
                            (throwable instanceof GCSServerException) ){
                        // These failures are not retried, and the file is deleted, so the upload
                        // of this scorecard is abandoned.
                        deleteFile(fitFile, methodPrefix+"failure >");
                    } else {
                        Glog.error2(TAG, methodPrefix+" > Fix me developer! I am not handling apiResponse exception "+throwable.getClass().getName());
                        // Unknown exception types are handled the same way: they are logged, then
                        // the file is deleted.
                        deleteFile(fitFile, "uploadCompletedScorecardToCloud:uploadResultListener:failure >");
                    }
                }
            }
        };
        GCSGolfAPIRequest.Builder uploadRequestBuilder = new GCSGolfAPIRequest.Builder();
        uploadRequestBuilder.endpoint = GCSGolfAPIEndpoint.fitFilesSave;
        uploadRequestBuilder.fitContent = playerFitContent;
        uploadRequestBuilder.requiresAuth = false;
        GCSGolfAPIRequest uploadRequest = uploadRequestBuilder.build();

        GCSGolfHttpRequest.Builder httpReqBuilder = new GCSGolfHttpRequest.Builder();
        httpReqBuilder.request = uploadRequest;
        httpReqBuilder.listener = uploadResultListener;
        httpReqBuilder.build().execute(getApplicationContext());

        // As with delete, the task reports success once the request is sent, whatever the server
        // later answers.
        return GcmNetworkManager.RESULT_SUCCESS;
    }

    public @Nullable byte[] readFitFileContent(@NonNull File file){
        Glog.debug2(TAG, "readFitFileContent");
        byte[] fileContent = null;
        FileInputStream fileInputStream = null;

        try{
            // The buffer is sized from the file length and filled by a single read call.
            fileContent = new byte[(int) file.length()];
            fileInputStream = new FileInputStream(file);
            fileInputStream.read(fileContent); //read file into bytes[]
        } catch(IOException e){
            Glog.error2(TAG, "readFitFileContent");
            // Any IOException, including a file that cannot be opened, gives null, which the
            // caller turns into a task failure.
            fileContent = null;
        } finally {
            // The stream is closed on every path; a failing close is only logged and does not
            // change the returned bytes.
            if(fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    Glog.error2(TAG, "readFitFileContent: " + e.getMessage());
                }
            }
        }
        return fileContent;
    }

    public void deleteFile(@NonNull File file, @NonNull String logMessagePrefix){
        String absoluteFilePath = file.getAbsolutePath();
        // File.delete reports failure by returning false rather than throwing, so a file that
        // cannot be removed is only logged.
        if(file.delete()){
            Glog.debug2(TAG, logMessagePrefix+"deleted file "+absoluteFilePath);
        } else {
            Glog.error2(TAG, logMessagePrefix+"failed to delete "+absoluteFilePath);
        }
    }

    /**
     * Source retention keeps these annotations out of the class files; only the string constants
     * inside are used, as the task tags that onRunTask matches.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TaskTag {
        String DELETE_SCORECARD_FROM_CLOUD = "delete.scorecard.from.cloud";
        String UPLOAD_COMPLETED_SCORECARD_TO_CLOUD = "upload.completed.scorecard.to.cloud";
    }

    /**
     * Bundle keys shared between the scheduling methods that write them and the task methods that
     * read them back.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Extras {
        String FIT_SCORECARD_ABSOLUTE_PATH = "fit.scorecard.absolute.path";
        String FIT_SCORECARD_ID = "fit.scorecard.id";
    }
}

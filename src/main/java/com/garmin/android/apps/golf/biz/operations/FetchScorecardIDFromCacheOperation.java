package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask;

import java.io.File;

/**
 * Looks for the ID of an in-progress scorecard under [app]/files/scorecards/in_progress. The
 * result is that ID with SUCCESS, or "" with NO_DATA when a folder, a file or the expected name
 * format is missing.
 */
public class FetchScorecardIDFromCacheOperation extends BizOperation<String> {
    public FetchScorecardIDFromCacheOperation(final Context context, @NonNull final Priority priority,
            @Nullable final BizOperationListener listener) {
        super(priority, listener);

        // Task 1 - Search the in-progress scorecard cache for a scorecard ID
        final BizOperationTask task1 = new BizOperationTask(this, true) {
            @Override
            public void executeTask() {
                try {
                    // Build path to the scorecards cache folder
                    final String root1 = context.getApplicationContext().getFilesDir()
                                                .toString(); /* [app]/files/ */
                    final String dir1 =
                            new File(root1, "scorecards").toString(); /* [app]/files/scorecards */
                    final File dir1Ref = new File(dir1);

                    // Verify the "scorecards" folder exists
                    if (!dir1Ref.exists()) {
                        setResultData(ResultSource.SOURCE, ""); /* Folder does not exist */
                        taskComplete(OperationStatus.NO_DATA);
                        return;
                    }
                    // A plain file named "scorecards" counts as no data, not as an error.
                    if (!dir1Ref.isDirectory()) {
                        setResultData(ResultSource.SOURCE, ""); /* Folder is not reported as a folder */
                        taskComplete(OperationStatus.NO_DATA);
                        return;
                    }

                    // Build the path to the in-progress folder
                    final String root2 = dir1;
                    final String dir2 = new File(root2, "in_progress").toString();
                    final File dir2Ref = new File(dir2);

                    // Verify the "in_progress" folder exists
                    if (!dir2Ref.exists()) {
                        setResultData(ResultSource.SOURCE, ""); /* Folder does not exist */
                        taskComplete(OperationStatus.NO_DATA);
                        return;
                    }
                    if (!dir2Ref.isDirectory()) {
                        setResultData(ResultSource.SOURCE, ""); /* Folder is not reported as a folder */
                        taskComplete(OperationStatus.NO_DATA);
                        return;
                    }

                    // Read the folder list
                    final File[] files = dir2Ref.listFiles();
                    if (files.length > 0) {
                        // Take the last file of the listing
                        final String fileName = files[files.length - 1].getName();
                        // Expected: four tokens, the second one being the scorecard ID
                        final String[] tokens = fileName.split("_|\\."); /* _ or . */
                        if (tokens.length == 4) {
                            setResultData(ResultSource.SOURCE, tokens[1]); /* Scorecard ID */
                            taskComplete(OperationStatus.SUCCESS);
                            return;
                        }

                        // Uhoh, the file name does not adhere to expectations
                        setResultData(ResultSource.SOURCE, ""); /* File name failed format check */
                        taskComplete(OperationStatus.NO_DATA);
                        return;
                    }

                    // Uhoh, unable to find eligible files
                    setResultData(ResultSource.SOURCE, ""); /* Unable to find eligible files */
                    taskComplete(OperationStatus.NO_DATA);
                } catch (final Exception e) {
                    taskComplete(OperationStatus.UNRECOVERABLE);
                }
            }

            @Override
            public void cancelTask() {
                // no-op
            }
        };

        addTask(task1);
    }
}

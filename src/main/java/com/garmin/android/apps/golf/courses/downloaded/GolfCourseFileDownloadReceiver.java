package com.garmin.android.apps.golf.courses.downloaded;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives system download broadcasts. The check runs on its own thread, so onReceive returns
 * quickly and does no database work itself.
 */
public class GolfCourseFileDownloadReceiver extends BroadcastReceiver {

    
    /**
     * Extra keys built from the class simple name, for example
     * "GolfCourseFileDownloadReceiver.broadcast.global.layout.id". Renaming the class changes
     * every key.
     */
    public interface BroadcastsExtras {
        
        /**
         * extra key for the global layout id.
         */
        String globalLayoutId = createGlobalLayoutId();

        private static String createGlobalLayoutId() {
            String name = GolfCourseFileDownloadReceiver.class.getSimpleName() + ".broadcast.global.layout.id";
            return name;
        }
        

        /**
         * extra key for the download status of a GolfDownloadedCourse
         */
        String downloadStatusId = createDownloadStatusId();

        private static String createDownloadStatusId() {
            String name = GolfCourseFileDownloadReceiver.class.getSimpleName() + ".broadcast.download.status.enum.id";
            return name;
        }

    }
    

    
    public interface Broadcasts {
        
        /**
         * broadcast action for a change of the local database of GolfDownloadedCourse content.
         */
        String databaseContentChanged = createDatabaseContentChanged();

        private static String createDatabaseContentChanged() {
            String name =GolfCourseFileDownloadReceiver.class.getSimpleName() + ".broadcast.database.content.changed";
            return name;
        }
    }

    
    public static final int defaultValue = 0;
    

    /**
     * A null action is ignored without error, because the constant, not the action, is the
     * receiver of equals.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        
        
        // only download complete broadcasts are handled, any other action is ignored.
        if(DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {

            // check the finished download on a background thread
            new Thread(new CheckDownloadCompleteTask(intent), GolfCourseFileDownloadReceiver.class.getSimpleName() + ":onDownloadComplete").start();
        }
        
    }


}

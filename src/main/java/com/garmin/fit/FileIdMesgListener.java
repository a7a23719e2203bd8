/*
 * Callback that MesgBroadcaster calls with each file_id message (number 0) it decodes.
 */
package com.garmin.fit;

public interface FileIdMesgListener {
   void onMesg(FileIdMesg mesg);
}

/*
 * Callback that MesgBroadcaster calls with each file_creator message (number 49) it decodes.
 */
package com.garmin.fit;

public interface FileCreatorMesgListener {
   void onMesg(FileCreatorMesg mesg);
}

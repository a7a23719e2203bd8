/*
 * Lets a class receive a ShotInfoMesg through one onMesg method, the only listener here whose
 * method takes the message.
 */
package com.garmin.fit;

public interface ShotInfoMesgListener {
   void onMesg(ShotInfoMesg mesg);
}

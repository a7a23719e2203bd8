/*
 * Callback that MesgBroadcaster calls with each player_hole_stats message (number 193) it decodes.
 */
package com.garmin.fit;

public interface PlayerHoleStatsMesgListener {
   void onMesg(PlayerHoleStatsMesg mesg);
}

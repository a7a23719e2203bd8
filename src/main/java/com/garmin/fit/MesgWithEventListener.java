/*
 * Single callback that MesgWithEventBroadcaster invokes on each registered listener.
 */
package com.garmin.fit;

public interface MesgWithEventListener {
   void a(MesgWithEvent mesg);
}

package com.garmin.fit;

/**
 * FIT event_type; MesgWithEventBroadcaster dispatches on the ordinal, so the order is the value.
 */
public enum EventType {
   START((short) 0),
   STOP((short) 1),
   CONSECUTIVE_DEPRECIATED((short) 2),
   MARKER((short) 3),
   STOP_ALL((short) 4),
   BEGIN_DEPRECIATED((short) 5),
   END_DEPRECIATED((short) 6),
   END_ALL_DEPRECIATED((short) 7),
   STOP_DISABLE((short) 8),
   STOP_DISABLE_ALL((short) 9),
   INVALID((short) 255);

   public final short a;

   EventType(short value) {
      this.a = value;
   }
}

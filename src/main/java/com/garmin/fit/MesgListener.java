package com.garmin.fit;

/**
 * Receives each data message, as Decode reads it.
 */
public interface MesgListener {
   void a(Mesg mesg);
}

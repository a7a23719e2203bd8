/*
 * Callback taking a decoded record message (number 20) through its method a.
 */
package com.garmin.fit;

public interface RecordMesgListener {
   void a(RecordMesg mesg);
}

package com.garmin.fit;

/**
 * A message that carries an event: its timestamp, type, group (c) and event (b).
 */
public interface MesgWithEvent {
   DateTime getTimestamp();

   void a(DateTime timestamp);

   EventType getEventType();

   void d(EventType type);

   Short c();

   Object b();
}

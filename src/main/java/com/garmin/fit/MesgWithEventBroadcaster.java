package com.garmin.fit;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Normalizes MesgWithEvent messages, keeps the started events of each event group
 * and broadcasts the resulting events to the registered listeners.
 */
public class MesgWithEventBroadcaster implements MesgWithEventListener {

   // One queue of started events per event group (0-255)
   public final ArrayList<LinkedList<MesgWithEvent>> b = new ArrayList<LinkedList<MesgWithEvent>>();
   /**
    * Listeners are called in list order for each broadcast event.
    */
   public final ArrayList<MesgWithEventListener> a = new ArrayList<MesgWithEventListener>();

   public MesgWithEventBroadcaster() {
      // One queue per group number 0-255, so a group indexes b directly; a group outside that
      // range makes b.get throw IndexOutOfBoundsException.
      for (int i = 0; i < 256; i++) {
         b.add(new LinkedList<MesgWithEvent>());
      }
   }

   @Override
   public final void a(MesgWithEvent mesg) {
      DateTime currentCompressedTimestamp;
      MesgWithEvent compressedMesg = (MesgWithEvent) Factory.c((Mesg) mesg);

      // Use the group given by the data, or group 255 when there is none
      short compressedGroupNum = 255;
      if(compressedMesg.c() != null) {
         compressedGroupNum = compressedMesg.c();
      }

      // Make sure event type is not null
      if (compressedMesg.getEventType() == null) {
         // A message with no event type reaches no listener and leaves every queue unchanged.
         return;
      }

      // Map the event types with ordinals 2, 5, 6 and 7 onto START, STOP and STOP_ALL;
      // the last three are moved to group 254
      switch (compressedMesg.getEventType().ordinal()) {
         case 2:
            compressedMesg.d(EventType.STOP);
            break;
         case 5:
            compressedMesg.d(EventType.START);
            compressedGroupNum = 254;
            break;
         case 6:
            compressedMesg.d(EventType.STOP);
            compressedGroupNum = 254;
            break;
         case 7:
            compressedMesg.d(EventType.STOP_ALL);
            compressedGroupNum = 254;
            break;
      }

      // Dispatch on the event type ordinal
      switch (compressedMesg.getEventType().ordinal()) {
         // Cases are chosen by the ordinal after the remapping above, so a remapped type takes the
         // case of its new ordinal.
         case 0:
            // A matching event that was already started is stopped before the new one is stored
            for (int eventId = 0; eventId < b.get(compressedGroupNum).size(); eventId++) {
               if (b.get(compressedGroupNum).get(eventId).b() == compressedMesg.b()) {
                  // Store stop event from start event
                  MesgWithEvent stopEvent = (MesgWithEvent) Factory.c((Mesg) b.get(compressedGroupNum).get(eventId));
                  // The stop takes the new event's timestamp; with none, it keeps the stored
                  // start's timestamp.
                  currentCompressedTimestamp = compressedMesg.getTimestamp();
                  stopEvent.d(EventType.STOP);

                  if(currentCompressedTimestamp != null) {
                     stopEvent.a(currentCompressedTimestamp);
                  }

                  // Broadcast and clear stored value
                  b(stopEvent);
                  b.get(compressedGroupNum).remove(eventId);
               }
            }

            // Save event for future retrieval
            b.get(compressedGroupNum).add((MesgWithEvent) Factory.c((Mesg) compressedMesg));
            break;
         case 1:
         // No stop is broadcast for the dropped start; only the incoming message is, by the final
         // broadcast.
         case 8:
            // Drop the matching started event
            for(int eventId = 0; eventId < b.get(compressedGroupNum).size(); eventId++) {
               if(b.get(compressedGroupNum).get(eventId).b() == compressedMesg.b()) {
                  b.get(compressedGroupNum).remove(eventId);
               }
            }
            break;
         case 4:
            // Stop every other started event of the group
            for (int eventId = 0; eventId < b.get(compressedGroupNum).size(); eventId++) {
               if (b.get(compressedGroupNum).get(eventId).b() != compressedMesg.b()) {
                  // Store stop event from start event
                  MesgWithEvent stopEvent = (MesgWithEvent) Factory.c((Mesg) b.get(compressedGroupNum).get(eventId));
                  currentCompressedTimestamp = compressedMesg.getTimestamp();
                  stopEvent.d(EventType.STOP);

                  if(currentCompressedTimestamp != null) {
                     stopEvent.a(currentCompressedTimestamp);
                  }
                  b(stopEvent);
               }
            }

            // The group is emptied, including a stored start with the same b() that got no stop
            // event.
            b.get(compressedGroupNum).clear();

            compressedMesg.d(EventType.STOP);
            // The incoming message is broadcast as STOP after the stops of the other events, and
            // the return keeps the final broadcast from sending it twice.
            b(compressedMesg);
            return;
         case 9:
            // Disable every other started event of the group
            for (int eventId = 0; eventId < b.get(compressedGroupNum).size(); eventId++) {
               if (b.get(compressedGroupNum).get(eventId).b() != compressedMesg.b()) {
                  MesgWithEvent disableEvent = (MesgWithEvent) Factory.c((Mesg) b.get(compressedGroupNum).get(eventId));
                  currentCompressedTimestamp = compressedMesg.getTimestamp();
                  disableEvent.d(EventType.STOP_DISABLE);

                  if(currentCompressedTimestamp != null) {
                     disableEvent.a(currentCompressedTimestamp);
                  }
                  b(disableEvent);
               }
            }
            // As above, a matching stored start is removed without a disable event of its own.
            b.get(compressedGroupNum).clear();
            
            compressedMesg.d(EventType.STOP_DISABLE);
            // Broadcast last as STOP_DISABLE, and the return keeps the final broadcast from
            // sending it twice.
            b(compressedMesg);
            return;
      }

      // Broadcast the event itself
      b(compressedMesg);
   }

   /**
    * An exception from one listener stops delivery to the listeners after it.
    */
   public final void b(MesgWithEvent mesgWithEvent) {
      for(MesgWithEventListener listener: a) {
         listener.a(mesgWithEvent);
      }
   }
}

/*
 * Holds one shared static message template named event_race_predictions with number 489, which a
 * static block fills with Field entries, each pairing a field name with its number, unit string
 * and profile type. Both constructors hand an existing Mesg to the superclass constructor.
 */
package com.garmin.fit;

public class EventRacePredictionsMesg extends Mesg {

   public static final Mesg f = new Mesg("event_race_predictions", 489);

   static {
      f.e(new Field("timestamp", 253, 134, 1, 0, "", false, Profile.Type.DATE_TIME));
      f.e(new Field("local_timestamp", 0, 134, 1, 0, "", false, Profile.Type.LOCAL_DATE_TIME));
      f.e(new Field("sporting_event_id", 1, 134, 1, 0, "", false, Profile.Type.UINT32));
      f.e(new Field("sporting_event_uuid", 2, 7, 1, 0, "", false, Profile.Type.STRING));
      f.e(new Field("prediction", 3, 134, 1, 0, "", false, Profile.Type.UINT32));
      f.e(new Field("feedback_phrase", 4, 0, 1, 0, "", false, Profile.Type.EVENT_RACE_PREDICTIONS_FEEDBACK_PHRASE));
      f.e(new Field("optimistic_projection_limit", 5, 134, 1, 0, "", false, Profile.Type.UINT32));
      f.e(new Field("pessimistic_projection_limit", 6, 134, 1, 0, "", false, Profile.Type.UINT32));
      f.e(new Field("midpoint_projection", 7, 134, 1, 0, "", false, Profile.Type.UINT32));
      // goal_time is the only entry given a unit string, s; every other entry passes an empty one.
      f.e(new Field("goal_time", 8, 134, 1, 0, "s", false, Profile.Type.UINT32));
      f.e(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
   }

   public EventRacePredictionsMesg(final Mesg mesg) {
      super(mesg);
   }

   public EventRacePredictionsMesg(final Mesg mesg, final int i) {
      super(mesg);
   }
}

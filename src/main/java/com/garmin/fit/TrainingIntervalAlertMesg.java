/*
 * Defines training_interval_alert (number 74) as the static Mesg f and fills it once, top to
 * bottom, in the static initializer. Each alert value Field gets three SubFields, time, distance
 * and calories, each tied through b to the matching alert type's field number and a value 0, 1 or
 * 2. Each SubField block therefore relies on the f.e calls above it having already run.
 */
package com.garmin.fit;

/**
 * Implements the training_interval_alert profile message.
 */
public class TrainingIntervalAlertMesg extends Mesg {

   public static final Mesg f = new Mesg("training_interval_alert", 74);

   static {
      f.e(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      f.e(new Field("active_alert_type", 1, 0, 1.0, 0.0, "", false, Profile.Type.ALERT_DURATION));
      f.e(new Field("active_alert_value", 2, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));

      // Index 2 matches active_alert_value being the third Field passed to f.e, counting from
      // zero, so an f.e call inserted above shifts that match.
      f.d.get(2).i.add(new SubField("active_alert_time", 134, 1000.0, 0.0));

      f.d.get(2).i.get(0).b(1, 0l);

      f.d.get(2).i.add(new SubField("active_alert_distance", 134, 100.0, 0.0));

      f.d.get(2).i.get(1).b(1, 1l);

      f.d.get(2).i.add(new SubField("active_alert_calories", 134, 1.0, 0.0));

      f.d.get(2).i.get(2).b(1, 2l);
      f.e(new Field("rest_alert_type", 3, 0, 1.0, 0.0, "", false,  Profile.Type.ALERT_DURATION));
      f.e(new Field("rest_alert_value", 4, 134, 1.0, 0.0, "", false,  Profile.Type.UINT32));

      // Same pattern as the active block: index 4 matches rest_alert_value as the fifth Field
      // added, and b(3, ...) points at rest_alert_type's number 3.
      f.d.get(4).i.add(new SubField("rest_alert_time", 134, 1000.0, 0.0));

      f.d.get(4).i.get(0).b(3, 0l);

      f.d.get(4).i.add(new SubField("rest_alert_distance", 134, 100.0, 0.0));

      f.d.get(4).i.get(1).b(3, 1l);

      f.d.get(4).i.add(new SubField("rest_alert_calories", 134, 1.0, 0.0));

      f.d.get(4).i.get(2).b(3, 2l);
      f.e(new Field("enabled", 5, 0, 1.0, 0.0, "", false,  Profile.Type.BOOL));
      f.e(new Field("active_alert_mesg", 6, 7, 1.0, 0.0, "", false,  Profile.Type.STRING));
      f.e(new Field("rest_alert_mesg", 7, 7, 1.0, 0.0, "", false,  Profile.Type.STRING));
      f.e(new Field("id", 8, 134, 1.0, 0.0, "", false,  Profile.Type.UINT32));
      f.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public TrainingIntervalAlertMesg(Mesg mesg) {
      super(mesg);
   }

   public TrainingIntervalAlertMesg(Mesg mesg, int i) {
      super(mesg);
   }

}

/*
 * Holds the training_target_alert message definition as a static table of field names, numbers,
 * types, scales, offsets and units. Its low and high limit values come in a 16-bit pair and a
 * 32-bit pair, and each of the four carries five subfields tied to values of alert_type. The
 * static block builds the table once. Both constructors only forward an existing Mesg to the
 * parent class.
 */
package com.garmin.fit;

public class TrainingTargetAlertMesg extends Mesg {

   /**
    * Shared by every instance and built from the name and the number 17. Its contents are complete
    * only after the static block below has run during class initialisation.
    */
   public static final Mesg f = new Mesg("training_target_alert",17);
   // Field definitions; each value field gets subfields chosen by the value of field 1 (alert_type)
   static {
      f.e(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));

      // alert_type has field number 1, and every addMap(1, n) call below names 1. Renumbering this
      // field would leave those maps pointing at a different number.
      f.e(new Field("alert_type", 1, 0, 1.0, 0.0, "", false, Profile.Type.ALERT_TARGET));

      f.e(new Field("low_alert_mode", 2, 0, 1.0, 0.0, "", false, Profile.Type.ALERT_MODE));

      f.e(new Field("low_alert_value", 3, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      // The lookup is by position in f.fields, so index 3 must keep naming the low_alert_value
      // entry if entries above are added, removed or reordered. The same holds for indexes 5, 9
      // and 10 further down.
      f.fields.get(3).subFields.add(new SubField("low_alert_heart_rate", 132, 1.0, 0));
      // addMap(1, n) pairs a subfield with alert_type value n. The five subfields take n from 0 to
      // 4 in the order they are added, and get(0) to get(4) depend on that order.
      f.fields.get(3).subFields.get(0).addMap(1, 0);
      // Speed uses scale 1000. Under the FIT rule value = raw / scale − offset, a raw 2500 reads
      // as 2.5.
      f.fields.get(3).subFields.add(new SubField("low_alert_speed", 132, 1000.0, 0));
      f.fields.get(3).subFields.get(1).addMap(1, 1);
      f.fields.get(3).subFields.add(new SubField("low_alert_cadence", 132, 1.0, 0));
      f.fields.get(3).subFields.get(2).addMap(1, 2);
      f.fields.get(3).subFields.add(new SubField("low_alert_power", 132, 1.0, 0));
      f.fields.get(3).subFields.get(3).addMap(1, 3);
      // Elevation uses scale 5 and offset 500, so a raw 2600 gives 2600 / 5 − 500 = 20 and a raw 0
      // gives −500. Values below zero therefore fit in an unsigned field.
      f.fields.get(3).subFields.add(new SubField("low_alert_elevation", 132, 5.0, 500.0));
      f.fields.get(3).subFields.get(4).addMap(1, 4);

      f.e(new Field("high_alert_mode", 4, 0, 1.0, 0.0, "", false, Profile.Type.ALERT_MODE));

      f.e(new Field("high_alert_value", 5, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      f.fields.get(5).subFields.add(new SubField("high_alert_heart_rate", 132, 1.0, 0));
      f.fields.get(5).subFields.get(0).addMap(1, 0);
      f.fields.get(5).subFields.add(new SubField("high_alert_speed", 132, 1000.0, 0));
      f.fields.get(5).subFields.get(1).addMap(1, 1);
      f.fields.get(5).subFields.add(new SubField("high_alert_cadence", 132, 1.0, 0));
      f.fields.get(5).subFields.get(2).addMap(1, 2);
      f.fields.get(5).subFields.add(new SubField("high_alert_power", 132, 1.0, 0));
      f.fields.get(5).subFields.get(3).addMap(1, 3);
      f.fields.get(5).subFields.add(new SubField("high_alert_elevation", 132, 5.0, 500.0));
      f.fields.get(5).subFields.get(4).addMap(1, 4);

      f.e(new Field("low_alert_mesg", 6, 7, 1.0, 0.0, "", false, Profile.Type.STRING));

      f.e(new Field("high_alert_mesg", 7, 7, 1.0, 0.0, "", false, Profile.Type.STRING));

      f.e(new Field("in_range_mesg", 8, 7, 1.0, 0.0, "", false, Profile.Type.STRING));

      // The _ext fields repeat the same five-way split, with 134 in place of 132 to match their
      // UINT32 type. This lets raw values exceed 65535.
      f.e(new Field("low_alert_value_ext", 9, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      f.fields.get(9).subFields.add(new SubField("low_alert_heart_rate_ext", 134, 1.0, 0));
      f.fields.get(9).subFields.get(0).addMap(1, 0);
      f.fields.get(9).subFields.add(new SubField("low_alert_speed_ext", 134, 1000.0, 0));
      f.fields.get(9).subFields.get(1).addMap(1, 1);
      f.fields.get(9).subFields.add(new SubField("low_alert_cadence_ext", 134, 1.0, 0));
      f.fields.get(9).subFields.get(2).addMap(1, 2);
      f.fields.get(9).subFields.add(new SubField("low_alert_power_ext", 134, 1.0, 0));
      f.fields.get(9).subFields.get(3).addMap(1, 3);
      f.fields.get(9).subFields.add(new SubField("low_alert_elevation_ext", 134, 5.0, 500.0));
      f.fields.get(9).subFields.get(4).addMap(1, 4);

      f.e(new Field("high_alert_value_ext", 10, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      f.fields.get(10).subFields.add(new SubField("high_alert_heart_rate_ext", 134, 1.0, 0));
      f.fields.get(10).subFields.get(0).addMap(1, 0);
      f.fields.get(10).subFields.add(new SubField("high_alert_speed_ext", 134, 1000.0, 0));
      f.fields.get(10).subFields.get(1).addMap(1, 1);
      f.fields.get(10).subFields.add(new SubField("high_alert_cadence_ext", 134, 1.0, 0));
      f.fields.get(10).subFields.get(2).addMap(1, 2);
      f.fields.get(10).subFields.add(new SubField("high_alert_power_ext", 134, 1.0, 0));
      f.fields.get(10).subFields.get(3).addMap(1, 3);
      f.fields.get(10).subFields.add(new SubField("high_alert_elevation_ext", 134, 5.0, 500.0));
      f.fields.get(10).subFields.get(4).addMap(1, 4);

      f.e(new Field("id", 11, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));

      f.e(new Field("low_alert_enabled", 12, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));

      f.e(new Field("high_alert_enabled", 13, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));

      f.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      f.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   /**
    * Both constructors do the same thing, passing mesg to the Mesg constructor, so either one
    * gives the same result.
    */
   public TrainingTargetAlertMesg(final Mesg mesg) {
      super(mesg);
   }

   // The int argument is not used.
   public TrainingTargetAlertMesg(final Mesg mesg, int ignored) {
      super(mesg);
   }

}

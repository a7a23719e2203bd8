/*
 * Defines, once at class load, the static layout of message 356, performance_capacity_results. It
 * holds paired running and cycling values: anaerobic work capacity, maximal tolerable distance,
 * threshold power and heart rate, and training-history multipliers. It adds a running threshold
 * speed and two notify flags, then checksum and pad. Only the distance and speed fields are
 * scaled.
 */
package com.garmin.fit;

public class PerformanceCapacityResultsMesg extends Mesg {

   public static final Mesg f;

   static {
      // performance_capacity_results
      f = new Mesg("performance_capacity_results", 356);
      f.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      // Capacity fields are unscaled UINT8 kcal values, so they range from 0 to 255 kcal.
      f.addField(new Field("running_anaerobic_work_capacity", 0, 2, 1.0D, 0.0D, "kcal", false, Profile.Type.UINT8));
      f.addField(new Field("cycling_anaerobic_work_capacity", 1, 2, 1.0D, 0.0D, "kcal", false, Profile.Type.UINT8));
      // Scale 100 gives centimetre steps: a raw 1250000 decodes to 12500 m.
      f.addField(new Field("running_maximal_tolerable_distance", 2, 134, 100.0D, 0.0D, "m", false, Profile.Type.UINT32));
      f.addField(new Field("cycling_maximal_tolerable_distance", 3, 134, 100.0D, 0.0D, "m", false, Profile.Type.UINT32));
      f.addField(new Field("cycling_anaerobic_threshold_power", 4, 132, 1.0D, 0.0D, "watts", false, Profile.Type.UINT16));
      // Multipliers are unscaled UINT8 values with no units.
      f.addField(new Field("running_training_history_multiplier", 5, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      f.addField(new Field("cycling_training_history_multiplier", 6, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      f.addField(new Field("running_anaerobic_threshold_power", 7, 132, 1.0D, 0.0D, "watts", false, Profile.Type.UINT16));
      f.addField(new Field("running_anaerobic_threshold_hr", 8, 2, 1.0D, 0.0D, "bpm", false, Profile.Type.UINT8));
      f.addField(new Field("cycling_anaerobic_threshold_hr", 9, 2, 1.0D, 0.0D, "bpm", false, Profile.Type.UINT8));
      // Scale 10 on a UINT16 gives steps of 0.1 km/h, so a raw 155 is 15.5 km/h and the maximum is
      // 6553.5 km/h.
      f.addField(new Field("running_anaerobic_threshold_speed", 10, 132, 10.0D, 0.0D, "km/h", false, Profile.Type.UINT16));
      // The two notify flags are BOOL fields stored with base-type code 0.
      f.addField(new Field("running_anaerobic_threshold_notify", 11, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      f.addField(new Field("cycling_anaerobic_threshold_notify", 12, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      f.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public PerformanceCapacityResultsMesg(Mesg mesg) {
      super(mesg);
   }

   public PerformanceCapacityResultsMesg(Mesg mesg, int i) {
      super(mesg);
   }

}

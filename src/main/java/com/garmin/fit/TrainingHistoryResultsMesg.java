/*
 * Builds a single static Mesg, f, named training_history_results with number 232, and fills it in
 * the class's static initializer with one Field per entry. The entries run from timestamp through
 * sport, training status, trend, load-tunnel and feedback-phrase fields to checksum and pad. Java
 * runs that initializer once, top to bottom, when the class is first initialized, so the f.e calls
 * reach f in the order written. Instances are built only from a Mesg passed to a constructor and
 * never read f.
 */
package com.garmin.fit;

public class TrainingHistoryResultsMesg extends Mesg {

   public static final Mesg f = new Mesg("training_history_results", 232);

   static {
      f.e(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      f.e(new Field("sport", 0, 0, 1.0, 0.0, "", false, Profile.Type.SPORT));
      f.e(new Field("sub_sport", 1, 0, 1.0, 0.0, "", false, Profile.Type.SUB_SPORT));
      f.e(new Field("training_status", 2, 0, 1.0, 0.0, "", false, Profile.Type.TRAINING_HISTORY_TRAINING_STATUS));
      f.e(new Field("fitness_level_trend", 3, 0, 1.0, 0.0, "", false,  Profile.Type.TRAINING_HISTORY_VO2MAX_TREND));
      f.e(new Field("load_level_trend", 4, 0, 1.0, 0.0, "", false, Profile.Type.TRAINING_HISTORY_TRAINING_LOAD_TREND));
      f.e(new Field("weekly_training_load_sum", 5, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      f.e(new Field("load_tunnel_min", 6, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      f.e(new Field("load_tunnel_max", 7, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      f.e(new Field("load_tunnel_overreaching", 8, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      f.e(new Field("fitness_trend_sport", 9, 0, 1.0, 0.0, "", false, Profile.Type.TRAINING_HISTORY_VO2MAX_TREND_SPORT));
      f.e(new Field("training_status_feedback_phrase", 10, 0, 1.0, 0.0, "", false, Profile.Type.TRAINING_STATUS_FEEDBACK_PHRASE));
      f.e(new Field("training_status_2_feedback_phrase", 11, 0, 1.0, 0.0, "", false, Profile.Type.TRAINING_STATUS_2_FEEDBACK_PHRASE));
      // Checksum and pad come after every numbered content field, so new fields belong above these
      // two lines to keep that layout.
      f.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public TrainingHistoryResultsMesg(Mesg mesg) {
      super(mesg);
   }

   public TrainingHistoryResultsMesg(Mesg mesg, int i) {
      super(mesg);
   }

}

/*
 * Declares training_plan (number 137) as the static Mesg f. The static initializer fills it once
 * with a message index, name, three dates, plan type, difficulty and method, week and workout
 * counts, goal description and capability and a creation time, then checksum and pad. Field
 * numbers 0 to 11 follow the order of the f.e calls here. Constructors hand their Mesg to the
 * superclass and never touch f.
 */
package com.garmin.fit;

public class TrainingPlanMesg extends Mesg {

   public static final Mesg f = new Mesg("training_plan", 137);

   static {
      f.e(new Field("message_index", 254, 132, 1.0, 0.0, "", false,  Profile.Type.MESSAGE_INDEX));
      f.e(new Field("name", 0, 7, 1.0, 0.0, "", false,  Profile.Type.STRING));
      // The three plan dates use LOCAL_DATE_TIME, while time_created below uses DATE_TIME; keep
      // that split when adding date fields.
      f.e(new Field("start_date", 1, 134, 1.0, 0.0, "", false, Profile.Type.LOCAL_DATE_TIME));
      f.e(new Field("end_date", 2, 134, 1.0, 0.0, "", false, Profile.Type.LOCAL_DATE_TIME));
      f.e(new Field("last_workout_date", 3, 134, 1.0, 0.0, "", false, Profile.Type.LOCAL_DATE_TIME));
      f.e(new Field("training_plan_type", 4, 0, 1.0, 0.0, "", false,  Profile.Type.TRAINING_PLAN_TYPE));
      f.e(new Field("training_plan_difficulty", 5, 0, 1.0, 0.0, "", false,  Profile.Type.TRAINING_PLAN_DIFFICULTY));
      f.e(new Field("training_plan_method", 6, 0, 1.0, 0.0, "", false,  Profile.Type.TRAINING_PLAN_METHOD));
      f.e(new Field("weeks", 7, 2, 1.0, 0.0, "", false,  Profile.Type.UINT8));
      f.e(new Field("workout_count", 8, 2, 1.0, 0.0, "", false,  Profile.Type.UINT8));
      f.e(new Field("goal_description", 9, 7, 1.0, 0.0, "", false,  Profile.Type.STRING));
      f.e(new Field("goal_capability", 10, 2, 1.0, 0.0, "", false,  Profile.Type.UINT8));
      f.e(new Field("time_created", 11, 134, 1.0, 0.0, "", false,  Profile.Type.DATE_TIME));
      f.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false,  Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0, 0.0, "", false,  Profile.Type.BYTE));
   }

   public TrainingPlanMesg(Mesg mesg) {
      super(mesg);
   }

   public TrainingPlanMesg(Mesg mesg, int i) {
      super(mesg);
   }

}

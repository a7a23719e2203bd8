/*
 * Declares training_readiness (number 369) as the static Mesg f and fills it once, in textual
 * order, in the static initializer. After a timestamp, score and level with short and long
 * feedback come six readiness factors: sleep score, recovery time, acwr, stress history, hrv and
 * sleep history. Each factor gets a percent Field followed by a feedback Field, numbered 4 to 17,
 * and sleep score and recovery time also carry their own value first. Later Fields add sleep
 * validity, input context, a local timestamp, load and hrv averages and acwr limits. Numbers 25 to
 * 30 add one feedback-phrase Field per factor, and checksum and pad close the list.
 */
package com.garmin.fit;

public class TrainingReadinessMesg extends Mesg {

   public static final Mesg f = new Mesg("training_readiness", 369);

   static {
      f.e(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      f.e(new Field("score", 0, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      f.e(new Field("level", 1, 0, 1.0, 0.0, "", false, Profile.Type.LHA_TRAINING_READINESS_LEVEL));
      f.e(new Field("feedback_short", 2, 0, 1.0, 0.0, "", false, Profile.Type.LHA_TRAINING_READINESS_FEEDBACK_SHORT));
      f.e(new Field("feedback_long", 3, 0, 1.0, 0.0, "", false, Profile.Type.LHA_TRAINING_READINESS_FEEDBACK_LONG));
      f.e(new Field("sleep_score", 4, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      // All six factor-percent Fields carry "%" units, and every factor feedback Field shares the
      // LHA_TRAINING_READINESS_FACTOR_FEEDBACK profile type.
      f.e(new Field("sleep_score_factor_percent", 5, 2, 1.0, 0.0, "%", false, Profile.Type.UINT8));
      f.e(new Field("sleep_score_factor_feedback", 6, 0, 1.0, 0.0, "", false, Profile.Type.LHA_TRAINING_READINESS_FACTOR_FEEDBACK));
      // recovery_time is the only value here with "min" units, and it uses a third argument of 132
      // where the percent Fields use 2.
      f.e(new Field("recovery_time", 7, 132, 1.0, 0.0, "min", false, Profile.Type.UINT16));
      f.e(new Field("recovery_time_factor_percent", 8, 2, 1.0, 0.0, "%", false, Profile.Type.UINT8));
      f.e(new Field("recovery_time_factor_feedback", 9, 0, 1.0, 0.0, "", false, Profile.Type.LHA_TRAINING_READINESS_FACTOR_FEEDBACK));
      f.e(new Field("acwr_factor_percent", 10, 2, 1.0, 0.0, "%", false, Profile.Type.UINT8));
      f.e(new Field("acwr_factor_feedback", 11, 0, 1.0, 0.0, "", false, Profile.Type.LHA_TRAINING_READINESS_FACTOR_FEEDBACK));
      f.e(new Field("stress_history_factor_percent", 12, 2, 1.0, 0.0, "%", false, Profile.Type.UINT8));
      f.e(new Field("stress_history_factor_feedback", 13, 0, 1.0, 0.0, "", false, Profile.Type.LHA_TRAINING_READINESS_FACTOR_FEEDBACK));
      f.e(new Field("hrv_factor_percent", 14, 2, 1.0, 0.0, "%", false, Profile.Type.UINT8));
      f.e(new Field("hrv_factor_feedback", 15, 0, 1.0, 0.0, "", false, Profile.Type.LHA_TRAINING_READINESS_FACTOR_FEEDBACK));
      f.e(new Field("sleep_history_factor_percent", 16, 2, 1.0, 0.0, "%", false, Profile.Type.UINT8));
      f.e(new Field("sleep_history_factor_feedback", 17, 0, 1.0, 0.0, "", false, Profile.Type.LHA_TRAINING_READINESS_FACTOR_FEEDBACK));
      f.e(new Field("valid_sleep", 18, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      f.e(new Field("input_context", 19, 0, 1.0, 0.0, "", false, Profile.Type.LHA_INPUT_CONTEXT));
      // local_timestamp carries "s" units and LOCAL_DATE_TIME, separate from the DATE_TIME
      // timestamp numbered 253 at the top.
      f.e(new Field("local_timestamp", 20, 134, 1.0, 0.0, "s", false, Profile.Type.LOCAL_DATE_TIME));
      // This is the only Field in the message whose fourth argument is 128.0 rather than 1.0, and
      // it comes with "ms" units; the load and acwr limit Fields below stay at 1.0.
      f.e(new Field("hrv_weekly_average", 21, 132, 128.0, 0.0, "ms", false, Profile.Type.UINT16));
      f.e(new Field("acute_load", 22, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      f.e(new Field("acwr_optimal_upper_limit", 23, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      f.e(new Field("acwr_optimal_lower_limit", 24, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      // Phrase Fields 25 to 30 follow the same factor order as the percent and feedback pairs
      // above, sleep score first and sleep history last. Each has its own profile type instead of
      // the shared feedback type.
      f.e(new Field("sleep_score_factor_feedback_phrase", 25, 0, 1.0, 0.0, "", false, Profile.Type.LHA_TRAINING_READINESS_FACTOR_FEEDBACK_SLEEP_SCORE));
      f.e(new Field("recovery_time_factor_feedback_phrase", 26, 0, 1.0, 0.0, "", false, Profile.Type.LHA_TRAINING_READINESS_FACTOR_FEEDBACK_RECOVERY_TIME));
      f.e(new Field("acwr_factor_feedback_phrase", 27, 0, 1.0, 0.0, "", false, Profile.Type.LHA_TRAINING_READINESS_FACTOR_FEEDBACK_ACWR));
      f.e(new Field("stress_history_factor_feedback_phrase", 28, 0, 1.0, 0.0, "", false, Profile.Type.LHA_TRAINING_READINESS_FACTOR_FEEDBACK_STRESS_HISTORY));
      f.e(new Field("hrv_factor_feedback_phrase", 29, 0, 1.0, 0.0, "", false, Profile.Type.LHA_TRAINING_READINESS_FACTOR_FEEDBACK_HRV));
      f.e(new Field("sleep_history_factor_feedback_phrase", 30, 0, 1.0, 0.0, "", false, Profile.Type.LHA_TRAINING_READINESS_FACTOR_FEEDBACK_SLEEP_HISTORY));
      f.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public TrainingReadinessMesg(Mesg mesg) {
      super(mesg);
   }

   public TrainingReadinessMesg(Mesg mesg, int i) {
      super(mesg);
   }

}

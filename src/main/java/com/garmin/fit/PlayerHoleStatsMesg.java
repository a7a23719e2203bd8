package com.garmin.fit;

/**
 * player_hole_stats, message 193: one player's score on one hole.
 */
public class PlayerHoleStatsMesg extends Mesg {

   public static final Mesg f = new Mesg("player_hole_stats", 193);

   static {
      f.e(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
      f.e(new Field("player_index", 0, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      f.e(new Field("hole_number", 1, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      // Scores are signed, so -1 can stand for a hole not yet scored.
      f.e(new Field("gross_score", 2, 1, 1.0, 0.0, "", false, Profile.Type.SINT8));
      f.e(new Field("handicap_score", 3, 1, 1.0, 0.0, "", false, Profile.Type.SINT8));
      f.e(new Field("game_score", 4, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      f.e(new Field("hole_putts", 5, 1, 1.0, 0.0, "", false, Profile.Type.SINT8));
      f.e(new Field("fairway", 6, 0, 1.0, 0.0, "", false, Profile.Type.GOLF_FAIRWAY_TYPE));
      f.e(new Field("handicap_allotted_strokes", 8, 1, 1.0, 0.0, "", false, Profile.Type.SINT8));
      f.e(new Field("penalties", 9, 1, 1.0, 0.0, "", false, Profile.Type.SINT8));
   }

   public PlayerHoleStatsMesg() {
      super(Factory.b(193));
   }

   public PlayerHoleStatsMesg(Mesg mesg) {
      super(mesg);
   }

   public PlayerHoleStatsMesg(Mesg mesg, int i) {
      super(mesg);
   }

   public final DateTime getTimestamp() {
      return r(k(253));
   }

   public final void a(DateTime timestamp) {
      p(253, 65535, timestamp == null ? null : timestamp.getTimestamp());
   }

   /**
    * Getter for Fairway field
    *
    * @return The 'fairway' field
    */
   public final GolfFairwayType t() {
      final Short value = l(6);
      if (value == null) return null;

      return GolfFairwayType.a(value);
   }

   /**
    * Setter for Fairway field
    */
   public final void u(final GolfFairwayType fairway) {
      p(6, 65535, fairway == null ? null : fairway.a);
   }

   /**
    * Setter for GrossScore field
    */
   public final void v(final Byte grossScore) {
      p(2, 65535, grossScore);
   }

   /**
    * Setter for HandicapAllottedStrokes field
    */
   public final void w(final Byte handicapAllottedStrokes) {
      p(8, 65535, handicapAllottedStrokes);
   }

   /**
    * Setter for HoleNumber field
    */
   public final void x(final Short holeNumber) {
      p(1, 65535, holeNumber);
   }

   /**
    * Setter for PlayerIndex field
    */
   public final void y(final Short playerIndex) {
      p(0, 65535, playerIndex);
   }
}

package com.garmin.fit;

/**
 * InertialStateMesg class
 */
public class InertialStateMesg extends Mesg {

   /**
    * Built once when the class loads. Keep timestamp and time256 as the first two fields added,
    * since the component lookup below picks its target by position.
    */
   public static final Mesg f;
   static {
      // inertial_state
      f = new Mesg("inertial_state", 43);
         // Adding any field before this one would shift that position and attach the component to
         // a different field.
         f.e(new Field("timestamp", 253, 134, 1, 0, "s", false, Profile.Type.DATE_TIME));   

         f.e(new Field("time256", 0, 2, 256.0f, 0, "s", false, Profile.Type.UINT8));
            // index 1 is the time256 field added above
            f.d.get(1).h.add(new FieldComponent(3, false, 8, 256.0f, 0)); 

         f.e(new Field("accel_offset", 1, 134, 256.0f, 0, "counts", false, Profile.Type.UINT32));   

         f.e(new Field("accel_offset_updates", 2, 132, 1, 0, "", false, Profile.Type.UINT16));   

         f.e(new Field("fractional_timestamp", 3, 132, 32768.0f, 0, "s", false, Profile.Type.UINT16));   

         f.e(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));   

         f.e(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));   

   }

   /**
    * Constructs a InertialStateMesg instance from a given mesg
    */
   public InertialStateMesg(final Mesg mesg) {
      super(mesg);
   }

   /**
    * Constructs a InertialStateMesg instance from a given mesg; the extra argument is not used
    */
   public InertialStateMesg(final Mesg mesg, int ignored) {
      super(mesg);
   }

}

package com.garmin.fit;

/**
 * IopMesg class
 */
public class IopMesg extends Mesg {

   /**
    * The iop layout matches iop_ext apart from its message number and an inst_id field placed
    * ahead of data.
    */
   public static final Mesg f;
   static {
      // iop
      f = new Mesg("iop", 220);
         f.e(new Field("inst_id", 0, 132, 1, 0, "", false, Profile.Type.UINT16));   

         f.e(new Field("data", 1, 13, 1, 0, "", false, Profile.Type.BYTE));   

         f.e(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));   

         f.e(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));   

   }

   /**
    * Constructs a IopMesg instance from a given mesg
    */
   public IopMesg(final Mesg mesg) {
      super(mesg);
   }

   /**
    * Constructs a IopMesg instance from a given mesg; the extra argument is not used
    */
   public IopMesg(final Mesg mesg, int ignored) {
      super(mesg);
   }

}

package com.garmin.fit;

/**
 * file_creator, message 49: software and hardware version of the program that wrote the file.
 */
public class FileCreatorMesg extends Mesg {

   public static final Mesg f = new Mesg("file_creator", 49);

   static {
      f.e(new Field("software_version", 0, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      f.e(new Field("hardware_version", 1, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
   }

   public FileCreatorMesg() {
      super(Factory.b(49));
   }

   public FileCreatorMesg(Mesg mesg) {
      super(mesg);
   }

   public FileCreatorMesg(Mesg mesg, int i) {
      super(mesg);
   }
}

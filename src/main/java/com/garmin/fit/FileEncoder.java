package com.garmin.fit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes messages to a FIT file: d(mesg) for each message, then c() to close it. The bytes
 * (header, records, data size, CRCs) are those BufferEncoder builds.
 */
public class FileEncoder {

   public final File a;
   public final BufferEncoder b;

   public FileEncoder(File file) {
      this.a = file;
      this.b = new BufferEncoder();
   }

   public final void d(Mesg mesg) {
      this.b.e(mesg);
   }

   /**
    * Finishes the file and writes it out.
    */
   public final void c() {
      try (FileOutputStream out = new FileOutputStream(this.a)) {
         out.write(this.b.c());
      } catch (IOException e) {
         throw new FitRuntimeException(e);
      }
   }
}

package com.garmin.fit;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * A FIT definition message: which local message number (b_3) stands for which global message
 * (num), in which byte order (arch, 1 = big endian), with which fields (d) and developer fields (e).
 */
public class MesgDefinition {

   public int num;
   public int b_3;
   public int arch;
   public final ArrayList<FieldDefinition> d = new ArrayList<>();
   public final ArrayList<FieldDefinition> e = new ArrayList<>();

   public MesgDefinition(int localNum, int arch, int num) {
      this.b_3 = localNum;
      this.arch = arch;
      this.num = num;
   }

   /**
    * The definition of mesg as it stands: its local number and every field that has a value.
    */
   public MesgDefinition(Mesg mesg) {
      this.b_3 = mesg.c;
      this.arch = 0;
      this.num = mesg.b_3;
      for (Field field : mesg.d) {
         if (!field.a.isEmpty()) {
            this.d.add(new FieldDefinition(field));
         }
      }
   }

   public final int getB() {
      return this.b_3;
   }

   /**
    * True when mesg can be written under this definition: same message and local numbers, and
    * room for each value it holds.
    */
   public final boolean b(Mesg mesg) {
      if (mesg.b_3 != this.num || mesg.c != this.b_3) {
         return false;
      }
      for (Field field : mesg.d) {
         if (field.a.isEmpty()) {
            continue;
         }
         FieldDefinition needed = new FieldDefinition(field);
         FieldDefinition have = null;
         for (FieldDefinition fieldDef : this.d) {
            if (fieldDef.num == field.number) {
               have = fieldDef;
            }
         }
         if (have == null || have.c != needed.c || have.size < needed.size) {
            return false;
         }
      }
      return true;
   }

   /**
    * Writes the definition record: header, reserved byte, architecture, global number, fields.
    */
   public final void c(OutputStream out) {
      try {
         out.write(0x40 | (this.b_3 & 0x0F) | (this.e.isEmpty() ? 0 : 0x20));
         out.write(0);
         out.write(this.arch);
         if (this.arch == 1) {
            out.write(this.num >> 8);
            out.write(this.num);
         } else {
            out.write(this.num);
            out.write(this.num >> 8);
         }
         out.write(this.d.size());
         for (FieldDefinition fieldDef : this.d) {
            out.write(fieldDef.num);
            out.write(fieldDef.size);
            out.write(fieldDef.c);
         }
         if (!this.e.isEmpty()) {
            out.write(this.e.size());
            for (FieldDefinition fieldDef : this.e) {
               out.write(fieldDef.num);
               out.write(fieldDef.size);
               out.write(fieldDef.c);
            }
         }
      } catch (IOException e) {
         throw new FitRuntimeException(e);
      }
   }
}

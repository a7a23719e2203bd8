package com.garmin.fit;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Reads a FIT file: the header (size, protocol and profile versions, data size, ".FIT", header
 * CRC), then definition and data records up to the data size, then the file CRC. Each data
 * record becomes a message of its class (Factory) and goes to the listener.
 * <p>
 * Options, set before reading starts (v is non-null from then on): w = false when the stream
 * has no file header (records are read to its end, with no file CRC), g() for an incomplete
 * stream (it may end at any record, has no file CRC, and definitions stay known from one stream
 * to the next).
 */
public class Decode {

   public InputStream v;
   public boolean w = true;

   private boolean incomplete;
   private final MesgDefinition[] defs = new MesgDefinition[16];
   private long lastTimestamp = -1;
   /** Last accumulated component value, by message number and target field number. */
   private final Map<Long, Long> accumulated = new HashMap<>();

   private InputStream in;
   private int crc;
   private long count;

   public Decode() {
   }

   public final void g() {
      if (this.v != null) {
         throw new FitRuntimeException("Can't set incompleteStream option after Decode started!");
      }
      this.incomplete = true;
   }

   /**
    * True when the stream holds a whole FIT file whose header CRC and file CRC are right.
    */
   public final boolean b(InputStream stream) {
      this.in = stream;
      this.crc = 0;
      this.count = 0;
      try {
         long dataSize = readHeader();
         for (long i = 0; i < dataSize + 2; i++) {
            readByte();
         }
         return this.crc == 0;
      } catch (FitRuntimeException e) {
         return false;
      }
   }

   /**
    * Reads the stream through and hands each data message to listener.
    */
   public final void read(InputStream stream, MesgListener listener) {
      this.v = stream;
      this.in = stream;
      this.crc = 0;
      this.count = 0;
      if (!this.incomplete) {
         for (int i = 0; i < this.defs.length; i++) {
            this.defs[i] = null;
         }
         this.accumulated.clear();
      }

      long end = this.w ? readHeader() + this.count : Long.MAX_VALUE;
      boolean toEnd = this.incomplete || !this.w;
      while (this.count < end) {
         int header = toEnd ? peekEnd() : readByte();
         if (header < 0) {
            return;
         }
         if ((header & 0x80) != 0) {
            // Compressed timestamp header: local type in bits 5-6, seconds in bits 0-4.
            int offset = header & 0x1F;
            this.lastTimestamp += (offset - this.lastTimestamp) & 0x1F;
            readData(this.defs[(header >> 5) & 0x03], (header >> 5) & 0x03, listener, true);
         } else if ((header & 0x40) != 0) {
            readDefinition(header);
         } else {
            readData(this.defs[header & 0x0F], header & 0x0F, listener, false);
         }
      }
      if (this.w && !this.incomplete) {
         readByte();
         readByte();
         if (this.crc != 0) {
            throw new FitRuntimeException("FIT decode error: file CRC mismatch");
         }
      }
   }

   private long readHeader() {
      int size = readByte();
      if (size < 12) {
         throw new FitRuntimeException("FIT decode error: not a FIT file (header size " + size + ")");
      }
      byte[] header = new byte[size];
      header[0] = (byte) size;
      for (int i = 1; i < size; i++) {
         header[i] = (byte) readByte();
      }
      if (header[8] != '.' || header[9] != 'F' || header[10] != 'I' || header[11] != 'T') {
         throw new FitRuntimeException("FIT decode error: not a FIT file (no .FIT signature)");
      }
      if (size >= 14 && (header[12] != 0 || header[13] != 0)) {
         int headerCrc = 0;
         for (int i = 0; i < 12; i++) {
            headerCrc = CRC.a(headerCrc, header[i]);
         }
         if (headerCrc != ((header[12] & 0xFF) | ((header[13] & 0xFF) << 8))) {
            throw new FitRuntimeException("FIT decode error: header CRC mismatch");
         }
      }
      return (header[4] & 0xFFL) | ((header[5] & 0xFFL) << 8) | ((header[6] & 0xFFL) << 16)
            | ((header[7] & 0xFFL) << 24);
   }

   private void readDefinition(int header) {
      readByte();
      int arch = readByte();
      int b0 = readByte();
      int b1 = readByte();
      MesgDefinition def = new MesgDefinition(header & 0x0F, arch, arch == 1 ? (b0 << 8) | b1 : (b1 << 8) | b0);
      int fieldCount = readByte();
      for (int i = 0; i < fieldCount; i++) {
         def.d.add(new FieldDefinition(readByte(), readByte(), readByte()));
      }
      if ((header & 0x20) != 0) {
         int devCount = readByte();
         for (int i = 0; i < devCount; i++) {
            def.e.add(new FieldDefinition(readByte(), readByte(), readByte()));
         }
      }
      this.defs[def.b_3] = def;
   }

   private void readData(MesgDefinition def, int localNum, MesgListener listener, boolean compressedTime) {
      if (def == null) {
         throw new FitRuntimeException("FIT decode error: data for local message " + localNum + " before its definition");
      }
      Mesg mesg = Factory.b(def.num);
      mesg.c = localNum;
      for (FieldDefinition fieldDef : def.d) {
         byte[] data = new byte[fieldDef.size];
         for (int i = 0; i < data.length; i++) {
            data[i] = (byte) readByte();
         }
         Field field = mesg.getField(fieldDef.num);
         if (field == null) {
            field = new Field("unknown", fieldDef.num, fieldDef.c, 1.0, 0.0, "", false, null);
            mesg.d.add(field);
         }
         field.type = fieldDef.c;
         field.a.clear();
         field.a.addAll(FieldDefinition.parse(data, fieldDef.c, def.arch == 1));
      }
      for (FieldDefinition devDef : def.e) {
         for (int i = 0; i < devDef.size; i++) {
            readByte();
         }
      }

      Long timestamp = mesg.k(253);
      if (compressedTime) {
         Field field = mesg.getField(253);
         if (field == null) {
            field = new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME);
            mesg.d.add(field);
         }
         field.a.clear();
         field.a.add(this.lastTimestamp);
      } else if (timestamp != null) {
         this.lastTimestamp = timestamp;
      }

      expandComponents(mesg);
      listener.a(mesg);
   }

   /**
    * Spreads the bits of fields that have components onto the fields they name, each piece read
    * with its component's scale and offset, then stored with the target field's. A target that
    * the record holds itself keeps its own value. An accumulating component counts on from the
    * last value of its target: its bits are only the low bits of a growing total.
    */
   private void expandComponents(Mesg mesg) {
      Set<Field> fromFile = Collections.newSetFromMap(new IdentityHashMap<>());
      for (Field field : mesg.d) {
         if (!field.a.isEmpty()) {
            fromFile.add(field);
         }
      }
      Set<Field> expanded = Collections.newSetFromMap(new IdentityHashMap<>());
      // In list order, so a target further on (that has components itself) is expanded in turn.
      for (int f = 0; f < mesg.d.size(); f++) {
         Field field = mesg.d.get(f);
         if (field.components.isEmpty() || field.a.isEmpty() || !(field.a.get(0) instanceof Long)) {
            continue;
         }
         int width = FieldDefinition.baseSize(field.type) * 8;
         int pos = 0;
         for (FieldComponent component : field.components) {
            if (pos + component.c > width * field.a.size()) {
               break;
            }
            long bits = 0;
            for (int k = 0; k < component.c; k++, pos++) {
               long value = (Long) field.a.get(pos / width);
               bits |= ((value >> (pos % width)) & 1L) << k;
            }
            Field target = mesg.getField(component.a);
            if (target == null || fromFile.contains(target)) {
               continue;
            }
            if (component.b) {
               long key = ((long) mesg.b_3 << 16) | component.a;
               Long last = this.accumulated.get(key);
               if (last != null) {
                  long mask = component.c >= 64 ? -1L : (1L << component.c) - 1;
                  bits = last + ((bits - last) & mask);
               }
               this.accumulated.put(key, bits);
            }
            double value = bits / component.d - component.e;
            double raw = (value + target.offset) * target.scale;
            int base = target.type & 0x1F;
            if (expanded.add(target)) {
               target.a.clear();
            }
            target.a.add(base == 8 ? (Object) (float) raw : base == 9 ? (Object) raw : (Object) Math.round(raw));
         }
      }
   }

   /** The next byte of an incomplete stream, or -1 at its end. */
   private int peekEnd() {
      try {
         int b = this.in.read();
         if (b >= 0) {
            this.crc = CRC.a(this.crc, (byte) b);
            this.count++;
         }
         return b;
      } catch (IOException e) {
         throw new FitRuntimeException(e);
      }
   }

   private int readByte() {
      int b;
      try {
         b = this.in.read();
      } catch (IOException e) {
         throw new FitRuntimeException(e);
      }
      if (b < 0) {
         throw new FitRuntimeException("FIT decode error: end of file after " + this.count + " bytes");
      }
      this.crc = CRC.a(this.crc, (byte) b);
      this.count++;
      return b;
   }
}

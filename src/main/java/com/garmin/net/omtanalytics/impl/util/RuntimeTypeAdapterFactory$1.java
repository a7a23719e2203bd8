/*
 * Gson type adapter whose write reads the runtime class of the value, so a null value fails at
 * that first step, and whose read consumes one complete JSON element from the reader through
 * Streams.parse.
 */
package com.garmin.net.omtanalytics.impl.util;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

class RuntimeTypeAdapterFactory$1 extends TypeAdapter {
   @Override
   public final void write(JsonWriter out, Object value) throws IOException {
      value.getClass();
      throw null;
   }

   @Override
   public final Object read(JsonReader in) throws IOException {
      Streams.parse(in);
      throw null;
   }
}

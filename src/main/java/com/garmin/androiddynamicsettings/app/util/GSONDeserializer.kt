/*
 * Reads any JSON value into plain Kotlin collections and scalars, recursing through arrays and
 * objects. TYPE_ADAPTER_FACTORY hands this adapter to Gson for every Map type, so a Gson built
 * with it reads maps into HashMap<String, Any?> whose values are ArrayList, HashMap, String, Long,
 * Double, Boolean or null. Writing is passed on to Gson's own adapter for Object.
 */
package com.garmin.androiddynamicsettings.app.util

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.util.HashMap

class GSONDeserializer : TypeAdapter<Any>() {

    private val delegate: TypeAdapter<Any>

    init {
        // A fresh default Gson supplies the Object adapter that only write uses.
        this.delegate = Gson().getAdapter(Any::class.java)
    }

    companion object {
        val TYPE_ADAPTER_FACTORY: TypeAdapterFactory = object : TypeAdapterFactory {
            override fun <T> create(gson: Gson?, type: TypeToken<T>): TypeAdapter<T>? {
                // Any type whose raw class is a Map gets a new adapter; returning null lets Gson
                // choose the adapter for every other type.
                return if (Map::class.java.isAssignableFrom(type.rawType))
                    GSONDeserializer() as TypeAdapter<T>
                else
                    null

            }


        }
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader?): Any? {
        if (reader == null) return null
        val token = reader.peek()

        // Any token that does not start a value, such as a stray end or name token, throws
        // IllegalStateException.
        return when (token) {
            JsonToken.BEGIN_ARRAY -> {
                val list = ArrayList<Any?>()
                reader.beginArray()
                while (reader.hasNext())
                    list.add(read(reader))
                reader.endArray()
                list
            }

            JsonToken.BEGIN_OBJECT -> {
                val map = HashMap<String, Any?>()
                reader.beginObject()
                while (reader.hasNext())
                    map.put(reader.nextName(), read(reader))
                reader.endObject()
                map
            }

            JsonToken.STRING -> reader.nextString()


            JsonToken.NUMBER -> {
                /**
                 * Numbers become either a Double or Long depending on whether it's a floating point.
                 * If more specific cases like Float, Integer, etc are required you need to check the
                 * JSON Schema to determine which is expected.
                 */
                val n: String = reader.nextString()
                // Integer text becomes a Long and "3.5" becomes a Double. Text without a dot that
                // overflows Long or uses an exponent, such as "1e5", falls back to the Double
                // 100000.0.
                if (n.indexOf('.') != -1) n.toDouble() else (n.toLongOrNull() ?: n.toDouble())
            }

            JsonToken.BOOLEAN -> reader.nextBoolean()

            JsonToken.NULL -> {
                reader.nextNull()
                null
            }

            else -> throw IllegalStateException()
        }

    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter?, value: Any?) {
        delegate.write(writer, value)
    }
}

package com.garmin.android.apps.golf.datastore.proto

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.garmin.android.apps.golf.datastore.StartActivityLauncherData
import com.garmin.android.apps.golf.v3.startActivity.enums.StartActivityType
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import kotlin.math.min

object StartActivityLauncherSerializer : Serializer<StartActivityLauncherData> {
    override val defaultValue: StartActivityLauncherData = StartActivityLauncherData.getDefaultInstance().toBuilder()
        .addAllOrder(StartActivityType.values().mapTo(ArrayList(StartActivityType.values().size)) { it.name })
        .build()

    override suspend fun readFrom(input: InputStream): StartActivityLauncherData {
        try {
            val data = StartActivityLauncherData.parseFrom(input)

            val mutableList = data.orderList.toMutableList()
            var changed = false

            StartActivityType.values().forEach {
                if (!data.orderList.contains(it.name)) {
                    //If the enum class has a new entry, it will not be in our list
                    //find a reasonable place to add it in this case
                    mutableList.add(min(it.ordinal, (data.orderCount - 1).coerceAtLeast(0)), it.name)
                    changed = true
                }
            }

            //Check for enums that need to be removed from the list
            val definedList = StartActivityType.values().mapTo(ArrayList(StartActivityType.values().size)) { it.name }
            // Iterates the parsed list rather than the copy, so the inserts above don't affect
            // this check; names no longer defined are dropped.
            data.orderList.forEach {
                if (!definedList.contains(it)) {
                    // If the enum value is removed from the source, remove it here
                    mutableList.remove(it)
                    changed = true
                }
            }

            if (changed) {
                return data.toBuilder()
                    .clearOrder()
                    .addAllOrder(mutableList)
                    .build()
            } else {
                return data
            }
        } catch (exception: InvalidProtocolBufferException) {
            // Lets DataStore treat an unparsable file as corruption instead of a plain read error.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: StartActivityLauncherData, output: OutputStream) = t.writeTo(output)

}

package com.garmin.android.library.connectdatabase.dto;

import androidx.room.Entity;

/**
 * Room entity for the canned text replies of a device.
 */
@Entity(
        tableName = "canned_text_reply",
        primaryKeys = {"deviceUnitId", "replyText", "replyType"}
)
public class CannedTextReply {
}

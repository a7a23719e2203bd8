package com.garmin.smslib

import android.content.Context

/**
 * Tracks one outgoing SMS; the sender checks its permissions against [context].
 */
class SmsSendMessageHandler(val context: Context)

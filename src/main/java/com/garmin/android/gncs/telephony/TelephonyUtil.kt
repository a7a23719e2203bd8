package com.garmin.android.gncs.telephony

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.CallLog
import com.garmin.android.util.GNCSCoreUtil

/**
 * A return value of -1 means no permission to READ_CALL_LOG or a failed query.
 */
fun countMissedCalls(context: Context): Int = try {
  if (context.checkSelfPermission(Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
    GNCSCoreUtil.logWarning("TelephonyUtil: countOfMissedCalls -> '${Manifest.permission.READ_CALL_LOG}' not granted")
    -1
  } else {
    val callLogUri = Uri.parse("content://call_log/calls")
    val missedCallType = CallLog.Calls.MISSED_TYPE // Missed call
    // Counts only missed calls still flagged new, i.e. not yet acknowledged.
    val whereClause = "${CallLog.Calls.TYPE} = $missedCallType AND ${CallLog.Calls.NEW} = 1" // Missed and New
    var cursor: Cursor? = null

    try {
      cursor = context.applicationContext.contentResolver.query(
        callLogUri,     // URI
        null,           // all columns
        whereClause,    // selection
        null,           // selection args
        "${CallLog.Calls.DATE} DESC" // Date DESC
      )

      // A null cursor from the resolver also gives -1. The sort order does not affect the count.
      cursor?.count ?: -1
    } finally {
      // Closes the cursor even when reading the count throws.
      cursor?.close()
    }
  }
} catch (t: Throwable) {
  // Any Throwable, including a SecurityException from the query, is logged and yields -1.
  GNCSCoreUtil.logError("TelephonyUtil: countOfMissedCalls", t)
  -1
}

/**
 * Returns one package name per ACTION_DIAL activity, so a package with several such activities
 * repeats. One package is excluded. Any failure gives an empty list.
 */
fun listDialerPackages(context: Context): List<String> = try {
  // Get a list of all the apps that respond to the ACTION_DIAL Intent
  val availableDialers = context.applicationContext.packageManager.queryIntentActivities(Intent(Intent.ACTION_DIAL),0)

  // For each installed dialer app...
  availableDialers.filter {
    // Ignore Zing app. It will not be show up as a valid dialer package
    it.activityInfo.packageName != "com.zing.zalo"
  }.map {
    it.activityInfo.packageName
  }
} catch (t: Throwable) {
  emptyList()
}

/*
 * Builds log tags from the StringBuilder that a_2.v returns for the prefix, the log name and "@",
 * then appends the object's hash code in hex and an optional bracketed suffix. tagFor is the GDI#
 * form with no identifier and no id.
 */
package com.garmin.android.deviceinterface.utils;

import android.text.TextUtils;

import androidx.documentfile.provider.a_2;

public class Tag {

  public static String buildTag(long id, Object owner, String sdkPrefix,
                                                    String logName, String identifier) {

    final StringBuilder sb = a_2.v(sdkPrefix, logName, "@");
    sb.append(Long.toHexString((long) owner.hashCode()));

    // Any id at or below -1 counts as absent. Identifier X with id 5 gives " [X/5]", X alone gives
    // " [X]", 5 alone gives " [5]", and neither adds no brackets.
    if (TextUtils.isEmpty(identifier) && id <= -1) {
      return sb.toString();
    }

    final String separator =
        (TextUtils.isEmpty(identifier) || id <= -1L) ? "" : "/";
    sb.append(" [");
    if (!TextUtils.isEmpty(identifier)) sb.append(identifier);

    sb.append(separator);
    if (id > -1) sb.append(id);
    sb.append("]");

    return sb.toString();
  }

  public static String tagFor(Object owner, String logName) {

    return buildTag(-1L, owner, "GDI#", logName, null);
  }
}

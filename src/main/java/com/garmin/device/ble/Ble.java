package com.garmin.device.ble;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Shared helpers for the BLE classes.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class Ble
{
  /**
   * Gets a short string description of the arguments
   */
  public static String describe(@NonNull final Object object, @NonNull final String klass, @Nullable final String macAddress)
  {
    // Builds a log-friendly tag such as "BLE#Foo@ff [address]" from the class name, the object's
    // hash code and an optional address.
    final StringBuilder ret = new StringBuilder("BLE#").append(klass).append("@");
    // The int hash widens to long, so a negative hash prints sign-extended: 255 gives "ff", while
    // -1 gives sixteen "f"s.
    ret.append(Long.toHexString(object.hashCode()));
    // A null or empty address adds no bracketed part.
    if (!TextUtils.isEmpty(macAddress))
    {
      ret.append(" [").append(macAddress).append("]");
    }
    return ret.toString(); 
  }
}

/*
 * Four constants carried as the payload of enumEvent and triggerEnumEvent.
 */
package com.garmin.android.lib.base.test;

import androidx.annotation.Keep;

@Keep
public enum TestableEnum {
    FOO,
    BAR,
    BAZ,
    QUX
}

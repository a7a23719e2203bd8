/*
 * Wraps one non-null string as a value whose equals and hashCode depend only on that string; it is
 * the payload type of recordEvent.
 */
package com.garmin.android.lib.base.test;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Keep
public final class TestableRecord {
    @NonNull String mStr;

    public TestableRecord(@NonNull String str) {
        this.mStr = str;
    }

    public boolean equals(@Nullable Object other) {
        if (!(other instanceof TestableRecord)) return false;
        TestableRecord record = (TestableRecord)other;
        return mStr.equals(record.mStr);
    }

    @NonNull public String getStr() {
        return mStr;
    }

    /**
     * Starts at 17 and adds the string's hash: for "a", 31 * 17 + 97 = 624.
     */
    public int hashCode() {
        int __result = 17;
        __result = 31 * __result + mStr.hashCode();
        return __result;
    }

    public String toString() {
        return "TestableRecord{" +
                "mStr=" + mStr +
                "}";
    }
}

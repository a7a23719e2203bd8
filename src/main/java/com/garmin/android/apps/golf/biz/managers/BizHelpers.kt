package com.garmin.android.apps.golf.biz.managers

import android.os.Bundle
import com.garmin.android.apps.golf.util.debug

/** Small helpers the managers and screens share for logging and analytics bundles. */
object BizHelpers {
    /** Appends [value] to [builder] and logs the result under [tag]. */
    @JvmStatic
    fun appendAndLog(builder: StringBuilder, tag: String, value: Any?) {
        debug(tag, builder.append(value).toString())
    }

    /**
     * A bundle sized for [capacity] entries holding the two string pairs; callers may add more
     * entries up to the capacity.
     */
    @JvmStatic
    fun newBundleWithPair(capacity: Int, key1: String, value1: String?, key2: String, value2: String?): Bundle {
        val bundle = Bundle(capacity)
        bundle.putString(key1, value1)
        bundle.putString(key2, value2)
        return bundle
    }
}

package com.garmin.android.apps.ui.patterns.pager.range

/**
 * Simple interface for formatting [Data] into a title for a range control.
 */
interface PagerRangeControlTitleFormatter<Data> {

    /**
     * Formats the given [data] into a title.
     *
     * @param data Data to format into a title.
     * @return Title representation for the given [data].
     */
    fun format(data: Data): String

}

/*
 * Holds a task's type and a constraints string. Both properties are private, so they show up only
 * in equality, hashing and toString.
 */
package com.garmin.android.lib.platform

data class TaskInfo(
    private val mType: Int,
    private val mConstraints: String,
)

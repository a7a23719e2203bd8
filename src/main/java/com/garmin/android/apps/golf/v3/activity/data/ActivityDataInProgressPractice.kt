/*
 * Holds an in-progress practice session's id, summary data and resume info, with value equality
 * over those three fields.
 */
package com.garmin.android.apps.golf.v3.activity.data

class ActivityDataInProgressPractice(
    override val activityId: String,
    val activityInfo: ActivityDataPractice,
    val resumeInfo: ActivityResumeInfo.Practice
) : ActivityDataInProgress(activityId)
{
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActivityDataInProgressPractice) {
            return false
        }
        // Equality checks exactly the fields that hashCode mixes, so equal instances always hash
        // alike.
        return activityId == other.activityId &&
            activityInfo == other.activityInfo &&
            resumeInfo == other.resumeInfo
    }

    override fun hashCode(): Int {
        var result = activityId.hashCode() * 31
        result = (activityInfo.hashCode() + result) * 31
        // The total is multiplied by 31 after every field, including the last.
        return (resumeInfo.hashCode() + result) * 31
    }

    override fun toString(): String {
        return "ActivityDataInProgressPractice(activityId=" + activityId + ", activityInfo=" + activityInfo +
            ", resumeInfo=" + resumeInfo + ", deviceImgUrl=null)"
    }
}

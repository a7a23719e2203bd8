/*
 * Stamps each course-details row returned by the DAO's courseDetailsWithoutProfile query with the
 * signed-in user's cached profile id and saves it back through the DAO. It records the outcome as
 * a boolean flag in the "training_" preferences. The flag is written true once for every row
 * migrated, so an empty result never writes it. Any exception thrown in the loop writes it false
 * instead.
 */
package com.garmin.android.apps.golf.ui.activities

import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.util.Glog

class CourseDetailsMigrationThread(private val activity: StartupActivity) : Thread() {
    override fun run() {
        try {
            val courseDetailsEntityDAO = GolfDatabase.getDatabase(activity).getCourseDetailsDAO()
            val courseDetails = courseDetailsEntityDAO.courseDetailsWithoutProfile
            courseDetails.forEach {
                // The cached profile id is read again for each row, so every row gets whatever the
                // cache holds at that moment.
                it.profileId = UserBizMgr.getSignedInUserProfileIDFromCache()
                courseDetailsEntityDAO.update(it)
                PreferencesCacheHelper.getPreferencesByName("training_")
                    .edit()
                    .putBoolean(
                        PreferencesCacheHelper.getStringResource(R.string.pref_key_has_migrated_course_details_from_db14_to_db15),
                        true
                    )
                    .apply()
                Glog.debug2(
                    StartupActivity::class.java.simpleName,
                    "Migrating CourseDetailsDAO to add profileId to the locally saved CourseDetailsEntity."
                )
            }
        } catch (e: Exception) {
            PreferencesCacheHelper.getPreferencesByName("training_")
                .edit()
                .putBoolean(
                    PreferencesCacheHelper.getStringResource(R.string.pref_key_has_migrated_course_details_from_db14_to_db15),
                    false
                )
                .apply()
            e.printStackTrace()
        }
    }
}

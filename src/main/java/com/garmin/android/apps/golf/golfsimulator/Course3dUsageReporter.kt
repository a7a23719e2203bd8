package com.garmin.android.apps.golf.golfsimulator

import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.biz.retrofit.GolfSimFeatureRetrofitManager
import com.garmin.android.apps.golf.golfsimulator.model.Course3dReportDTO
import com.garmin.unity.apps.golf.model.Course3dUsage
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Reports a 3D course the user opened in the simulator to the server.
 * The userType values ("subscriber", "free") are placeholders, not taken from any server.
 */
object Course3dUsageReporter {

    /** A usage with a leaderboard id counts as the weekly leaderboard's course. */
    suspend fun report(usage: Course3dUsage) {
        val report = Course3dReportDTO(
            courseGlobalId = usage.courseGlobalId,
            isWeeklyLeaderboardCourse = usage.golfSimLeaderboardId != null,
            playerProfileId = UserBizMgr.getSignedInUserProfileIDFromCache(),
            demProviderId = usage.demProviderId,
            timeStamp = DateTime.now(DateTimeZone.UTC).toString(),
            userType = if (SubscriptionProvider.hasActiveSubscription()) "subscriber" else "free"
        )
        GolfSimFeatureRetrofitManager.getInstance().postCourse3dUsage(report)
    }
}

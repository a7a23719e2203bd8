/*
 * Produces the value for a numbered slot when invoked: Compose state holders, Retrofit endpoint
 * clients, a flag read from preferences, or Unit for slots with nothing to hold. Nothing is cached
 * here, so each invoke builds a fresh object and keeping it is the caller's job. The return type
 * is Any?, so a caller casts the result to the type its index yields, and a wrong cast fails there
 * with ClassCastException.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.privacy

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.network.common.GarminServerHost
import com.garmin.android.apps.golf.network.common.RetrofitApiProvider
import com.garmin.android.apps.golf.network.common.RetrofitGcApiProvider
import com.garmin.android.apps.golf.network.common.RetrofitGcWebProvider
import com.garmin.android.apps.golf.network.common.RetrofitGolfApiProvider
import com.garmin.android.apps.golf.v3.network.endpoints.ActivityEndpoints
import com.garmin.android.apps.golf.v3.network.endpoints.BadgeEndpoints
import com.garmin.android.apps.golf.v3.network.endpoints.ConsentEndpoints
import com.garmin.android.apps.golf.v3.network.endpoints.CourseLayoutEndpoints
import com.garmin.android.apps.golf.v3.network.endpoints.DeviceEndpoints
import com.garmin.android.apps.golf.v3.network.endpoints.FollowEndpoints
import com.garmin.android.apps.golf.v3.network.endpoints.LeaderboardEndpoints
import com.garmin.android.apps.golf.v3.network.endpoints.NotificationEndPoints
import com.garmin.android.apps.golf.v3.network.endpoints.OmtBasicAuthEndpoints
import com.garmin.android.apps.golf.v3.network.endpoints.OmtItAuth2Endpoints
import com.garmin.android.apps.golf.v3.network.endpoints.PlayerClubEndpoints
import com.garmin.android.apps.golf.v3.network.endpoints.PlayerStatsEndpoints
import com.garmin.android.apps.golf.v3.network.endpoints.ScorecardEndpoints
import com.garmin.android.apps.golf.v3.network.endpoints.ShotEndpoints
import com.garmin.android.apps.golf.v3.network.endpoints.TournamentEndPoints
import com.garmin.android.apps.golf.v3.network.endpoints.UserProfileEndpoints
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.FeedbackReminderUtil
import org.joda.time.DateTime

/**
 * index picks the branch of invoke. Any value outside 0–28 falls to else and yields Unit, the same
 * as 0–5.
 */
class ProfileLazyInitializer(val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (index) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> Unit
            5 -> Unit
            // Indices 6–9 return new Compose state: an int starting at 0, two booleans starting
            // false and a nullable value starting null.
            6 -> mutableIntStateOf(0)
            7 -> mutableStateOf(false)
            8 -> mutableStateOf(false)
            9 -> mutableStateOf<Any?>(null)
            // Index 10 runs a side effect and returns Unit. Every call resets the date relative to
            // the current time, not to any earlier reminder date, so calling it twice does not
            // stack to six months.
            10 -> {
                // Postpone the feedback reminder by three months
                FeedbackReminderUtil.setReminderDate(DateTime.now().plusMonths(3))
                Unit
            }
            // Indices 11–27 each build an endpoint client. The Golf, Gc and GcWeb providers pick
            // their host themselves, while RetrofitApiProvider is given a GarminServerHost
            // explicitly.
            11 -> RetrofitGolfApiProvider.create(ActivityEndpoints::class.java)
            12 -> RetrofitGcApiProvider.create(BadgeEndpoints::class.java)
            // This uses the same BadgeEndpoints interface as index 12, but it is built through the
            // web provider instead of the Gc API provider.
            13 -> RetrofitGcWebProvider.create(BadgeEndpoints::class.java)
            14 -> RetrofitApiProvider.create(GarminServerHost.GC, ConsentEndpoints::class.java)
            15 -> RetrofitGolfApiProvider.create(CourseLayoutEndpoints::class.java)
            16 -> RetrofitApiProvider.create(GarminServerHost.GC, DeviceEndpoints::class.java)
            17 -> RetrofitGcApiProvider.create(FollowEndpoints::class.java)
            18 -> RetrofitGolfApiProvider.create(LeaderboardEndpoints::class.java)
            19 -> RetrofitApiProvider.create(GarminServerHost.GC, NotificationEndPoints::class.java)
            20 -> RetrofitApiProvider.create(GarminServerHost.OMT, OmtBasicAuthEndpoints::class.java)
            21 -> RetrofitApiProvider.create(GarminServerHost.OMT_IT_AUTH2, OmtItAuth2Endpoints::class.java)
            22 -> RetrofitGolfApiProvider.create(PlayerClubEndpoints::class.java)
            23 -> RetrofitGolfApiProvider.create(PlayerStatsEndpoints::class.java)
            24 -> RetrofitGolfApiProvider.create(ScorecardEndpoints::class.java)
            25 -> RetrofitGolfApiProvider.create(ShotEndpoints::class.java)
            26 -> RetrofitGolfApiProvider.create(TournamentEndPoints::class.java)
            27 -> RetrofitApiProvider.create(GarminServerHost.GC, UserProfileEndpoints::class.java)
            // Inverts the stored flag, which defaults to false when the key is absent. A user who
            // has not seen the add-shot reminder therefore starts with true, and once the
            // preference is true the state starts false.
            28 -> mutableStateOf(!PreferencesCacheHelper.getPreferencesByName("user")
                .getBoolean(PreferencesCacheHelper.getStringResource(R.string.pref_key_has_seen_add_shot_reminder),false))
            else -> Unit
        }
    }
}

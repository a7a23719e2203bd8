/*
 * Turns navigation actions into one Function1 over a NavController, with the case index choosing
 * both the route and the type the input must have. Some cases navigate forward with route strings
 * whose path segments carry the input. Others store a result on the previous back stack entry's
 * saved state and then pop, so the earlier screen can read the result by its key. Case 1 instead
 * stores its data on the current entry before navigating forward.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import androidx.navigation.NavController
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.subscriptions.dto.PurchasableSubscriptionDTO
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.util.Serialization
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataPractice
import com.garmin.android.apps.golf.v3.activity.data.ActivityLaunchData
import com.garmin.android.apps.golf.v3.activity.tournament.TournamentLambdaDispatch
import com.garmin.android.apps.golf.v3.badge.navigation.navigateToBadgeDetail
import com.garmin.android.apps.golf.v3.course.downloaded.data.RowState
import com.garmin.android.apps.golf.v3.feedback.FeedbackOption
import com.garmin.android.apps.golf.v3.profile.devices.data.DeviceInfo
import com.garmin.android.apps.golf.v3.subscription.navigateToSubscriptionCompletion

class NavigationCallback(
    private val controller: NavController,
    private val caseIndex: Int,
) :
    Function1<Any?, Unit> {

    override fun invoke(input: Any?) {
        when (caseIndex) {
            0 -> {
                val dto = input as ActivityLaunchData
                controller.navigateToGolfActivityDetails(dto)
            }
            1 -> {
                // Stored on the current entry before navigating, so the driving-range screen finds
                // the data on its previous entry. With no current entry the value is dropped, but
                // navigation still happens.
                controller.currentBackStackEntry?.savedStateHandle?.set<ActivityDataPractice>(
                    "golf_driving_range_data", input as ActivityDataPractice,
                )

                controller.navigate("golf_driving_range_details_route")
            }
            // Cases 2 and 8 only pop and ignore the input.
            2 -> {
                controller.popBackStack()
            }
            3 -> {
                val tournamentId = input as Long
                // For example, an id of 42 gives full_leaderboard_route/42.
                controller.navigate("full_leaderboard_route/${tournamentId}")
            }

            4 -> {
                controller.navigateToBadgeDetail(input as Int)
            }
            5 -> {
                val dto = input as ActivityLaunchData
                controller.navigateToGolfActivityDetails(dto)
            }
            6 -> {
                val feedbackOption = input as FeedbackOption
                // The option travels as JSON text inside the route path, so the destination has to
                // decode it with the same serializer.
                val encodedJson = Serialization.json.encodeToString(FeedbackOption.serializer(), feedbackOption)
                controller.navigate(
                    route = "app_feedback_selection/$encodedJson",
                    builder = { TournamentLambdaDispatch(19)(this) },
                )
            }
            7 -> {
                val deviceInfo = input as DeviceInfo
                val unitId = deviceInfo.unitId.toString()
                val productNumber = deviceInfo.productNumber
                val deviceName = deviceInfo.name

                // Unit id, product number and name fill three path segments in that order.
                controller.navigate(route = "device_calibration_route/$unitId/$productNumber/$deviceName")
            }

            8 -> {
                controller.popBackStack()
            }
            9 -> {
                // A null club pops without writing anything, so the previous screen gets no
                // edited_club value.
                val savedClub = input as PlayerClubDTO?
                savedClub?.let {
                    controller.previousBackStackEntry?.savedStateHandle?.set(
                        "edited_club",
                        it
                    )
                }
                controller.popBackStack()
            }
            10 -> {
                val rowState = input as RowState
                // The write has to come before popBackStack, because after the pop this entry
                // becomes the current one and previousBackStackEntry points elsewhere.
                controller.previousBackStackEntry?.savedStateHandle?.set(
                    "selected_course_id",
                    rowState,
                )
                controller.popBackStack()
            }
            11 -> {
                val didSendFeedback = input as Boolean
                // Both true and false are handed back under did_send_feedback.
                controller.previousBackStackEntry?.savedStateHandle?.set(
                    "did_send_feedback",
                    didSendFeedback,
                )
                controller.popBackStack()
            }
            12 -> {
                // Case 12 and the fallback case both open subscription completion with the chosen
                // subscription.
                val selectedSubscription = input as SubscriptionProvider.GolfSubscription<PurchasableSubscriptionDTO>
                controller.navigateToSubscriptionCompletion(selectedSubscription)
            }
            else -> {
                val selectedSubscription = input as SubscriptionProvider.GolfSubscription<PurchasableSubscriptionDTO>
                controller.navigateToSubscriptionCompletion(selectedSubscription)
            }
        }
    }
}

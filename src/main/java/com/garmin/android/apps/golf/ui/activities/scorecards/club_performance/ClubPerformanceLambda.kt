/*
 * Groups three unrelated callbacks into one function object with six untyped slots, whose meaning
 * depends on kind. Kind 0 fills a club performance header from six nullable strings: the primary,
 * secondary and tertiary text, each followed by its content description. Kind 1 takes a created
 * child account, closes the current screen, opens the consent screen for the child's country,
 * stores the new member in the portal view model and appends it to the child accounts state. Other
 * kinds refresh an InformationTextView from the settings. The slots are cast only in invoke, so a
 * slot of the wrong type fails there, not at construction.
 */
package com.garmin.android.apps.golf.ui.activities.scorecards.club_performance

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.NavController
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.databinding.ClubPerformanceHeaderLayoutBinding
import com.garmin.android.apps.golf.dto.gc.ManagedAccountGroupDTO
import com.garmin.android.apps.golf.dto.gc.ManagedAccountMemberDTO
import com.garmin.android.apps.golf.dto.gc.MemberRole
import com.garmin.android.apps.golf.ui.activities.consent.CCSLConsentActivity
import com.garmin.android.apps.golf.ui.activities.consent.GDPRConsentActivity
import com.garmin.android.apps.golf.util.ConsentUtil
import com.garmin.android.apps.golf.util.UiState
import com.garmin.android.apps.golf.v3.childaccounts.ChildAccountsScreenViewModel
import com.garmin.android.apps.golf.v3.profile.userprofile.ageconfirmation.CMCPortalViewModel
import com.garmin.auth.cmc.data.model.CMCEvent
import com.garmin.realtimesettings.app.baseviews.text.InformationTextView
import com.garmin.realtimesettings.app.baseviews.text.TextTransform
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel

/**
 * One-argument callback whose behaviour is chosen by [kind]:
 * 0 binds a club performance header, 1 handles a newly created child account,
 * any other value refreshes an [InformationTextView].
 */
class ClubPerformanceLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * Puts its arguments in slot order: settingId, textKey, the view, the view model, prefixLocId
     * and the transform, with kind 2. invoke then reads prefixLocId as the view attributes.
     */
    internal constructor(
        informationTextView: InformationTextView, textTransform: TextTransform,
        settingsViewModel: SettingsViewModel,
        settingId: String, textKey: String, prefixLocId: Map<*, *>,
    ) : this(
        settingId,
        textKey,
        informationTextView,
        settingsViewModel, prefixLocId, textTransform, 2
    )

    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                // The argument must be a LinearLayout that holds the header layout's views.
                val headerLayout = (argument as LinearLayout)
                val clubPerformanceHeaderLayoutBinding = ClubPerformanceHeaderLayoutBinding.bind(headerLayout)
                val tertiaryTextView = clubPerformanceHeaderLayoutBinding.tertiaryText

                val primaryTextView = clubPerformanceHeaderLayoutBinding.primaryText
                val primaryHeaderText = first as String?
                primaryTextView.text = primaryHeaderText
                primaryTextView.contentDescription = (second as String?)

                val secondaryTextView = clubPerformanceHeaderLayoutBinding.secondaryText

                // Hides a line only when its text is null. An empty string keeps the line visible
                // with no text.
                secondaryTextView.visibility =
                    if (third as String? != null) View.VISIBLE else View.GONE
                secondaryTextView.text = (third as String?)
                secondaryTextView.contentDescription = (fourth as String?)

                tertiaryTextView.visibility =
                    if (fifth as String? != null) View.VISIBLE else View.GONE
                tertiaryTextView.text = (fifth as String?)
                tertiaryTextView.contentDescription =
                    (sixth as String?)
            }

            1 -> {
                val childAccountCreated = (argument as CMCEvent.ChildAccountCreated?)
                (first as NavController).popBackStack()
                childAccountCreated?.let { created ->

                    val member = ManagedAccountMemberDTO(
                        created.userId.toInt(),
                        created.fullName,
                        null,
                        null,
                        null,
                        null,
                        MemberRole.CHILD,
                        null,
                        null,
                        null,
                        created.countryCode,
                    )

                    // Restricted countries use the launcher in second for CCSL consent, all others
                    // the launcher in fourth for GDPR consent. Both intents use third as the
                    // Context.
                    if (ConsentUtil.isRestrictedCountry(created.countryCode)) {
                        (second as ActivityResultLauncher<Intent>).launch(
                            CCSLConsentActivity.createIntent(
                                third as Context, member
                            )
                        )
                    } else {
                        (fourth as ActivityResultLauncher<Intent>).launch(
                            GDPRConsentActivity.createIntent(
                                third as Context,
                                GDPRConsentActivity.RedirectType.DEFAULT, member
                            )
                        )
                    }

                    (fifth as CMCPortalViewModel).managedAccount = member

                    // Add the new child to the locally held account group
                    val accountGroupState =
                        (sixth as ChildAccountsScreenViewModel).accountGroupState
                    // Reads the current state once, so the new member is appended to the group as
                    // it was at that moment.
                    val state = accountGroupState.value

                    // The member is added only while the state is Success; any other state is left
                    // unchanged. A Success with null data starts a new group with null fields.
                    if (state is UiState.Success<*>) {
                        val groupDto =
                            (state.data as ManagedAccountGroupDTO?) ?: ManagedAccountGroupDTO(null, null)
                        val members = groupDto.managedAccountMemberList.orEmpty()
                        // Appends at the end without checking for an existing member with the same
                        // user id.
                        val updatedGroup = groupDto.copy(
                            managedAccountMemberList = members + member
                        )
                        // The flag is set before the new state is published, so it is already set
                        // when observers see the updated group.
                        UserBizMgr.childAccountAdminOverride = true
                        accountGroupState.value = UiState.Success(updatedGroup)
                    }
                }
            }

            else -> {
                // third and fourth hold the view and the view model, as placed there by the
                // secondary constructor.
                val informationTextView = third as InformationTextView
                val settingsViewModel = fourth as SettingsViewModel
                // The view's attributes: its row's state first, then its text resolved again.
                val viewAttrs = fifth as Map<String, Any?>
                informationTextView.applyTransform(settingsViewModel, viewAttrs, null)
                // first and second are the setting id and the text key.
                informationTextView.helpTextView.text =
                    InformationTextView.resolveText(
                        informationTextView, sixth as TextTransform,
                        settingsViewModel,
                        first as String?, second as String?,
                        viewAttrs
                    )
            }
        }
    }
}

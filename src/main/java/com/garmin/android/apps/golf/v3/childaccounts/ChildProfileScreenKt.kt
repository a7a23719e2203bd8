/*
 * Shows a managed child account's profile: a large avatar with the child's name, a warning banner
 * when the child's upload consent is opted out, and rows that open the consent flow and two legal
 * documents. The title bar's arrow calls back. A coroutine started once per composition asks the
 * consent manager for the child's upload consent state each time the screen resumes and writes the
 * outcome into a remembered flag, which the next recomposition reads to show or hide the banner.
 * The hosting activity, found by walking the context chain, feeds the legal-document launchers;
 * the consent launchers take the context and dto instead.
 */
package com.garmin.android.apps.golf.v3.childaccounts

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.profileTextColor
import com.garmin.android.apps.golf.biz.managers.consent.GolfConsentFeature
import com.garmin.android.apps.golf.dto.gc.ManagedAccountMemberDTO
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.v3.profile.ProfileAvatar
import com.garmin.android.apps.golf.v3.retrofit.ConsentRetrofitManager
import com.garmin.android.apps.golf.v3.ui.common.Banner
import com.garmin.android.apps.golf.v3.ui.common.GolfScaffold
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.ArrowLeft
import com.garmin.android.apps.icon.gdsicons.app.Warning
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

@Composable
fun ChildProfileScreen(
    dto: ManagedAccountMemberDTO?,
    back: () -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Unwraps the context chain to find the hosting activity
    val activity: Activity? = run {
        var currentContext: Context = context
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) return@run currentContext
            currentContext = currentContext.baseContext
        }
        // Reached when the chain ends at a context that is not a ContextWrapper without meeting an
        // Activity; the legal-document launchers then receive null.
        null
    }
    // Evaluated on every recomposition, but a manager is created and stored in the shared instance
    // only while none exists, so later compositions reuse it.
    val consentRetrofitManager = ConsentRetrofitManager.instance ?: run {
        val manager = ConsentRetrofitManager()
        ConsentRetrofitManager.instance = manager
        manager
    }
    // Starts false, so the banner stays hidden until a fetch succeeds; with a null dto or a null
    // userProfileId no fetch is made and it never turns on.
    val showIncompleteBanner = remember {
        mutableStateOf(false)
    }
    // Keyed on Unit, so the coroutine is launched once when the screen enters composition and is
    // not restarted when dto changes.
    LaunchedEffect(Unit) {
        // The block runs each time the lifecycle reaches RESUMED and is cancelled when it falls
        // below, so the consent state is fetched again after every return to this screen, picking
        // up changes made elsewhere.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            dto?.userProfileId?.let {
                // The profile id is converted to Int and then to a string before it goes into the
                // request.
                when (val result = consentRetrofitManager.getChildConsentStateRequest(
                    it.toInt().toString(), GolfConsentFeature.UPLOAD
                )) {
                    is RetrofitResult.Success -> {
                        // The banner is shown when upload consent was opted out
                        showIncompleteBanner.value = result.value.userOption == "opt-out"
                    }

                    else -> {
                        // On a failed or non-success result the flag keeps its previous value, so
                        // a banner already shown stays shown.
                        Unit
                    }
                }
            }
        }
    }
    GolfScaffold(
        topBar = {
            GolfTitleBar(
                image = GdsIcons.ArrowLeft,
                descriptor = null,
                title = stringResource(id = R.string.child_account),
                onClick = back
            )
        }
    ) {
        val spacing = DefaultDimensions.spacing
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = spacing.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier.padding(spacing.large),
                verticalArrangement = Arrangement.spacedBy(spacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null dto yields an empty name and a null image URL, which ProfileAvatar and
                // the Text then receive as is.
                val name = dto?.fullName.orEmpty()
                val imageUrl = dto?.profileImageUrlLarge
                val textColor = profileTextColor()
                // The 48 sp size applies to the text the avatar draws from the name.
                val textStyle = TextStyle(color = textColor, fontSize = 48.sp)
                // The avatar background follows the system dark mode, not an app-level theme
                // setting. The same avatar colours as ManagingAccountView's avatar.
                val backgroundColor = if (isSystemInDarkTheme()) {
                    Gds.colors.darkPalette.avatarBackground
                } else {
                    Gds.colors.lightPalette.avatarFill
                }
                ProfileAvatar(
                    size = DefaultDimensions.icon.huge,
                    imageUrl = imageUrl,
                    name = name,
                    textStyle = textStyle,
                    backgroundColor = backgroundColor,
                )
                Text(
                    text = name,
                    style = DefaultType.titleMedium,
                )
            }
            // Reading the state value here makes this block recompose whenever the fetch or the
            // dismiss action changes the flag.
            if(showIncompleteBanner.value) {
                Box(
                    modifier = Modifier.padding(spacing.large),
                    contentAlignment = Alignment.TopStart
                ) {
                    val incompleteDevicesLabel = stringResource(R.string.incomplete_device_list_description)
                    val providePermissionLabel = stringResource(R.string.child_provide_permission)
                    val reviewPermissionLabel = stringResource(R.string.review_permissions)
                    // The notice background the permission notices of NotificationBanner take, the
                    // primary button fill for its buttons, and the base text colour on it.
                    val backgroundColor = Gds.colors.surface.secondary
                    val actionColor = Gds.colors.button.fill.color1
                    val titleColor = Gds.colors.text.base
                    // Remembered without keys, so the same lambda is passed on every
                    // recomposition; it hides the banner only until the next successful fetch on
                    // resume reports opt-out again.
                    val onDismissCallback = remember {
                        { showIncompleteBanner.value = false }
                    }
                    // Rebuilt only when context or dto change; the banner's main action and the
                    // consent row below each build their own launcher with the same arguments.
                    val onCreateAccountCallback = remember(context, dto) {
                        GdprConsentLauncher(context, dto, 0)
                    }
                    // progress is fixed at 0.0f and createForegroundColor is null, and the action
                    // control is always requested through showCreateAccountOrIcon.
                    Banner(
                        icon = GdsIcons.Warning,
                        subtitle = incompleteDevicesLabel,
                        finishAccountCreationActionLabel = providePermissionLabel,
                        dismissActionLabel = reviewPermissionLabel,
                        showCreateAccountOrIcon = true,
                        useGhostDismissButton = false,
                        color = backgroundColor,
                        backgroundColor = actionColor,
                        titleTextColor = titleColor,
                        progress = 0.0f,
                        createForegroundColor = null,
                        onDismiss = onDismissCallback,
                        onCreateAccountOrAction = onCreateAccountCallback
                    )
                }
            }
            val gdprTitle = stringResource(R.string.golf_lbl_storage_processing_consent_title)
            // Used as the row's click handler; keyed on context and dto like the banner's
            // launcher, so a new dto gives a new launcher.
            val onConsentClick = remember(context, dto) {
                GdprConsentLauncher(context, dto, 0)
            }
            ListRow.OneLineWithLabel(
                modifier = Modifier.padding(top = spacing.large),
                headlineText = gdprTitle,
                onClick = onConsentClick
            )
            val eulaPageTitle = stringResource(R.string.settings_eula_page_title)
            // Keyed on the activity, so it is rebuilt only if the hosting activity changes; the
            // EULA row passes 0 as the second argument and the privacy policy row passes 1.
            val onEulaClick = remember(activity) {
                LegalDocumentLauncher(activity, 0)
            }
            ListRow.OneLineWithLabel(
                modifier = Modifier.padding(top = spacing.large),
                headlineText = eulaPageTitle,
                onClick = onEulaClick
            )
            val privacyPolicyPageTitle = stringResource(R.string.setup_privacy_policy_page_title)
            val onPrivacyPolicyClick = remember(activity) {
                LegalDocumentLauncher(activity, 1)
            }
            // Unlike the two rows above, this row gets no top padding, so it sits directly under
            // the EULA row.
            ListRow.OneLineWithLabel(
                headlineText = privacyPolicyPageTitle,
                onClick = onPrivacyPolicyClick
            )
        }
    }
}

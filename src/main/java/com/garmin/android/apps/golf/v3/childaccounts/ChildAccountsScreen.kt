/*
 * Shows a parent's child accounts in Compose, and sends each tap on a child through a consent
 * check before that child's profile opens. ChildAccountsScreen gets the ViewModel, starts the load
 * and passes the account group state to ChildAccountsScreenContent. The content watches two
 * ViewModel states. The account group UiState picks the error dialog, the list or the empty view.
 * consentRequestState decides whether to open the profile directly or to launch
 * CCSLConsentActivity for a result. Each consent path shown here sets consentRequestState back to
 * null once it has been handled, so the next tap starts clean.
 */
package com.garmin.android.apps.golf.v3.childaccounts

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.managers.getDividerColor
import com.garmin.android.apps.golf.dto.gc.ManagedAccountGroupDTO
import com.garmin.android.apps.golf.dto.gc.ManagedAccountMemberDTO
import com.garmin.android.apps.golf.dto.gc.MemberRole
import com.garmin.android.apps.golf.ui.activities.consent.CCSLConsentActivity
import com.garmin.android.apps.golf.ui.widget.dialogs.GolfGeneralErrorDialog
import com.garmin.android.apps.golf.util.UiState
import com.garmin.android.apps.golf.v3.childaccounts.ChildAccountsScreenViewModel.ConsentRequestState
import com.garmin.android.apps.golf.v3.profile.ProfileAvatar
import com.garmin.android.apps.golf.v3.ui.common.GolfScaffold
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.ArrowLeft
import com.garmin.android.apps.icon.gdsicons.app.UserProfile
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor
import java.text.NumberFormat
import kotlinx.coroutines.flow.update

@Composable
internal fun ChildAccountsScreen(
    openChildProfile: (ManagedAccountMemberDTO) -> Unit,
    toCreateChildAccountFlow: () -> Unit,
    parentEntity: NavBackStackEntry,
    back: () -> Unit
) {
    // Scoping the ViewModel to parentEntity makes it shared with other destinations under the same
    // navigation parent. It lives as long as that entry stays on the back stack, not just while
    // this screen is shown.
    val viewModel: ChildAccountsScreenViewModel = viewModel(viewModelStoreOwner = parentEntity)
    val accountGroupFlow = viewModel.accountGroupFlow.collectAsState()

    // Keyed on Unit, so loadData runs once each time this screen enters composition, not on every
    // recomposition. Coming back to the screen after it has left composition loads the data again.
    LaunchedEffect(Unit) { viewModel.loadData() }
    ChildAccountsScreenContent(accountGroupFlow.value, viewModel, openChildProfile, toCreateChildAccountFlow, back)
}

@Composable
internal fun ChildAccountsScreenContent(
    accountGroupFlow: UiState<ManagedAccountGroupDTO?>,
    viewModel: ChildAccountsScreenViewModel,
    openChildProfile: (ManagedAccountMemberDTO) -> Unit,
    toCreateChildAccountFlow: () -> Unit,
    back: () -> Unit
) {
    val context = LocalContext.current
    val consentRequestState = viewModel.consentRequestState.collectAsStateWithLifecycle()

    // The callback reads the consent state when the result arrives. It opens the profile only if
    // the activity returned RESULT_OK and the state is still a Success holding the child. It
    // clears the state in every case, including a cancelled consent screen.
    val activityLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val state = consentRequestState.value
        if (result.resultCode == Activity.RESULT_OK && state is ConsentRequestState.Success) {
            openChildProfile(state.child)
        }
        viewModel.consentRequestState.update { null }
    }

    // Once the consent state is known, open the child profile if the parent opted in,
    // otherwise launch the consent screen.
    consentRequestState.value?.let {
        // The effect is keyed on the state object, so it restarts only when a different state
        // arrives. InProgress and Failed states pass through it without doing anything.
        LaunchedEffect(it) {
            if (it is ConsentRequestState.Success) {
                val child = it.child
                if (it.optedIn) {
                    openChildProfile(child)
                    // The ViewModel keeps the state beyond this composition. Without this reset, a
                    // stale Success would open the profile again if the screen re-entered
                    // composition.
                    viewModel.consentRequestState.update { null }
                } else {
                    // The state stays Success while the consent activity is open. The launcher
                    // callback above is the one that clears it.
                    activityLauncher.launch(
                        CCSLConsentActivity.createIntent(
                            context,
                            child
                        )
                    )
                }
            }
        }
    }

    // The progress overlay covers both the account group load and a consent check that is still in
    // progress.
    GolfScaffold(
        topBar = {
            GolfTitleBar(
                image = GdsIcons.ArrowLeft,
                title = stringResource(R.string.child_accounts),
                descriptor = ScorecardShotsMapCallbacks.withTitleBarDescriptor(null),
                onClick = back
            )
        },
        bottomBar = {
            Button.Primary(
                onClick = toCreateChildAccountFlow,
                text = stringResource(R.string.add_child_account),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Gds.colors.backgrounds.raised)
                    .padding(DefaultDimensions.spacing.large)
                    .windowInsetsPadding(WindowInsets.navigationBars)
            )
        },
        showProgressOverlay = accountGroupFlow is UiState.Loading || consentRequestState.value is ConsentRequestState.InProgress,
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Gds.colors.backgrounds.base)
        ) {
            // Loading and Idle draw nothing here, because the overlay already shows loading. In
            // the Error dialog, confirming retries loadData and dismissing leaves the screen
            // through back.
            when (accountGroupFlow) {
                is UiState.Error -> {
                    // Show error dialog in case something goes wrong
                    Dialog.simpleAlertDialog(
                        title = stringResource(R.string.dialog_title_error),
                        message = stringResource(R.string.txt_something_went_wrong_try_again),
                        confirmButtonText = stringResource(R.string.lbl_try_again),
                        cancelText = stringResource(R.string.lbl_ok),
                        onConfirm = { viewModel.loadData() },
                        onDismiss = back
                    )
                }
                is UiState.Loading -> {}
                is UiState.Idle -> {}
                is UiState.Success -> {
                    // The filter reruns only when the member list instance changes. Any role other
                    // than CHILD, such as the parent's own entry, is dropped.
                    val childAccounts = remember(accountGroupFlow.data?.managedAccountMemberList) {
                        accountGroupFlow.data?.managedAccountMemberList?.filter { it.memberRole == MemberRole.CHILD }
                    }
                    // The empty view also appears when data or the member list is null. It appears
                    // too when the user is not a child account admin, even if child members exist.
                    if (!childAccounts.isNullOrEmpty() && UserBizMgr.isChildAccountAdmin) {
                        // Rows do not navigate directly. A tap starts checkConsent, and navigation
                        // then follows from the consent state handled above.
                        ChildAccountsView(
                            list = childAccounts,
                            openChildProfile = { child -> viewModel.checkConsent(child) }
                        )
                    } else {
                        NoAccountsView()
                    }
                }
            }

            // Shown when the consent request failed.
            if (consentRequestState.value is ConsentRequestState.Failed) {
                // Shown alongside whatever the account group branch rendered. Dismissing the
                // dialog clears the Failed state so the dialog goes away and later taps can start
                // a new check.
                GolfGeneralErrorDialog(
                    onDismiss = { viewModel.consentRequestState.update { null } }
                )
            }
        }
    }
}

@Composable
internal fun ChildAccountsView(
    list: List<ManagedAccountMemberDTO>,
    openChildProfile: (ManagedAccountMemberDTO) -> Unit
) {
    // The sort is case-insensitive because it compares lowercased names. sortedBy puts null names
    // first, so null, "Alice", "bob" comes out in that order instead of putting "bob" after a
    // capitalised "Zed".
    val sortedList = remember(list) {
        list.sortedBy { it.fullName?.lowercase() }
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Gds.colors.backgrounds.sunken)
            .padding(top = DefaultDimensions.spacing.large)
    ) {
        // A member with a null fullName gets an empty headline, and the avatar receives an empty
        // name as well.
        items(sortedList) { child ->
            val childName = child.fullName ?: ""
            ListRow.OneLineWithLabel(
                headlineText = childName,
                leadingContent = {
                    ProfileAvatar(
                        size = DefaultDimensions.icon.large,
                        imageUrl = child.profileImageUrlLarge,
                        name = child.fullName ?: "",
                        textStyle = DefaultType.titleMedium.copy(
                            color = getDividerColor()
                        ),
                        backgroundColor = if (isSystemInDarkTheme()) {
                            // The avatar background follows the system dark theme setting, not an
                            // app-level theme flag.
                            Gds.colors.inverse.base
                        } else {
                            Gds.colors.surface.primary
                        }
                    )
                },
                onClick = { openChildProfile(child) }
            )
        }
    }
}

@Composable
internal fun ColumnScope.NoAccountsView() {
    // Declared on ColumnScope so the text column below can call weight and fill the space left
    // under the header image.
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .height(210.dp)
                .padding(bottom = DefaultDimensions.spacing.huge),
            contentScale = ContentScale.Crop,
            painter = painterResource(id = R.drawable.empty_state_child_account_background),
            contentDescription = null
        )
        // The image's bottom padding leaves empty space at the bottom of the outer Box. This badge
        // is aligned bottom-start, so it sits in that band under the picture.
        Box(
            modifier = Modifier
                .padding(start = DefaultDimensions.spacing.large)
                .background(Gds.colors.backgrounds.base, shape = CircleShape)
                .align(Alignment.BottomStart),
        ) {
            // The two padded circular backgrounds stack into a ring. An outer band in the base
            // color, small spacing wide, surrounds a raised disc with large spacing around the
            // icon.
            Icon(
                imageVector = GdsIcons.UserProfile,
                contentDescription = null,
                modifier = Modifier
                    .padding(DefaultDimensions.spacing.small)
                    .background(Gds.colors.backgrounds.raised, shape = CircleShape)
                    .padding(DefaultDimensions.spacing.large),
                tint = Gds.colors.icon.base
            )
        }
    }
    // weight(1f) gives this column the remaining height. verticalScroll then lets long translated
    // text scroll instead of being clipped.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .weight(1f)
            .padding(DefaultDimensions.spacing.large),
        verticalArrangement = Arrangement.spacedBy(DefaultDimensions.spacing.large),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.no_accounts_added),
            fontWeight = FontWeight.SemiBold,
            style = DefaultType.titleLarge.withPrimaryColor()
        )

        // -1 is the default passed to getUserMinAge, and takeIf turns it into null. A stored age
        // of 13 stays 13, while a missing value becomes null.
        val ageInNumeric = PreferencesCacheHelper.getUserMinAge(-1).takeIf { it != -1 }
        // NumberFormat.getInstance uses the default locale, so the digits and any grouping follow
        // the device language.
        val formattedAge = ageInNumeric?.let { NumberFormat.getInstance().format(it) }
        // With no stored age, the sentence falls back to the digital_consent string. For example,
        // stored 13 gives "13", and no value gives that string.
        val formattedMinAge = formattedAge ?: stringResource(R.string.digital_consent)
        Text(
            text = stringResource(R.string.if_youd_like_to_create_child_account, formattedMinAge),
            style = DefaultType.titleSmall.withPrimaryColor()
        )
    }
}

/*
 * Builds the user profile screen in Compose. It shows a scrolling column of profile, membership
 * and account sections under a top bar, a sign-out confirmation, and a full-screen edit-profile
 * dialog. ProfileScreenViewModel supplies LiveData that these composables observe. Whenever any
 * observed edit field changes, UserProfileScreen copies the edited values onto the observed social
 * profile object in a coroutine. ShowEditProfile owns the edit dialog's visibility and discards or
 * saves changes through the view model, while ProgressBar blocks input with an undismissable
 * spinner while loading is reported.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog as AndroidDialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gc.SocialProfileAndUserSettingsDTO
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.v3.childaccounts.ChildAccountsScreenViewModel
import com.garmin.android.apps.golf.v3.profile.ProfileScreenViewModel
import com.garmin.android.apps.golf.v3.ui.common.GolfScaffold
import com.garmin.android.apps.golf.v3.ui.common.TextButtonDefault
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.biz.ITAutoLoginURIGenerator

/**
 * Shows a yes/no alert for signing out; the caller decides what confirming and dismissing do,
 * including hiding the alert.
 */
@Composable
internal fun Logout(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    Dialog.simpleAlertDialog(
        title = stringResource(id = R.string.sign_out_prompt_message_1),
        confirmButtonText = stringResource(id = R.string.lbl_yes),
        cancelText = stringResource(id = R.string.lbl_no),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
    )
}

@Composable
fun ProgressBar(viewModel: ProfileScreenViewModel) {
    // observeAsState without an initial value starts from the LiveData's current value, so the
    // progress LiveData must already hold a value at first composition or the `!!` throws.
    val isLoading = viewModel.getProgressLiveData().observeAsState().value!!
    if (isLoading) {
        // The empty onDismissRequest and both disabled dismiss options mean the user cannot close
        // this spinner; it disappears only when loading turns false and this branch stops
        // composing.
        AndroidDialog(
            onDismissRequest = {},
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.fillMaxSize()
            ) {
                CircularProgressIndicator()
            }
        }
    }
}

@Composable
fun ShowEditProfile(
    userSettings: SocialProfileAndUserSettingsDTO?,
    viewModel: ProfileScreenViewModel
) {
    // The loading flag is read on each composition and handed to the sheet, so the sheet reflects
    // the view model's current loading state.
    val isLoading = viewModel.isLoadingState.value
    // rememberSaveable keeps the edit dialog open across configuration changes and activity
    // recreation.
    var isDialogVisible by rememberSaveable {
        mutableStateOf(false)
    }
    if (isDialogVisible) {
        var showDialog by rememberSaveable { mutableStateOf(false) }
        // These error flags are only observed while the edit dialog is open, so their alerts can
        // appear only on top of the sheet.
        val networkError by viewModel.networkErrorLazy.value.observeAsState(initial = false)
        val genericError by viewModel.errorLazy.value.observeAsState(initial = false)
        val dialogProperties = DialogProperties(usePlatformDefaultWidth = false)
        // A back press or outside tap is treated the same as cancel: unsaved edits are dropped
        // (as DismissSheetAction does), nothing is saved.
        AndroidDialog(
            properties = dialogProperties,
            onDismissRequest = {
                viewModel.discardChanges()
                isDialogVisible = false
            }
        ) {
            Surface(
                modifier = Modifier.fillMaxSize()
            ) {
                // On done, the save call receives the same userSettings this composable was given,
                // and the dialog closes right away without waiting for the save to finish.
                ProfileSheet(
                    isLoading,
                    onDismiss = {
                        viewModel.discardChanges()
                        isDialogVisible = false
                    },
                    onDone = {
                        viewModel.updateUserProfileDataAndProfileImage(userSettings)
                        isDialogVisible = false
                    },
                    userSettings
                )
            }
        }
        val context = LocalContext.current
        if (showDialog) {
            Dialog.simpleAlertDialog(
                title = stringResource(id = R.string.title_name_required),
                message = stringResource(id = R.string.msg_user_name_lost),
                confirmButtonText = stringResource(id = R.string.lbl_ok),
                onConfirm = { showDialog = false }
            )
        }
        // Confirming writes false back into the same LiveData that drives this alert, which hides
        // it on the next recomposition.
        if (networkError) {
            Dialog.simpleAlertDialog(
                title = stringResource(id = R.string.title_connection_lost),
                message = stringResource(id = R.string.msg_internet_lost_try_again),
                confirmButtonText = stringResource(id = R.string.lbl_ok),
                onConfirm = {
                    viewModel.networkErrorLazy.value.value = false
                },
            )
        }
        // Cleared the same way as the network alert, by writing false to the flag that shows it.
        if (genericError) {
            Dialog.simpleAlertDialog(
                title = stringResource(id = R.string.common_no_network_connection_generic_error),
                message = stringResource(id = R.string.please_try_again),
                confirmButtonText = stringResource(id = R.string.lbl_ok),
                onConfirm = {
                    viewModel.errorLazy.value.value = false
                },
            )
        }
    }
    // The edit button is always shown; tapping it only sets the saveable flag, which composes the
    // dialog block above.
    TextButtonDefault(
        text = stringResource(id = R.string.lbl_edit),
        onClick = { isDialogVisible = true }
    )
}

/**
 * Hosts the profile screen. It observes the view model's profile and edit LiveData, lays out the
 * sections, handles sign-out confirmation, and pushes edited values back into the loaded profile
 * object.
 */
@Composable
fun UserProfileScreen(
    back: () -> Unit,
    onNavigateToChildAccounts: () -> Unit,
    onNavigateToPrivacy: () -> Unit,
    onNavigateToSubscriptionPurchase: () -> Unit,
    onNavigateToMembershipDetails: () -> Unit,
    onNavigateToMembershipRegionError: () -> Unit,
    model: ProfileScreenViewModel = viewModel(),
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val itAutoLoginURIGenerator = remember { ITAutoLoginURIGenerator() }
    var fullNameJob: Job? = remember { null }
    // The State object itself is kept because the top bar takes the State and reads it on its own;
    // profileReceiver is just its delegated value.
    val profileReceiverState = model.getSocialProfileLiveData().observeAsState(null)
    val profileReceiver by profileReceiverState

    var isDialogVisible by rememberSaveable {
        mutableStateOf(false)
    }
    val childAccountsViewModel: ChildAccountsScreenViewModel = viewModel()
    // remember caches the child-account flag at first composition, so a later change in UserBizMgr
    // is not seen while this screen stays composed.
    val isChildAccount = remember { UserBizMgr.isChildAccount }
    // Unlike the child-account flag, this is re-evaluated on every recomposition.
    val isConnectEnabled = AppAuthHelper.isConnectEnabled()

    val profileImageUrl = model.profileImageUrlLazy.value
        .observeAsState(initial = "")

    // Until each LiveData emits, these read as empty strings or 0.0; birth date has no initial
    // value and may be null.
    val updatedFullNameState = model.getFullNameLiveData().observeAsState(initial = "")
    val updatedFullName by updatedFullNameState
    val updatedGender by model.genderEditLazy.value.observeAsState(initial = "")
    val updatedWeight by model.weightEditLazy.value.observeAsState(initial = 0.0)
    val updatedLocation by model.locationEditLazy.value.observeAsState(initial = "")
    val updateBirthDate by model.birthDateEditLazy.value.observeAsState()
    val updatedHeightIn by model.heightEditLazy.value.observeAsState(initial = 0.0)

    // Height of the top bar (64dp) in pixels
    val topBarHeightPx = with(LocalDensity.current) { 64.dp.toPx() }

    var topBarAlpha by remember { mutableFloatStateOf(1f) }
    // The State holder, not its value, is passed to the top bar so the bar can read the collapsed
    // state itself.
    val isAppBarCollapsedState = remember { mutableStateOf(false) }
    var isAppBarCollapsed by isAppBarCollapsedState
    val navIconHeightDp by remember { mutableFloatStateOf(0f) }

    // Keyed on Unit, so this runs once when the screen enters composition. Child-account data
    // loads only for a logged-in, unblocked child account.
    LaunchedEffect(Unit) {
        if (UserBizMgr.isUserLoggedInAndNotBlocked()) {
            if (isChildAccount) {
                childAccountsViewModel.loadData()
            }
        }
    }

    // Both stay null until the profile LiveData emits; with a null profileData, the copy step
    // below changes nothing.
    val profileData = profileReceiver?.socialProfileDTO
    val userData = profileReceiver?.userSettingsDTO?.userData

    // UserProfileTopBar returns a function, which is invoked immediately inside the topBar slot.
    GolfScaffold(
        topBar = {
            UserProfileTopBar(
                isScrolled = isAppBarCollapsedState,
                titleText = updatedFullNameState,
                onBackClick = back,
                viewModel = model,
                profileState = profileReceiverState,
            )()
        }
    ) {
        // The whole column scrolls as one unit with a single remembered scroll state.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
        ) {
            TopProfileSection(
                topBarAlpha = topBarAlpha,
                navIconHeight = navIconHeightDp,
                context = context,
                isConnectEnabled = isConnectEnabled,
                model = model,
                userData = userData,
                childAccountsViewModel = childAccountsViewModel,
                isChildAccount = isChildAccount,
                onNavigateToSubscriptionPurchase = onNavigateToSubscriptionPurchase,
                onNavigateToMembershipDetails = onNavigateToMembershipDetails,
                onNavigateToMembershipRegionError = onNavigateToMembershipRegionError,
            )

            MembershipsSection(
                context = context,
                onNavigateToSubscriptionPurchase = onNavigateToSubscriptionPurchase,
                onNavigateToMembershipDetails = onNavigateToMembershipDetails,
                onNavigateToMembershipRegionError = onNavigateToMembershipRegionError,
                childAccountsViewModel = childAccountsViewModel,
                isChildAccount = isChildAccount,
                onNavigateToChildAccounts = onNavigateToChildAccounts,
            )

            // Tapping log out only opens the confirmation; signing out happens on confirm.
            AccountSection(
                onNavigateToPrivacy = onNavigateToPrivacy,
                onLogOutClick = { isDialogVisible = true },
            )
            if (isDialogVisible) {
                // On confirm, the alert flag is cleared before AuthenticationHelper.signOut is
                // called.
                Logout(
                    onConfirm = {
                        isDialogVisible = false
                        AuthenticationHelper.signOut()
                    },
                    onDismiss = { isDialogVisible = false },
                )
            }

            // Re-runs on first composition and whenever any of the six edited values changes, so
            // every edit is mirrored into the profile object.
            LaunchedEffect(
                updatedFullName,
                updatedGender,
                updatedWeight,
                updatedLocation,
                updateBirthDate,
                updatedHeightIn,
            ) {
                // Cancels whatever job fullNameJob currently holds before a new copy job is
                // launched and stored in it.
                fullNameJob?.cancel()
                fullNameJob =
                    coroutineScope
                        .launch {
                            // Mutates the observed profile DTO in place, writing through `this?.`
                            // so nothing happens when no profile is loaded. For example, a height
                            // of 70.0 becomes "70.0+IN+true", and userBio receives the
                            // updatedGender value.
                            with(profileData) {
                                this?.userBio = updatedGender
                                this?.heightLocal = "${updatedHeightIn}+IN+true"
                                // Only a positive weight is written, so the 0.0 initial value
                                // never overwrites weightLocal. A weight of 180.0, for instance,
                                // becomes "180.0+LB+false".
                                if (updatedWeight > 0) {
                                    this?.weightLocal = "$updatedWeight+LB+false"
                                }
                                this?.location = updatedLocation
                                this?.userBirthDate = updateBirthDate
                            }
                        }
            }
        }
    }
}

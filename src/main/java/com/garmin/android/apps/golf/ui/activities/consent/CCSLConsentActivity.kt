/*
 * Runs the consent screen for the CCSL consent type, for the signed-in user or for a managed child
 * account passed in the intent. onStart fetches the consent unless it is cached, then loads the
 * CCSL consent texts and then the CONNECT consent texts, each step started from the previous
 * listener's onComplete. Each running request's id is kept in operationId, so that only one
 * request runs at a time and onDestroy can cancel it. When both text lists arrive, the first entry
 * of each goes to CCSLConsentFragment. Accepting grants the CONNECT privacy consent and then the
 * golf privacy consent on IO coroutines, refreshes the upload consent and navigates on. A failure
 * at any step shows ServerErrorRetryFragment with a request type from 1 to 4, and onRetry maps
 * that type back to the step that failed.
 */
package com.garmin.android.apps.golf.ui.activities.consent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.managers.consent.ConsentBizMgr
import com.garmin.android.apps.golf.biz.managers.consent.ConsentBizMgrFactory
import com.garmin.android.apps.golf.biz.managers.consent.GolfConsentFeature
import com.garmin.android.apps.golf.biz.managers.consent.GolfConsentType
import com.garmin.android.apps.golf.dto.gc.ManagedAccountMemberDTO
import com.garmin.android.apps.golf.dto.gc.consent.ConsentDTO
import com.garmin.android.apps.golf.dto.gc.consent.ConsentTextDTO
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.activities.accountsetup.AccountSetupActivity
import com.garmin.android.apps.golf.ui.fragments.consent.CCSLConsentFragment
import com.garmin.android.apps.golf.ui.fragments.consent.ServerErrorRetryFragment
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.apps.golf.util.ConsentUtil
import com.garmin.android.apps.golf.util.UiState
import com.garmin.android.apps.golf.util.WebUtil
import com.garmin.android.apps.golf.util.error
import com.garmin.android.consent.GarminConsent
import com.garmin.android.consent.data.ConsentFeatureType
import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.consent.data.api.model.ConsentBodyBlock
import com.garmin.android.consent.data.api.model.ConsentTermAndPolicy
import com.garmin.android.consent.data.api.model.ManagedAccountDTO
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Gets accept and link events from CCSLConsentFragment and retry taps from
 * ServerErrorRetryFragment.
 */
class CCSLConsentActivity : BaseGolfActivity(),
    CCSLConsentFragment.ConsentActionEvent, ServerErrorRetryFragment.RetryCallback {

    /**
     * Read lazily from the intent. Null means the user grants consent for themselves. Non-null
     * switches both grants to managed-account calls, skips the upload refresh and lets the
     * fragment navigate back.
     */
    private val childAccount: ManagedAccountMemberDTO? by lazy {
        intent.getParcelableExtra(EXTRA_CHILD_ACCOUNT)
    }
    /**
     * Scoped to the activity, so its uiState and parentInfoJob outlive a recreation of the
     * activity.
     */
    private val viewModel: BaseConsentViewModel by viewModels()

    private lateinit var consentBizMgr: ConsentBizMgr

    private lateinit var connectConsentBizMgr: ConsentBizMgr

    /**
     * Filled by the onResults callbacks before the matching onComplete reads them. Only index 0 of
     * each list is shown.
     */
    private var consentTexts: List<ConsentTextDTO>? = null
    private var connectConsentTexts: List<ConsentTextDTO>? = null
    /**
     * The texts the user accepted, kept so that retry types 3 and 4 can grant them again.
     */
    private var consentText: ConsentTextDTO? = null
    private var connectConsentText: ConsentTextDTO? = null

    // -1 while no operation is running
    private var operationId: Long = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentFrame(R.layout.generic_frame_layout)
        hideToolbar()

        // The !! throws at creation if no consent feature is mapped for the type, so both managers
        // are set before onStart uses them.
        consentBizMgr = ConsentBizMgrFactory().getConsentBizMgrBy(
            GolfConsentFeature.getConsentFeatureBy(GolfConsentType.CCSL)!!
        )
        connectConsentBizMgr = ConsentBizMgrFactory().getConsentBizMgrBy(
            GolfConsentFeature.getConsentFeatureBy(GolfConsentType.CONNECT)!!
        )

        // Child details are loaded only when the passed account has no fullName. The Idle check
        // keeps a recreated activity from starting the load again, because the view model keeps
        // its state.
        childAccount?.let { childAccount ->
            if (childAccount.fullName == null) {
                if (viewModel.uiState.value is UiState.Idle) {
                    viewModel.initChildAccount(childAccount)
                }
            }
        }

        // Starts the parent lookup now, so that showAdminSetupDialog can later wait on
        // parentInfoJob instead of starting its own request.
        if (UserBizMgr.isChildAccount) {
            viewModel.initParentInfo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels only the request still tracked. Listeners reset operationId to -1 when their
        // request completes.
        if (operationId != -1L) {
            BizOperationManager.instance.cancelOperation(operationId)
        }
    }

    override fun onStart() {
        super.onStart()
        // Nothing is reloaded while a load is running or the consent screen is already shown.
        if (operationId != -1L || supportFragmentManager.findFragmentByTag("CCSLConsentFragment") != null) {
            // onStart runs on every return to the foreground, so this guard stops duplicate
            // requests and a second fragment with the same tag.
            return
        }
        // A cached consent skips the fetch and goes straight to loading the texts.
        if (consentBizMgr.getCachedConsent(GolfConsentFeature.CCSL) != null) {
            loadConsentTexts()
        } else {
            showLoadingIndicator(0)
            operationId = consentBizMgr.getConsentByFeature(this, consentListener)
        }
    }

    /**
     * Only the completion status is used here: success moves on to loading the texts, and anything
     * else shows retry type 1.
     */
    private val consentListener = object : BizOperation.BizOperationResultListener<ConsentDTO> {
        override fun onComplete(
            operationId: Long,
            status: BizOperation.OperationStatus
        ) {
            // Reset before anything else, so that a later onStart or onRetry can start a new
            // request and onDestroy does not cancel a finished one.
            this@CCSLConsentActivity.operationId = -1L
            hideLoadingIndicator(0)

            // The indicator is hidden first, so a finishing activity is not left with a spinner.
            // Nothing else is shown after that.
            if (isFinishing) {
                return
            }
            if (status != BizOperation.OperationStatus.SUCCESS) {
                this@CCSLConsentActivity.showServerErrorRetry(1)
                return
            }
            loadConsentTexts()
        }

        override fun onResults(
            operationId: Long,
            resultSource: BizOperation.ResultSource,
            results: ConsentDTO
        ) {
        }
    }

    companion object {
        const val EXTRA_CHILD_ACCOUNT = "childAccount"
        /**
         * The child account may be null. The extra is then null too, and childAccount reads back
         * as null.
         */
        fun createIntent(context: Context, childAccount: ManagedAccountMemberDTO?): Intent {
            return Intent(context, CCSLConsentActivity::class.java).apply {
                putExtra(EXTRA_CHILD_ACCOUNT, childAccount)
            }
        }
    }

    /**
     * Entry point for the two-step text load. The CCSL texts come first, and their listener starts
     * the CONNECT request.
     */
    private fun loadConsentTexts() {
        showLoadingIndicator(0)
        operationId = consentBizMgr.getConsentTexts(this, consentTextsListener)
    }

    private val consentTextsListener = object : BizOperation.BizOperationResultListener<List<ConsentTextDTO>> {
        override fun onComplete(
            operationId: Long,
            status: BizOperation.OperationStatus
        ) {
            this@CCSLConsentActivity.operationId = -1L
            hideLoadingIndicator(0)
            if (isFinishing) {
                return
            }

            // A successful request that returned an empty list, or no list at all, is treated as a
            // failure and shows retry type 2.
            if (status == BizOperation.OperationStatus.SUCCESS
                && consentTexts?.isNotEmpty() == true
            ) {
                showLoadingIndicator(0)
                // The chained request's id replaces the finished one, so the onStart guard and the
                // cancel in onDestroy cover it as well.
                this@CCSLConsentActivity.operationId = connectConsentBizMgr.getConsentTexts(
                    this@CCSLConsentActivity,
                    connectConsentTextsListener
                )
            } else {
                this@CCSLConsentActivity.showServerErrorRetry(2)
            }
        }

        override fun onResults(
            operationId: Long,
            resultSource: BizOperation.ResultSource,
            results: List<ConsentTextDTO>
        ) {
            consentTexts = results
        }
    }

    private val connectConsentTextsListener = object : BizOperation.BizOperationResultListener<List<ConsentTextDTO>> {
        override fun onComplete(
            operationId: Long,
            status: BizOperation.OperationStatus
        ) {
            this@CCSLConsentActivity.operationId = -1L
            hideLoadingIndicator(0)
            if (isFinishing) {
                return
            }

            if (status == BizOperation.OperationStatus.SUCCESS
                && connectConsentTexts?.isNotEmpty() == true
            ) {

                // commitAllowingStateLoss is used because this callback can run after
                // onSaveInstanceState, where a plain commit would throw. The tag matches the
                // onStart guard.
                supportFragmentManager.beginTransaction().add(
                    mContentFrame.id, CCSLConsentFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable(
                                "extra_consent.text.dto",
                                consentTexts!![0]
                            )
                            putParcelable(
                                "extra_connect_consent.text.dto",
                                connectConsentTexts!![0]
                            )
                            putParcelable(
                                "childAccount",
                                childAccount
                            )
                            // The fragment may offer back navigation only in the child-account
                            // flow.
                            putBoolean(
                                "canNavBack",
                                childAccount != null
                            )
                        }
                    }, "CCSLConsentFragment"
                ).commitAllowingStateLoss()
            } else {
                // A CONNECT text failure also uses type 2, so a retry reloads both lists, starting
                // with the CCSL texts.
                this@CCSLConsentActivity.showServerErrorRetry(2)
            }
        }

        override fun onResults(
            operationId: Long,
            resultSource: BizOperation.ResultSource,
            results: List<ConsentTextDTO>
        ) {
            connectConsentTexts = results
        }
    }

    /**
     * Stores both accepted texts so that a retry of either grant can reuse them.
     */
    override fun onConsentAccepted(consentText: ConsentTextDTO?, connectConsentText: ConsentTextDTO?) {
        this.consentText = consentText
        this.connectConsentText = connectConsentText

        if (UserBizMgr.isChildAccount) {
            // Child accounts have to ask their account admin.
            lifecycleScope.launch {
                showAdminSetupDialog()
            }
        } else {
            // Grant the Connect privacy consent first.
            lifecycleScope.launch(Dispatchers.IO) {
                // The privacy consent is granted first, and only its success goes on to the golf
                // consent, so both grants always run in this order.
                requestGrantConnectPrivacyConsent(connectConsentText!!)
            }
        }
    }

    /**
     * Request types: 1 is the consent fetch, 2 the text load, 3 the golf grant and 4 the CONNECT
     * grant. The child account goes along so that the error screen can show the same back
     * behaviour.
     */
    private fun showServerErrorRetry(requestType: Int) {
        val retryFragment: ServerErrorRetryFragment = ServerErrorRetryFragment.newInstance(
            requestType,
            childAccount,
            childAccount != null
        )

        // Added on top of the current content and on the back stack, so Back removes the error
        // screen and shows what lies beneath it.
        supportFragmentManager.beginTransaction()
            .add(
                mContentFrame.id,
                retryFragment,
                "ServerErrRetryFragment"
            )
            .addToBackStack("ServerErrRetryFragment")
            .commitAllowingStateLoss()
    }

    override fun onLinkClicked(url: String) {
        WebUtil.openUrl(this, url)
    }

    // =======================================================================
    //  Retry and grant consent logic
    // =======================================================================
    override fun onRetry(requestType: Int) {
        // Any other request type does nothing.
        when (requestType) {
            // Fetching the consent failed.
            1 -> {
                showLoadingIndicator(0)
                operationId = consentBizMgr.getConsentByFeature(this, consentListener)
            }
            // Loading the consent texts failed.
            2 -> {
                loadConsentTexts()
            }
            // Granting the golf consent failed.
            3 -> {
                consentText?.let {
                    lifecycleScope.launch(Dispatchers.IO) {
                        requestGrantConsent(it)
                    }
                } ?: error("CCSLConsentActivity", "Granted Consent Text shouldn't be null")
            }
            // Granting the Connect privacy consent failed.
            4 -> {
                connectConsentText?.let {
                    lifecycleScope.launch(Dispatchers.IO) {
                        requestGrantConnectPrivacyConsent(it)
                    }
                } ?: error("CCSLConsentActivity", "Granted Connect Consent Text shouldn't be null")
            }
        }
    }

    /**
     * Maps the app's DTO to the consent library's model. Null strings become empty, for example a
     * null version is sent as "", and the link and copy-block lists are copied entry by entry.
     * consentTexts and revokeTexts are always sent as null.
     */
    private fun ConsentTextDTO.toConsentTextModel(): com.garmin.android.consent.data.api.model.ConsentTextDTO =
        with(this) {
            com.garmin.android.consent.data.api.model.ConsentTextDTO(
                consentTypeId = consentTypeId.orEmpty(),
                locale = locale.orEmpty(),
                version = version.orEmpty(),
                consentLinks = consentLinks?.map {
                    ConsentTermAndPolicy(
                        text = it.text,
                        url = it.url
                    )
                },
                consentCopyBlocks = consentCopyBlocks?.map {
                    ConsentBodyBlock(
                        style = it.style,
                        copy = it.copy,
                        headline = it.headline
                    )
                },
                consentTexts = null,
                headline = headline,
                description = description,
                grantButton = grantButton,
                rejectButton = rejectButton,
                revokeTexts = null,
                revokeHeadline = revokeHeadline,
                revokeCopyBlocks = revokeCopyBlocks?.map {
                    ConsentBodyBlock(
                        style = it.style,
                        copy = it.copy,
                        headline = it.headline
                    )
                },
                revokeLinks = revokeLinks?.map {
                    ConsentTermAndPolicy(
                        text = it.text,
                        url = it.url
                    )
                },
                revokeCancelButton = revokeCancelButton,
                revokeConsentButton = revokeConsentButton,
                displayName = displayName
            )
        }

    /**
     * For a child account the managed-account call is used, with the child's userProfileId turned
     * into a string. A null status counts as failure and shows retry type 4. Any non-null status
     * goes on to the golf grant.
     */
    private suspend fun requestGrantConnectPrivacyConsent(connectConsentText: ConsentTextDTO) {
        // grant connect_privacy consent
        showLoadingIndicator(0)
        val status = if (childAccount == null) {
            GarminConsent.grantConsent(
                typeId = ConsentTypeId.DI_CONNECT_PRIVACY,
                consentTextDTO = connectConsentText.toConsentTextModel()
            )
        } else {
            GarminConsent.grantManagedAccountConsent(
                typeId = ConsentTypeId.DI_CONNECT_PRIVACY,
                consentTextDTO = connectConsentText.toConsentTextModel(),
                managedAccountDTO = ManagedAccountDTO(managedAccountProfileId = childAccount!!.userProfileId.toString())
            )
        }

        if (status == null) {
            hideLoadingIndicator(0)
            showServerErrorRetry(4)
        } else {
            // If no failure, continue to post to garmin_golf.
            lifecycleScope.launch(Dispatchers.IO) {
                // Falls back to the CONNECT text when no golf text was stored.
                requestGrantConsent(consentText ?: connectConsentText)
            }
        }
    }

    /**
     * Same pattern as the privacy grant, for DI_CONNECT_GOLF_PRIVACY, with retry type 3 on a null
     * status. On success it continues to the upload refresh.
     */
    private suspend fun requestGrantConsent(consentText: ConsentTextDTO) {
        // grant garmin_golf consent
        showLoadingIndicator(0)
        val status = if (childAccount == null) {
            GarminConsent.grantConsent(
                typeId = ConsentTypeId.DI_CONNECT_GOLF_PRIVACY,
                consentTextDTO = consentText.toConsentTextModel()
            )
        } else {
            GarminConsent.grantManagedAccountConsent(
                typeId = ConsentTypeId.DI_CONNECT_GOLF_PRIVACY,
                consentTextDTO = consentText.toConsentTextModel(),
                managedAccountDTO = ManagedAccountDTO(managedAccountProfileId = childAccount!!.userProfileId.toString())
            )
        }

        if (status == null) {
            hideLoadingIndicator(0)
            showServerErrorRetry(3)
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                refreshUploadConsent()
            }
        }
    }

    /**
     * A child flow just returns RESULT_OK to its caller. An adult flow fetches the UPLOAD consent
     * first, then opens the GDPR consent screen if upload is allowed. Otherwise it opens account
     * setup for a newly created account, or else returns to the main activity. After that it calls
     * finishGolfAffinity.
     */
    private suspend fun refreshUploadConsent() {
        // Fetch and store consent for upload
        if (childAccount == null) {
            showLoadingIndicator(0)
            GarminConsent.fetchConsent(ConsentFeatureType.UPLOAD)
            hideLoadingIndicator(0)
        }
        if (childAccount != null) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            if (ConsentUtil.isUploadAllowedForAdult()) {
                GDPRConsentActivity.start(this, null, GDPRConsentActivity.RedirectType.DEFAULT)
            } else {
                if (GarminGolfApplication.createdNewAccount) {
                    AccountSetupActivity.start(this)
                } else {
                    popToMainActivity()
                }
            }
            finishGolfAffinity()
        }
    }

    /**
     * join suspends until the parent lookup started in onCreate completes. If no job exists, the
     * dialog shows at once. A missing parent name is shown as an empty string in the message.
     */
    private suspend fun showAdminSetupDialog() {
        // Waiting for viewModel.parentInfoJob to load initParentInfo().
        viewModel.parentInfoJob?.join()

        AlertDialogADABuilder(this)
            .setTitle(R.string.admin_setup_required)
            .setMessage(
                getString(
                    R.string.please_ask_your_account_admin,
                    viewModel.parentInfo.value?.fullName ?: ""
                )
            )
            .setPositiveButton(R.string.lbl_ok) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }
}
